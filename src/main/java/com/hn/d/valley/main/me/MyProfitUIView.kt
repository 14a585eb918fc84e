/*
 * Shows the signed-in user's profit on a single-item list, with a profit refund button and an
 * optional notice tip. Each time the view is shown, loadDetail makes two requests: one for the
 * profit detail and one for the notice list. The detail result is written straight into text and
 * button references. Those references are captured in the item's onBindView, so they are only set
 * once the item has been bound. The notice result is stored and item 0 is rebound so onBindView
 * can reveal the tip.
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
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.VcDetailBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.wallet.KlGDiamondBillUIView
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.widget.HnButton
import com.hn.d.valley.x5.X5WebUIView

/**
 * 我的收益
 */
class MyProfitUIView : BaseItemUIView() {

    /**
     * Last detail returned by a successful load. It is handed to the refund screen when the button
     * is tapped, and is null until the first load succeeds.
     */
    private var balance: VcDetailBean? = null

    override fun getTitleBar(): TitleBarPattern {
        val items = arrayListOf<TitleBarItem>()
        items.add(TitleBarItem.build().setText(getString(R.string.明细)).setListener {
            startIView(KlGDiamondBillUIView(2))
        })
        return super.getTitleBar().setRightItems(items)
    }

    override fun getTitleString(): String {
        return getString(R.string.粉丝红包)
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
    }

    /**
     * These views are captured in onBindView. While they are null, the safe calls in onSucceed
     * skip the update.
     */
    private var tvBanace: RTextView? = null
    private var tvBanaceAll: RTextView? = null
    private var btnRefund: HnButton? = null

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        // Loading here rather than in onViewShowFirst refetches the figures every time the view is
        // shown again.
        loadDetail()
    }

    private var notify: LBPNotify? = null

    private fun loadDetail() {

        add(Api.service(WalletService::class.java)
                .vcDetail(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "coin_type:2", "type:1"))
                .compose(Rx.transformer(VcDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<VcDetailBean?>() {
                    override fun onStart() {
                        super.onStart()
                        showLoadView()
                    }

                    override fun onSucceed(beans: VcDetailBean?) {
                        // Profit is divided by 100 and shown to two decimals, for example 12345
                        // becomes ￥123.45.
                        tvBanace?.setText("￥" + RUtils.decimal(beans?.profit!! / 100f, 2, false))
                        // The total adds exchanged_profit before scaling, for example 12345 + 655
                        // gives 130.00. No currency sign is added here.
                        tvBanaceAll?.setText("${RUtils.decimal((beans!!.profit + beans.exchanged_profit) / 100f, 2, false)}")
                        // A zero or negative profit disables the refund button.
                        btnRefund?.isEnabled = (beans?.profit ?: 0) > 0
                        balance = beans
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        // onEnd runs after both success and error, so the loading view is hidden
                        // in either case.
                        super.onEnd(isError, isNoNetwork, e)
                        hideLoadView()
                    }
                }))

        //收益公告
        add(Api.api(WalletService::class.java).coinGetNotice(Param.buildMap("type:3"))
                .compose(Rx.transformerList(LBPNotify::class.java))
                .subscribe(object : BaseSingleSubscriber<List<LBPNotify>>() {
                    override fun onSucceed(bean: List<LBPNotify>) {
                        super.onSucceed(bean)
                        if (!RUtils.isListEmpty(bean)) {
                            // Only the first notice is kept. Item 0 is the only item, and
                            // rebinding it runs the tip code in onBindView.
                            notify = bean.firstOrNull()
                            notifyItemChanged(0)
                        }
                    }
                }))
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_wallet_profit
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {

                tvBanace = holder.v<RTextView>(R.id.tv_balance)
                tvBanaceAll = holder.v<RTextView>(R.id.tv_balance_all)
                btnRefund = holder.v<HnButton>(R.id.text_view)
                holder.click(R.id.text_view) {
                    // balance is read at tap time, so it can still be null if the detail request
                    // has not succeeded.
                    startIView(ProfitRefundUIView(balance))
                }

                // With no notice, the tip view keeps whatever visibility the layout gives it.
                notify?.let { notify ->
                    holder.tv(R.id.notify_tip_view)!!.apply {
                        visible()
                        text = notify.title
                        clickIt {
                            startIView(X5WebUIView(notify.link))
                        }
                    }
                }
            }
        })
    }
}
