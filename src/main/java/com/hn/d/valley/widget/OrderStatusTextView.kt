/*
 * This text view shows an order status label, picked by index from a fixed seven-entry array. The
 * text is coloured with the current skin's sub colour.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.widget.RTextView
import kotlin.math.min

class OrderStatusTextView(context: Context, attributeSet: AttributeSet? = null) : RTextView(context, attributeSet) {

    override fun initView() {
        super.initView()
        if (!isInEditMode) {
            setTextColor(SkinHelper.getSkin().themeSubColor)
        }
    }

    private val status = arrayOf("待支付", "已支付", "已接单", "已完成", "已拒绝", "已关闭", "待评价")

    fun setOrderState(state: Int) {

        // States above 6 are capped to the last label, so state 9 shows 待评价; a negative state is
        // out of the array's range.
        setText(status[min(state, status.size - 1)])

    }
}
