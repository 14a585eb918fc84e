/*
 * Keeps one checked child at a time. Every added child gets a click listener that routes to check,
 * which marks that child checked and all others unchecked, then reports the old and new child.
 * Clicking the child that is already checked only reasserts its state and reports a re-check.
 * setCheckView does the same by index, optionally without callbacks.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 单选组: 子 View (需要实现 {@link Checkable}) 中同时只有一个是选中的, 点击子 View 选中它
 */
public class RCheckGroup extends LinearLayout {

    /**
     * Null until the first check, so onChecked receives a null from on the first selection.
     */
    private View mCheckedView;
    private OnCheckChangedListener mOnCheckChangedListener;

    public RCheckGroup(Context context) {
        this(context, null);
    }

    public RCheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check(v, true);
            }
        });
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        mOnCheckChangedListener = listener;
    }

    public View getCheckedView() {
        return mCheckedView;
    }

    /**
     * 选中第 index 个子 View
     *
     * @param notify 是否回调 {@link OnCheckChangedListener}
     */
    public void setCheckView(int index, boolean notify) {
        // Out-of-range indexes are ignored silently.
        if (index >= 0 && index < getChildCount()) {
            check(getChildAt(index), notify);
        }
    }

    private void check(View view, boolean notify) {
        // Re-clicking the checked child skips the loop and calls onReChecked instead of onChecked.
        if (view == mCheckedView) {
            setChecked(view, true);
            if (notify && mOnCheckChangedListener != null) {
                mOnCheckChangedListener.onReChecked(view);
            }
            return;
        }
        View from = mCheckedView;
        mCheckedView = view;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            setChecked(child, child == view);
        }
        if (notify && mOnCheckChangedListener != null) {
            mOnCheckChangedListener.onChecked(from, view);
        }
    }

    private void setChecked(View view, boolean checked) {
        // Tested before the generic Checkable branch so this type gets its two-argument setter;
        // children that are neither fall back to the selected state.
        if (view instanceof RTextCheckView) {
            ((RTextCheckView) view).setChecked(checked, false);
        } else if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setSelected(checked);
        }
    }

    public interface OnCheckChangedListener {
        /**
         * 再次点击了已选中的 View
         */
        void onReChecked(View view);

        void onChecked(View from, View to);
    }
}
