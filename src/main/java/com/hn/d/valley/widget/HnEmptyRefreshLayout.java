/*
 * RefreshLayout whose header and footer are replaced by invisible views, so a pull shows only the
 * layout's background.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.angcyo.uiview.rsen.RefreshLayout;

/**
 * 顶部和底部的View没有内容, 拉动时只露出控件的背景, 下拉仍然可以刷新
 */
public class HnEmptyRefreshLayout extends RefreshLayout {

    public HnEmptyRefreshLayout(Context context) {
        this(context, null);
    }

    public HnEmptyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTopView(new EmptyTopView(context));
        setBottomView(new EmptyBottomView(context));
    }

    private static class EmptyTopView extends RefreshLayout.BaseRefreshTopView {
        EmptyTopView(Context context) {
            super(context);
            // INVISIBLE rather than GONE keeps the view measured and laid out while it draws
            // nothing.
            setVisibility(INVISIBLE);
        }
    }

    private static class EmptyBottomView extends RefreshLayout.BaseRefreshBottomView {
        EmptyBottomView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }
    }
}
