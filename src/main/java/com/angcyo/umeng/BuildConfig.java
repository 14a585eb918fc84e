package com.angcyo.umeng;

@SuppressWarnings("ALL")
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.angcyo.umeng";
  public static final String BUILD_TYPE = "release";
}
