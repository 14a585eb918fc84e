/*
 * Lists two payment-password entries: changing opens ChangePayPwdUIview as type 1 with an empty
 * code, since only a reset needs a code, and forgetting opens SetPayPwdUIView with "pay_password".
 */
package com.hn.d.valley.main.wallet

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView

/**
 * 支付密码设置: 修改支付密码, 忘记支付密码
 */
class PayPwdSettingUIView : BaseItemUIView() {

    override fun getTitleShowString(): String = "支付密码"

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(item("修改支付密码") { startIView(ChangePayPwdUIview(1, "")) })
        items.add(item("忘记支付密码") { startIView(SetPayPwdUIView("pay_password")) })
    }

    /**
     * Each entry binds its text and click action onto the shared info-item layout.
     */
    private fun item(text: String, onClick: () -> Unit) = object : SingleItem() {
        override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
            val itemInfoLayout = holder.item(R.id.base_item_info_layout)
            itemInfoLayout.setItemText(text)
            itemInfoLayout.clickIt { onClick() }
        }

        override fun getItemLayoutId(): Int = R.layout.base_item_info_layout_ex
    }
}
