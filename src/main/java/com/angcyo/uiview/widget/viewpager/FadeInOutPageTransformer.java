/*
 * Cross-fades pages while swiping: alpha is 1 minus the distance from the centre, so position 0.25
 * gives 0.75, and a full step gives 0.
 */
package com.angcyo.uiview.widget.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 切换页面时淡入淡出
 */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
