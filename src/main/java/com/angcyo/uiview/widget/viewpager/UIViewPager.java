/*
 * A ViewPager for hosting IView pages with UIPagerAdapter. It holds the parent UI view that the
 * adapter uses to find an ILayout, can swap in a slower scroller for page changes, and returns
 * false instead of throwing when the base class throws IllegalArgumentException while intercepting
 * touches.
 */
package com.angcyo.uiview.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.uiview.view.UIIViewImpl;

import java.lang.reflect.Field;

/**
 * 放 IView 的 ViewPager, 配合 {@link UIPagerAdapter} 使用
 */
public class UIViewPager extends ViewPager {

    /**
     * 页面所在的界面, 用来找到启动新界面的 ILayout
     */
    protected UIIViewImpl mParentUIView;

    public UIViewPager(Context context) {
        this(context, null);
    }

    public UIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentUIView(UIIViewImpl parentUIView) {
        mParentUIView = parentUIView;
    }

    public UIIViewImpl getParentUIView() {
        return mParentUIView;
    }

    /**
     * 切换页面时, 滚动得慢一点
     */
    public void setSlowTouch(boolean slow) {
        try {
            // The scroller is a private ViewPager field, so it is replaced by reflection; on
            // failure the error is printed and the existing scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // 600 ms when slow, 250 ms otherwise.
            field.set(this, new SlowScroller(getContext(), slow ? 600 : 250));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // An IllegalArgumentException from the base class is treated as not intercepting, so
            // the touch goes on to the children.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static class SlowScroller extends Scroller {
        private final int duration;

        SlowScroller(Context context, int duration) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Ease-out curve (t - 1)^5 + 1: fast at first and slowing at the end; t = 0.5
                    // gives 0.96875.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both overloads ignore the duration passed in and use the fixed one, so every page
            // change takes the same time.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
