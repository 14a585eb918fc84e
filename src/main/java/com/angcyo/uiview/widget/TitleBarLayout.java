/*
 * A frame layout for a custom title bar that adds the status bar height to its top padding when
 * its Activity's window has translucent status set.
 */
package com.angcyo.uiview.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.angcyo.uiview.R;

/**
 * 自定义标题栏的根布局: 状态栏透明时, 顶部留出状态栏的高度
 */
public class TitleBarLayout extends FrameLayout {

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Checked once in the constructor, so the window flag must already be set when this view
        // is inflated; a context that is not itself an Activity gets no extra padding.
        if (context instanceof Activity) {
            int flags = ((Activity) context).getWindow().getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                setPadding(getPaddingLeft(), getPaddingTop() + getResources().getDimensionPixelOffset(R.dimen.status_bar_height),
                        getPaddingRight(), getPaddingBottom());
            }
        }
    }
}
