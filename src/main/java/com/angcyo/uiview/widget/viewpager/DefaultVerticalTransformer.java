/*
 * Makes a ViewPager move pages vertically. At position 0.5 the page is shifted left by half its
 * width, cancelling the horizontal slide, and down by half its height; pages a full step away are
 * hidden.
 */
package com.angcyo.uiview.widget.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 垂直切换页面: 抵消水平的滑动, 改为竖直方向移动
 */
public class DefaultVerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f);
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
