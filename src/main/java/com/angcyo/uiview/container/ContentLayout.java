/*
 * A plain FrameLayout type for a base view's content; the one-argument constructor delegates with
 * null attributes.
 */
package com.angcyo.uiview.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * UIBaseView 放内容的布局
 */
public class ContentLayout extends FrameLayout {

    public ContentLayout(Context context) {
        this(context, null);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
