/*
 * Shows a white, divided list of coin records for one record type. onUILoadData asks
 * WalletService.coinRecords for that type and passes the reply's data_list to onUILoadDataEnd. The
 * adapter from initRExBaseAdapter then binds each LDRecordBean into an item_wallet_billrecord row.
 * The constructor's type, 0 by default, is the only input that changes the request.
 */
package com.hn.d.valley.main.wallet

import android.graphics.Color
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.TimeUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

class KlGLDBillUIView(val type: Int = 0) : SingleRecyclerUIView2<LDRecordBean>() {
    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

    override fun getTitleShowString(): String? {
        return "龙豆记录"
    }
    override fun hasDecoration(): Boolean {
        return true
    }
    override fun getEmptyTipString(): String? {
        return "暂无记录"
    }
    override fun initRExBaseAdapter(): RExBaseAdapter<String, LDRecordBean, String>? {
        return object : RExBaseAdapter<String, LDRecordBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_wallet_billrecord
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: LDRecordBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                // A null bean skips all binding, so none of the row's three text views are set for
                // it.
                dataBean?.let { bean ->
                    val tv_bill_type = holder.tv(R.id.tv_bill_type)
                    val tv_time = holder.tv(R.id.tv_time)
                    val tv_bill_moncy = holder.tv(R.id.tv_bill_moncy)
                    tv_bill_type.text = bean.action_desc

                    // created 为秒级时间戳
                    tv_time.text = TimeUtil.getDatetime(bean.created.toLong() * 1000)
                    var value = bean.value
                    // 有 coin 时优先显示 coin
                    if (bean.detail.coin.isNullOrEmpty() == false) {
                        value = bean.detail.coin
                    }
                    // in_out "1" marks income and gets a plus sign in base_red, so value "20"
                    // shows as red "+20". "2" marks an expense and shows plain "-20". Any other
                    // code sets no amount text. The value used is coin when it is present.
                    if(bean.in_out == "1"){
                        tv_bill_moncy.text = SpannableStringUtils.getBuilder("+"+value)
                                .setForegroundColor(mActivity.resources.getColor(R.color.base_red))
                                .create()
                    } else if(bean.in_out == "2"){
                        tv_bill_moncy.text = "-"+value
                    }
                }
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // The request map carries a single entry built from the constructor argument, for example
        // "type:0". Rx.transformer turns the reply into an LDRecordModel before the subscriber
        // sees it.
        add(Api.api(WalletService::class.java)

                .coinRecords(Param.buildMap("type:" + type ))
                .compose(Rx.transformer(LDRecordModel::class.java))
                .subscribe(object : BaseSingleSubscriber<LDRecordModel>() {
                    override fun onSucceed(t: LDRecordModel) {
                        super.onSucceed(t)
                        // Only success is handled here: the whole data_list is handed back as the
                        // loaded data.
                        onUILoadDataEnd(t.data_list)
                    }
                })
        )
    }
}
