/*
 * RefreshLayout whose header is an HnTopView, which tints the base header's tip text with the
 * skin's sub theme colour.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.skin.SkinHelper;

/**
 * 使用App样式顶部View的刷新控件
 */
public class HnRefreshLayout extends RefreshLayout {

    public HnRefreshLayout(Context context) {
        this(context, null);
    }

    public HnRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTopView(new HnTopView(context));
    }

    /**
     * 提示文本使用皮肤的主题色
     */
    public static class HnTopView extends RefreshLayout.BaseRefreshTopView {

        public HnTopView(Context context) {
            super(context);
            // tipView comes from the base header; if it is null, the default colour stays.
            if (tipView != null) {
                tipView.setTextColor(SkinHelper.getSkin().getThemeSubColor());
            }
        }
    }
}
