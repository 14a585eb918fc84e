/*
 * Stand-in for the m3b recorder module (com.m3b.rbrecorder2), whose build is not to be had: the
 * camera preview surface. There is no camera or GL here, so it is a plain black view that keeps
 * the filter it is given.
 */
package com.m3b.rbrecorder2.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.m3b.rbrecorder2.filter.helper.RBFilterType;

public class RBBaseView extends FrameLayout {

    protected RBFilterType mFilterType = RBFilterType.NONE;

    public RBBaseView(Context context) {
        this(context, null);
    }

    public RBBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setFilter(RBFilterType type) {
        mFilterType = type == null ? RBFilterType.NONE : type;
    }
}
