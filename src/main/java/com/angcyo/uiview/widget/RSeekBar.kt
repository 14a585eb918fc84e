/*
 * Seek bar drawn as a thin track, a filled part and a round thumb. Touching or dragging anywhere
 * along the track sets the progress. The track is inset by the thumb radius at each end, so the
 * thumb stays inside the view at 0 and at max. When disabled it ignores touches and draws gray.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 进度拖动条, 进度 0 到 [maxProgress]; 禁用时不能拖动并显示为灰色
 */
class RSeekBar(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**
     * Changing it does not re-clamp curProgress.
     */
    var maxProgress = 100

    var curProgress = 0
        set(value) {
            // Clamped to 0..maxProgress, so out-of-range drags stop at the ends.
            field = Math.max(0, Math.min(maxProgress, value))
            postInvalidate()
        }

    var trackColor = Color.parseColor("#40FFFFFF")
    var progressColor = Color.parseColor("#FF4081")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private val thumbRadius = 8 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize((200 * density).toInt(), widthMeasureSpec),
                resolveSize((thumbRadius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    private fun trackLeft() = paddingLeft + thumbRadius
    private fun trackRight() = measuredWidth - paddingRight - thumbRadius

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (measuredHeight - paddingTop - paddingBottom) / 2f
        val left = trackLeft()
        val right = trackRight()
        // Math.max avoids dividing by zero when max is 0. E.g. track 24..576, 50 of 100 gives x =
        // 24 + 552 * 50 / 100 = 300.
        val x = left + (right - left) * curProgress / Math.max(1, maxProgress)
        paint.strokeWidth = 2 * density
        paint.color = trackColor
        canvas.drawLine(left, cy, right, cy, paint)
        paint.color = if (isEnabled) progressColor else Color.GRAY
        canvas.drawLine(left, cy, x, cy, paint)
        canvas.drawCircle(x, cy, thumbRadius, paint)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Redraws so the progress and thumb switch between their color and gray.
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val left = trackLeft()
                val right = trackRight()
                if (right > left) {
                    // E.g. a touch at x = 300 on that track gives 276 / 552 * 100 = 50. Touches
                    // beyond either end produce values that the setter clamps.
                    curProgress = ((event.x - left) / (right - left) * maxProgress).toInt()
                }
            }
        }
        return true
    }
}
