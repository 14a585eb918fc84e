/*
 * Shows a top-up screen for the user's coin balance. The first item shows the cached coin count.
 * The second item lists purchase rules from the shared KLGCoinControl.ruleBeanList in a selectable
 * grid. If that list is empty when content shows, loadRule fetches it, appends it and rebinds the
 * grid item. The pay button takes the first selected rule and checks the balance. It then opens a
 * balance or third-party payment dialog, whose success callback updates the cached coins and
 * balanceView.
 */
package com.hn.d.valley.sub.other

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.redpacket.GrabPacketHelper
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.main.wallet.KlGLDBillUIView
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.sub.other.bean.RuleBean
import rx.functions.Action2

/**
 * 龙豆充值界面
 */
class KLGCoinUIVIew : BaseItemUIView() {

    /**
     * Captured when the header item binds, so the payment callback can refresh the count without
     * rebinding; it stays null until that bind happens.
     */
    var balanceView: TextView? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("充值龙豆")
                .addRightItem(TitleBarItem.build("明细") {
                    // The right title-bar item opens the bill history view.
                    startIView(KlGLDBillUIView())
                })
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                balanceView = holder.tv(R.id.coin_count_view)
                balanceView?.text = UserCache.instance().getUserInfoBean().coins
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_coin_top2
            }
        })

        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val recyclerView = holder.reV(R.id.recycler_view)
                // A fresh adapter is built on every bind of this item, so any earlier selection is
                // lost when notifyItemChanged(1) rebinds it.
                val adapter = object : RModelAdapter<RuleBean>(mActivity, KLGCoinControl.ruleBeanList) {
                    override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: RuleBean?) {
                        bean?.let {
                            holder.tv(R.id.title_view).text = "${bean.coin} 龙豆"
                            holder.tv(R.id.rmb_view).text = bean.money
                            // Tapping a row makes it the selection; the adapter then calls
                            // onBindModelView to restyle rows and onSelectorChange to update the
                            // button.
                            holder.clickItem {
                                setSelectorPosition(position)
                            }
                        }
                    }

                    override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, position: Int, bean: RuleBean?) {
                        super.onBindModelView(model, isSelector, holder, position, bean)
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

                }
                adapter.setModel(2)
                // Preselects the first rule, so the button normally starts with a selection.
                adapter.addSelectorPosition(0)

                holder.click(R.id.pay_button) {
                    if (!RUtils.isListEmpty(adapter.allSelectorData)) {
                        val bean = adapter.allSelectorData[0] as RuleBean?
                        if (bean != null) {
                            // The rule's money string is parsed as a whole number and multiplied
                            // by 100, e.g. "6" becomes 600.
                            pay(bean.money.toInt() * 100)
                        }
                    }
                }
                recyclerView.adapter = adapter
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_coin_selector
            }
        })
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // The rule list is held in KLGCoinControl, so it is requested only while empty and reused
        // on later visits.
        if (RUtils.isListEmpty(KLGCoinControl.ruleBeanList)) {
            loadRule()
        }
    }

    /**
     * Sets the same value as both money and coin. For money "6" that gives money 600.0 and coin
     * 600, and 600 is added to the cached coins on success.
     */
    private fun pay(coin: Int) {
        val params = PayUIDialog.Params()
        params.setMoney(coin * 1.0f)
                .setCoin(coin).setWay(1).setType(2)

        // balanceCheck passes the current balance into this block, and the payment dialog is
        // opened only after that.
        GrabPacketHelper.balanceCheck {
            params.setBalance(it)
            val action = Action2 { code: Int, msg: String ->
                T_.show("充值成功!")
                val loginBean = UserCache.instance().loginBean
                val coins = UserCache.instance().getUserInfoBean().getCoins()
                // The new total is the coin count read from getUserInfoBean plus coin, stored on
                // loginBean as a string. For example "50" plus 600 gives "650", which is then
                // shown.
                loginBean.coins = (coins.toInt() + coin).toString()
                balanceView?.text = UserCache.instance().loginBean.coins
            }

            // A balance of 1500 against money 600 opens PayUIDialog; a balance of 300 opens
            // ThirdPayUIDialog with "alipay".
            if (it >= params.money) {
                mParentILayout.startIView(PayUIDialog(action, params))
            } else {
                mParentILayout.startIView(ThirdPayUIDialog(action, params, "alipay", 2))
            }
        }
    }


    private fun loadRule() {
        add(Api.api(WalletService::class.java).coinRule(Param.buildMap())
                .compose(Rx.transformerList(RuleBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<RuleBean>>() {
                    override fun onSucceed(bean: List<RuleBean>) {
                        super.onSucceed(bean)
                        // The fetched rules are appended to the shared list. Rebinding item 1, the
                        // grid's index in createItems, then builds a new adapter over the filled
                        // list.
                        KLGCoinControl.ruleBeanList.addAll(bean)
                        notifyItemChanged(1)
                    }
                }))
    }

}
