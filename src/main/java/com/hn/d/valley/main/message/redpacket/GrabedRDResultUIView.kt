/*
 * Lists the grabs of one red packet. onUILoadData fetches the detail, stores it in detail, resets
 * the header so onBindHeaderView reads it, and passes result to the list as data rows. The header
 * shows the sender, a "(拼)" mark when random is 1, and the current user's own amount, found by
 * comparing uids.
 */
package com.hn.d.valley.main.message.redpacket

import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.TimeUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.service.RedPacketService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

/**
 * 红包领取详情: 谁的红包, 我领到的金额, 每个人领取的记录
 */
class GrabedRDResultUIView(val redId: String) : SingleRecyclerUIView2<GrabedRDDetail.ResultBean>() {

    /**
     * Only changes the title; set it through the chaining setter before the title is read.
     */
    private var isAlipayRedPacket = false
    /**
     * Null until the first successful load; read by the header bind and by isDataEmpty.
     */
    private var detail: GrabedRDDetail? = null

    fun setAlipayRedPacket(alipayRedPacket: Boolean): GrabedRDResultUIView {
        isAlipayRedPacket = alipayRedPacket
        return this
    }

    override fun getTitleShowString(): String = if (isAlipayRedPacket) "支付宝红包" else "红包详情"

    override fun initRExBaseAdapter(): RExBaseAdapter<String, GrabedRDDetail.ResultBean, String> {
        return object : RExBaseAdapter<String, GrabedRDDetail.ResultBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int =
                    if (isHeaderItemType(viewType)) R.layout.item_grabed_rd_header else R.layout.item_grabed_rd_data

            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                // The header can bind before the load returns; it then keeps its layout defaults.
                val bean = detail ?: return
                holder.gIV(R.id.user_avatar_view).setUrl(bean.avatar)
                holder.tv(R.id.user_name_view).text = "${bean.username}的红包" + if (bean.random == 1) "(拼)" else ""
                // 我领到的金额, 没有领时为空
                val mine = bean.result.firstOrNull { it.uid.toString() == UserCache.getUserAccount() }
                // Converts cents to yuan with two decimals: 150 becomes 1.5 before decimal(2,
                // false). When no grab matches the current user, the text is left empty.
                holder.tv(R.id.money_view).text = mine?.let { "${(it.money / 100f).decimal(2, false)}元" } ?: ""
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: GrabedRDDetail.ResultBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                dataBean ?: return
                holder.gIV(R.id.user_avatar_view).setUrl(dataBean.avatar)
                holder.tv(R.id.name_view).text = dataBean.username
                holder.tv(R.id.time_view).text = TimeUtil.getDatetime(dataBean.created * 1000)
                holder.tv(R.id.money_view).text = "${(dataBean.money / 100f).decimal(2, false)}元"
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        add(Api.service(RedPacketService::class.java)
                .detail(Param.buildInfoMap("redid:$redId", "uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformRedPacket(GrabedRDDetail::class.java))
                .subscribe(object : BaseSingleSubscriber<GrabedRDDetail>() {
                    override fun onSucceed(bean: GrabedRDDetail?) {
                        detail = bean
                        // Resets the header to one placeholder item so onBindHeaderView runs
                        // again; the shown content comes from detail, not from the string.
                        mRExBaseAdapter.resetHeaderData("")
                        onUILoadDataEnd(bean?.result)
                    }
                }))
    }

    /**
     * Empty only when no detail has loaded, so a packet nobody has grabbed still shows its header.
     */
    override fun isDataEmpty(datas: MutableList<GrabedRDDetail.ResultBean>?): Boolean = detail == null
}
