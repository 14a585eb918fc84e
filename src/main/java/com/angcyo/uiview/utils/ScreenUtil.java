/*
 * Holds screen size and density in public static fields. They are filled from the system display
 * metrics when the class loads, so values exist before any call. init(Context) overwrites them
 * with the app's resource metrics, and dip2px and px2dip convert using the current density.
 */
package com.angcyo.uiview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和密度, 进程启动时从系统读取, {@link #init(Context)} 可用应用的显示参数刷新.
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float scaleDensity;
    public static int densityDpi;

    static {
        init(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        init(context.getResources().getDisplayMetrics());
    }

    private static void init(DisplayMetrics dm) {
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        scaleDensity = dm.scaledDensity;
        densityDpi = dm.densityDpi;
    }

    public static float density() {
        return density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Adding 0.5 rounds positive results to the nearest pixel: at density 2.75, 10 dp is 27.5 +
     * 0.5 = 28 px.
     */
    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }
}
