/*
 * Shows a single-item confirmation screen for applying for or renewing a shop, or for applying as
 * a partner, and creates the order before payment. The item's content comes from whichever of
 * shopPriceBean or shopOrderBean is set. With only a price bean, pressing submit calls
 * shopCreateOrder. That call stores the returned order and clears the price bean. The item is then
 * redrawn from the order, and the payment dialog opens unless the order is free.
 */
package com.hn.d.valley.main.shop

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.group.GameCountDownView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopOrderBean
import com.hn.d.valley.bean.ShopPriceBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.widget.HnLoading

/**
 * isRepay only changes the title and the submit button text between renewing and first opening.
 */
class CooperOrderPreUIView(val isRepay: Boolean = false) : BaseItemUIView() {

    companion object {
        /**从商家页面进入*/
        const val TYPE_SHOP = 1
        /**从代理商页面进入*/
        const val TYPE_AGENT = 2
    }
    /**
     * Non-null once an order exists, either set by the caller or stored by shopCreateOrder;
     * onBindView then shows the order amounts and the expiry countdown.
     */
    var shopOrderBean: ShopOrderBean? = null
    /**
     * Cleared by shopCreateOrder on success, so a later rebind takes the order branch instead of
     * the price branch.
     */
    var shopPriceBean: ShopPriceBean? = null
    /**
     * For a free order, creating it finishes the screen instead of opening payment, and the
     * payment section stays visible even when the amounts are zero.
     */
    var isFreeOrder = false
    /**
     * Invoked only after a free order is created, once this view has finished.
     */
    var observer: (() -> Unit)? = null
    /**从那种页面进入*/
    var fromType = TYPE_SHOP

