/*
 * Alias for MD5.getStringMD5: same 32-character lowercase hex result, null for null.
 */
package com.angcyo.github.utilcode.utils;

/**
 * MD5
 */
public class MD5Utils {

    /**
     * 32位小写 md5
     */
    public static String md5(String string) {
        return MD5.getStringMD5(string);
    }
}
