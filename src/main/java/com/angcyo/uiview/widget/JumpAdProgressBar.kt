/*
 * Draws a round skip button whose white ring fills clockwise from the top over duration
 * milliseconds. When the ring completes, or when the view is clicked, the jump listener runs.
 * start builds a fresh animator each time and resets the guard, and jump makes sure the listener
 * runs at most once per run. Detaching cancels the countdown without calling the listener.
 */
package com.angcyo.uiview.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 广告页的 "跳过" 按钮: 圆环进度走完 [duration] 毫秒后自动跳过, 点击立即跳过
 */
class JumpAdProgressBar(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    var duration = 3000L
    var text = "跳过"

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var onJumpListener: (() -> Unit)? = null
    /**
     * Reset only by start; a click before start still fires the listener once.
     */
    private var isJumped = false

    init {
        setOnClickListener { jump() }
    }

    fun setOnJumpListener(listener: () -> Unit) {
        onJumpListener = listener
    }

    /**开始倒计时*/
    fun start() {
        // A second start cancels the running countdown so two animators never drive progress at
        // once.
        animator?.cancel()
        isJumped = false
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Duration is read here, so changing it mid-run only affects the next start.
            duration = this@JumpAdProgressBar.duration
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
                // The last frame reaches 1f, so a 3000ms run shows the full ring and then calls
                // the listener.
                if (progress >= 1f) {
                    jump()
                }
            }
            start()
        }
    }

    private fun jump() {
        if (isJumped) {
            return
        }
        isJumped = true
        animator?.cancel()
        onJumpListener?.invoke()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 40dp preferred square; resolveSize lets an exact spec or a smaller at-most limit win.
        val size = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        val stroke = 2 * density
        val size = Math.min(measuredWidth, measuredHeight).toFloat()
        // Inset by the stroke width so the outer half of the ring isn't clipped at the view edges.
        val rect = RectF(stroke, stroke, size - stroke, size - stroke)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#80000000")
        canvas.drawOval(rect, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = Color.WHITE
        // -90 starts at the top; progress 0.25 sweeps 90 degrees clockwise.
        canvas.drawArc(rect, -90f, 360f * progress, false, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = 12 * density
        paint.textAlign = Paint.Align.CENTER
        val metrics = paint.fontMetrics
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on the
        // circle centre.
        canvas.drawText(text, size / 2, size / 2 - (metrics.ascent + metrics.descent) / 2, paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
