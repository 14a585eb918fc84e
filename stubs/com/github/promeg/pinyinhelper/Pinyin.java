/*
 * Stand-in for TinyPinyin's Pinyin (com.github.promeg.pinyinhelper), which is not served: hands
 * each character on to pinyin4j (in the pom) and gives the first reading in upper case without
 * tone marks; characters that are not Chinese stay as they are.
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /**
     * 汉字返回大写拼音 (多音字取第一个读音), 其他字符原样返回
     */
    public static String toPinyin(char c) {
        String[] readings = readings(c);
        if (readings == null || readings.length == 0) {
            return String.valueOf(c);
        }
        return readings[0];
    }

    /**
     * 逐个字符转换, 用 separator 连接
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(toPinyin(str.charAt(i)));
        }
        return builder.toString();
    }

    /**
     * 是否是有拼音的汉字
     */
    public static boolean isChinese(char c) {
        if (c < 0x3007 || c > 0x9FFF) {
            return false;
        }
        String[] readings = readings(c);
        return readings != null && readings.length > 0;
    }

    private static String[] readings(char c) {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
