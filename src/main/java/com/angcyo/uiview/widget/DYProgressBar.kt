/*
 * Draws a loading line that grows outward from the horizontal center while fading. It is driven by
 * an endlessly repeating 600 ms ValueAnimator whose fraction onDraw reads. startAnimator replaces
 * any running animator and makes the view visible. stopAnimator cancels it and resets the
 * fraction, after which onDraw draws nothing. Detaching from the window stops it.
 */
package com.angcyo.uiview.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 加载中的进度条 (抖音样式): 一条线从中间向两边展开并淡出, 循环播放
 */
class DYProgressBar(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    var progressColor = Color.WHITE

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    fun startAnimator() {
        stopAnimator()
        visibility = VISIBLE
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimator() {
        animator?.cancel()
        animator = null
        fraction = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The null animator is the stopped state, so nothing is drawn after stopAnimator.
        if (animator == null) {
            return
        }
        val cx = measuredWidth / 2f
        // Example: at fraction 0.5 on a 200px view the bar spans x 50 to 150 at alpha 127. It
        // vanishes as the fraction reaches 1.
        val half = measuredWidth / 2f * fraction
        paint.color = progressColor
        paint.alpha = ((1 - fraction) * 255).toInt()
        canvas.drawRect(cx - half, 0f, cx + half, measuredHeight.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
    }
}
