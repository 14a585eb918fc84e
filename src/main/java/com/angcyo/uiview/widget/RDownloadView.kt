/*
 * Draws a download indicator whose look follows downloadState. It shows a down arrow when normal,
 * a faint full ring with a solid progress arc while downloading, and nothing on finish, where the
 * view also turns invisible but keeps its space. Both setters post a redraw, so they may be called
 * off the main thread.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 下载进度: 未下载显示下载箭头, 下载中显示圆环进度, 下载完成后隐藏
 */
class RDownloadView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_DOWNLOADING = 1
        const val STATE_FINISH = 2
    }

    var downloadState = STATE_NORMAL
        set(value) {
            field = value
            visibility = if (value == STATE_FINISH) INVISIBLE else VISIBLE
            postInvalidate()
        }

    /**下载进度 0-100*/
    var progress = 0
        set(value) {
            // Clamped to 0..100, for example 150 becomes 100 and -5 becomes 0.
            field = Math.max(0, Math.min(100, value))
            postInvalidate()
        }

    var color = Color.parseColor("#999999")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        val stroke = 2 * density
        val size = Math.min(measuredWidth, measuredHeight).toFloat()
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        val cx = measuredWidth / 2f
        val cy = measuredHeight / 2f
        when (downloadState) {
            STATE_DOWNLOADING -> {
                // Square on the shorter side, centred in the view and inset by the stroke.
                val rect = RectF(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke)
                // Setting color above resets alpha on every draw, so this faint track alpha never
                // carries over.
                paint.alpha = 80
                canvas.drawOval(rect, paint)
                paint.alpha = 255
                // Progress 25 sweeps 90 degrees from the top.
                canvas.drawArc(rect, -90f, 360f * progress / 100, false, paint)
            }
            STATE_NORMAL -> {
                // Example size 60: the shaft runs from cy-20 to cy+20, and the head lines start at
                // cx±10, cy+10 and meet at the tip.
                val h = size / 3
                canvas.drawLine(cx, cy - h, cx, cy + h, paint)
                canvas.drawLine(cx - h / 2, cy + h / 2, cx, cy + h, paint)
                canvas.drawLine(cx + h / 2, cy + h / 2, cx, cy + h, paint)
            }
        }
    }
}
