/*
 * Validates and formats mainland mobile numbers by first stripping every non-digit character, then
 * matching an 11-digit pattern: 1, a second-and-third-digit range, then eight digits. The carrier
 * lookup and the formatter run the broad check first, so failing input yields null or comes back
 * unchanged. The international check branches on the country code string, and for unlisted codes
 * it requires the cleaned number to start with that code.
 */
package com.hn.d.valley.utils;

import java.util.regex.Pattern;

/**
 * 验证手机号是否正确
 *
 */
public class VerifyPhoneCode {

    /**
     * 最宽的手机号验证准则
     */
    private static final String PHONE_REGEX = "^1(3[0-9]|4[5-9]|5[0-35-9]|6[0-9]|7[0-9]|8[0-9]|9[0-35-9])\\d{8}$";

    /**
     * 比PHONE_REGEX稍严格的手机号验证准则
     */
    private static final String STRICT_REGEX = "^1(3[0-9]|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$";

    /**
     * 中国移动手机号段:
     * 134,135,136,137,138,139,
     * 147,148,
     * 150,151,152,157,158,159,
     * 165,
     * 172,178,
     * 182,183,184,187,188,
     * 195,197,198
     */
    private static final String CMCC_REGEX = "^1(3[4-9]|4[78]|5[0-27-9]|65|7[28]|8[2-47-8]|9[578])\\d{8}$";

    /**
     * 中国联通手机号段:
     * 130,131,132,
     * 145,146,
     * 155,156,
     * 166,167,
     * 171,175,176,
     * 185,186,196
     */
    private static final String CUCC_REGEX = "^1(3[0-2]|4[56]|5[56]|6[67]|71|7[56]|8[56]|96)\\d{8}$";

    /**
     * 中国电信手机号段:
     * 133,149
     * 153,162,173,174,177,
     * 180,181,189
     * 190,191,193,199
     */
    private static final String CTCC_REGEX = "^1(33|49|53|62|7[34]|77|8[01]|89|9[0139])\\d{8}$";


    /**
     * Compiled once at class load and reused on every call.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile(PHONE_REGEX);
    private static final Pattern STRICT_PATTERN = Pattern.compile(STRICT_REGEX);
    private static final Pattern CMCC_PATTERN = Pattern.compile(CMCC_REGEX);
    private static final Pattern CUCC_PATTERN = Pattern.compile(CUCC_REGEX);
    private static final Pattern CTCC_PATTERN = Pattern.compile(CTCC_REGEX);


    public static boolean isValidPhoneNumber(String phoneCode) {
        // Blank input is rejected before cleaning, so "138-0000-0000" cleans to 13800000000 and
        // matches.
        if (phoneCode == null || phoneCode.trim().isEmpty()) {
            return false;
        }
        // 移除可能存在的空格或横线
        String cleanNumber = cleanPhoneNumber(phoneCode);
        return PHONE_PATTERN.matcher(cleanNumber).matches();
    }


    public static boolean isStrictPhoneNumber(String phoneCode) {
        // Blank input is not screened here, but it cleans to an empty string, which fails the
        // match.
        if (phoneCode == null) {
            return false;
        }
        String cleanNumber = cleanPhoneNumber(phoneCode);
        return STRICT_PATTERN.matcher(cleanNumber).matches();
    }


    public static String getCarrier(String phoneCode) {
        if (!isValidPhoneNumber(phoneCode)) {
            return null;
        }
        String cleanNumber = cleanPhoneNumber(phoneCode);

        // Checked in order; a number that passes the broad check but none of these three patterns,
        // such as a 170 prefix, gets the final label.
        if (CMCC_PATTERN.matcher(cleanNumber).matches()) {
            return "中国移动";
        } else if (CUCC_PATTERN.matcher(cleanNumber).matches()) {
            return "中国联通";
        } else if (CTCC_PATTERN.matcher(cleanNumber).matches()) {
            return "中国电信";
        } else {
            return "虚拟运营商";
        }
    }


    public static String cleanPhoneNumber(String phoneCode) {
        if (phoneCode == null) {
            return "";
        }
        // 使用正则表达式替换任何非数字字符
        return phoneCode.replaceAll("[^0-9]", "");
    }


    public static String formatPhoneNumber(String phoneCode) {
        if (!isValidPhoneNumber(phoneCode)) {
            return phoneCode; // 返回原始输入
        }

        String cleanNumber = cleanPhoneNumber(phoneCode);
        // The cleaned number is exactly 11 digits here, so it splits 3-4-4: 13800000000 becomes
        // "138 0000 0000".
        return cleanNumber.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1 $2 $3");
    }


    public static boolean isInternationalPhoneNumber(String phoneCode, String countryCode) {
        if (phoneCode == null || countryCode == null) {
            return false;
        }

        String cleanNumber = cleanPhoneNumber(phoneCode);

        // Cases are digit strings, so a code like "+86" falls to the default branch.
        switch (countryCode.toUpperCase()) {
            case "86": // 中国
                // 中国手机号验证
                return isValidPhoneNumber(cleanNumber);
            case "1":  // 美国/加拿大
                // 简单验证,实际应用中需要更复杂的验证
                return cleanNumber.matches("^1[2-9]\\d{9}$");
            // Here the cleaned number must include the country prefix itself, for example 44
            // followed by nine or ten digits.
            case "44": // 英国
                return cleanNumber.matches("^44[1-9]\\d{8,9}$");
            case "81": // 日本
                return cleanNumber.matches("^81[1-9]\\d{8,9}$");
            case "82": // 韩国
                return cleanNumber.matches("^8210\\d{8}$");
            default:
                // 默认使用国际号码格式验证
                return cleanNumber.matches("^" + Pattern.quote(countryCode) + "\\d{6,14}$");
        }
    }
}
