/*
 * Shows toasts from any thread. showInner drops null or empty text, then calls toast directly on
 * the main thread or posts to it through sHandler. toast cancels the previous toast before showing
 * the new one, so only the latest is visible. show, info and ok are all short; error is long.
 */
package com.angcyo.uiview.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.angcyo.uiview.RApplication;

/**
 * 全局 Toast 提示, 可在任意线程调用, 新的提示会替换正在显示的提示.
 */
public class T_ {

    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 普通提示
     */
    public static void show(CharSequence text) {
        showInner(text, Toast.LENGTH_SHORT);
    }

    /**
     * 信息提示
     */
    public static void info(CharSequence text) {
        showInner(text, Toast.LENGTH_SHORT);
    }

    /**
     * 成功提示
     */
    public static void ok(CharSequence text) {
        showInner(text, Toast.LENGTH_SHORT);
    }

    /**
     * 错误提示, 显示时间长一些
     */
    public static void error(CharSequence text) {
        showInner(text, Toast.LENGTH_LONG);
    }

    private static void showInner(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast(text, duration);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    toast(text, duration);
                }
            });
        }
    }

    /**
     * Only reached on the main thread, so sToast needs no locking; the application context is
     * used, so no Activity is held.
     */
    private static void toast(CharSequence text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(RApplication.getApp(), text, duration);
        sToast.show();
    }
}
