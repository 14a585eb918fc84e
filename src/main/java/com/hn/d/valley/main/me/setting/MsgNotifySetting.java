/*
 * A single shared instance that reports whether the system settings allow this app's
 * notifications, asking NotificationManagerCompat with the application context.
 */
package com.hn.d.valley.main.me.setting;

import androidx.core.app.NotificationManagerCompat;

import com.hn.d.valley.ValleyApp;

/**
 * 消息通知设置
 */
public class MsgNotifySetting {

    private static final MsgNotifySetting INSTANCE = new MsgNotifySetting();

    public static MsgNotifySetting instance() {
        return INSTANCE;
    }

    /**
     * 系统设置中是否允许应用的通知
     */
    public boolean isEnableNoti() {
        return NotificationManagerCompat.from(ValleyApp.getApp()).areNotificationsEnabled();
    }
}
