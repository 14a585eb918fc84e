/*
 * A FrameLayout that can draw a border just inside its bounds, above its children. The border
 * state lives in three properties read by dispatchDraw; turning it on or changing its colour
 * causes a redraw.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 可以在内侧画一圈边框的 FrameLayout (如选中状态)
 */
class RFrameLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    var isShowInnerBorder = false
        set(value) {
            field = value
            postInvalidate()
        }

    var innerBorderColor = Color.parseColor("#FF4081")
        set(value) {
            field = value
            // Setting a colour also turns the border on, which in turn causes the redraw.
            isShowInnerBorder = true
        }

    /**
     * Defaults to 2 dp; changing it alone does not redraw.
     */
    var innerBorderWidth = 2 * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (isShowInnerBorder) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = innerBorderWidth
            paint.color = innerBorderColor
            // A stroke is centred on its path, so insetting by half the width keeps it inside:
            // width 4 gives a rect from 2 to w - 2, painting 0 to 4.
            val half = innerBorderWidth / 2
            canvas.drawRect(half, half, measuredWidth - half, measuredHeight - half, paint)
        }
    }
}
