/*
 * A countdown button: run disables it and shows the seconds left, and mTick counts down once a
 * second. At zero, endCountDown restores the default text and enables the button. mCounting lets a
 * view that is attached again resume its countdown.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 获取验证码的按钮: {@link #run()} 开始倒计时 (期间不可点击), {@link #endCountDown()} 提前结束
 */
public class VerifyButton extends RTextView implements Runnable {

    /**
     * 倒计时的秒数
     */
    private int mMaxTime = 60;
    private int mTime = 0;
    private CharSequence mDefaultText;
    private boolean mCounting = false;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the text shows 60s down to 1s, one per second; on the next tick
            // the default text returns, about 60 s after the start.
            if (mTime <= 0) {
                endCountDown();
                return;
            }
            setText(mTime + "s");
            mTime--;
            postDelayed(this, 1000);
        }
    };

    public VerifyButton(Context context) {
        this(context, null);
    }

    public VerifyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultText = getText();
        // Falls back to a default label when the layout gives none; this label is what
        // endCountDown restores.
        if (mDefaultText == null || mDefaultText.length() == 0) {
            mDefaultText = "获取验证码";
            setText(mDefaultText);
        }
    }

    /**
     * 开始倒计时
     */
    @Override
    public void run() {
        removeCallbacks(mTick);
        mTime = mMaxTime;
        mCounting = true;
        setEnabled(false);
        mTick.run();
    }

    /**
     * 结束倒计时, 恢复可点击
     */
    public void endCountDown() {
        removeCallbacks(mTick);
        mTime = 0;
        mCounting = false;
        setText(mDefaultText);
        setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCounting) {
            // Detaching dropped the pending tick; this restarts it with the remaining count, so
            // time spent detached is not counted.
            removeCallbacks(mTick);
            mTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
