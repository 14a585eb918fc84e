/*
 * Star rating view that draws ratingCount five-pointed stars in a row. It fills each star from the
 * left by the part of the rating that falls on it. Star size comes from the measured space. While
 * enabled, touching or dragging sets the rating to the whole star under the finger.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 星级评分, 可以是小数 (如 4.5 颗星); 可用时点击或滑动改变评分
 */
class RRatingBar(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**星星的数量*/
    var ratingCount = 5

    /**当前的评分, 0 到 [ratingCount]*/
    var curRating = 0f
        set(value) {
            // E.g. with 5 stars, 7 becomes 5 and -1 becomes 0.
            field = Math.max(0f, Math.min(ratingCount.toFloat(), value))
            postInvalidate()
        }

    var starColor = Color.parseColor("#FFC107")
    var starBgColor = Color.parseColor("#E0E0E0")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val starPath = Path()
    private val space = 4 * resources.displayMetrics.density

    /**
     * The smaller of the content height and the per-star width after the gaps; e.g. 200px wide,
     * 48px tall, 12px gaps, 5 stars gives (200 - 48) / 5 = 30.4px.
     */
    private fun starSize(): Float = Math.max(0f, Math.min(measuredHeight - paddingTop - paddingBottom.toFloat(),
            (measuredWidth - paddingLeft - paddingRight - space * (ratingCount - 1)) / ratingCount))

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (16 * resources.displayMetrics.density).toInt()
        // Wrap size is 16dp per star plus gaps, plus padding.
        val width = resolveSize((size * ratingCount + space * (ratingCount - 1)).toInt() + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun buildStar(cx: Float, cy: Float, r: Float) {
        starPath.reset()
        // Ten vertices 36 degrees apart, starting straight up at -90, alternate the outer radius
        // and 40% of it, which makes five points.
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) r else r * 0.4f
            val angle = Math.toRadians((-90 + i * 36).toDouble())
            val x = cx + (radius * Math.cos(angle)).toFloat()
            val y = cy + (radius * Math.sin(angle)).toFloat()
            if (i == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = starSize()
        for (i in 0 until ratingCount) {
            val left = paddingLeft + i * (size + space)
            buildStar(left + size / 2, paddingTop + size / 2, size / 2)
            paint.color = starBgColor
            canvas.drawPath(starPath, paint)
            // Share of this star to fill, e.g. a rating of 3.5 fills stars 0 to 2 fully, star 3
            // half and star 4 not at all.
            val fill = Math.max(0f, Math.min(1f, curRating - i))
            if (fill > 0) {
                canvas.save()
                // Clipping to the left fraction draws the colored star only over that part of the
                // gray one.
                canvas.clipRect(left, paddingTop.toFloat(), left + size * fill, paddingTop + size)
                paint.color = starColor
                canvas.drawPath(starPath, paint)
                canvas.restore()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val size = starSize()
                if (size > 0) {
                    val x = event.x - paddingLeft
                    // Rounds up to whole stars, e.g. x = 45 with 42.4px slots (30.4 + 12) gives
                    // 1.06, so 2. The setter clamps positions past either end.
                    curRating = Math.ceil((x / (size + space)).toDouble()).toFloat()
                }
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Returning true on DOWN is what brings the following MOVE events here.
        return true
    }
}
