/*
 * Converts dp to pixels with the system display density, rounding to nearest: 10dp at density 2.75
 * gives (int)(27.5 + 0.5) = 28.
 */
package com.angcyo.github.utilcode.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
