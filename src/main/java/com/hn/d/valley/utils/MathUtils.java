/*
 * Numeric helpers: random values in a range, float rounding through BigDecimal, picking distinct
 * card indices from 54, and writing integers of up to five digits as Chinese numerals. ToCH names
 * the leading digit with its place word, adds 零 when zeros follow it, then recurses on the
 * remainder. getCH returns an empty string for 0, which is how zero digits vanish.
 */
package com.hn.d.valley.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MathUtils {

    public static float nextFloat(float min, float max) {
        // Math.random is in [0, 1), so the result is in [min, max).
        return min + (float) Math.random() * (max - min); //结果在min和max之间
    }

    public static int nextInt(int min, int max) {
        // Random.nextInt needs a positive bound, so max must be greater than min; the result is in
        // [min, max), e.g. nextInt(3, 6) gives 3, 4 or 5.
        return min + new Random(System.nanoTime()).nextInt(max - min);
    }

    /**
     * 保留几位小数
     *
     * @param dou    要处理的数
     * @param points 几位小数
     */
    public static float decimal(float dou, int points) {
        // new BigDecimal(float) takes the exact binary value of the float, so HALF_UP rounds that
        // value; decimal(1.25f, 1) gives 1.3.
        return new BigDecimal(dou).setScale(points, RoundingMode.HALF_UP).floatValue();
    }


    /**
     * 保留两位小数,判断是否大于某个数值
     */
    public static boolean floatCompare(float f1, int from) {
        return decimal(f1, 2) > from;
    }

    /**
     * Draws distinct values 0..53 by retrying until one is new; count must be 0 to 54 for the loop
     * to end.
     */
    public static List<Integer> buildPokers(int count) {
        List<Integer> list = new ArrayList<>();
        Random random = new Random(System.nanoTime());
        while (list.size() != count) {
            int index = random.nextInt(54);
            if (!list.contains(index)) {
                list.add(index);
            }
        }
        return list;
    }

    /**
     * 阿拉伯数字转中文数字
     */
    public static String ToConvtZH(Integer number) {
        String result = ToCH(number);
        // 10 to 19 drop ToCH's leading 一 (十, 十五); ToCH keeps it for the tens inside larger
        // numbers (一百一十五).
        if (number >= 10 && number < 20) {
            result = result.substring(1);
        }
        return result;
    }

    public static String ToCH(Integer number) {
        // The digit count picks the branch; six or more digits return an empty string.
        String s = number.toString();
        String temp = "";
        if (s.length() == 1) {
            temp = getCH(number);
            return temp + "";
        } else if (s.length() == 2) {
            if (s.substring(0, 1) != "1") {
                temp = getCH(number / 10) + "十";
            } else {
                temp = ("十");
            }
            return temp + ToCH(number % 10);
        } else if (s.length() == 3) {
            temp = getCH(number / 100) + "百";
            // Adds 零 when the remainder has fewer digits than the place below, e.g. 105: 一百,
            // remainder 5 is one digit, so 零, then 五 gives 一百零五. For 100 the remainder is 0, so no
            // 零 is added and ToCH(0) adds nothing.
            if (String.valueOf(number % 100).length() < 2) {
                if (number % 100 != 0)
                    temp += "零";
            }
            return temp + ToCH(number % 100);
        } else if (s.length() == 4) {
            temp = getCH(number / 1000) + "千";
            // Same rule one place up: 1050 gives 一千零 plus ToCH(50) = 五十, so 一千零五十.
            if (String.valueOf(number % 1000).length() < 3) {
                if (number % 1000 != 0)
                    temp += "零";
            }
            return temp + ToCH(number % 1000);
        } else if (s.length() == 5) {
            temp = getCH(number / 10000) + "万";
            if (String.valueOf(number % 10000).length() < 4) {
                if (number % 10000 != 0)
                    temp += "零";
            }
            return temp + ToCH(number % 10000);
        }
        return "";
    }

    /**
     * Only 1 to 9 have a character; any other value, 0 included, yields an empty string.
     */
    public static String getCH(int i) {
        String result = "";
        switch (i) {
            case 1:
                result = "一";
                break;
            case 2:
                result = "二";
                break;
            case 3:
                result = "三";
                break;
            case 4:
                result = "四";
                break;
            case 5:
                result = "五";
                break;
            case 6:
                result = "六";
                break;
            case 7:
                result = "七";
                break;
            case 8:
                result = "八";
                break;
            case 9:
                result = "九";
                break;
        }
        return result;
    }
}
