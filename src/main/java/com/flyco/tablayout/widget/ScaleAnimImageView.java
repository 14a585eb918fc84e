/*
 * An image view that, while its scale flag is on, shrinks to half size on each touch-down and
 * bounces back to full size, then leaves the touch to the base view.
 */
package com.flyco.tablayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

/**
 * 支持缩放动画的ImageView
 */
@SuppressLint({"AppCompatCustomView", "RestrictedApi"})
public class ScaleAnimImageView extends AppCompatImageView {

    // Package-private and off by default; while false, touches go straight to the base view with
    // no animation.
    boolean enableScaleAnim = false;

    public ScaleAnimImageView(Context context) {
        super(context);
    }

    public ScaleAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                if (enableScaleAnim) {
                    // Jumping to 0.5 first gives the animator a start point; it grows back to 1
                    // over 300 ms.
                    ViewCompat.setScaleX(this, 0.5f);
                    ViewCompat.setScaleY(this, 0.5f);
                    animate()
                            .scaleX(1)
                            .scaleY(1)
                            .setInterpolator(new BounceInterpolator())
                            .setDuration(300)
                            .start();
                }
                break;
        }
        // The return value always comes from the base class, so the animation does not change
        // click handling.
        return super.onTouchEvent(ev);
    }
}
