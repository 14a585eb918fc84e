/*
 * A ConstraintLayout that can draw a line on one of its edges through a shared RDrawLine helper,
 * and can swap in a solid colour background. The helper is driven from dispatchDraw, and callers
 * set the edge on rDrawLine directly.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 可以在一条边上画线的 ConstraintLayout
 */
class RConstraintLayout(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    val rDrawLine = RDrawLine(this)

    /**纯色背景, 保持原来的 padding*/
    fun setRBackgroundDrawable(color: Int) {
        // The four paddings are read first and applied again after the swap, so the new background
        // cannot change the content inset.
        val left = paddingLeft
        val top = paddingTop
        val right = paddingRight
        val bottom = paddingBottom
        background = ColorDrawable(color)
        setPadding(left, top, right, bottom)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children, so the line sits on top of any child covering that edge.
        super.dispatchDraw(canvas)
        rDrawLine.draw(canvas)
    }
}
