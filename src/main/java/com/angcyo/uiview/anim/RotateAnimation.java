/*
 * Rotates a view through one full 360° turn about the Y axis over 800 ms at constant speed,
 * pivoting on a point given in the target's coordinates.
 */
package com.angcyo.uiview.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴翻转一圈的动画, 中心点是 (centerX, centerY)
 */
public class RotateAnimation extends Animation {

    private final float centerX;
    private final float centerY;
    private final Camera camera = new Camera();

    public RotateAnimation(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        setDuration(800);
        setInterpolator(new LinearInterpolator());
    }

    public RotateAnimation(int centerX, int centerY) {
        this((float) centerX, (float) centerY);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 360f * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // Camera writes a 3D Y rotation into the transformation matrix. The pre- and
        // post-translate move the pivot from the origin to (centerX, centerY), so at
        // interpolatedTime 0.5 the view is turned 180° about that point.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
