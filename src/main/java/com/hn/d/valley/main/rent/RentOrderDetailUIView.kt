package com.hn.d.valley.main.rent

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.kotlin.getDrawable
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.bl.agent.IMSDK
import com.bl.agent.IMbaseAgent
import com.bl.agent.MessageBuilder
import com.bl.agent.entity.IMMessage
import com.hn.d.valley.main.message.session.SessionHelper
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.viewgroup.RTextLayout
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.StatusButton
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.MoneyHelpBean
import com.hn.d.valley.bean.OrderDetailBean
import com.hn.d.valley.bean.RentOrderBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.attachment.OrderChatMsg
import com.hn.d.valley.main.message.attachment.RentOrderChatAttachment
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.main.message.uinfo.DynamicFuncManager2
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.service.RentService
import com.hn.d.valley.widget.Chronometer
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.widget.OrderStatusTextView
import com.hn.d.valley.widget.OrderStatusTipTextView
import com.orhanobut.hawk.Hawk
import rx.functions.Action0
import rx.functions.Action2

/**
 * 出租订单详情
 */
class RentOrderDetailUIView : BaseItemUIView {

    //买家--1 卖家---0
    var type: Int = 0

    var dataBean: RentOrderBean? = null

    /**
     * Opened with an order from a list: the item can be drawn at once from dataBean.
     */
    constructor(type: Int = 1, dataBean: RentOrderBean) : super() {
        this.dataBean = dataBean
        this.type = type
    }

    /**
     * Opened by id alone: dataBean stays null and the view waits for fetchOrderDetail.
     */
    constructor(type: Int = 1, orderid: Long) : super() {
        this.type = type
        this.orderid = orderid
    }

    override fun getTitleString(): String {
        return "订单消息"
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.view_rent_order_detail
    }

    var orderid: Long = 0

    var orderDetailBean: OrderDetailBean? = null

