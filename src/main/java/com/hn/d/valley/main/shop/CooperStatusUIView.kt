/*
 * Builds a cooperation status screen as a list of six rows: a top shop card, an invite-code row, a
 * my-invites row, an apply-to-partner row, a real-name verification row and a fixed note. Each
 * time the view is shown, three requests start: shop list, verification detail and partner
 * application detail. Their callbacks store results in shared fields and trigger a relayout, and
 * the row binders read those fields to choose texts, heights and click targets. A pending payment
 * re-binds its row once per second to form a countdown, and several child screens call back into
 * loadShopInfo so the card reflects changes made there.
 */
package com.hn.d.valley.main.shop

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.kotlin.toNowDay
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CooperateInfoBean
import com.hn.d.valley.bean.ShopListBean
import com.hn.d.valley.bean.ShopOrderBean
import com.hn.d.valley.bean.ShopPriceBean
import com.hn.d.valley.bean.ShopWarpBean
import com.hn.d.valley.bean.UserVerifiedInfBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.AgentService
import com.hn.d.valley.service.AuthService
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.x5.X5WebUIView

/**
 * 合伙人状态展示界面
 */
class CooperStatusUIView(var status: Int) : BaseItemUIView() {

    /**
     * Codes assigned to the status property by the load callbacks: loadAuthDetail maps the
     * verification result onto them, and loadShopInfo maps the shop payment state and shop list
     * onto them.
     */
    companion object StatusType {
        /*未实名认证*/
        val NOT_AUTH = 0x222220

        /*审核中*/
        val AUTHING = 0x222221

        /*已认证*/
        val AUTHED = 0x222222

        /*认证通过, 未收到合伙邀请*/
        val AUTHED_NOT_INVITE = 0x333330

        /*认证通过, 合伙人审核中*/
        val AUTHED_COOPER = 0x555555
        val AUTHED_COOPERING = 0x555556

        /*认证通过, 已申请合伙人, 未通过*/
        val AUTHED_NOT_COOPER = 0x555557

        /*认证通过, 合伙人, 未开通店铺*/
        val AUTHED_NO_SHOP = 0x777770

        /*认证通过, 合伙人, 已申请店铺, 未通过或未支付*/
        val AUTHED_SHOPING = 0x777771

        /*认证通过, 合伙人, 开店通过, 没有店铺*/
        val AUTHED_SHOPED = 0x777772

        /*认证通过, 合伙人, 已有店铺*/
        val AUTHED_SHOPED_HAVE = 0x777773
    }

    /**
     * Returns the partner application's code when it is non-empty, otherwise the shop wrapper's
     * code, otherwise "". Example: shop code "A1" with an empty application code gives "A1", while
     * non-empty codes on both give the application's code.
     */
    private fun getCodeString(): String {
        // A null wrapper or an empty code both collapse to "", so the local code is never null.
        val code = shopWrapBean?.run {
            if (this.code.isNullOrEmpty()) {
                return@run ""
            }
            this.code
        } ?: ""
        // Inside this run the bare name code resolves to the local val rather than the bean's
        // field, so the fallback is the shop code. A null cooperateInfoBean also falls back to the
        // shop code through the elvis.
        return cooperateInfoBean?.run {
            if (this.code.isNullOrEmpty()) {
                return@run code
            }
            this.code
        } ?: code
    }

