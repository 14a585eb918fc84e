/*
 * Checks whether device location is on and opens the system location settings, both through the
 * application context from RApplication.getApp(), so neither needs an Activity.
 */
package com.angcyo.github.utilcode.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.angcyo.uiview.RApplication;

/**
 * 定位相关
 */
public class LocationUtils {

    /**
     * 是否打开了定位 (GPS 或网络定位)
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) RApplication.getApp().getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager counts as disabled; either the GPS or the network provider being
        // on is enough for true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 打开系统的定位设置
     */
    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Needed because the intent is started from the application context, which has no task of
        // its own to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RApplication.getApp().startActivity(intent);
    }
}
