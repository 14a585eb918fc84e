/*
 * Shows the VIP membership screen: a header card with the user's avatar, name, expiry status, a
 * selectable row of plans and a pay or renew button, then a list of member privileges. Plan and
 * privilege text begins as placeholders and is filled by initConfig from the VipInfoBean cached in
 * VipControl or fetched by loadVipInfo on every show. The selected plan index in selectorPosition
 * is shared by both lists and by pay, which reads the price from vipItems and the month count from
 * price_detail at that same index. A button press runs a wallet PIN check first, then picks a
 * payment dialog by comparing the balance with the price, and a successful payment reloads the VIP
 * info.
 */
package com.hn.d.valley.main.me.sub

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.viewgroup.RFrameLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.VipInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.kotlin.showVip
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.GrabPacketHelper
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.main.wallet.ChangePayPwdUIview
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.service.VipService
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.x5.X5WebUIView

import rx.functions.Action2

class VipUIView : BaseItemUIView() {

    /**
     * Index of the chosen plan. It indexes vipItems for the price and vip_config.price_detail for
     * the month and diamond values, so both lists must keep the same order.
     */
    var selectorPosition: Int = 0
    /**
     * Three plan cards showing "--" until initConfig rewrites them by index from price_detail;
     * until then their text cannot be parsed as a price.
     */
    val vipItems = mutableListOf<VipItemInfo>().apply {
        VipItemInfo().apply {
            text1 = "--"
            text2 = "--"
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            text1 = "--"
            text2 = "--"
            // The middle card counts as preferred only until initConfig replaces isPrefer with
            // each plan's is_best flag.
            isPrefer = true
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            text1 = "--"
            text2 = "--"
        }.run {
            add(this)
        }
    }

    /**
     * Seven privilege rows. initConfig rewrites only the first four; the diamond row gets its text
     * at bind time and the last two keep their fixed text.
     */
    val vipItems2 = mutableListOf<VipItemInfo>().apply {
        VipItemInfo().apply {
            ico = R.drawable.icon_hongbaolingqu_vip
            text1 = "红包领取上限"
            text2 = "非会员上限"
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            ico = R.drawable.icon_jianqun_vip
            text1 = "建群上限"
            text2 = "非会员上限"
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            ico = R.drawable.icon_qunrenshu_vip
            text1 = "群人数"
            text2 = "非会员"
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            ico = R.drawable.icon_fangke_vip
            text1 = "查看全部访客"
            text2 = "非会员"
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            ico = R.drawable.icon_songlongzuan_vip
            text1 = "龙钻"
            // The empty text2 is what this row shows; its text1 is used only as a marker and is
            // replaced when bound.
            text2 = ""
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            ico = R.drawable.icon_zhuanshubiaozhi_vip
            text1 = "专属标志"
            text2 = ""
        }.run {
            add(this)
        }
        VipItemInfo().apply {
            ico = R.drawable.icon_simiyouxi_vip
            text1 = "私密游戏"
            text2 = "专属的私密房间"
        }.run {
            add(this)
        }
    }

    override fun getTitleShowString(): String {
        return "VIP"
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().apply {
            // Adds a help item to the right of the title bar that opens a web page inside the app.
            addRightItem(TitleBarItem.build("帮助") {
                startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxynMdz2Qwx-ODgyMw--")))
            })
        }
    }

