/*
 * Lists two income entries, fan red-envelope income and gift income in dragon coins, and each
 * entry opens its own detail screen on tap. Both rows read their amounts from UserCache's
 * mAllCoinBean when they are bound. onUILoadData asks KLGCoinControl to fetch all income. Its
 * callback then resets the UI and notifies the rows, so they rebind with whatever the cache now
 * holds.
 */
package com.hn.d.valley.main.me

import android.graphics.Color
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.sub.other.KLGCoinControl

/**
 * 我的收益入口
 */
class MyIncomeSelectorUIView : BaseItemUIView() {

    override fun getTitleString(): String {
        return getString(R.string.我的收益)
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {

            override fun getItemLayoutId(): Int {
                return R.layout.item_income_selector_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // rmbProfit is stored in hundredths, so it is divided by 100 and formatted to two
                // decimals; for example, 1234 shows as 12.34.
                holder.tv(R.id.num_view).text =
                        "${getString(R.string.红包)} ${(UserCache.instance().mAllCoinBean.rmbProfit / 100f).decimal(2, false)}"
                holder.tv(R.id.name_view).text = getString(R.string.粉丝红包)
                holder.clickItem {
                    startIView(MyProfitUIView())
                }
            }

        })
        items.add(object : SingleItem() {

            override fun getItemLayoutId(): Int {
                return R.layout.item_income_selector_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.num_view).text =
                        "${getString(R.string.龙币)} ${UserCache.instance().mAllCoinBean.lbProfit}"
                holder.tv(R.id.name_view).text = getString(R.string.礼物收益)
                holder.clickItem {
                    startIView(MyLBProfitUIView())
                }
            }

        })
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        // mSubscriptions is passed so the request is tied to this view's subscription list.
        KLGCoinControl.getAllInconme(mSubscriptions){
            resetUI()
            notifyItemChanged(0,2)
        }
    }

    override fun needLoadData(): Boolean = true

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }
}
