/*
 * Shows a one-item detail page for a single MoneyHelpBean. It displays the total, the title, the
 * income part, the fee part and a sentence giving the fee rate. Every integer amount is divided by
 * 100 and shown with two decimals.
 */
package com.hn.d.valley.main.rent

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.bean.MoneyHelpBean

class MoneyDetailUIView(val moneyHelpBean: MoneyHelpBean) : BaseItemUIView() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.view_money_detail
    }

    override fun getTitleString(): String {
        return "金额详情"
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The total is income plus poundage, computed before scaling. For example, income
                // 9000 and poundage 1000 give 10000, which is shown as "100.00".
                holder.tv(R.id.money_sum_view).text = ((moneyHelpBean.income + moneyHelpBean.poundage) * 1f / 100f).decimal(2)
                holder.tv(R.id.skill_title_view).text = moneyHelpBean.title
                // The income and the poundage are scaled separately, so the two lines below the
                // total add up to it.
                holder.tv(R.id.skill_money_view).text = (moneyHelpBean.income * 1f / 100f).decimal(2)
                holder.tv(R.id.skill_money_view2).text = (moneyHelpBean.poundage * 1f / 100f).decimal(2)
                // Rate is held as a fraction and multiplied by 100 to show a percentage. For
                // example, a rate of 0.1 is shown as "10.00%".
                holder.tv(R.id.iv_rate).text = "为了保持平台健康成长, 我们会\n收取总金额${(moneyHelpBean.rate.toFloat() * 100).decimal(2)}%的费用"

            }
        })
    }
}
