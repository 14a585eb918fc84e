/*
 * A ViewGroup that places children left to right, each shifted from the one before by that child's
 * width times (1 - pileRatio). The next child therefore overlaps it and, being drawn later, covers
 * part of it. onMeasure adds up the same steps plus padding for the width and takes the tallest
 * child for the height.
 */
package com.angcyo.uiview.widget.group

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 子 View 水平重叠排列 (如一排头像), 后面的盖住前面的一部分
 */
class PileFrameLayout(context: Context, attributeSet: AttributeSet? = null) : ViewGroup(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**相邻子 View 重叠的比例*/
    var pileRatio = 0.3f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Three 100 px children at ratio 0.3 measure 100 + 70 + 70 = 240 px; each step is
            // truncated to Int.
            width += if (i == 0) child.measuredWidth else (child.measuredWidth * (1 - pileRatio)).toInt()
            height = Math.max(height, child.measuredHeight)
        }
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // All children share the top padding as their top edge, so shorter children are not
            // centered.
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
            left += (child.measuredWidth * (1 - pileRatio)).toInt()
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
}
