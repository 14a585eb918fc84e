/*
 * Builds a recharge screen as a list of three rows: a header with the user's avatar, name, ID and
 * two balances, a grid of coin packages, and a rules text with a link. onViewShowFirst fetches
 * both balances, while binding the package row loads the package list into its own adapter.
 * Tapping a package marks it selected, fetches the wallet and, when a PIN exists, rechargeDiamond
 * builds the payment JSON and opens one of two payment dialogs. Bound views are kept in fields so
 * that balance responses and payment success can rewrite the diamond label later.
 */
package com.hn.d.valley.sub.other

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.KlgDiamondListBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.main.other.city.CityCacheControl
import com.hn.d.valley.main.wallet.KlGDiamondBillUIView
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.utils.MathUtils
import com.hn.d.valley.widget.HnLoading

import org.json.JSONObject

/**
 * callback is optional; when it is set, a successful payment passes it to finishIView, and when it
 * is null the screen stays open after paying.
 */
class KlgDiamondUIVIew_old constructor(val callback:(()->Unit)? = null) : BaseItemUIView() {
    /**
     * Local copy of the coin_type:0 balance, set by loadDetail and raised by the package's coin
     * count after each successful payment, with null treated as 0.
     */
    private var klgCoins: Int? = 0
    /**
     * Assigned in the header row's onBindView and null until that row is bound, so the ?. updates
     * write nothing before then.
     */
    private var tvDiamond: TextView? = null
    private var tvFragment: TextView? = null

    /**
     * Adds one right-side text item that opens the bill view. The rest of the pattern comes from
     * the base class.
     */
    override fun getTitleBar(): TitleBarPattern? {
        val rightItems = ArrayList<TitleBarItem>()
        rightItems.add(TitleBarItem.build()
                .setRightMargin(ScreenUtil.dip2px(8f))
                .setText("明细")
                .setListener { v -> startIView(KlGDiamondBillUIView(0)) })
        return super.getTitleBar().setTitleString("充值龙钻").setRightItems(rightItems)
    }

