/*
 * Runs a screen for topping up 龙钻. It shows a header with the user's diamond count, a selectable
 * list of price packages and a pay button. On first show it queries the remaining diamond balance,
 * and it loads the packages only when the shared companion list is still empty. Pay takes the
 * first selected package and opens either a third-party or a balance payment dialog, chosen by
 * comparing the price with the wallet balance. On success both dialogs add the bought count to
 * klgCoins and refresh the header; if a callback was given, the screen closes and then invokes it.
 */
package com.hn.d.valley.sub.other

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.KlgDiamondListBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.main.other.city.CityCacheControl
import com.hn.d.valley.main.wallet.KlGDiamondBillUIView
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.utils.MathUtils
import org.json.JSONObject
import java.math.BigDecimal

/**
 * 充值龙钻
 */
class KlgDiamondUIVIew(val callback: (() -> Unit)? = null) : BaseItemUIView() {
    companion object {

        /**
         * Kept in the companion, so every instance shares it and it outlives the screen. Once
         * filled, later screens skip the fetch and reuse it, and no shown code clears it.
         */
        val coins: MutableList<KlgDiamondListBean.MoneyCoinBean> = mutableListOf()
    }

    /**
     * Holds the count from diamondRemain and is raised locally after each successful payment. It
     * starts at 0, so a payment that succeeds before the query returns shows only the bought
     * count.
     */
    private var klgCoins = 0
    /**
     * Set only when the header item binds. Before that the safe-call updates do nothing, though
     * klgCoins still changes.
     */
    private var tvDiamond: TextView? = null

    override fun getTitleBar(): TitleBarPattern {
        val itemList = mutableListOf<TitleBarItem>()

        // The "明细" item opens the bill screen with argument 0.
        itemList.add(TitleBarItem.build().setRightMargin(ScreenUtil.dip2px(8f)).setText("明细").setListener {
            startIView(KlGDiamondBillUIView(0))
        })

        return super.getTitleBar()
                .setTitleString("充值龙钻")
                .setRightItems(itemList)
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // Both loads are started together and neither waits for the other.
        loadDetail()
        fetchDiamonds()
    }

    private fun loadDetail() {
        Rx.back {
            add(Api.service(WalletService::class.java)
                    .diamondRemain(Param.buildInfoMap("uid:${UserCache.getUserAccount()}", "coin_type:0"))
                    .compose(Rx.transformer(Int::class.java))
                    .subscribe(object : BaseSingleSubscriber<Int>() {
                        override fun onSucceed(beans: Int?) {
                            // The !! throws if the success value arrives as null.
                            klgCoins = beans!!
                            tvDiamond?.text = beans.toString()
                        }
                    }))
        }
    }

    /**获取兑换式样*/
    private fun fetchDiamonds() {
        // Because of this early return, the loading view and the request happen only while the
        // list is empty. A fetch that returns no packages leaves it empty, so the next showing
        // fetches again.
        if (!RUtils.isListEmpty(coins)) {
            return
        }
        showLoadView()
        Rx.back {
            CityCacheControl.fetchDiamondsObservable().subscribe(object : BaseSingleSubscriber<KlgDiamondListBean>() {
                override fun onSucceed(bean: KlgDiamondListBean?) {
                    super.onSucceed(bean)
                    if (bean != null) {
                        // addAll appends to the shared list. notifyItemChanged(1) then rebinds the
                        // selector item, which builds a new adapter over the filled list.
                        coins.addAll(bean.money_coin)
                        notifyItemChanged(1)
                    }
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    hideLoadView()
                }
            })
        }
    }

