package com.m3b.rbvideolib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.m3b.rbvideolib";
  public static final String BUILD_TYPE = "release";
}
