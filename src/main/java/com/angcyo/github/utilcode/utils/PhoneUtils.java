/*
 * Opens the system dialer with the number prefilled through ACTION_DIAL, which shows the number
 * but does not place the call.
 */
package com.angcyo.github.utilcode.utils;

import android.content.Intent;
import android.net.Uri;

import com.angcyo.uiview.RApplication;

/**
 * 电话相关
 */
public class PhoneUtils {

    /**
     * 打开拨号界面, 并填好号码
     */
    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RApplication.getApp().startActivity(intent);
    }
}