    override fun createItems(items: MutableList<SingleItem>) {

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_coin_top2

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val textView = holder.rtv(R.id.text_view)
                textView.setLeftIco(R.drawable.icon_longzuan_chongzhizhongxin)
                textView.text = "龙钻(个)"

                tvDiamond = holder.tv(R.id.coin_count_view)
                // The header first shows the cached userInfoBean.coins. If loadDetail finished
                // before this bind, the cached value stays shown instead of klgCoins.
                tvDiamond?.text = UserCache.instance().userInfoBean.coins
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_coin_selector

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val recyclerView = holder.reV(R.id.recycler_view)

                // A new adapter is built on each bind, wrapping the shared coins list directly
                // rather than a copy.
                val adapter = object : RModelAdapter<KlgDiamondListBean.MoneyCoinBean>(mActivity, coins) {
                    override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: KlgDiamondListBean.MoneyCoinBean?) {
                        if (bean != null) {
                            holder.tv(R.id.title_view).text = "${bean.coin} 钻"
                            // money is in cents and shown in yuan, so 600 shows as 6 and 650 shows
                            // as 6.5.
                            holder.tv(R.id.rmb_view).text = BigDecimal(bean.money).movePointLeft(2).stripTrailingZeros().toPlainString()

                            holder.clickItem {
                                // Tapping a package makes its position the selection.
                                setSelectorPosition(position)
                            }
                        }
                    }

                    override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, position: Int, bean: KlgDiamondListBean.MoneyCoinBean?) {
                        super.onBindModelView(model, isSelector, holder, position, bean)

                        // The selected package gets the brown price text and the pressed border,
                        // and all others get the default colour and border.
                        if (isSelector) {
                            holder.tv(R.id.rmb_view).setTextColor(Color.parseColor("#7f5411"))

                            holder.itemView.setBackgroundResource(R.drawable.base_round_longbi_border_shape_press)
                        } else {
                            holder.tv(R.id.rmb_view).setTextColor(getColor(R.color.send_gift_text_color))

                            holder.itemView.setBackgroundResource(R.drawable.base_round_longbi_border_shape)
                        }
                    }

                    override fun getItemLayoutId(viewType: Int): Int {
                        return R.layout.item_pay_coin_layout
                    }

                    override fun onSelectorChange(allSelectorList: MutableList<Int>) {
                        super.onSelectorChange(allSelectorList)
                        // The pay button is enabled only while at least one position is selected.
                        holder.v<View>(R.id.pay_button).isEnabled = !RUtils.isListEmpty(allSelectorList)
                    }
                }.apply {
                    model = 2
                    // Position 0 is preselected, so the first package is already chosen when the
                    // list appears.
                    addSelectorPosition(0)
                }

                holder.rtv(R.id.tip_view).apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.text_diamond_rule)
                }

                holder.click(R.id.pay_button) {
                    // Only the first selected entry is charged. Its money is passed in cents as
                    // received.
                    if (!RUtils.isListEmpty(adapter.allSelectorData)) {
                        adapter.allSelectorData[0]?.let {
                            rechargeDiamond(it.money, it.coin)
                        }
                    }
                }

                recyclerView.adapter = adapter
            }
        })
    }

    private fun rechargeDiamond(money: Int, count: Int) {
        val params = PayUIDialog.Params()
        // The existing tag marks type 7 as 龙钻, and the same number is passed to ThirdPayUIDialog.
        params.setType(7/*龙钻*/)
                .setBalance(WalletHelper.getInstance().walletAccount.money)
                .setJsonParams(buildJson(money, count))
                .setMoney(money.toFloat())

        // When floatCompare(price, balance) is true, balance payment is turned off and the
        // third-party dialog opens with "alipay". Otherwise the balance payment dialog opens with
        // the same params.
        if (MathUtils.floatCompare(money.toFloat(), WalletHelper.getInstance().walletAccount.money)) {
            //现金不足, 使用第三方支付
            params.enableBalance(false)
            startIView(ThirdPayUIDialog({ param, dialog ->
                //支付成功
                klgCoins += count
                tvDiamond?.text = klgCoins.toString()
                if (callback != null) {
                    // finishIView receives the callback, so the caller is notified as part of
                    // closing the screen.
                    finishIView { callback.invoke() }
                }
            }, params, "alipay", 7))
        } else {
            startIView(PayUIDialog({ param, dialog ->
                //支付成功
                klgCoins += count
                tvDiamond?.text = klgCoins.toString()
                if (callback != null) {
                    finishIView { callback.invoke() }
                }
            }, params))
        }
    }

    private fun buildJson(money: Int, coin: Int): JSONObject {
        val json = JSONObject()
        // toInt throws NumberFormatException if the account string is not numeric, which stops the
        // payment before any dialog opens.
        json.put("uid", UserCache.getUserAccount().toInt())
        json.put("money", money)
        json.put("coin", coin/*龙钻个数*/)
        // The fixed value 2 is sent for "way" on every order.
        json.put("way", 2)
        return json
    }

    override fun getDefaultBackgroundColor(): Int {
        // The page background is forced to white.
        return Color.WHITE
    }
}