    /**
     * Only read by getTitleString.
     */
    var haveInviteCode = false

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
    }

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
    }

    /**
     * TYPE_AGENT takes precedence; otherwise the title depends only on isRepay.
     */
    override fun getTitleString(): String? {
        if(fromType == TYPE_AGENT){
            return "申请合伙人"
        }
        if(haveInviteCode){
            return if (isRepay) "续费店铺" else "申请店铺"
        }else{
            return if (isRepay) "续费店铺" else "申请店铺"
        }
    }

    /**
     * Adds exactly one item; the button handler below refreshes it as position 0.
     */
    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                // Shop entry uses the shop layout; any other fromType gets the partner layout.
                if(fromType == TYPE_SHOP){
                    return R.layout.cooper_recharge_pre_layout
                }else{
                    return R.layout.not_cooper_recharge_pre_layout
                }
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                //打开付款界面
                fun pay(view: CooperOrderPreUIView) {
                    // Both paths pass a callback that finishes this view; the partner path also
                    // passes PAY_COOPER to the dialog.
                    if (TYPE_SHOP == view.fromType) {
                        view.startIView(ShopPayInfoUIDIalog(view.shopOrderBean, {
                            view.finishIView()
                        }))
                    } else {
                        view.startIView(ShopPayInfoUIDIalog(view.shopOrderBean, {
                            view.finishIView()
                        }, ShopPayInfoUIDIalog.PAY_COOPER))
                    }
                }

                // Free orders relabel the submit button, replace the tip text and hide the diamond
                // balance section.
                if(isFreeOrder){
                    if(isRepay){
                        holder.tv(R.id.btn_submit).text = "免费续费"
                    }else{
                        holder.tv(R.id.btn_submit).text = "免费开店"
                    }
                    holder.tv(R.id.tip_view).text = "平台为商家提供高质量的推广服务"
                    //不显示钻石剩余相关计算
                    holder.invisible(R.id.diamond_remain_control_layout)
                }
                //此时shopOrderBean代表已经创建订单
                if(shopOrderBean == null && shopPriceBean != null){
                    //此时点击之后再出付款界面

                    holder.click(R.id.btn_submit) {
                        //创建订单->成功回调
                        shopCreateOrder {

                            //创建订单,并完成支付
                            if(isFreeOrder){
                                // A free order needs no payment, so the screen closes and observer
                                // is then run.
                                finishIView {
                                    observer?.invoke()
                                }
                            }else{
                                // shopCreateOrder has already set shopOrderBean and cleared
                                // shopPriceBean, so the rebind of item 0 switches it to the order
                                // branch.
                                pay(this@CooperOrderPreUIView)
                                mExBaseAdapter.notifyItemChanged(0)
                            }
                        }
                    }
                }else{
                    // An order already exists, so pressing submit goes straight to payment without
                    // creating another.
                    holder.click(R.id.btn_submit) {
                        //接着支付
                        pay(this@CooperOrderPreUIView)
                    }
                }

                // Price branch: no order has been created yet, and amounts come from
                // priceBean.no_code.
                if(shopPriceBean != null){
                    //准备支付
                    shopPriceBean?.let { priceBean ->

                        holder.tv(R.id.tv_comsume)?.let {
                            // The amount is divided by 100 and formatted to two decimals; for
                            // example 12345 becomes "￥123.45".
                            it.setText("￥" + (priceBean.no_code.money.toFloat() / 100f).decimal(2))
                        }
                        // A zero or negative amount hides the payment section, except for free
                        // orders.
                        if(priceBean.no_code.money <= 0) {
                            //不显示支付
                            if(!isFreeOrder){
                                holder.v<View>(R.id.command_item_view)?.setVisibility(View.GONE)
                            }
                        }
                        // With a discount, the full amount from allMoney() is shown with a
                        // strike-through line, beside the discounted price.
                        if (priceBean.no_code.favorable_money > 0) {
                            holder.rtv(R.id.all_comsume_view)?.let {
                                it.setText(((priceBean.no_code.allMoney().toFloat() / 100f).decimal(2)).toString())
                                it.setVisibility(View.VISIBLE)
                                it.setDeleteLine(true)
                            }
                        }
                        // Same hiding rule, applied to the full amount instead of the discounted
                        // one.
                        if(priceBean.no_code.allMoney() <= 0) {
                            //不显示支付
                            if(!isFreeOrder){
                                holder.v<View>(R.id.command_item_view)?.setVisibility(View.GONE)
                            }
                        }
                    }

                    // No invite code exists before an order, so both code views are hidden.
                    holder.invisible(R.id.tv_invite_code)
                    holder.invisible(R.id.tv_invite_tip)

                    // Before ordering, the header always shows the logged-in user from UserCache.
                    holder.tv(R.id.tv_tag)?.setVisibility(View.GONE)
                    (holder.v(R.id.tv_username) as TextView?)?.text = UserCache.instance().userInfoBean.username
                    (holder.v(R.id.iv_icon_head) as GlideImageView?)?.let {
                        it.reset()
                        it.setUrl(UserCache.getUserAvatar())
                    }
                }else{
                    //完成下单
                    shopOrderBean?.let { orderBean ->
                        val countDownView = holder.v(R.id.game_count_down_view) as GameCountDownView
                        // Remaining seconds are (endExpireTime minus now) divided by 1000,
                        // truncated; for example 90500 ms left gives 90. When the countdown ends,
                        // the screen closes.
                        if (orderBean.expire > 0) {
                            countDownView.startCountDown(((orderBean.endExpireTime - System.currentTimeMillis()) / 1000).toInt()) {
                                finishIView()
                                //完成倒计时
                            }
                        }
                    }

                    // Shop layout only: the tag gets a rounded border of 1 dp in the given color.
                    if(fromType == TYPE_SHOP){
                        holder.tv(R.id.tv_tag)?.let {
                            it.background = ResUtil.generateRoundBorderDrawable(
                                    4f,
                                    ResUtil.dpToPx(resources, 1f),
                                    Color.parseColor("#d85940")
                            )
                        }

                        //显示购买人邀请码
                        shopOrderBean?.let { orderBeans ->
                            orderBeans.user_info?.let { userInfo ->
                                (holder.v(R.id.iv_icon_head) as GlideImageView?)?.let {
                                    it.reset()
                                    it.setUrl(userInfo.avatar)
                                }

                                (holder.v(R.id.tv_username) as TextView?)?.text = userInfo.username
                            }
                            // If the order has no buyer uid, the header falls back to the cached
                            // user and hides the tag.
                            if (orderBeans.user_info?.uid == null) {
                                holder.tv(R.id.tv_tag)?.setVisibility(View.GONE)
                                (holder.v(R.id.tv_username) as TextView?)?.text = UserCache.instance().userInfoBean.username
                                (holder.v(R.id.iv_icon_head) as GlideImageView?)?.let {
                                    it.reset()
                                    it.setUrl(UserCache.getUserAvatar())
                                }
                            }
                            // The code is shown when non-empty; otherwise the code and its tip are
                            // both made invisible.
                            if (!TextUtils.isEmpty(orderBeans.code)) {
                                //有优惠码, 显示之
                                holder.tv(R.id.tv_invite_code)?.text = shopOrderBean?.code
                            }else{
                                holder.tv(R.id.tv_invite_code)?.setVisibility(View.INVISIBLE)
                                holder.tv(R.id.tv_invite_tip)?.setVisibility(View.INVISIBLE)
                            }

                            holder.tv(R.id.tv_comsume)?.let {
                                it.setText("￥" + (orderBeans.money.toFloat() / 100f).decimal(2))
                            }
                            // In the order branch, a zero or negative amount hides payment
                            // regardless of isFreeOrder.
                            if(orderBeans.money <= 0) {
                                //不显示支付
                                holder.v<View>(R.id.command_item_view)?.setVisibility(View.GONE)
                            }
                            // Same strike-through full price as in the price branch, using the
                            // order's own amounts.
                            if (orderBeans.favorable_money > 0) {
                                holder.rtv(R.id.all_comsume_view)?.let {
                                    it.setText(((orderBeans.allMoney().toFloat() / 100f).decimal(2)).toString())
                                    it.setVisibility(View.VISIBLE)
                                    it.setDeleteLine(true)
                                }
                            }
                            if(orderBeans.allMoney() <= 0) {
                                //不显示支付
                                holder.v<View>(R.id.command_item_view)?.setVisibility(View.GONE)
                            }
                        }

                    }else{
                        // Partner layout: same amount rules as the shop branch, without the buyer
                        // header or invite code.
                        shopOrderBean?.let { orderBean ->
                            holder.tv(R.id.tv_comsume)?.let {
                                it.setText("￥" + (orderBean.money.toFloat() / 100f).decimal(2))
                            }
                            if(orderBean.money <= 0) {
                                //不显示支付
                                holder.v<View>(R.id.command_item_view)?.setVisibility(View.GONE)
                            }
                            if (orderBean.favorable_money > 0) {
                                holder.rtv(R.id.all_comsume_view)?.let {
                                    it.setText(((orderBean.allMoney().toFloat() / 100f).decimal(2)).toString())
                                    it.setVisibility(View.VISIBLE)
                                    it.setDeleteLine(true)
                                }
                            }
                            if(orderBean.allMoney() <= 0) {
                                //不显示支付
                                holder.v<View>(R.id.command_item_view)?.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        })
    }

    /*
*
* 生成订单
* */
    private fun shopCreateOrder(onSucceed:() -> Unit) {
        // The loading view is hidden in onEnd, which runs on both success and failure.
        HnLoading.show(mParentILayout)

        // The request carries only the map from Param.buildMap; the order is built from the user's
        // current state on the server side of ShopService.
        Api.api(ShopService::class.java).shopCreateOrder(
                Param.buildMap()
        ).compose(Rx.transformer(ShopOrderBean::class.java))
                .subscribe(object : BaseSingleSubscriber<ShopOrderBean>() {
                    override fun onSucceed(bean: ShopOrderBean?) {
                        super.onSucceed(bean)

                        // Replacing the price bean with the order is what moves onBindView from
                        // the price branch to the order branch.
                        shopOrderBean = bean
                        shopPriceBean = null

                        // Runs only on success; on failure nothing changes and the button still
                        // creates an order on the next press.
                        onSucceed.invoke()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)

                        HnLoading.hide()
                    }
                })
    }

    /**
     * Presents this view as a dialog.
     */
    override fun showOnDialog(): Boolean {
        return true
    }
}