    /**
     * Item order matters. Items 0 and 3 are refreshed by position from timers, so inserting or
     * reordering items shifts what those refreshes touch.
     */
    override fun createItems(items: MutableList<SingleItem>) {
        // Pixel size handed to the constructors of the invite-code and my-invites rows only.
        val mDimen = mActivity.resources.getDimensionPixelSize(R.dimen.base_xhdpi)
        // Row 0, the shop card. Which of the four cards is visible is chosen from shopPayStatus:
        // -1 means not yet loaded or unset, 0 means an unpaid order, 1 means paid and 2 means
        // payment failed.
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.cooper_status_top_item
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val rl1 = holder.v<View>(R.id.rl_card_1)
                val rl2 = holder.v<View>(R.id.rl_card_2)
                val rl3 = holder.v<View>(R.id.rl_card_3)
                val rl4 = holder.v<View>(R.id.rl_card_4)
                val ivShopStatus = holder.imgV(R.id.iv_shop_status)
                val tvTip1 = holder.tv(R.id.tv_tip_1)
                //未创建店铺
                showOpenShop(holder)
                if (status != 123456789) {
                    // showOpenShop has already run above as the default. A null shopWrapBean under
                    // -1, or any value outside 0..2, therefore leaves the open-shop card showing.
                    when (shopPayStatus) {
                        -1 -> {
                            if (shopWrapBean != null) {
                                if (RUtils.isListEmpty(shopWrapBean!!.data_list)) {
                                    //未申请成功店铺
                                    showOpenShop(holder)
                                } else {
                                    //已申请店铺
                                    showShopStatus(holder)
                                }
                            }
                        }
                        0 -> {
                            //未支付
                            hideAllCard(rl1, rl2, rl3, rl4)
                            // Every card is hidden first, so only card 1 remains visible whatever
                            // a previous bind of this recycled holder showed.
                            rl1?.visibility = View.VISIBLE
                            // trade_info.endExpireTime is an absolute time in ms and s is the time
                            // remaining. A passed deadline reloads shop info once and shows zero.
                            // Otherwise item 0 is rebound one second later while the view is
                            // shown, so the countdown ticks down: now + 65000 shows
                            // formatTime(65000), then roughly formatTime(64000).
                            var endTime =
                                shopWrapBean?.trade_info?.endExpireTime ?: 0L
                            val s = endTime - System.currentTimeMillis()
                            if (s < 0) {
                                // The flag keeps every later rebind of an already expired order
                                // from firing another shop request. It is cleared again while time
                                // remains, so a fresh order that later expires can trigger one
                                // more reload.
                                if (!shopExpireReloaded) {
                                    shopExpireReloaded = true
                                    loadShopInfo()
                                }
                                endTime = 0L
                            } else {
                                shopExpireReloaded = false
                                postDelayed(1000L) {
                                    if (isIViewShow) {
                                        mExBaseAdapter.notifyItemChanged(0)
                                    }
                                }
                                endTime = s
                            }
                            tvTip1?.text = "等待支付 ${RUtils.formatTime(endTime)}"
                            ivShopStatus?.setImageResource(R.drawable.icon_daizhifujine_orange)

                            // Opens the order preview for the pending trade so the user can finish
                            // paying it.
                            holder.click(rl1) { view ->
                                val iew = CooperOrderPreUIView()
                                iew.shopOrderBean = shopWrapBean?.trade_info
                                startIView(iew)
                            }
                        }
                        1 -> {
                            //支付成功
                            if (shopWrapBean != null) {
                                // Paid with no shop in the list: card 1 becomes an add-shop entry.
                                // Saving in the editor reloads shop info, after which the
                                // non-empty list leads to showShopStatus.
                                if (RUtils.isListEmpty(shopWrapBean!!.data_list)) {
                                    hideAllCard(rl1, rl2, rl3, rl4)
                                    rl1?.visibility = View.VISIBLE
                                    tvTip1?.text = "添加店铺"
                                    ivShopStatus?.setImageResource(R.drawable.add_shangchuanshengfenzheng_black)

                                    holder.click(rl1) { view ->

                                        startIView(AddEditShopUIView(null) {
                                            loadShopInfo()
                                        })
                                    }
                                    // Returning here skips showShopStatus, so the add-shop card
                                    // stays the only visible card.
                                    return
                                }
                            }
                            // Also reached when shopWrapBean is null. showShopStatus then binds
                            // with no shop item and skips its combo and renewal section.
                            showShopStatus(holder)
                        }
                        2 -> {
                            //支付失败
                            showOpenShop(holder)
                        }
                    }
                }
            }

