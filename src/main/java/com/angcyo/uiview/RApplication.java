/*
 * Application subclass that keeps itself in a static field during onCreate and classifies the
 * device once as low-end, so other code can read getApp() and isLowDevice without a Context. Until
 * onCreate has run, getApp() returns null and isLowDevice is false.
 */
package com.angcyo.uiview;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/**
 * 框架的 Application, 保存全局的 app 实例
 */
public class RApplication extends Application {

    private static RApplication app;

    /**
     * 低端设备 (内存不足 2G 或者系统声明为低内存设备), 某些耗性能的效果会关闭
     */
    public static boolean isLowDevice = false;

    public static RApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        isLowDevice = checkLowDevice(this);
    }

    private static boolean checkLowDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        if (manager.isLowRamDevice()) {
            return true;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // A device counts as low-end below 2 GiB (2147483648 bytes); a totalMem of 0 is treated as
        // unknown rather than low.
        return info.totalMem > 0 && info.totalMem < 2L * 1024 * 1024 * 1024;
    }
}
