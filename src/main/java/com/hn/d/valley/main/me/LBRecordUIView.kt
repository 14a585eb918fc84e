/*
 * Shows a paged list of the user's exchange records beneath a header row that totals what has
 * already been exchanged. onUILoadData requests a page using the stored last_id, saves the
 * returned last_id as the cursor for the next request, and hands data_list to onUILoadDataEnd. The
 * header is filled only on the first page and only when an LBDetailBean was passed in.
 */
package com.hn.d.valley.main.me

import android.graphics.Color
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.LBDetailBean
import com.hn.d.valley.bean.LBRecordBean
import com.hn.d.valley.bean.LBRecordModel
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import rx.Subscription

//兑换记录
class LBRecordUIView(var lbDetailBean: LBDetailBean? = null) : SingleRecyclerUIView2<LBRecordBean>() {

    override fun initRExBaseAdapter(): RExBaseAdapter<String, LBRecordBean, String>? {
        return object : RExBaseAdapter<String, LBRecordBean, String>(mActivity) {
            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                lbDetailBean?.let {
                    // changed_money is divided by 100 for display, so 1550 shows as 15.50. The
                    // bean and diamond totals are printed as stored.
                    holder.tv(R.id.text_view).text = "已兑换: 现金${(it.info.changed_money / 100f).decimal(2, false)} 龙豆${it.info.changed_beans} 龙钻${it.info.changed_diamond} "
                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: LBRecordBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                dataBean?.let {
                    // An in_out value of "1" marks an incoming record with a plus sign, and every
                    // other value is shown as outgoing.
                    holder.tv(R.id.num_view).text = if (Integer.parseInt(it.in_out) == 1) "+${it.coins}龙币" else "-${it.coins}龙币"
                    holder.tv(R.id.title_view).text = it.brief
                    // created holds seconds, so it is multiplied by 1000 to get the milliseconds
                    // that setTime takes.
                    holder.timeV(R.id.time_view).setTime(java.lang.Long.parseLong(it.created) * 1000)
                }
            }

            override fun getItemLayoutId(viewType: Int): Int {
                // Header rows use the summary layout, and every other row uses the record layout.
                if (isHeaderItemType(viewType)) {
                    return R.layout.item_lb_record_top_layout
                } else
                    return R.layout.item_lb_record_layout
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        val subscribe: Subscription? = Api.api(WalletService::class.java)
                .coinDragonRecords(Param.buildMap("last_id:$last_id"))
                .compose(Rx.transformer(LBRecordModel::class.java))
                .subscribe(object : BaseSingleSubscriber<LBRecordModel>() {
                    override fun onSucceed(bean: LBRecordModel) {
                        super.onSucceed(bean)
                        // Storing last_id here makes the next page continue after this one instead
                        // of repeating it.
                        last_id = bean.last_id
                        onUILoadDataEnd(bean.data_list)
                        // The header text comes from lbDetailBean rather than from the response,
                        // so one empty header entry is enough to make the header row bind.
                        if (Integer.parseInt(page) == 1 && lbDetailBean != null)
                            mRExBaseAdapter?.resetHeaderData(
                                    "")
                    }
                })
        add(subscribe)
    }

    override fun isDataEmpty(datas: MutableList<LBRecordBean>?): Boolean {
        return RUtils.isListEmpty(datas)
    }

    override fun getTitleString(): String {
        return "兑换记录"
    }

    override fun getEmptyTipString(): String {
        return "暂无兑换记录"
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }
}
