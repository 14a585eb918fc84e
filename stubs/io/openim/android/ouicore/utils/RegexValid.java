/*
 * Stand-in for OpenIM ouicore's RegexValid (the ouicore module is not served): the input checks
 * the app calls.
 */
package io.openim.android.ouicore.utils;

import java.util.regex.Pattern;

public class RegexValid {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 是否是邮箱地址
     */
    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
