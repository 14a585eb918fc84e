/*
 * Stand-in for PeriscopeLayout (me.yifeiyuan.library), which is not served: a layout that lets a
 * heart float up from the bottom and fade out each time addHeart is called.
 */
package me.yifeiyuan.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {Color.parseColor("#FF4081"), Color.parseColor("#FF9800"),
            Color.parseColor("#E040FB"), Color.parseColor("#F44336")};

    private final Random mRandom = new Random();

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param x 心的起点 (px, 距左边)
     */
    public void addHeart(int x) {
        // Each heart starts at the given x and rises straight up with a random sideways drift. The
        // library's addHeart takes no argument and moves each heart along a random Bézier curve
        // from the bottom center.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext(), COLORS[mRandom.nextInt(COLORS.length)]);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.leftMargin = Math.max(0, x - size / 2);
        addView(heart, params);

        float rise = getMeasuredHeight() > 0 ? getMeasuredHeight() * 0.6f : size * 6;
        heart.animate()
                .translationY(-rise)
                .translationX((mRandom.nextFloat() - 0.5f) * size * 2)
                .alpha(0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(1500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                })
                .start();
    }

    /*一颗心*/
    private static class HeartView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        HeartView(Context context, int color) {
            super(context);
            mPaint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            mPath.reset();
            mPath.moveTo(w / 2, h * 0.9f);
            mPath.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.25f);
            mPath.cubicTo(w * 0.8f, -h * 0.1f, w * 1.2f, h * 0.45f, w / 2, h * 0.9f);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
