/*
 * An image view that, while attached, wakes every shakeInterval ms and plays a short rotation
 * wobble if it is shown. The loop starts in onAttachedToWindow and reschedules itself on every
 * run, whether it shook or not. It stops on detach, and hiding the view cancels a wobble in
 * progress.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

/**
 * 显示时每隔 [shakeInterval] 毫秒左右摇晃一次的图片 (吸引点击)
 */
class ShakeImageView(context: Context, attributeSet: AttributeSet? = null) : AppCompatImageView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**
     * Read each time the next run is posted, so a new value takes effect after the run already
     * pending.
     */
    var shakeInterval = 2000L

    private val shakeRunnable = object : Runnable {
        override fun run() {
            if (isShown) {
                // Rotates between -10 and 10 degrees about the center; CycleInterpolator(2f)
                // swings back and forth twice in the 500 ms.
                val animation = RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                animation.interpolator = CycleInterpolator(2f)
                animation.duration = 500
                startAnimation(animation)
            }
            postDelayed(this, shakeInterval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removes any pending run first, so attaching again does not start a second loop.
        removeCallbacks(shakeRunnable)
        postDelayed(shakeRunnable, shakeInterval)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(shakeRunnable)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            clearAnimation()
        }
    }
}
