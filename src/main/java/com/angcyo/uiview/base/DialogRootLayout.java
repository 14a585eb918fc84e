/*
 * A full-screen FrameLayout that holds dialog content; fixInsertsTop replaces only the top padding
 * with the status_bar_height dimension and keeps the other three paddings.
 */
package com.angcyo.uiview.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.angcyo.uiview.R;

/**
 * 对话框的根布局, 铺满整个界面, 对话框的内容按照 gravity 放在里面
 */
public class DialogRootLayout extends FrameLayout {

    public DialogRootLayout(Context context) {
        super(context);
    }

    /**
     * 顶部留出状态栏的高度, 内容不会被状态栏挡住
     */
    public void fixInsertsTop() {
        setPadding(getPaddingLeft(), getResources().getDimensionPixelOffset(R.dimen.status_bar_height),
                getPaddingRight(), getPaddingBottom());
    }
}