    override fun getDefaultBackgroundColor(): Int = Color.WHITE

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)
        // With no cached info the load view is shown and the lists wait for loadVipInfo; with
        // cached info they are filled at once, before the network refresh arrives.
        if (VipControl.vipInfoBean == null) {
            showLoadView()
        }
        VipControl.vipInfoBean?.run {
            initConfig(this)
        }
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.gIV(R.id.user_avatar_view).apply {
                    reset()
                    setUrl(UserCache.getUserAvatar())
                }
                holder.rtv(R.id.name_view).apply {
                    text = UserCache.instance().userInfoBean.username
                    showVip(VipControl.isVip())
                }
                holder.tv(R.id.time_view).apply {
                    // Active members see the end date plus the days left, taken from
                    // my_info.expire as an integer; everyone else sees expired or never-opened
                    // text.
                    text = if (VipControl.isVip()) {
                        val end = VipControl.vipInfoBean!!.my_info.expire.toInt()
                        val tempStr =
                            SpannableStringUtils.getBuilder("${VipControl.vipInfoBean!!.my_info.end_day} 到期 剩余天数:")
                        // Seven days or fewer is shown in red, so an expire of 5 gives a red "5天"
                        // and 8 gives plain text.
                        if (end <= 7) {
                            tempStr
                                .append("${end}天")
                                .setForegroundColor(Color.parseColor("#FF1C1C"))
                                .create()
                        } else {
                            tempStr.append("${end}天").create()
                        }
                    } else {
                        if (VipControl.isVipOver()) {
                            "VIP 已过期"
                        } else {
                            "还未开通VIP"
                        }
                    }
                }
                // true when there is no active membership, so the payment opens a new one instead of renewing
                var isXF = false
                holder.tv(R.id.button_view).apply {
                    isXF = VipControl.vipInfoBean == null
                            || VipControl.isVipOver()
                            || !VipControl.isVip()
                    text = if (isXF) {
                        "付款"
                    } else {
                        "续费"
                    }
                    clickIt {
                        // Clicks do nothing until VIP info has loaded, since pay needs
                        // price_detail for the month value.
                        if (VipControl.vipInfoBean == null) {
                            return@clickIt
                        }
                        VipControl.vipStat(2)
                        // The payment flow starts only after the wallet confirms a payment PIN
                        // exists; otherwise the user is asked to set one.
                        checkPW {
                            pay(isXF)
                        }
                    }
                }
                holder.reV(R.id.recycler_view).apply {
                    adapter = object :
                        RModelAdapter<VipItemInfo>(mActivity, vipItems) {
                        init {
                            setModel(2)
                            // The inner adapter is rebuilt on every bind, so the stored selection
                            // is reapplied here to keep the chosen card after a refresh.
                            addSelectorPosition(this@VipUIView.selectorPosition, false)
                        }

                        override fun getItemLayoutId(viewType: Int): Int {
                            return R.layout.item_vip_top1_sub
                        }

                        override fun onBindCommonView(
                            holder: RBaseViewHolder,
                            position: Int,
                            bean: VipItemInfo?
                        ) {
                            bean?.run {
                                holder.tv(R.id.text_view1).text =
                                    SpannableStringUtils.getBuilder(bean.text1)
                                        .setTextSize((20 * this@VipUIView.density()).toInt())
                                        .append("元")
                                        .create()
                                holder.tv(R.id.text_view2).text = bean.text2
                                // A tap selects the card, which leads to onBindModelView and
                                // onSelectorChange.
                                holder.click(R.id.item_root_layout) {
                                    setSelectorPosition(position)
                                }
                            }
                        }

                        override fun onBindModelView(
                            model: Int,
                            isSelector: Boolean,
                            holder: RBaseViewHolder,
                            position: Int,
                            bean: VipItemInfo?
                        ) {
                            super.onBindModelView(
                                model,
                                isSelector,
                                holder,
                                position,
                                bean
                            )
                            bean?.run {
                                holder.visible(R.id.select_view, isSelector)
                                // The preferred badge shows only on the selected card, and only if
                                // that plan is flagged best.
                                holder.visible(R.id.prefer_view, isSelector && bean.isPrefer)
                                holder.v<View>(R.id.item_root_layout).run {
                                    // The cast needs the item root in item_vip_top1_sub to be an
                                    // RFrameLayout, the type that has innerBorderColor.
                                    val it = this as RFrameLayout
                                    if (isSelector) {
                                        it.innerBorderColor = Color.parseColor("#FF1C1C")
                                        it.setBackgroundColor(Color.parseColor("#F8F0F1"))
                                    } else {
                                        it.innerBorderColor = this@VipUIView.getColor(R.color.base_line_color2)
                                        it.setBackgroundColor(Color.TRANSPARENT)
                                    }
                                }
                            }
                        }

                        override fun onSelectorChange(allSelectorList: List<Int>) {
                            super.onSelectorChange(allSelectorList)
                            // Only the first selected index is kept. Item 1 of the outer list is
                            // the privilege card; rebinding it updates the diamond text for the
                            // new plan.
                            this@VipUIView.selectorPosition = allSelectorList.first()
                            mExBaseAdapter.notifyItemChanged(1)
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_vip_top1
        })
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.reV(R.id.recycler_view).apply {
                    adapter = object :
                        RBaseAdapter<VipItemInfo>(mActivity, vipItems2) {
                        override fun getItemLayoutId(viewType: Int): Int {
                            return R.layout.item_vip_top2_sub
                        }

                        override fun onBindView(
                            holder: RBaseViewHolder,
                            position: Int,
                            bean: VipItemInfo?
                        ) {
                            bean?.run {
                                holder.imageView(R.id.image_view).setImageResource(bean.ico)
                                holder.tv(R.id.text_view2).text = bean.text2
                                // The diamond row is matched by its text1 placeholder, and its
                                // text depends on the selected plan, not on initConfig.
                                if (TextUtils.equals(bean.text1, "龙钻")) {
                                    // The row stays blank before info loads or when the selected
                                    // index has no entry in price_detail, which keeps the list
                                    // lookup in range.
                                    if (VipControl.vipInfoBean == null
                                        || this@VipUIView.selectorPosition >= VipControl.vipInfoBean!!.vip_config.price_detail.size
                                    ) {
                                        holder.tv(R.id.text_view1).text = ""
                                    } else {
                                        holder.tv(R.id.text_view1).text = "送龙钻${
                                            VipControl.vipInfoBean!!.vip_config.price_detail[this@VipUIView.selectorPosition].diamond
                                        }"
                                    }
                                } else {
                                    holder.tv(R.id.text_view1).text = bean.text1
                                }
                            }
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_vip_top2
        })
    }

    override fun onViewShow(viewShowCount: Long) {
        super.onViewShow(viewShowCount)
        loadVipInfo()
        // Info is reloaded on every show, but the stat call runs only on the first show.
        if (viewShowCount <= 1L) {
            VipControl.vipStat()
        }
    }

    internal fun loadVipInfo() {
        // Requests the privileges, converts the reply to VipInfoBean and registers the
        // subscription with add. A non-null result is cached in VipControl so later screens can
        // use it before their own request returns.
        add(
            Api.api(VipService::class.java)
                .vipPrivileges(Param.buildMap())
                .compose(Rx.transformer(VipInfoBean::class.java))
                .subscribe(object : BaseSingleSubscriber<VipInfoBean>() {
                    override fun onSucceed(bean: VipInfoBean?) {
                        if (bean == null) return
                        VipControl.vipInfoBean = bean
                        initConfig(bean)
                        // Rebinds the header card so expiry, button text and plan cards show the
                        // new data.
                        notifyItemChanged(0, 2)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // onEnd runs after success and failure alike, so resetUI is reached in
                        // both cases.
                        resetUI()
                    }
                })
        )
    }

    private fun initConfig(bean: VipInfoBean) {
        // Each plan's money is in the smallest unit: money "1800" becomes 1800 / 100f = 18.0,
        // stored as "18.0", and month "3" becomes "3个月". Indexes follow price_detail order.
        bean.vip_config.price_detail.forEachIndexed { index, vip ->
            vipItems[index].isPrefer = vip.is_best == "1"
            vipItems[index].text1 = (vip.money.toInt() / 100f).toString()
            vipItems[index].text2 = "${vip.month}个月"
        }
        vipItems2[0].text1 = "红包领取上限${bean.vip_config.package_pick_count}"
        vipItems2[0].text2 = "非会员上限${bean.normal_config.package_pick_count}"
        vipItems2[1].text1 = "建群上限${bean.vip_config.add_group_count}"
        vipItems2[1].text2 = "非会员上限${bean.normal_config.add_group_count}"
        vipItems2[2].text1 = "群人数${bean.vip_config.group_member_count}"
        vipItems2[2].text2 = "非会员${bean.normal_config.group_member_count}"
        // A user_visitor value of "-1" means no limit and shows the view-all text; any other value
        // is shown as the visitor count.
        vipItems2[3].text1 = if (TextUtils.equals(bean.vip_config.user_visitor, "-1")) {
            "查看全部访客"
        } else {
            "查看访客${bean.vip_config.user_visitor}"
        }
        vipItems2[3].text2 = "非会员${bean.normal_config.user_visitor}"
    }

    private fun pay(isFirst: Boolean) {
        val param = PayUIDialog.Params()
        // The price is turned back into the smallest unit, so "18.0" gives 1800.0. In test builds
        // a fixed amount of 1 is charged instead.
        param.setMoney(
            if (Api.isTest()) {
                1f
            } else {
                vipItems[selectorPosition].text1.toFloat() * 100
            }
        ).setType(8)
        // The fetched balance is stored in the params so the payment dialog can show it, and the
        // dialog choice below depends on it.
        GrabPacketHelper.balanceCheck { balance ->
            param.setBalance(balance)
            // This action is handed to whichever dialog opens and sends the pay request. Its month
            // value is read from price_detail at the same index used for the price.
            val action = Action2<Int, String> { second, password ->
                Api.api(VipService::class.java)
                    .vipPay(
                        Param.buildMap(
                            // a first payment is not a renewal
                            "is_renew:${if (isFirst) 0 else 1}",
                            "month:${VipControl.vipInfoBean!!.vip_config.price_detail[selectorPosition].month}"
                        )
                    )
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            super.onSucceed(bean)
                            if (isFirst) {
                                T_.info("VIP开通成功")
                            } else {
                                T_.info("VIP续费成功")
                            }
                            // Reloads the info after payment so the expiry date and button text
                            // reflect the new membership.
                            loadVipInfo()
                        }
                    })
                Unit
            }
            // When the balance cannot cover the price, the third-party dialog opens with "alipay";
            // otherwise the balance payment dialog opens. Both end in the same pay request.
            if (balance < param.money) {
                mParentILayout.startIView(
                    ThirdPayUIDialog(action, param, "alipay", 0)
                )
            } else {
                mParentILayout.startIView(
                    PayUIDialog(action, param)
                )
            }
        }
    }

    private fun checkPW(onSet: () -> Unit) {
        // A loading indicator is shown while the wallet is fetched and is hidden on success and on
        // error.
        WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
            override fun onStart() {
                HnLoading.show(mILayout)
            }

            override fun onSuccess(o: WalletAccount) {
                HnLoading.hide()
                // onSet runs only when the wallet reports a PIN; without one the prompt below is
                // shown and payment does not proceed.
                if (o.hasPin()) {
                    onSet()
                } else {
                    showPinDialog()
                }
            }

            override fun onError(code: Int, msg: String) {
                // On error the loading indicator is hidden and nothing else happens, so the
                // payment flow silently stops.
                HnLoading.hide()
            }
        })
    }

    private fun showPinDialog() {
        UIDialog.build()
            .setDialogContent(mActivity.getString(R.string.text_no_set_pwd_please_set_pwd))
            .setOkText(mActivity.getString(R.string.text_set_pay_pwd))
            .setOkListener {
                // The OK button opens the payment password screen. After the user sets it, they
                // must press pay again.
                startIView(ChangePayPwdUIview(2, ""))
            }
            .setCancelText(getString(R.string.cancel))
            .showDialog(mParentILayout)
    }

}