    /**
     * Invoked after the order is confirmed as complete, once this view has finished.
     */
    var needRefreshListAction: Action0? = null

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // orderid must be taken from dataBean before the fetch, because the request is keyed by
        // it.
        if (dataBean != null) {
            orderid = dataBean!!.orderid
        }
        fetchOrderDetail()

    }

    fun fetchOrderDetail() {
        add(Api.service(RentService::class.java)
                .orderDetail(Param.buildInfoMap("orderid:" + orderid, "type:" + type, "uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(OrderDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<OrderDetailBean>() {
                    override fun onSucceed(bean: OrderDetailBean?) {
                        super.onSucceed(bean)
                        orderDetailBean = bean
                        // With a dataBean the item was already bound from it, so only the payment
                        // deadline is copied and the item is not rebound here.
                        if (dataBean != null) {
                            dataBean!!.remain_pay_time = bean!!.remain_pay_time //显示支付时间倒计时显示
                        } else {
                            // When opened by id, the first success leaves the LOAD state for
                            // content; later refreshes rebind item 0 in place.
                            if (layoutState == UIBaseView.LayoutState.CONTENT) {
                                mExBaseAdapter.notifyItemChanged(0)
                            } else {
                                showContentLayout()
                            }
                        }
                    }
                }))
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // Without a dataBean there is nothing to draw until fetchOrderDetail succeeds, so the view
        // starts in LOAD.
        val layoutState = if (dataBean == null) {
            UIBaseView.LayoutState.LOAD
        } else
            super.getDefaultLayoutState()!!
        return layoutState
    }

    var mTimer: Chronometer? = null

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemBean: Item?) {

                var avatarUrl = ""
                var userName = ""
                var desc = ""
                var money: Float = 0.toFloat()
                var total_money: Float = 0.toFloat()
                var total_num: Int = 0
                var status: Int = 0
                var startTime: Long = 0
                var seller: Int = 0
                var buyer: Int = 0
                var remainPayTime: Long = 0

                val avatarLayout = holder.v(R.id.avatar_view) as GlideImageView
                val halfUserName = holder.v(R.id.user_name_view) as RTextView

                if (dataBean != null) {
                    avatarUrl = dataBean!!.avatar
                    userName = dataBean!!.username
                    desc = dataBean!!.title
                    // money is stored in cents. Example: 2500 becomes 25.0.
                    money = (dataBean!!.money.toFloat() / 100.00f).decimal(2).toFloat()
                    // money is in cents, and this is the unit price, money / 100 / num, shown as
                    // "unit x num". Example: money 2500, num 2 gives 12.5, so the text is
                    // "12.5x2". A num of 0 makes the float division yield Infinity, or NaN when
                    // money is also 0.
                    total_money = (dataBean!!.money.toFloat() / 100.00f / dataBean!!.num).decimal(2).toFloat()
                    total_num = dataBean!!.num
                    status = dataBean!!.status
                    // start_time is in seconds; the time formatter takes milliseconds.
                    startTime = dataBean!!.start_time.times(1000L)
                    seller = dataBean!!.seller
                    buyer = dataBean!!.buyer
                    remainPayTime = dataBean!!.remain_pay_time

                    avatarLayout.reset()
                    avatarLayout.setUrl(avatarUrl)

                    halfUserName.setText(userName)

                } else if (orderDetailBean != null) {

                    val list = mutableListOf<String>()
                    list.add(if (type == 1) orderDetailBean!!.seller.toString() else orderDetailBean!!.buyer.toString())

                    desc = orderDetailBean!!.title

                    money = (orderDetailBean!!.money.toFloat() / 100.00f).decimal(2).toFloat()
                    total_money = (orderDetailBean!!.money.toFloat() / 100.00f / orderDetailBean!!.num).decimal(2).toFloat()
                    total_num = orderDetailBean!!.num
                    status = orderDetailBean!!.status
                    startTime = orderDetailBean!!.start_time * 1000L
                    seller = orderDetailBean!!.seller
                    buyer = orderDetailBean!!.buyer
                    remainPayTime = orderDetailBean!!.remain_pay_time
                }

                holder.click(avatarLayout, {
                    // The avatar opens the other party's profile: the seller for the buyer,
                    // otherwise the buyer.
                    startIView(UserDetailUIView2(if (type == 1) seller.toString() else buyer.toString()))
                })

                val title = holder.v(R.id.title_view) as RTextView
                val time = holder.v(R.id.time_view) as RTextView
                // The time row is always hidden in this view.
                time.visibility = View.GONE


                //desc
                title.setText(desc)

                val numArticle = holder.v(R.id.num_view) as RTextView

                //金额
                val moneyTV = holder.v(R.id.money_view) as RTextView
                moneyTV.setText(money.toString())

                //数量
                numArticle.setText("$total_money" + "x$total_num")

                val status_view = holder.v(R.id.status_view) as OrderStatusTextView
                val status_tip_view = holder.v(R.id.status_tip_view) as OrderStatusTipTextView


                status_view.setTextColor(getColor(R.color.base_text_color))
                status_view.setOrderState(status)
                status_tip_view.setOrderState(type, status)

                val statusButton1: StatusButton = holder.v(R.id.status_button1)
                val statusButton2: StatusButton = holder.v(R.id.status_button2)
                val statusButton3: StatusButton = holder.v(R.id.status_button3)
                val statusButton4: StatusButton = holder.v(R.id.status_button4)
                val okView: TextView = holder.v(R.id.ok_view) as TextView
                okView.setVisibility(View.GONE)

                val chatView: TextView = holder.v(R.id.chat_view) as TextView
                chatView.text = "聊天"

                // The item is rebound on every refresh, so all four steps, ok_view and the chat
                // label are reset before the status branch sets them.
                statusButton1.setButtonStatus(StatusButton.STATUS_NORMAL)
                statusButton2.setButtonStatus(StatusButton.STATUS_NORMAL)
                statusButton3.setButtonStatus(StatusButton.STATUS_NORMAL)
                statusButton4.setButtonStatus(StatusButton.STATUS_NORMAL)

                statusButton1.setText("待支付")
                statusButton2.setText("待接单")
                statusButton3.setText("待完成")
                statusButton4.setText("待评价")

                run switch@ {
                    when (status) {
                        0//待支付
                        -> {

                            statusButton1.setButtonStatus(StatusButton.STATUS_PRESS)

                            if (type == 1) {
                                okView.visibility = View.VISIBLE
                                okView.text = "支付"

                                (holder.v(R.id.chronometer_count_time) as Chronometer).let {

                                    it.visibility = View.VISIBLE
                                    it.setCountDown(true)
                                    // remain_pay_time is treated as an absolute deadline in epoch
                                    // seconds, and the base is moved onto the elapsedRealtime
                                    // clock the Chronometer counts against. Example: a deadline
                                    // 900 s after the current wall time gives a base of
                                    // elapsedRealtime() + 900000 ms, so the countdown starts at
                                    // 15:00.
                                    it.setmBase(SystemClock.elapsedRealtime() + remainPayTime * 1000L - System.currentTimeMillis())
                                    it.start()
                                }
                                // Kept so the payment callbacks can hide the countdown after a
                                // payment.
                                mTimer = holder.v(R.id.chronometer_count_time) as Chronometer

                            } else {
                                val frameLayout = holder.v(R.id.fl_chat) as FrameLayout
                                frameLayout.background = SkinHelper.getSkin().themeMaskBackgroundSelector
                                chatView.setTextColor(getColor(R.color.white))

                                val drawable = getDrawable(R.drawable.liaotian_btn);
                                chatView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

                            }
                        }

                        1//买家已支付
                        -> {
                            statusButton1.setText("已支付")
                            statusButton2.setButtonStatus(StatusButton.STATUS_PRESS)

                            if (type == 1) {
                                val frameLayout = holder.v(R.id.fl_chat) as FrameLayout
                                frameLayout.background = SkinHelper.getSkin().themeMaskBackgroundSelector
                                val drawable = getDrawable(R.drawable.liaotian_btn);
                                chatView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                chatView.setTextColor(getColor(R.color.white))

                            } else {
                                okView.visibility = View.VISIBLE
                                okView.text = "接单"
                                val drawable = getDrawable(R.drawable.judan_btn);
                                chatView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                chatView.setText("拒单")
                            }
                        }

                        2//已接单/待完成
                        -> {
                            statusButton1.setText("已支付")
                            statusButton2.setText("已接单")
                            statusButton3.setButtonStatus(StatusButton.STATUS_PRESS)

                            if (type == 1) {
                                okView.visibility = View.VISIBLE
                                okView.text = "完成订单"

                            } else {
                                changeChatViewBackground(holder)
                            }
                        }

                        3//已完成
                        -> {
                            statusButton1.setText("已支付")
                            statusButton2.setText("已接单")
                            statusButton3.setText("已完成")
                            statusButton4.setText("已评价")

                            changeCompleteOrderStatus(holder, type)

                            // Grade flags exist only on orderDetailBean, so when only dataBean is
                            // present, status 3 shows no grade-dependent state.
                            when {
                                orderDetailBean != null -> {
                                    if (type == 1) {
                                        // The buyer's own grade_buyer decides the state. With 0
                                        // only the chat styling changes; any other value marks the
                                        // review step done and offers "查看评论".
                                        if (orderDetailBean?.grade_buyer == 0) {
                                            changeChatViewBackground(holder)

                                        } else {
                                            statusButton4.setButtonStatus(StatusButton.STATUS_PRESS)
                                            status_tip_view.text = "订单已完成"
                                            okView.visibility = View.VISIBLE
                                            okView.text = "查看评论"
                                        }

                                    } else if (type == 0) {
                                        // The seller's own grade_seller decides the state,
                                        // mirroring the buyer case.
                                        if (orderDetailBean?.grade_seller == 0) {
                                            changeChatViewBackground(holder)


                                        } else {
                                            statusButton4.setButtonStatus(StatusButton.STATUS_PRESS)
                                            status_tip_view.text = "订单已完成"
                                            okView.visibility = View.VISIBLE
                                            okView.text = "查看评论"
                                        }
                                    }
                                }
                            }
                        }

                        4 -> {
                            changeChatViewBackground(holder)
                        }

                        6//待评价
                        -> {
                            statusButton1.setText("已支付")
                            statusButton2.setText("已接单")
                            statusButton3.setText("已完成")
                            statusButton4.setButtonStatus(StatusButton.STATUS_PRESS)

                            changeCompleteOrderStatus(holder, type)

                            okView.visibility = View.VISIBLE
                            okView.text = "评价订单"

                        }

                        5//取消订单
                        -> {
                            changeChatViewBackground(holder)

                            when {
                                // Both fields are read through ?. so with no orderDetailBean
                                // neither comparison equals 0, and the else branch ("接单超时") is
                                // taken. close_time of 0 leaves the texts from setOrderState
                                // untouched.
                                orderDetailBean?.close_time == 0 -> {
                                    //close_time 为 0 时不修改状态文字
                                }
                                // A closed order with pay_time 0 was never paid, so it is shown as
                                // a payment timeout.
                                orderDetailBean?.pay_time == 0 -> {
                                    status_view.text = "支付失败"
                                    status_tip_view.setText("支付超时, 订单已关闭, 请重新下单")


                                }
                                else -> {
                                    // The order was paid but closed, so the pay step shows as done
                                    // and the accept step as pressed.
                                    statusButton2.setButtonStatus(StatusButton.STATUS_PRESS)
                                    statusButton1.setText("已支付")
                                    status_view.text = "接单超时"
                                    status_tip_view.setText("对方接单超时,1个工作日内退款到您账号上")
                                }
                            }


                        }
                    }
                }

                val textLayout1 = holder.v(R.id.text_layout1) as RTextLayout
                val textLayout2 = holder.v(R.id.text_layout2) as RTextLayout

                val leftTextView1 = textLayout1.leftTextView
                val rightTextView1 = textLayout1.rightTextView

                val rightTextView2 = textLayout2.rightTextView
                val leftTextView2 = textLayout2.leftTextView

                leftTextView1.text = "开始时间"
                leftTextView1.setTextColor(getColor(R.color.base_text_color_dark))
                rightTextView1.text = TimeUtil.getTimeShowRentString(startTime)
                rightTextView1.setTextColor(getColor(R.color.base_text_color))

                leftTextView2.text = "数量"
                leftTextView2.setTextColor(getColor(R.color.base_text_color_dark))
                rightTextView2.text = "${total_num}次"
                rightTextView2.setTextColor(getColor(R.color.base_text_color))


                holder.click(R.id.chat_view, {
                    L.d("rentorderdetailuiview : " + (if (type == 1) seller.toString() else buyer.toString()))

                    // For the seller on a paid order, chat_view is relabelled "拒单" at bind time
                    // and acts as the refuse button.
                    if (status == 1 && type == 0) {
                        UIDialog.build().setOkListener {
                            add(Api.service(RentService::class.java)
                                    .refuse(Param.buildInfoMap("orderid:$orderid", "seller:$seller", "buyer:$buyer"))
                                    .compose(Rx.transformer(String::class.java))
                                    .subscribe(object : BaseSingleSubscriber<String>() {
                                        override fun onSucceed(bean: String?) {
                                            super.onSucceed(bean)
                                            T_.ok("拒绝成功")
                                            // Clearing dataBean switches onSucceed and onBindView
                                            // to the orderDetailBean path, so the refetched state
                                            // is rebound instead of only copying remain_pay_time.
                                            dataBean = null
                                            fetchOrderDetail()
                                        }
                                    }))
                        }.setDialogContent("拒绝接单?").showDialog(mParentILayout)

                    } else {

                        // This path needs a successful fetch; the !! throws while orderDetailBean
                        // is still null.
                        val chatToAccount = if (type == 1) orderDetailBean!!.seller.toString() else orderDetailBean!!.buyer.toString()

                        // The order card is only sent when DynamicFuncManager2 has loaded a value
                        // with isShowSkill set; the chat with the other side opens either way.
                        if (DynamicFuncManager2.instance().load() != null && DynamicFuncManager2.instance().load().isShowSkill) {
                            sendOrderChatMsg(orderDetailBean!!, chatToAccount, userName, type)
                        }
                        SessionHelper.startP2PSession(mParentILayout, chatToAccount)
                    }
                })

                holder.click(R.id.ok_view, {

                    when (status) {
                        2 -> {

                            UIDialog.build().setOkListener {

                                add(Api.service(RentService::class.java)
                                        .confirm(Param.buildInfoMap("orderid:$orderid", "seller:$seller", "buyer:$buyer"))
                                        .compose(Rx.transformer(String::class.java))
                                        .subscribe(object : BaseSingleSubscriber<String>() {
                                            override fun onSucceed(bean: String?) {
                                                super.onSucceed(bean)
                                                T_.ok("操作成功")
                                                // The list refresh runs as the finish callback,
                                                // after this view is closed.
                                                finishIView {
                                                    needRefreshListAction?.call()
                                                }
                                            }
                                        })
                                )


                            }.setDialogContent("完成后款项将打入卖家账户,确定完成吗?").showDialog(mParentILayout)
                        }

                        6 -> {

                            if (dataBean != null) {
                                // The evaluate view receives the opposite role: 1 when this side
                                // is the seller (0), otherwise 0.
                                replaceIView(RentEvaluateUIView(dataBean!!, if (type == 0) 1 else 0))
                            }

                            // The dataBean == null check keeps the two replaceIView calls mutually
                            // exclusive.
                            if (orderDetailBean != null && dataBean == null) {
                                replaceIView(RentEvaluateUIView(orderDetailBean!!, if (type == 0) 1 else 0))
                            }

                        }

                        3 -> {
                            if (orderDetailBean != null) {
                                if (type == 1) {
                                    // This mirrors the bind-time check. With grade 0 ok_view was
                                    // left hidden, and the click returns without opening reviews.
                                    if (orderDetailBean?.grade_buyer == 0) {
                                        return@click
                                    }
                                    startIView(RentEvaluateUIView(orderDetailBean!!, if (type == 0) 1 else 0, true))
                                } else if (type == 0) {
                                    if (orderDetailBean?.grade_seller == 0) {
                                        return@click
                                    }
                                    startIView(RentEvaluateUIView(orderDetailBean!!, if (type == 0) 1 else 0, true))
                                }
                            }

                        }

                        0 -> {
                            // Payment is offered only to the buyer, and only once the detail has
                            // loaded, because pay() reads every amount from orderDetailBean.
                            if (type == 1 && orderDetailBean != null) {
                                rentPay()
                            }
                        }
                        1 -> {
                            if (type == 0) {

                                UIDialog.build().setOkListener {

                                    add(Api.service(RentService::class.java)
                                            .pick(Param.buildInfoMap("orderid:$orderid", "seller:$seller", "buyer:$buyer"))
                                            .compose(Rx.transformer(String::class.java))
                                            .subscribe(object : BaseSingleSubscriber<String>() {
                                                override fun onSucceed(bean: String?) {
                                                    super.onSucceed(bean)
                                                    T_.ok("接单成功")
                                                    fetchOrderDetail()
                                                }
                                            }))

                                }.setDialogContent("确定接单?").showDialog(mParentILayout)
                            }
                        }
                        else -> {

                        }
                    }

                })
            }

        })


    }

    private fun changeChatViewBackground(holder: RBaseViewHolder) {
        val frameLayout = holder.v(R.id.fl_chat) as FrameLayout
        frameLayout.background = SkinHelper.getSkin().themeMaskBackgroundSelector

        val chat_view = holder.v(R.id.chat_view) as TextView
        chat_view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.liaotian_btn), null, null, null)
        chat_view.setTextColor(getColor(R.color.white))
    }

    /**
     * Returns without changes when only dataBean is present, so completion time and the seller
     * money breakdown appear only after a fetch.
     */
    private fun changeCompleteOrderStatus(holder: RBaseViewHolder, type: Int) {
        if (orderDetailBean == null) {
            return
        }
        val detailLayoutMoneyDesc = holder.v(R.id.ll_rent_money_desc) as LinearLayout
        val completeTimeLayout = holder.v(R.id.text_layout3) as RTextLayout
        val numLayout = holder.v(R.id.text_layout2) as RTextLayout
        val rentTechnologyMoney = holder.v(R.id.text_layout4) as RTextLayout
        val rentServiceMoney = holder.v(R.id.text_layout5) as RTextLayout

        completeTimeLayout.visibility = View.VISIBLE

        //完成时间
        val leftTextView3 = completeTimeLayout.leftTextView
        leftTextView3.text = "完成时间"
        leftTextView3.setTextColor(getColor(R.color.base_text_color_dark))

        val rightTextView3 = completeTimeLayout.rightTextView
        // confirm_time is in seconds and is converted to milliseconds for formatting.
        val confirmTime = RUtils.getDataTime("yyyy-MM-dd HH:mm", orderDetailBean!!.confirm_time * 1000L)
        rightTextView3.text = confirmTime
        rightTextView3.setTextColor(getColor(R.color.base_text_color))

        //数量
        val rightTextView2 = numLayout.rightTextView
        val leftTextView2 = numLayout.leftTextView
        leftTextView2.text = "数量"
        leftTextView2.setTextColor(getColor(R.color.base_text_color_dark))
        rightTextView2.text = "${orderDetailBean?.num}次"
        rightTextView2.setTextColor(getColor(R.color.base_text_color))

        // A failing parse of extend is only printed; rows already set above stay, and the money
        // rows may be left unfilled.
        try {
            val bean = Json.from<MoneyHelpBean>(orderDetailBean?.extend, MoneyHelpBean::class.java)

            // The income and fee breakdown is shown only to the seller (type 0).
            if (type == 0) {
                detailLayoutMoneyDesc.visibility = View.VISIBLE

                val rentTechnologyMoneyRight = rentTechnologyMoney.rightTextView
                val rentTechnologyMoneyLeft = rentTechnologyMoney.leftTextView
                rentTechnologyMoneyLeft.text = "技能收入"
                rentTechnologyMoneyLeft.setTextColor(getColor(R.color.base_text_color_dark))
                // income is in cents. Example: 1234 shows "￥12.34". A null bean or field prints
                // "￥null" through the string template.
                rentTechnologyMoneyRight.text = "￥${bean?.income?.toFloat()?.div(100f)?.decimal(2)}"
                rentTechnologyMoneyRight.setTextColor(getColor(R.color.base_text_color))

                val rentServiceMoneyLeft = rentServiceMoney.leftTextView
                val rentServiceMoneyRight = rentServiceMoney.rightTextView

                rentServiceMoneyLeft.text = "平台服务费"
                rentServiceMoneyLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rentServiceMoneyLeft.getDrawable(R.drawable.icon_jinexiangqing), null)
                rentServiceMoneyLeft.setCompoundDrawablePadding(10)
                rentServiceMoneyLeft.setTextColor(getColor(R.color.base_text_color_dark))
                rentServiceMoneyLeft.setOnClickListener {
                    startIView(MoneyDetailUIView2(bean!!))
                }

                // poundage is in cents, like income.
                rentServiceMoneyRight.text = "￥${bean?.poundage?.toFloat()?.div(100f)?.decimal(2)}"
                rentServiceMoneyRight.setTextColor(getColor(R.color.base_text_color))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun rentPay() {
        WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {

            override fun onStart() {
                HnLoading.show(mILayout)
            }

            override fun onSuccess(param: WalletAccount) {
                HnLoading.hide()
                // Paying needs a wallet PIN. Without one the PIN setup dialog opens and no payment
                // starts.
                if (param.hasPin()) {
                    pay(param)
                } else {
                    NewRedPacketUIView.showPinDialog(mActivity, mILayout)
                }
            }

            // Errors only dismiss the loading indicator; no message is shown here.
            override fun onError(code: Int, msg: String?) {
                HnLoading.hide()
            }

        })
    }

    private fun sendOrderChatMsg(orderDetail: OrderDetailBean, uid: String, username: String, isBuyer: Int) {
        val status = orderDetail.status
        // Only statuses 0, 1 and 2 produce an order chat message; any other status returns before
        // the Hawk flag is set.
        if (status != 0 && status != 1 && status != 2) {
            return
        }
        // The key is "<orderid>_<status>" and is persisted in Hawk, so each order sends at most
        // one chat message per status on this device, even across restarts.
        val flag = "${orderDetail.orderid}_$status"
        if (Hawk.get(flag, false)) {
            return
        }
        Hawk.put(flag, true)
        val attachment = RentOrderChatAttachment(OrderChatMsg.create(orderDetail, uid, username, isBuyer))
        IMSDK.IMAgent.sendMessage(MessageBuilder.createCustomMessage(attachment.toJson(true), attachment.type.toString(), "[订单] " + orderDetail.title),
                uid, "", object : IMbaseAgent.MsgSendCallback {
            override fun onSuccess(s: IMMessage) {
            }

            override fun onError(code: Int, error: String) {
                T_.error(error)
            }

            override fun onProgress(progress: Long) {
            }
        })
    }

    private fun pay(wallet: WalletAccount) {
        if (orderDetailBean != null) {
            val money = orderDetailBean!!.money.toFloat().decimal(2).toFloat()
            val buyer = orderDetailBean!!.buyer
            val seller = orderDetailBean!!.seller
            val orderid = orderDetailBean!!.orderid

            val param = PayUIDialog.Params()
            param.setBalance(wallet.money)
                    .setMoney(money)
                    .setBuyer(buyer)
                    .setSeller(seller)
                    .setOrderid(orderid)
                    .setType(4)

            // A balance below the order amount goes to third-party payment (type 4, "alipay");
            // otherwise the wallet dialog is used. Both callbacks hide the countdown and refetch
            // the detail.
            if (wallet.money < money) {
                //余额不足,去第三方支付
                T_.show("余额不足")
                startIView(ThirdPayUIDialog(Action2 { p1, p2 ->
                    if (mTimer != null) {
                        mTimer?.visibility = View.GONE
                    }
                    fetchOrderDetail()
                }, param, "alipay", 4))

            } else {
                //余额足够
                startIView(PayUIDialog(Action2 { p1, p2 ->
                    if (mTimer != null) {
                        mTimer?.visibility = View.GONE
                    }
                    fetchOrderDetail()

                }, param))
            }
        } else {
            T_.show("订单无数据")
        }
    }

    companion object {
        /**
         * Returns the other party's id: the seller when type is 1 (buyer), otherwise the buyer.
         */
        fun getUserIdFromOrderBean(type: Int, orderBean: RentOrderBean): String {
            return (if (type == 1) orderBean.seller else orderBean.buyer).toString()
        }
    }
}
