/*
 * Shows one bill: it requests billDetail with the bill id, then fills the type, signed amount,
 * time and id from the returned LDRecordBean.
 */
package com.hn.d.valley.main.wallet

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.TimeUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber

/**
 * 账单详情 (转账, 退款, 收款的单号 id)
 */
class BillDetailUIView(val id: String) : BaseContentUIView() {

    override fun getTitleShowString(): String = "账单详情"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_bill_detail)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        add(Api.service(WalletService::class.java)
                .billDetail(Param.buildInfoMap("id:$id"))
                .compose(Rx.transformer(LDRecordBean::class.java))
                .subscribe(object : BaseSingleSubscriber<LDRecordBean>() {
                    override fun onSucceed(bean: LDRecordBean?) {
                        // A null response leaves the layout empty.
                        bean ?: return
                        mViewHolder.tv(R.id.tv_bill_type).text = bean.action_desc
                        // in_out "1" gives a plus sign and any other value a minus, so "1" with
                        // "5.00" shows +5.00.
                        mViewHolder.tv(R.id.tv_bill_moncy).text = (if (bean.in_out == "1") "+" else "-") + bean.value
                        // created is in seconds and the bean defaults it to "0"; multiplying by
                        // 1000 turns "1600000000" into 1600000000000 ms.
                        mViewHolder.tv(R.id.tv_time).text = TimeUtil.getDatetime(bean.created.toLong() * 1000)
                        mViewHolder.tv(R.id.tv_bill_id).text = id
                    }
                }))
    }
}
