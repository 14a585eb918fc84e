/*
 * This text view shows a longer order status tip. It is chosen from one of two parallel
 * eight-entry arrays, depending on the order role passed in.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet
import com.angcyo.uiview.widget.RTextView
import kotlin.math.min

class OrderStatusTipTextView(context: Context, attributeSet: AttributeSet? = null) : RTextView(context, attributeSet) {

    override fun initView() {
        super.initView()
    }

    /**
     * Indexed by order state; entries 3 and 6 hold the same text.
     */
    private val statusBuyer = arrayOf("下单成功, 等待支付",
            "支付成功, 等待对方接单",
            "已接单, 待完成",
            "已确认完成, 待评价",
            "对方拒绝接单, 1个工作内退款到您账户上",
            "接单超时,系统自动关闭订单",
            "已确认完成, 待评价",
            "订单已完成")


    /**
     * Read for every role other than 1, with the same indices as the buyer array.
     */
    private val statusSeller = arrayOf("下单成功, 等待支付",
            "对方已支付, 待接单",
            "已接单, 待完成",
            "对方已确认完成, 请评价",
            "已拒绝",
            "支付超时, 订单已关闭, 请重新下单",
            "对方已确认完成, 请评价",
            "订单已完成")


    /**
     * type 订单角色
     * state 订单状态
     * */
    fun setOrderState(type: Int, state: Int) {
        // Only role 1 selects buyer texts; every other value, including 0, gets seller texts.
        if (type == 1) {
            // The state is capped at the last index, so a higher state shows the last text.
            setText(statusBuyer[min(state, statusBuyer.lastIndex)])
        } else {
            setText(statusSeller[min(state, statusSeller.lastIndex)])
        }
    }
}
