/*
 * Small string helpers: strip line breaks, and map a character to an uppercase leading letter,
 * using pinyin4j for Chinese characters and "#" for everything else.
 */
package com.angcyo.github.utilcode.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/**
 * 字符串相关
 */
public class StringUtils {

    /**
     * 去掉所有的换行符
     */
    public static String removeLineBreaks(String text) {
        if (text == null) {
            return null;
        }
        // Removes both \r and \n, so \r\n endings disappear entirely; null returns null.
        return text.replace("\r", "").replace("\n", "");
    }

    /**
     * 字符的大写首字母: 字母直接转大写, 汉字取拼音的首字母, 其他返回 #
     */
    public static String getAsciiLeadingUp(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        String[] pinyin = null;
        try {
            // Any exception from the pinyin lookup is swallowed, and the character then falls
            // through to "#".
            pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        } catch (Exception ignored) {
        }
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            // Only the first reading is used, so for a character with several readings the first
            // listed decides the letter.
            return pinyin[0].substring(0, 1).toUpperCase(Locale.ROOT);
        }
        return "#";
    }
}
