/*
 * Validates phone-number strings against two fixed patterns via isMatch, which requires the whole
 * input to match and returns false for null or empty input.
 */
package com.angcyo.github.utilcode.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 手机号 (11位, 1开头)
     */
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /**
     * 固定电话 (可带区号)
     */
    public static final String REGEX_TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isTel(CharSequence input) {
        return isMatch(REGEX_TEL, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches compiles the regex on each call and must match the entire input.
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }
}
