/*
 * Shows the user's gift income in dragon coins with a withdraw button, an optional notice tip and
 * a help link. Two fields hold server state: lbDetailBean comes from refreshData and notify comes
 * from the notice request. Each request rebinds item 0 only once its data arrives. Every
 * onViewShow calls loadDetail, which starts both requests, and a successful withdrawal dialog
 * calls refreshData again. The details button in the title bar and the withdraw click do nothing
 * until lbDetailBean has loaded.
 */
package com.hn.d.valley.main.me

import android.os.Bundle
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.visible
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.LBDetailBean
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.x5.X5WebUIView

class MyLBProfitUIView : BaseItemUIView() {
    /**
     * Null until the first successful myDragonCoin response; a later null response leaves the
     * previous value in place.
     */
    private var lbDetailBean: LBDetailBean? = null
    private var notify: LBPNotify? = null

    override fun getTitleString(): String = "礼物收益"

    override fun getTitleBar(): TitleBarPattern? {
        return super.getTitleBar().addRightItem(TitleBarItem.build("明细") {
            lbDetailBean?.let {
                startIView(LBRecordUIView(it))
            }
        })
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The withdraw view is enabled only when available_count is positive; with no
                // details yet the count falls back to 0, so the view starts disabled.
                holder.tv(R.id.text_view).isEnabled = (lbDetailBean?.info?.available_count
                        ?: 0) > 0

                lbDetailBean?.let { detail ->
                    holder.tv(R.id.tv_balance).text =
                            "${detail.info.available_count}"

                    holder.click(R.id.text_view) {
                        // The dialog gets the loaded details, and its onSucceed reloads them so
                        // the balance and enabled state reflect the withdrawal.
                        startIView(LBProfitRefundUIDialog(lbDetailBean!!).apply {
                            onSucceed = {
                                refreshData()
                            }
                        })
                    }
                }

                // The tip is made visible only when a notice exists; it shows the notice title,
                // and tapping it opens the notice link in the web view.
                notify?.let { notifyBean ->
                    holder.tv(R.id.notify_tip_view)!!.let { tipView ->
                        tipView.visible()
                        tipView.text = notifyBean.title
                        tipView.clickIt {
                            startIView(X5WebUIView(notifyBean.link))
                        }
                    }
                }
                holder.click(R.id.link_button) {
                    startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxynMdj2Ew0-NTE1Ng--")))
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_wallet_lb_profit
        })
    }

    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        super.onViewShow(bundle, fromClz)

        loadDetail()
    }

    private fun loadDetail() {
        refreshData()

        //是否有通知
        add(Api.api(WalletService::class.java).coinGetNotice(Param.buildMap("type:4"))
                .compose(Rx.transformerList(LBPNotify::class.java))
                .subscribe(object : BaseSingleSubscriber<List<LBPNotify>>() {
                    override fun onSucceed(bean: List<LBPNotify>) {
                        super.onSucceed(bean)
                        // Only the first notice of a non-empty list is kept; an empty list leaves
                        // notify unchanged and does not rebind the item.
                        if (!RUtils.isListEmpty(bean)) {
                            notify = bean.firstOrNull()
                            notifyItemChanged(0)
                        }
                    }
                })
        )


    }

    private fun refreshData() {
        add(Api.api(WalletService::class.java).myDragonCoin(Param.buildMap("type:0"))
                .compose(Rx.transformer(LBDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<LBDetailBean?>() {

                    override fun onSucceed(bean: LBDetailBean?) {
                        super.onSucceed(bean)
                        bean?.let {
                            lbDetailBean = bean
                            notifyItemChanged(0)
                        }
                    }
                })
        )
    }
}
