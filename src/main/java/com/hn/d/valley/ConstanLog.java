/*
 * Sends error messages to the log utility L, always tagged Valley.
 */
package com.hn.d.valley;

import com.angcyo.library.utils.L;

/**
 * 应用的调试日志, 统一的 TAG
 */
public class ConstanLog {

    public static final String TAG = "Valley";

    public static void e(String msg) {
        L.e(TAG, msg);
    }
}
