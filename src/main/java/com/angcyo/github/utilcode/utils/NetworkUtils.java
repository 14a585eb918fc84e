/*
 * Classifies the active network connection into a ranked NetworkType: none, unknown, 2G, 3G, 4G or
 * Wi-Fi. getNetworkType reads ConnectivityManager's active network info and, for mobile links,
 * maps the TelephonyManager subtype to a generation. isConnected reuses it with the application
 * context from RApplication.
 */
package com.angcyo.github.utilcode.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.angcyo.uiview.RApplication;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 网络类型; value() 越大越好, 2 及以上表示已连接并且知道类型
     */
    public enum NetworkType {
        NETWORK_NO(0),
        NETWORK_UNKNOWN(1),
        NETWORK_2G(2),
        NETWORK_3G(3),
        NETWORK_4G(4),
        NETWORK_WIFI(5);

        /**
         * Rank returned by value(); a higher number means a better link, so callers can compare
         * types numerically.
         */
        private final int value;

        NetworkType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * 是否连接了网络
     */
    public static boolean isConnected() {
        // Any result other than NETWORK_NO, including NETWORK_UNKNOWN, counts as connected.
        return getNetworkType(RApplication.getApp()) != NetworkType.NETWORK_NO;
    }

    /**
     * 当前的网络类型
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        // Ethernet is also reported as NETWORK_WIFI, so that value means Wi-Fi or wired.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any other connected transport is NETWORK_UNKNOWN rather than NETWORK_NO, so isConnected
        // still returns true for it.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            // NR (5G) is grouped with LTE as NETWORK_4G; there is no higher mobile level.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_4G;
            // Mobile subtypes not listed above fall back to NETWORK_UNKNOWN.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
