/*
 * A text view that flips a checked flag on each click and exposes it as the state_checked drawable
 * state, so background and text color selectors can react to it. The flag changes only through
 * setChecked(checked, notify); toggle and the one-argument setChecked both route there with notify
 * on. A real change refreshes the drawable state and then, if asked, calls the listener.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * 点击切换选中状态的 TextView, 选中状态通过 state_checked 反映到背景和文本颜色的 selector
 */
public class RTextCheckView extends RTextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public RTextCheckView(Context context) {
        this(context, null);
    }

    public RTextCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        toggle();
        // toggle runs before super.performClick, so an OnClickListener already reads the new
        // isChecked value.
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * @param notify 是否回调 {@link OnCheckedChangeListener}
     */
    public void setChecked(boolean checked, boolean notify) {
        // Setting the value it already has does nothing: no drawable refresh and no callback.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
            if (notify && mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks the parent for one extra slot so mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RTextCheckView view, boolean isChecked);
    }
}