    /**
     * Balances are requested once, on the first show, not each time the header row binds.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        loadDetail()
    }

    /**
     * Sends two diamondRemain requests that differ only in coin_type, and registers each
     * subscription with add. The coin_type:0 result goes to klgCoins and the diamond label, and
     * the coin_type:1 result goes to the fragment label. The two responses can arrive in either
     * order.
     */
    private fun loadDetail() {
        add(Api.service(WalletService::class.java)
                .diamondRemain(Param.buildInfoMap("uid:" + UserCache.getUserAccount(),
                        "coin_type:0"))
                .compose(Rx.transformer(Int::class.java))
                .subscribe(object : BaseSingleSubscriber<Int>() {
                    override fun onSucceed(beans: Int?) {
                        klgCoins = beans
                        tvDiamond?.setText("龙钻".plus(beans))
                    }
                }))
        add(Api.service(WalletService::class.java)
                .diamondRemain(Param.buildInfoMap("uid:" + UserCache.getUserAccount(),
                        "coin_type:1"))
                .compose(Rx.transformer(Int::class.java))
                .subscribe(object : BaseSingleSubscriber<Int>() {
                    override fun onSucceed(beans: Int?) {
                        tvFragment?.setText("红包碎片".plus(beans))
                    }
                }))
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // These references are what loadDetail and the payment callbacks later write into.
                tvDiamond = holder.tv(R.id.tv_diamond)
                tvFragment = holder.tv(R.id.tv_fragment)
                holder.tv(R.id.tv_exchange)
                val username = holder.tv(R.id.tv_username)
                val uid = holder.tv(R.id.tv_uid)

                val iv = holder.v<GlideImageView>(R.id.iv_avatar)

                // Name, ID and avatar come from UserCache at bind time, so a rebind shows the
                // current cached values.
                username.setText(UserCache.instance().getUserInfoBean().getUsername())
                uid.setText("ID:" + UserCache.getUserAccount())

                // reset clears the previous image before the new URL is set, so a reused view does
                // not show an older avatar.
                iv.reset()
                iv.setUrl(UserCache.getUserAvatar())

                holder.click(iv) { v -> startIView(UserDetailUIView2()) }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_klg_diamond_tip
            }
        })

        val offset = ScreenUtil.dip2px(15F)
        items.add(object : SingleItem(offset) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val recyclerView = holder.v<RRecyclerView>(R.id.recycler_view)
                recyclerView?.tag = "GV3"
                // onBindView can run again for the same RecyclerView, so the decoration is added
                // only when none exists yet; without this check the offsets would stack on every
                // rebind.
                if (recyclerView?.itemDecorationCount == 0) {
                recyclerView?.addItemDecoration(RExItemDecoration.build(object :RExItemDecoration.ItemDecorationCallback{
                    // Every item gets a 10dp bottom and left offset, and positions 0 to 2 also get
                    // a 10dp top offset. For example, position 2 gets top 10dp, while position 3
                    // gets top 0.
                    override fun getItemOffsets(layoutManager: RecyclerView.LayoutManager, position: Int, edge: Int): Rect {
                        val offset = ScreenUtil.dip2px(10F)
                        val rect = Rect(0, 0, 0, 0)
                        rect.bottom = offset
                        if (position < 3){
                            rect.top = offset
                        }
                        rect.left = ScreenUtil.dip2px(10F)
                        return rect
                    }

                    override fun draw(canvas: Canvas, paint: TextPaint, itemView: View, offsetRect: Rect, itemCount: Int, position: Int) {
                    }
                }))
                }
                // Single-item selection adapter: setSelectorPosition records the tapped package,
                // and onBindModelView repaints each holder from that state.
                val adapter = object : RModelAdapter<KlgDiamondListBean.MoneyCoinBean>(mActivity) {
                    init {
                        setModel(2)
                    }

                    override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: KlgDiamondListBean.MoneyCoinBean) {
                        holder.tv(R.id.tv_reward)?.setText(bean?.coin.toString() + "钻")
                        // money is divided by 100 and shown with two decimals, so a money of 600
                        // is displayed as ￥6.00.
                        holder.tv(R.id.tv_num)?.setText("￥${(bean.money / 100f).decimal(2)}")
                        holder.tv(R.id.tv_num)?.setTextColor(ResUtil.generateTextColor(Color.parseColor("#7f5411"), getColor(R.color.main_text_color_dark)))
                        // The tap selects the item first, then fetches the wallet with a loading
                        // indicator that is shown in onStart and hidden on success or error. On
                        // error, nothing else happens.
                        holder.clickItem {
                            setSelectorPosition(position)
                            WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
                                override fun onSuccess(o: WalletAccount) {
                                    HnLoading.hide()
                                    // Payment starts only when the wallet has a PIN; otherwise the
                                    // PIN dialog is shown and the selection is kept.
                                    if (o.hasPin()) {
                                        rechargeDiamond(bean)
                                    } else {
                                        NewRedPacketUIView.showPinDialog(mActivity, mILayout)
                                    }
                                }

                                override fun onStart() {
                                    HnLoading.show(mILayout)
                                }

                                override fun onError(code: Int, msg: String) {
                                    HnLoading.hide()
                                }
                            })
                        }
                    }

                    override fun getItemLayoutId(viewType: Int): Int {
                        return R.layout.activity_config_item2
                    }

                    // Applies the selected or unselected colour and isSelected flag on every bind,
                    // so a recycled holder does not keep the state of the item it showed before.
                    override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, position: Int, bean: KlgDiamondListBean.MoneyCoinBean) {
                        if (isSelector) {
                            onSelectorPosition(holder, position, isSelector)
                        } else {
                            onUnSelectorPosition(holder, position, isSelector)
                        }
                    }

                    override fun onSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
                        viewHolder?.tv(R.id.tv_num)?.setTextColor(Color.parseColor("#7f5411"))
                        viewHolder?.itemView?.isSelected = true
                        return true
                    }

                    override fun onUnSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
                        viewHolder?.tv(R.id.tv_num)?.setTextColor(Color.parseColor("#ffac2d"))
                        viewHolder?.itemView?.isSelected = false
                        return true
                    }
                }
                recyclerView?.adapter = adapter
                // The package list is loaded on every bind of this row. Its money_coin list
                // replaces the adapter data through adapterRaw.
                CityCacheControl.loadDiamonds()
                        .subscribe(object : BaseSingleSubscriber<KlgDiamondListBean>() {
                            override fun onSucceed(bean: KlgDiamondListBean?) {
                                recyclerView?.adapterRaw?.resetData(bean?.money_coin)
                            }
                        })
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_recyclerview_2
            }
        })

        val offset1 = ScreenUtil.dip2px(20F)
        items.add(object : SingleItem(offset1) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // This plain text is replaced a few lines below by the spannable version. The
                // visible result is the rule text with the link appended.
                holder.tv(R.id.tv_rule_2)?.setText(getString(R.string.text_diamond_rule))
                val tv = holder.tv(R.id.tv_rule_2)
                // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it,
                // the link would only be drawn.
                tv?.setMovementMethod(LinkMovementMethod.getInstance())
                tv?.setText(SpannableStringUtils.getBuilder(getString(R.string.text_diamond_rule))
                        .append("查看龙豆>>")
                        .setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startIView(KLGCoinUIVIew())
                            }

                            // Gives the link a fixed colour and removes any shadow inherited from
                            // the TextView's paint.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.parseColor("#0f1aff")
                                ds.clearShadowLayer()
                            }
                        })
                        .create())
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_rule_text
            }
        })
    }

    /**
     * Builds PayUIDialog.Params with the wallet balance, the package price and the JSON body. A
     * null model gives money 0, but the coin lookup below still dereferences the model.
     */
    fun rechargeDiamond(model: KlgDiamondListBean.MoneyCoinBean?) {
        val money = if (model == null) {
            0
        } else {
            model.money
        }

        val params = PayUIDialog.Params()
        // The coin count is read from the model with !!, so this line throws when the model is
        // null.
        val buildJson = buildJson(money,model?.coin!!)
        params.setType(7).setBalance(WalletHelper.getInstance().walletAccount.money).setJsonParams(buildJson).setMoney(money.toFloat())
        // When floatCompare of price against balance returns true, balance payment is disabled and
        // the third-party dialog opens with "alipay". Otherwise, PayUIDialog opens with the same
        // params.
        if (MathUtils.floatCompare(money.toFloat(), WalletHelper.getInstance().walletAccount.money)) {
            params.enableBalance(false)
            startIView(ThirdPayUIDialog({ _, _ ->
                klgCoins = (klgCoins ?: 0) + model?.coin!!
                // Both dialogs update the label locally instead of reloading it. For example, a
                // klgCoins of 120 plus a 60-coin package shows 180.
                tvDiamond?.setText("龙钻".plus(klgCoins))
                callback?.let {
                    finishIView {
                        it.invoke()
                    }
                }
               }, params, "alipay", 7))
        } else {
            startIView(PayUIDialog({ _, _ ->
                klgCoins = (klgCoins ?: 0) + model?.coin!!
                tvDiamond?.setText("龙钻".plus(klgCoins))
                callback?.let {
                    finishIView {
                        it.invoke()
                    }
                }
             }, params))
        }
    }

    /**
     * Body sent with the payment: uid, money, coin and a fixed way value. The numeric types matter
     * because uid is parsed from the cached account string.
     */
    private fun buildJson(money: Int, coin: Int): JSONObject {
        val jsonBody = JSONObject()
        val account = UserCache.getUserAccount()
        // Throws if the cached account is null, and toInt throws NumberFormatException if it is
        // not numeric.
        jsonBody.put("uid", account!!.toInt())
        jsonBody.put("money", money)
        jsonBody.put("coin", coin)
        jsonBody.put("way", 2)
        return jsonBody
    }
}
