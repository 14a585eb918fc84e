/*
 * Shows one card confirming that an order was submitted for review, with its amount. The button
 * replaces this screen with CooperOrderPreUIView carrying the same shopOrderBean, so the caller
 * must set that field before showing the screen.
 */
package com.hn.d.valley.main.shop

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.bean.ShopOrderBean

class NotCooperOrderPreUIView : BaseItemUIView() {

    var shopOrderBean: ShopOrderBean? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
    }

    override fun getTitleString(): String {
        return "已提交审核"
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {

            override fun getItemLayoutId(): Int {
                return R.layout.not_cooper_recharge_pre_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // replaceIView swaps this screen out rather than stacking the next one on top of
                // it.
                holder.click(R.id.btn_submit) {
                    val preUIView = CooperOrderPreUIView()
                    preUIView.shopOrderBean = shopOrderBean
                    replaceIView(preUIView)
                }

                // With no order the amount text keeps whatever the layout defines. Otherwise money
                // in hundredths is shown with a yuan sign, so 9900 becomes ￥99.00.
                if (shopOrderBean != null) {
                    holder.tv(R.id.tv_comsume)?.text = "￥${(shopOrderBean!!.money / 100f).decimal(2)}"
                }
            }

        })
    }
}
