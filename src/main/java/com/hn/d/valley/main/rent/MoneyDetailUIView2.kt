/*
 * Shows a one-item page that contains only the platform fee sentence for a MoneyHelpBean. It uses
 * its own layout, and its rate text matches the one in MoneyDetailUIView.
 */
package com.hn.d.valley.main.rent

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.bean.MoneyHelpBean

class MoneyDetailUIView2(val moneyHelpBean: MoneyHelpBean) : BaseItemUIView() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.view_money_detail2
    }

    override fun getTitleString(): String {
        return "平台服务费"
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The fraction in rate is multiplied by 100 and formatted with two decimals. For
                // example, 0.05 gives "收取总金额5.00%的费用".
                holder.tv(R.id.iv_rate).text = "为了保持平台健康成长, 我们会\n收取总金额${(moneyHelpBean.rate.toFloat() * 100).decimal(2)}%的费用"

            }
        })
    }
}
