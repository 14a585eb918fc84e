/*
 * A LinearLayout that draws a line on one edge through an RDrawLine helper, set through
 * setDrawLine.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 可以在一条边上画线的 LinearLayout
 */
class RLinearLayout(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    val rDrawLine = RDrawLine(this)

    /**@see RDrawLine.setDrawLine*/
    fun setDrawLine(drawLine: Int) {
        rDrawLine.setDrawLine(drawLine)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children, so the line stays visible over them.
        super.dispatchDraw(canvas)
        rDrawLine.draw(canvas)
    }
}
