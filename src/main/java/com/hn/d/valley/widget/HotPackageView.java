/*
 * A FrameLayout with no behaviour of its own; its children are whatever the inflating layout puts
 * in it.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 分享的动态中, 热门红包的卡片容器 (内容由布局决定)
 */
public class HotPackageView extends FrameLayout {

    public HotPackageView(Context context) {
        this(context, null);
    }

    public HotPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
