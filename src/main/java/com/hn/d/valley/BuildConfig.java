package com.hn.d.valley;

/**
 * Build constants (Gradle generated this class; the Maven build keeps it by hand). This is a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.hn.d.valley";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
