/*
 * Shows a paged bill list for one coin type. Each page request sends last_id, the id of the last
 * record on the previous page, and the response updates it. Each row shows the description, time
 * and signed value, and tapping it opens BillDetailUIView with that record's id.
 */
package com.hn.d.valley.main.wallet

import android.graphics.Color
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.TimeUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

/**
 * 账单: coinType 0 龙钻, 1 余额, 2 粉丝红包收益
 */
class KlGDiamondBillUIView(val coinType: Int) : SingleRecyclerUIView2<LDRecordBean>() {

    /**
     * Coin type 1, which the wallet screen uses, and any value other than 0 or 2 show the plain
     * bill title.
     */
    override fun getTitleShowString(): String = when (coinType) {
        0 -> "龙钻记录"
        2 -> "收益明细"
        else -> "账单"
    }

    override fun getDefaultBackgroundColor(): Int = Color.WHITE

    override fun getEmptyTipString(): String = "暂无记录"

    override fun initRExBaseAdapter(): RExBaseAdapter<String, LDRecordBean, String> {
        return object : RExBaseAdapter<String, LDRecordBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_wallet_billrecord

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: LDRecordBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                // A null record keeps only what the base binding set.
                dataBean ?: return
                holder.tv(R.id.tv_bill_type).text = dataBean.action_desc
                holder.tv(R.id.tv_time).text = TimeUtil.getDatetime(dataBean.created.toLong() * 1000)
                // Same sign rule as the detail view: in_out "1" is an income, any other value an
                // expense.
                holder.tv(R.id.tv_bill_moncy).text = (if (dataBean.in_out == "1") "+" else "-") + dataBean.value
                // The bean defaults id to an empty string, so a record without an id opens a
                // detail request for an empty id.
                holder.clickItem { startIView(BillDetailUIView(dataBean.id)) }
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        add(Api.service(WalletService::class.java)
                .billList(Param.buildInfoMap("coin_type:$coinType", "lastid:$last_id"))
                .compose(Rx.transformer(LDRecordModel::class.java))
                .subscribe(object : BaseSingleSubscriber<LDRecordModel>() {
                    override fun onSucceed(bean: LDRecordModel?) {
                        // An empty or missing list resets the cursor to an empty string.
                        last_id = bean?.data_list?.lastOrNull()?.id ?: ""
                        onUILoadDataEnd(bean?.data_list)
                    }
                }))
    }
}
