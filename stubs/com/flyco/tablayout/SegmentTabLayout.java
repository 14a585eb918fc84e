/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), which is not served: a
 * segmented control, text tabs in a rounded frame with the selected one on a block of the
 * indicator colour. It is a CommonTabLayout built from titles.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.TabEntity;

import java.util.ArrayList;

public class SegmentTabLayout extends CommonTabLayout {

    private final GradientDrawable mFrame = new GradientDrawable();

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorStyle = STYLE_BLOCK;
        mHaveItemBackground = false;
        mIndicatorColor = Color.WHITE;
        mTextSelectColor = Color.parseColor("#333333");
        mTextUnselectColor = Color.WHITE;
        mFrame.setCornerRadius(dp(100));
        mFrame.setStroke((int) dp(1), mIndicatorColor);
        setBackground(mFrame);
    }

    public void setTabData(String[] titles) {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        if (titles != null) {
            for (String title : titles) {
                TabEntity entity = new TabEntity(title);
                entity.setShowBackground(false);
                list.add(entity);
            }
        }
        setTabData(list);
    }

    /**
     * 外框也使用指示器的颜色
     */
    @Override
    public void setIndicatorColor(int indicatorColor) {
        super.setIndicatorColor(indicatorColor);
        mFrame.setStroke((int) dp(1), indicatorColor);
    }
}
