/*
 * Round play/pause button drawn entirely in onDraw: a stroked circle plus either two filled bars
 * or a filled triangle, all scaled from the smaller side. Both flags redraw through
 * postInvalidate, so they can be set off the main thread.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 播放/暂停按钮: [isPlaying] 时画暂停的两条竖线, 否则画播放的三角形
 */
class HnPlayView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    var isPlaying = false
        set(value) {
            field = value
            postInvalidate()
        }

    /**在选择音乐的列表中使用 (显示为深色)*/
    var loadInSelectorMusic = false
        set(value) {
            field = value
            postInvalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = Math.min(measuredWidth, measuredHeight).toFloat()
        val cx = measuredWidth / 2f
        val cy = measuredHeight / 2f
        paint.color = if (loadInSelectorMusic) Color.parseColor("#333333") else Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = size / 16
        // E.g. size 160 gives stroke 10 and radius 70, which keeps the stroke inside the view.
        canvas.drawCircle(cx, cy, size / 2 - paint.strokeWidth, paint)
        paint.style = Paint.Style.FILL
        if (isPlaying) {
            val w = size / 10
            // With size 160 the bars span x from cx-32 to cx-16 and from cx+16 to cx+32, and y
            // over cy±32.
            canvas.drawRect(cx - w * 2, cy - size / 5, cx - w, cy + size / 5, paint)
            canvas.drawRect(cx + w, cy - size / 5, cx + w * 2, cy + size / 5, paint)
        } else {
            path.reset()
            // With size 160 the triangle points are (cx-20, cy-32), (cx+32, cy) and (cx-20,
            // cy+32).
            path.moveTo(cx - size / 8, cy - size / 5)
            path.lineTo(cx + size / 5, cy)
            path.lineTo(cx - size / 8, cy + size / 5)
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
