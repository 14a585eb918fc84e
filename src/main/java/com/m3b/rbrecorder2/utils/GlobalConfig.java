/*
 * Keeps one app-wide Context in a public static field that any caller can read or set.
 */
package com.m3b.rbrecorder2.utils;

import android.content.Context;

public class GlobalConfig {
    public static Context context;

    public GlobalConfig() {
    }
}