            // Collapses all four cards with GONE so a branch can reveal exactly one of them.
            private fun hideAllCard(
                rl1: View?,
                rl2: View?,
                rl3: View?,
                rl4: View?
            ) {
                rl1?.visibility = View.GONE
                rl2?.visibility = View.GONE
                rl3?.visibility = View.GONE
                rl4?.visibility = View.GONE
            }
        })
        // Row 1, invite code. Hidden rows get height 0 rather than being removed, so positions 0
        // and 3 stay stable for the timed notifyItemChanged calls.
        items.add(object : SingleItem(mDimen) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val itemInfoLayout =
                    holder.v<ItemInfoLayout>(R.id.item_info_layout)
                itemInfoLayout?.setItemText("邀请码")
                itemInfoLayout?.setItemDarkText("")
                // The row shows only for a partner or a shop owner, and only when getCodeString
                // finds a non-empty code.
                val isBoolean = isAgent() || haveShop()
                UI.setViewHeight(
                    holder.itemView,
                    if (isBoolean && getCodeString().isNotEmpty()) getDimensionPixelOffset(
                        R.dimen.base_item_size
                    ) else 0
                )
                // The same code shown by the condition above is passed on, together with the
                // partner info, which may be null.
                holder.click(itemInfoLayout) { view ->
                    startIView(MyInviteCodeUIView(getCodeString(), cooperateInfoBean))
                }
            }
        })
        // Row 2, my invites. The rule differs from row 1: being a partner is enough on its own,
        // while a shop owner also needs a code. Example: a partner with no code sees this row, but
        // row 1 stays hidden.
        items.add(object : SingleItem(mDimen) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val itemInfoLayout =
                    holder.v<ItemInfoLayout>(R.id.item_info_layout)
                itemInfoLayout?.setItemText("我的邀请")
                itemInfoLayout?.setItemDarkText("")
                holder.click(itemInfoLayout) { view -> startIView(MyInviteUIView2(cooperateInfoBean)) }
                //是否是合伙人
                if (isAgent() || (haveShop() && getCodeString().isNotEmpty())) {
                    UI.setViewHeight(holder.itemView, getDimensionPixelOffset(R.dimen.base_item_size))
                } else {
                    UI.setViewHeight(holder.itemView, 0)
                }
            }
        })
        // Row 3, apply to become partner. It collapses to height 0 once isAgent is true, but its
        // status text is still bound below.
        items.add(object : SingleItem() {

            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val itemInfoLayout =
                    holder.v<ItemInfoLayout>(R.id.item_info_layout)
                //申请成为合伙人
                if (isAgent()) {
                    //已经是合伙人了
                    UI.setViewHeight(holder.itemView, 0)
                } else {
                    itemInfoLayout?.setItemText("申请成为合伙人")
                    // An application whose status is "0" (unpaid) resumes payment through an order
                    // built from the application info. Every other state, including no application
                    // at all, opens the application form, prefilled when info exists.
                    holder.click(itemInfoLayout) { view ->
                        //"0未支付 1审核中 2已支付 3审核失败 4”订单已取消"
                        if (cooperateInfoBean?.status == "0") {
                            val iew = CooperOrderPreUIView()
                            iew.shopOrderBean = ShopOrderBean.get(cooperateInfoBean)
                            iew.fromType = CooperOrderPreUIView.TYPE_AGENT
                            startIView(iew)
                        } else {
                            val iew = RequestCooperateUIVIew()
                            cooperateInfoBean?.let {
                                iew.infoBean = it
                            }
                            startIView(iew)
                        }
                    }
                }

                //"0未支付 1审核中 2已支付 3审核失败 4”订单已取消"
                cooperateInfoBean?.apply {
                    // Inside apply the bare status is the bean's field, not this view's Int status
                    // property.
                    when (status) {
                        "0" -> {
                            // endExpireTime was set at receipt in loadAgentDetail as receipt time
                            // plus expire seconds. Example: expire 90, bound 10 s later, leaves
                            // 80000 ms for formatTime.
                            var endTime =
                                cooperateInfoBean!!.endExpireTime - System.currentTimeMillis()
                            if (endTime < 0) {
                                endTime = 0
                            } else {
                                // Each bind with time left schedules one rebind of position 3 a
                                // second later, which produces the ticking text. At zero no rebind
                                // is scheduled, so the countdown stops.
                                postDelayed(1000L) {
                                    mExBaseAdapter.notifyItemChanged(3)
                                }
                            }
                            itemInfoLayout?.setItemDarkText("(待付款, ${RUtils.formatTime(endTime)})")
                            itemInfoLayout?.setItemDarkTextColor(getColor(R.color.base_dark_red))
                        }
                        "1" -> {
                            itemInfoLayout?.setItemDarkText("待审核")
                        }
                        "2" -> {
                            itemInfoLayout?.setItemDarkText("")
                        }
                        "3" -> {
                            itemInfoLayout?.setItemDarkText("审核失败")
                        }
                        "4" -> {
                            itemInfoLayout?.setItemDarkText("订单已取消")
                        }
                    }
                } ?: itemInfoLayout?.setItemDarkText("")
            }
        })
        // Row 4, real-name verification. Defaults to "未认证" in red and opens the verification flow.
        // Statuses "1", "2" and "3" replace the text, the colour and the click so the submitted
        // information is shown instead.
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val itemInfoLayout =
                    holder.v<ItemInfoLayout>(R.id.item_info_layout)
                itemInfoLayout?.setItemText("实名认证")
                itemInfoLayout?.setItemDarkText("未认证")
                itemInfoLayout?.setItemDarkTextColor(getColor(R.color.base_dark_red))
                holder.click(itemInfoLayout) { view -> startIView(UserVerifiedUIView()) }
                // A null bean, or any status other than "1", "2" or "3", keeps the defaults set
                // above.
                userVerifiedInfoBean?.apply {
                    when {
                        TextUtils.equals(status, "1") -> {
                            itemInfoLayout?.setItemDarkText("已通过")
                            itemInfoLayout?.setItemDarkTextColor(Color.parseColor("#01b97a"))
                            holder.click(itemInfoLayout) {
                                startIView(
                                    UserVerifiedUIView(
                                        UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO
                                    )
                                )
                            }
                        }
                        TextUtils.equals(status, "2") -> {
                            itemInfoLayout?.setItemDarkText("审核中")
                            itemInfoLayout?.setItemDarkTextColor(Color.parseColor("#3f7aff"))
                            holder.click(itemInfoLayout) {
                                startIView(
                                    UserVerifiedUIView(
                                        UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO
                                    )
                                )
                            }
                        }
                        TextUtils.equals(status, "3") -> {
                            // A rejected verification shows the reviewer's check_reason in place
                            // of a fixed label.
                            itemInfoLayout?.setItemDarkText(check_reason)
                            itemInfoLayout?.setItemDarkTextColor(getColor(R.color.base_red))
                            holder.click(itemInfoLayout) {
                                startIView(
                                    UserVerifiedUIView(
                                        UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })
        // Row 5, a static 12sp note about the verification requirement.
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_single_main_text_view
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val textView = holder.tv(R.id.text_view)
                textView?.setTextColor(getColor(R.color.main_text_color_dark))
                textView?.textSize = 12f
                textView?.text = "根据规定需要实名认证才可在首页推广"
            }
        })
    }

    /**
     * True when the shop list has at least one shop, or when shop payment succeeded even if no
     * shop exists yet. Example: shopPayStatus 1 with an empty data_list gives true.
     */
    private fun haveShop(): Boolean {
        return shopWrapBean?.run {
            return@run !RUtils.isListEmpty(data_list)
        } == true || shopPayStatus == 1
    }

    /**
     * Set to true by jumpToShop before shop management opens.
     */
    var loadShoplist = false

    override fun getTitleBar(): TitleBarPattern {
        // Adds a right-side "帮助" text button that opens a fixed H5 article in the web view.
        return super.getTitleBar().addRightItem(TitleBarPattern.buildText("帮助") {
            startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxxnNdz2Aw0-MzcxNQ--")))
        })
    }

    override fun getTitleString(): String {
        return "我要合作"
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // Starts in the content state, so the rows render with their defaults before any response
        // arrives.
        return UIBaseView.LayoutState.CONTENT
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // The first show and every later show both run checkData, so returning from a child screen
        // refreshes all three data sources.
        checkData()
    }

    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        checkData()
    }

    /**
     * Starts three independent requests whose completion order is not fixed, and each callback
     * re-lays out on its own. When verification comes back approved, loadAuthDetail starts a
     * second partner request.
     */
    private fun checkData() {
        loadShopInfo()
        loadAuthDetail()

        loadAgentDetail()
    }

    /**
     * Partner application data. After loadAgentDetail runs, its endExpireTime holds an absolute
     * millisecond deadline.
     */
    var cooperateInfoBean: CooperateInfoBean? = null//合伙信息
    /**
     * Latest shop list response. It is overwritten on every successful load, with null as well.
     */
    private var shopWrapBean: ShopWarpBean? = null
    private var userVerifiedInfoBean: UserVerifiedInfBean? = null
    /**
     * Stays -1 until a shop response arrives, then takes bean.status. Row 0 switches on this
     * value.
     */
    private var shopPayStatus = -1/*店铺支付状态*/
    /**
     * renew_status as an Int. A value of 0 shows the renewal payment countdown on the shop card.
     */
    private var shopRePayStatus = -1/*店铺续费支付状态*/
    /**
     * Set once an expired unpaid shop order has triggered its single reload, and cleared while
     * time remains.
     */
    private var shopExpireReloaded = false

    /**
     * 认证申请
     */
    private fun loadAuthDetail() {
        // The verification bean is stored even when null, but only a non-null bean changes status
        // and the layout.
        add(Api.api(AuthService::class.java).detail(Param.buildMap())
            .compose(Rx.transformer(UserVerifiedInfBean::class.java))
            .subscribe(object : BaseSingleSubscriber<UserVerifiedInfBean>() {
                override fun onSucceed(bean: UserVerifiedInfBean?) {
                    userVerifiedInfoBean = bean
                    if (bean != null) {
                        this@CooperStatusUIView.run {
                            // Maps "1" to AUTHED_NOT_INVITE and "2" to AUTHING. Any other value,
                            // including a rejection, maps to NOT_AUTH.
                            status = when (bean.status) {
                                "1" -> {
                                    StatusType.AUTHED_NOT_INVITE
                                }
                                "2" -> {
                                    StatusType.AUTHING
                                }
                                else -> {
                                    StatusType.NOT_AUTH
                                }
                            }
                            // An approved verification re-queries the partner application, so it
                            // runs in addition to the request from checkData.
                            if (status == StatusType.AUTHED_NOT_INVITE) {
                                //去查询合伙人申请信息
                                loadAgentDetail()
                            }
                            // Re-lays out the list so rows that depend on verification rebind.
                            updateItemsLayout()
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {

                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                }
            }))
    }

    /**
     * Shows the loading overlay, and onEnd hides it on success or failure. A network loss swaps in
     * a no-network layout whose retry calls this method again, and a server error shows the error
     * layout.
     */
    private fun loadShopInfo() {
        showLoadView()
        add(Api.api(ShopService::class.java).shopList(Param.buildMap("to_uid:${UserCache.getUserAccount()}"))
            .compose(Rx.transformer(ShopWarpBean::class.java))
            .subscribe(object : BaseSingleSubscriber<ShopWarpBean>() {
                override fun onSucceed(bean: ShopWarpBean?) {
                    super.onSucceed(bean)
                    shopWrapBean = bean
                    bean?.also {
                        shopPayStatus = bean.status
                        // The renewal state arrives as a value that must convert with toInt. It is
                        // stored next to the pay status, and both are read while binding the card.
                        shopRePayStatus = bean.renew_status.toInt()
                        // A pay status of 0 or 1 moves status forward. Any other value leaves
                        // status as it was.
                        when (shopPayStatus) {
                            0 -> {
                                //未支付
                                status = StatusType.AUTHED_SHOPING
                            }
                            1 -> {
                                //支付成功
                                status = StatusType.AUTHED_SHOPED
                            }
                        }
                        // A non-empty shop list wins over the mapping above. Example: pay status 0
                        // with one shop ends at AUTHED_SHOPED_HAVE.
                        if (bean.data_list.size > 0) {
                            status = StatusType.AUTHED_SHOPED_HAVE
                        }
                    }
                    showContentLayout()
                    // Runs after the fields are written, so the rebind sees the new shop data.
                    updateItemsLayout()
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    showNonetLayout {
                        loadShopInfo()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    showErrorLayout()
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    hideLoadView()
                }
            }))
    }



    /**
     * 合伙人申请
     */
    private fun loadAgentDetail() {
        // Converts the server's relative expire, in seconds, into an absolute deadline at the
        // moment of receipt. Example: expire 300 received at time T gives T + 300000 ms.
        add(Api.api(AgentService::class.java).agentDetail(Param.buildMap())
            .compose(Rx.transformer(CooperateInfoBean::class.java))
            .subscribe(object : BaseSingleSubscriber<CooperateInfoBean>() {
                override fun onSucceed(bean: CooperateInfoBean?) {
                    super.onSucceed(bean)
                    cooperateInfoBean = bean?.apply {
                        endExpireTime = System.currentTimeMillis() + expire * 1000L
                    }
                    // Refreshes all rows, because rows 1 to 3 depend on the partner data.
                    refreshLayout()
                }

                override fun onError(code: Int, msg: String?) {
                }
            }))
    }

    /**
     * A partner here means the application exists and has status "2" (paid).
     */
    private fun isAgent(): Boolean {
        //status 0未支付 1审核中 2已支付 3审核失败 4”订单已取消
        return cooperateInfoBean != null && isAuthed() && cooperateInfoBean!!.status == "2"
    }

    fun isAuthed(): Boolean {//认证通过
        return true
    }

    /**
     * Fetches the shop price. A missing or non-positive no_code money counts as free. A free order
     * opens the preview with an observer: a new shop then goes to the shop editor and reloads
     * afterwards, while a renewal only reloads. A priced order opens the preview without an
     * observer.
     */
    private fun startShop(isRepay: Boolean = false) {
        // The global loading overlay stays up until onEnd, which runs on both success and failure.
        HnLoading.show(iLayout)
        Api.api(ShopService::class.java).shopPrice(Param.buildMap("type:shop"))
            .compose(Rx.transformer(ShopPriceBean::class.java))
            .subscribe(object : BaseSingleSubscriber<ShopPriceBean>() {
                override fun onSucceed(bean: ShopPriceBean?) {
                    super.onSucceed(bean)

                    if ((bean?.no_code?.money ?: 0) <= 0) {
                        startIView(CooperOrderPreUIView(isRepay).apply {
                            shopPriceBean = bean
                            isFreeOrder = true
                            observer = {
                                if (!isRepay) {
                                    this@CooperStatusUIView.startIView(AddEditShopUIView(null) {
                                        loadShopInfo()
                                    })
                                } else {
                                    loadShopInfo()
                                }
                            }
                        })
                        // The return stops the priced preview below from opening on top of the
                        // free one.
                        return
                    }

                    startIView(CooperOrderPreUIView(isRepay).apply {
                        shopPriceBean = bean
                    })
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    HnLoading.hide()
                }
            })
    }

    /**
     * Reveals only card 3. Its start button begins a new shop purchase, and tapping the card
     * itself opens the invite-code input dialog. A null holder does nothing.
     */
    private fun showOpenShop(holder: RBaseViewHolder?) {
        val rl1 = holder?.v<View>(R.id.rl_card_1)
        val rl2 = holder?.v<View>(R.id.rl_card_2)
        val rl3 = holder?.v<View>(R.id.rl_card_3)
        val rl4 = holder?.v<View>(R.id.rl_card_4)

        hideOpenShopCards(rl1, rl2, rl3, rl4)

        rl3?.visibility = View.VISIBLE
        holder?.click(R.id.tv_start_shop) {
            startShop(false)
        }
        holder?.click(rl3) {
            startIView(InviteInputDialog())
        }
    }

    /**
     * Same collapse as hideAllCard. It is used by showOpenShop, which runs for every row 0 bind.
     */
    private fun hideOpenShopCards(rl1: View?, rl2: View?, rl3: View?, rl4: View?) {
        rl1?.visibility = View.GONE
        rl2?.visibility = View.GONE
        rl3?.visibility = View.GONE
        rl4?.visibility = View.GONE
    }

    /**
     * Shows card 4 for the first shop in the list: image, name and a status tip. It also shows the
     * contract time and renewal controls from the wrapper's combo and renewal data.
     */
    private fun showShopStatus(holder: RBaseViewHolder?) {

        val rl1 = holder?.v<View>(R.id.rl_card_1)
        val rl2 = holder?.v<View>(R.id.rl_card_2)
        val rl3 = holder?.v<View>(R.id.rl_card_3)
        val rl4 = holder?.v<View>(R.id.rl_card_4)
        val shopStatusTipView: TextView? = holder?.v(R.id.shop_status_tip_view)

        hideShopStatusCards(rl1, rl2, rl3, rl4)

        rl4?.visibility = View.VISIBLE
        val shopItemBean = shopWrapBean?.run {
            data_list?.get(0)
        }

        val imageView = holder?.v<GlideImageView>(R.id.image_view)
        imageView?.run {
            // The image view is reset before loading, because the holder may be recycled. The
            // first entry of the split image string is loaded, and any exception, such as one from
            // an empty split, is caught so the rest of the card still binds.
            this.reset()
            try {
                this.setUrl(RUtils.split(shopItemBean?.images)[0])
            } catch (e: Exception) {
            }
        }
        val tvShopName = holder?.v<RTextView>(R.id.tv_shop_name)
        tvShopName?.run {
            this.text = shopItemBean?.name
        }
        // String?.equals returns false for a null status, so a missing shop item falls through to
        // the else branch and hides the tip.
        shopItemBean?.status.apply {
            when {
                equals("0", false) -> {
                    shopStatusTipView?.visibility = View.VISIBLE
                    shopStatusTipView?.text = "店铺已被系统屏蔽"
                }
                equals("2", false) -> {
                    shopStatusTipView?.visibility = View.VISIBLE
                    shopStatusTipView?.text = "审核中"
                }
                equals("3", false) -> {
                    shopStatusTipView?.visibility = View.VISIBLE
                    shopStatusTipView?.text = "审核失败"
                }
                equals("4", false) -> {
                    shopStatusTipView?.visibility = View.VISIBLE
                    shopStatusTipView?.text = "店铺已删除"
                }
                else -> {
                    shopStatusTipView?.visibility = View.GONE
                }
            }
        }

        // Tapping the card with status "0", "2" or "4" only shows a toast. Status "3" shows a
        // toast and still opens shop management. Any other status opens management directly.
        holder?.itemView?.setOnClickListener {
            shopItemBean?.status.apply {
                when {
                    equals("0", false) -> {
                        T_.show("店铺已被系统屏蔽")
                        return@setOnClickListener
                    }
                    equals("2", false) -> {
                        T_.show("审核中")
                        return@setOnClickListener
                    }
                    equals("3", false) -> {
                        T_.show("审核失败")
                        jumpToShop(this@CooperStatusUIView, shopItemBean)
                        return@setOnClickListener
                    }
                    equals("4", false) -> {
                        T_.show("店铺已删除")
                        return@setOnClickListener
                    }
                    else -> {
                        jumpToShop(this@CooperStatusUIView, shopItemBean)
                    }
                }
            }
        }
        //"combo_status	套餐状态 0 商户已被封号或已注销, 1-正常展示, -1, 未开通，2 店铺套餐未续费 3 商户被下架 4 未创建套餐 5 已经到期所有店铺下架",
        shopWrapBean?.run {
            // Status "5" shows the expired label whatever the pay status is.
            if ("5" == combo_status) {
                holder?.visible(R.id.time_control_layout)
                holder?.tv(R.id.time_tip_view)?.text = "合同已到期"
            } else {
                // Other non-empty values except "-1" show the days left, but only after the shop
                // payment has succeeded. In every other case the time area is removed.
                if (!TextUtils.isEmpty(combo_status) && "-1" != combo_status) {
                    if (shopPayStatus == 1) {
                        holder?.visible(R.id.time_control_layout)
                        if ("5" == combo_status) {
                            holder?.tv(R.id.time_tip_view)?.text = "合同已到期"
                        } else {
                            // combo_deadline is in seconds and is turned into milliseconds for
                            // toNowDay. Example: a deadline ten days away shows "还有10天到期". The
                            // renew button's visibility depends on comparing those days with
                            // renew_day.
                            val toNowDay = toNowDay(combo_deadline.toLong() * 1000L)
                            holder?.tv(R.id.time_tip_view)?.text = "还有${toNowDay}天到期"
                            holder?.invisible(R.id.add_time_view, toNowDay <= renew_day)
                        }
                    } else {
                        holder?.gone(R.id.time_control_layout)
                    }
                } else {
                    holder?.gone(R.id.time_control_layout)
                }
            }

            // Same countdown pattern as row 0, but for the renewal order and without a reload on
            // expiry. A positive remainder re-binds position 0 a second later while the view is
            // shown.
            var endTime =
                shopWrapBean?.renew_trade_info?.endExpireTime ?: 0L
            val s = endTime - System.currentTimeMillis()
            if (s < 0) {
                endTime = 0L
            } else {
                postDelayed(1000L) {
                    if (isIViewShow) {
                        mExBaseAdapter.notifyItemChanged(0)
                    }
                }
                endTime = s
            }

            // The renewal countdown text is visible only while the renewal order is unpaid, which
            // is renew status 0.
            holder?.visible(R.id.time_tip_view2, shopRePayStatus == 0)
            if (shopRePayStatus == 0) {
                holder?.tv(R.id.time_tip_view2)?.text = "等待支付 ${RUtils.formatTime(endTime)}"
            }
            // endTime was captured at bind time. While the pending renewal order still has time,
            // the click reopens that order for payment. Once it has run out, the click starts a
            // fresh renewal through startShop(true).
            holder?.click(R.id.add_time_view) {
                if (endTime > 0) {
                    startIView(CooperOrderPreUIView(true).apply {
                        shopOrderBean = shopWrapBean?.renew_trade_info
                    })
                } else {
                    startShop(true)
                }
            }
        }
    }

    private fun hideShopStatusCards(rl1: View?, rl2: View?, rl3: View?, rl4: View?) {
        rl1?.visibility = View.GONE
        rl2?.visibility = View.GONE
        rl3?.visibility = View.GONE
        rl4?.visibility = View.GONE
    }

    /**
     * Opens shop management for the given shop with the current account, and reloads the shop info
     * when that screen calls back.
     */
    private fun jumpToShop(
        view: CooperStatusUIView,
        shopItemBean: ShopListBean?
    ) {
        view.loadShoplist = true
        val shop_id = shopItemBean?.shop_id
        view.startIView(ShopManageUIView(shop_id!!.toInt(), UserCache.getUserAccount()) {
            view.loadShopInfo()
        })
    }
}
