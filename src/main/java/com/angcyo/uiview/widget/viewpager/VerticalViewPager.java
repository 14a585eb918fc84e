/*
 * Makes the horizontal ViewPager page vertically: each touch event has its axes swapped and
 * rescaled to the view's size before the base class handles it, and a page transformer is set at
 * construction.
 */
package com.angcyo.uiview.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 垂直ViewPager
 */

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);

        setPageTransformer(false, new DefaultVerticalTransformer());
    }

    private MotionEvent swapTouchEvent(MotionEvent motionEvent) {
        final float width = getWidth();
        final float height = getHeight();

        // In a 200x400 view, a touch at (20, 300) becomes (150, 40).
        final float swappedX = (motionEvent.getY() / height) * width;
        final float swappedY = (motionEvent.getX() / width) * height;

        motionEvent.setLocation(swappedX, swappedY);

        return motionEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final boolean intercepted = super.onInterceptTouchEvent(swapTouchEvent(ev));
        // Swapping again restores the original coordinates, so child views receive the event
        // unchanged.
        swapTouchEvent(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapTouchEvent(ev));
    }


}
