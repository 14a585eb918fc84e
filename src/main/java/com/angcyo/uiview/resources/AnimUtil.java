/*
 * Static factories for common view animations. The methods that return an Animation build it
 * unstarted for the caller to apply. scaleOvershootView, scaleBounceView and startArgb start at
 * once. Most durations use DEFAULT_DURATION; the rotation uses 1000 ms.
 */
package com.angcyo.uiview.resources;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 常用的动画
 */
public class AnimUtil {

    /**
     * In milliseconds, as passed to setDuration.
     */
    public static final long DEFAULT_DURATION = 300;

    /**
     * 围绕中心旋转一圈
     *
     * @param infinite 是否无限重复
     */
    public static RotateAnimation rotateAnimation(boolean infinite) {
        // The 0.5 relative pivots put the rotation center in the middle of the view.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        if (infinite) {
            // Without infinite repeat the rotation plays once.
            animation.setRepeatCount(Animation.INFINITE);
        }
        return animation;
    }

    /**
     * 上下来回移动, 距离为自身高度的 y 倍, 无限重复
     */
    public static TranslateAnimation translateYYAnimation(float y) {
        // Moves from -y to +y of the view's own height; REVERSE then swings it back. Example: y
        // 0.1 on a 100px view moves it from -10px to +10px.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -y, Animation.RELATIVE_TO_SELF, y);
        animation.setDuration(DEFAULT_DURATION);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    public static Animation createAlphaEnterAnim(float fromAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, 1f);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    public static Animation createAlphaExitAnim(float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(1f, toAlpha);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    /**
     * 从中心缩小到 scale 并淡出
     */
    public static Animation createClipExitAnim(float scale) {
        // true makes both child animations share the set's interpolator, and the set's duration
        // applies to both.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DEFAULT_DURATION);
        return set;
    }

    /**
     * 从0放大到1, 带回弹
     */
    public static Animation scaleOvershootStartAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The overshoot interpolator goes past scale 1 briefly before settling back.
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    /**
     * 从1缩小到0
     */
    public static Animation scaleOvershootExitAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The anticipate interpolator first grows the view a little and then shrinks it to 0.
        animation.setInterpolator(new android.view.animation.AnticipateInterpolator());
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    /**
     * View 从0放大出现, 带回弹
     */
    public static void scaleOvershootView(View view) {
        // The scale is set to 0 before animating, so the view always grows from nothing rather
        // than from its current scale.
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(DEFAULT_DURATION)
                .start();
    }

    /**
     * View 缩小后弹回原大小
     */
    public static void scaleBounceView(View view) {
        // The scale starts at half, and the bounce interpolator settles it at full size.
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1f).scaleY(1f)
                .setInterpolator(new BounceInterpolator())
                .setDuration(DEFAULT_DURATION)
                .start();
    }

    /**
     * 背景颜色渐变
     */
    public static ValueAnimator startArgb(final View view, int fromColor, int toColor) {
        // ArgbEvaluator blends each color channel separately, and the animated value is a boxed
        // Integer, hence the cast in the listener.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(DEFAULT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        // Returned already started, so the caller can cancel it or add listeners.
        return animator;
    }
}
