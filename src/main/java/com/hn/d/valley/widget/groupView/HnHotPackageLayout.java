/*
 * A LinearLayout subclass that adds no behaviour; orientation and children are whatever the
 * inflating layout sets.
 */
package com.hn.d.valley.widget.groupView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 热门红包的布局容器 (内容由布局决定)
 */
public class HnHotPackageLayout extends LinearLayout {

    public HnHotPackageLayout(Context context) {
        this(context, null);
    }

    public HnHotPackageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
