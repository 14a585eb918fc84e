/*
 * A horizontal row with a left text and a right text that fills the remaining width and is aligned
 * to its end. Both texts are created at construction, set to 14 sp and added in order, and callers
 * reach them through the two public properties.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.angcyo.uiview.widget.RTextView

/**
 * 左右两个文本的一行: 左边标题, 右边内容 (靠右)
 */
class RTextLayout(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    val leftTextView = RTextView(context)
    val rightTextView = RTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Aligns the right text inside its own box; the box itself is made to fill the row below.
        rightTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        addView(leftTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives the right text all the width left after the left text, which
        // pushes its content to the row's far edge.
        addView(rightTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
