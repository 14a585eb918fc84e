/*
 * Holds a pinned flag and mirrors it into the view's selected state, so a state-list drawable can
 * swap the icon.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 置顶的开关图标: 置顶时为选中状态 (selected), 图片通过 selector 切换
 */
public class HnTopImageView extends AppCompatImageView {

    private boolean mIsTop = false;

    public HnTopImageView(Context context) {
        this(context, null);
    }

    public HnTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTop() {
        return mIsTop;
    }

    public void setTop(boolean top) {
        mIsTop = top;
        // Keeps the selected state in step with mIsTop; isTop reads the field, not isSelected.
        setSelected(top);
    }
}
