package com.example.m3b.audiocachedemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.example.m3b.audiocachedemo";
    public static final String BUILD_TYPE = "release";
}
