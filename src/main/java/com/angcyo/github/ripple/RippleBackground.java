/*
 * A layout that, while animating, draws three circles growing from its center and fading out,
 * behind its children. One looping animator drives a shared fraction from 0 to 1, and each circle
 * reads it with its own phase offset. Ripples are drawn only while that animator runs, and leaving
 * the window stops it.
 */
package com.angcyo.github.ripple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * 从中心向外扩散的水波纹背景 (如录音时)
 */
public class RippleBackground extends RelativeLayout {

    /**
     * 同时扩散的圆圈数量
     */
    private static final int RIPPLE_COUNT = 3;
    /**
     * Time for one circle to grow from the center to full size.
     */
    private static final long DURATION = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRippleColor = Color.parseColor("#66FF4081");
    private ValueAnimator mAnimator;
    private float mFraction = 0f;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default; this turns it back on so the ripples get drawn.
        setWillNotDraw(false);
    }

    public boolean isRippleAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    public void startRippleAnimation() {
        // Calling again while running keeps the current animator rather than starting a second
        // one.
        if (isRippleAnimationRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Nulling it makes isRippleAnimationRunning false, so the invalidate below redraws
            // with no ripples.
            mAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRippleAnimationRunning()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Circles are a third of a cycle apart: at fraction 0.8 they sit at 0.8, about 0.13
            // and about 0.47. Each grows to the shorter half-side while its alpha falls from the
            // color's own alpha to zero.
            float fraction = (mFraction + i * 1f / RIPPLE_COUNT) % 1f;
            mPaint.setColor(mRippleColor);
            mPaint.setAlpha((int) (Color.alpha(mRippleColor) * (1 - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the endlessly repeating animator once the view leaves the window.
        stopRippleAnimation();
    }
}
