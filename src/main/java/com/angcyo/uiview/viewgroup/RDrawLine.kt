/*
 * Draws a solid line along one chosen edge of a host view. The host must call draw from its own
 * drawing pass; setDrawLine only stores the edge and asks the host to redraw. The line is a filled
 * rectangle lineWidth thick, placed from the host's measured size.
 */
package com.angcyo.uiview.viewgroup

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * 在 View 的一条边上画一条线
 */
class RDrawLine(private val view: View) {

    companion object {
        const val DRAW_LINE_NONE = 0
        const val DRAW_LINE_LEFT = 1
        const val DRAW_LINE_TOP = 2
        const val DRAW_LINE_RIGHT = 3
        const val DRAW_LINE_BOTTOM = 4
    }

    /**画线的边, [DRAW_LINE_NONE] 不画*/
    var drawLine = DRAW_LINE_NONE
        private set

    var lineColor = Color.parseColor("#E0E0E0")
    /**
     * One dp in pixels, so the default line is 1 dp thick.
     */
    var lineWidth = view.resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDrawLine(drawLine: Int) {
        this.drawLine = drawLine
        // postInvalidate lets the edge be changed from a thread other than the UI thread.
        view.postInvalidate()
    }

    /**
     * Edge values other than the four sides draw nothing, the same as DRAW_LINE_NONE.
     */
    fun draw(canvas: Canvas) {
        if (drawLine == DRAW_LINE_NONE) {
            return
        }
        paint.color = lineColor
        val w = view.measuredWidth.toFloat()
        val h = view.measuredHeight.toFloat()
        when (drawLine) {
            DRAW_LINE_LEFT -> canvas.drawRect(0f, 0f, lineWidth, h, paint)
            DRAW_LINE_TOP -> canvas.drawRect(0f, 0f, w, lineWidth, paint)
            // Inset from the far edge: width 300 and lineWidth 2 give a rect from 298 to 300.
            DRAW_LINE_RIGHT -> canvas.drawRect(w - lineWidth, 0f, w, h, paint)
            DRAW_LINE_BOTTOM -> canvas.drawRect(0f, h - lineWidth, w, h, paint)
        }
    }
}
