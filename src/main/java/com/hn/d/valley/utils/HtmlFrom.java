package com.hn.d.valley.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 用户输入的网址
 */
public class HtmlFrom {

    /**
     * 规范网址: 去掉首尾空白, 没有协议时加上 http://
     */
    public static String checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = url.trim();
        String lower = result.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return result;
        }
        return "http://" + result;
    }
}
