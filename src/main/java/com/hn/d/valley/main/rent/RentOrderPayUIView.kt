/*
 * Shows the payment screen for a rent order, built from either a newly placed order (OrderInfo) or
 * an existing RentOrderBean. When the content is shown it fills in the name, avatar, per-hour
 * price, total and a payment countdown. The pay button fetches the wallet and requires a PIN
 * before calling pay. pay then opens either the wallet pay dialog or the Alipay dialog, depending
 * on the balance. Both dialogs replace this view with the order detail on success. Pricing and
 * payment read orderInfo first and fall back to rentOrder.
 */
package com.hn.d.valley.main.rent

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.view.DelayClick
import com.angcyo.uiview.widget.RCheckGroup
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.bean.RentOrderBean
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.widget.Chronometer
import com.hn.d.valley.widget.HnButton
import com.hn.d.valley.widget.HnCheckBox
import com.hn.d.valley.widget.HnGlideImageView
import com.hn.d.valley.widget.HnLoading
import rx.functions.Action2
import java.util.Locale

/**
 * Description: 技能支付界面
 */
class RentOrderPayUIView : BaseContentUIView {

    /**
     * These view references are looked up in initOnShowContentLayout and stay null before that, so
     * every use goes through ?. calls.
     */
    var wallet_pay: RelativeLayout? = null
    var wallet_select: HnCheckBox? = null
    var alipay: RelativeLayout? = null
    var alipay_select: HnCheckBox? = null
    /**
     * For updatePayStatus, 1 checks the wallet box and 2 checks the Alipay box; any other value
     * leaves both boxes as they are.
     */
    var payType = 1

    var username: String? = null
    var avatar: String? = null
    var rentOrder: RentOrderBean? = null
    /**
     * Each constructor sets only one of orderInfo and rentOrder, and the other stays null.
     */
    var orderInfo: RentPlaceOrderUIView.OrderInfo? = null

    /**
     * Used for a just-placed order: name and avatar come from userInfo, while price, count,
     * parties and deadline come from orderInfo.
     */
    constructor(userInfo: UserInfoBean, orderInfo: RentPlaceOrderUIView.OrderInfo) : super() {
        this.username = userInfo.username
        this.avatar = userInfo.avatar
        this.orderInfo = orderInfo
    }

    /**
     * Used for an existing order, where the bean carries the display data and the order data
     * together.
     */
    constructor(rentOrderBean: RentOrderBean) : super() {
        this.username = rentOrderBean.username
        this.avatar = rentOrderBean.avatar
        this.rentOrder = rentOrderBean
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("支付订单")
    }


    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_rent_order_pay_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        var tv_username = mViewHolder.v<TextView>(R.id.tv_username)
        var tv_amount = mViewHolder.v<TextView>(R.id.tv_amount)
        var tv_money = mViewHolder.v<TextView>(R.id.tv_money)
        var iv_avatar = mViewHolder.v<HnGlideImageView>(R.id.iv_avatar)
        var chronometer = mViewHolder.v<Chronometer>(R.id.chronometer_count_time)

        tv_username.text = username
        iv_avatar.setImageThumbUrl(avatar)

        wallet_pay = mViewHolder.v(R.id.item_wallet_pay)
        wallet_select = mViewHolder.v(R.id.wallet_select)
        alipay = mViewHolder.v(R.id.item_alipay)
        alipay_select = mViewHolder.v(R.id.cb_select_alipay)
        var btn_pay = mViewHolder.v<HnButton>(R.id.btn_pay)
        var check_group_view = v<RCheckGroup>(R.id.check_group_view)

        chronometer.setCountDown(true)

        if (orderInfo != null) {
            orderInfo?.let {
                // Money values are divided by 100 only for display; for example, skill.money 2500
                // and num 3 show "￥25.00元 x 3次(小时)", and the total line below shows ￥75.00元.
                val moneyStr = String.format(Locale.CHINA, "￥%s元 x %d次(小时)", (it.skill!!.money / 100f).decimal(2), it.num)
                tv_amount.text = moneyStr
                val money = String.format(Locale.CHINA, "￥%s元", ((it.skill!!.money.toLong() * it.num) / 100f).decimal(2))
                tv_money.text = money
                // remain_pay_time is scaled from seconds to milliseconds, and wall-clock now is
                // subtracted. The countdown base therefore sits that far ahead on the
                // elapsedRealtime clock.
                chronometer.setmBase(SystemClock.elapsedRealtime() + it.remain_pay_time!! * 1000L - System.currentTimeMillis())
                chronometer.start()
            }
        } else {
            rentOrder?.let {
                // Here money is already the order total, so the per-hour figure is derived back
                // from it; for example, 7500 over 3 hours shows 25.00.
                val avg_money = (it.money / 100f / it.num).decimal(2)
                tv_amount.text = "￥" + avg_money + "元 x " + it.num + "次(小时)"
                val money = "￥" + (it.money / 100f).decimal(2) + "元"
                tv_money.text = money
                chronometer.setmBase(SystemClock.elapsedRealtime() + it.remain_pay_time!! * 1000L - System.currentTimeMillis())
                chronometer.start()
            }
        }

        btn_pay.setOnClickListener(object : DelayClick() {
            override fun onRClick(view: View) {
                // Loading is shown while the wallet is fetched and hidden in both outcomes.
                WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
                    override fun onStart() {
                        HnLoading.show(mILayout)
                    }

                    override fun onSuccess(wallet: WalletAccount) {
                        HnLoading.hide()

                        if (wallet.hasPin()) {
                            pay(wallet)
                        } else {
                            // Without a PIN, only the PIN dialog opens and no payment starts, so
                            // the user has to press pay again afterwards.
                            NewRedPacketUIView.showPinDialog(mActivity, mILayout)
                        }
                    }

                    // A failed fetch only hides the loading indicator and shows no message.
                    override fun onError(code: Int, msg: String?) {
                        HnLoading.hide()
                    }
                })
            }
        })
    }

    fun updatePayStatus() {
        if (payType == 1) {
            wallet_select?.isChecked = true
            alipay_select?.isChecked = false
        } else if (payType == 2) {
            wallet_select?.isChecked = false
            alipay_select?.isChecked = true
        }
    }

    override fun onBackPressed(): Boolean {
        // Back leaves this screen for the order manager instead of the previous view.
        replaceIView(RentOrderManagerUIView())
        return false
    }

    override fun canTryCaptureView(): Boolean {
        return false
    }

    fun pay(wallet: WalletAccount) {
        var money: Float = 0f
        var buyer: Int = 0
        var seller: Int = 0
        var orderid: Long = 0

        if (orderInfo != null) {
            // The amount stays in the undivided unit that is compared with wallet.money. The price
            // is widened to Long before multiplying, so 2500 x 3 gives 7500 without Int overflow.
            money = (orderInfo!!.skill!!.money.toLong() * orderInfo!!.num).toFloat().decimal(2).toFloat()
            buyer = orderInfo!!.buyer
            seller = orderInfo!!.seller
            orderid = orderInfo!!.orderId
        } else if (rentOrder != null) {
            // rentOrder.money is already the total amount of the order
            money = rentOrder!!.money.toFloat().decimal(2).toFloat()
            buyer = rentOrder!!.buyer
            seller = rentOrder!!.seller
            orderid = rentOrder!!.orderid
        } else {
            // With no order data, only a toast is shown and no dialog opens.
            T_.show("订单无数据")
            return
        }

        // Both success callbacks capture this id to open the detail view of the same order.
        val uId = orderid

        val params = PayUIDialog.Params()
                .setBalance(wallet.money)
                .setMoney(money)
                .setBuyer(buyer)
                .setSeller(seller)
                .setOrderid(uId)
                .setType(4)

        // Only a balance strictly below the amount goes to Alipay, so an equal balance still pays
        // from the wallet.
        if (wallet.money < money) {
            T_.show("余额不足")
            startIView(ThirdPayUIDialog({ packegId, result ->
                //接口请求成功后 走回调这里
                replaceIView(RentOrderDetailUIView(1, uId), UIParam().setLaunchMode(UIParam.SINGLE_TOP))
            }, params, "alipay", 4))
        } else {
            startIView(PayUIDialog(Action2<Int, String> { packegId, result ->
                //接口请求成功后 走回调这里
                replaceIView(RentOrderDetailUIView(1, uId), UIParam().setLaunchMode(UIParam.SINGLE_TOP))
            }, params))
        }
    }

    /**
     * Only the checkboxes are toggled, and any view id not listed is ignored.
     */
    fun onSelected(viewId: Int) {
        when (viewId) {
            R.id.item_wallet_pay, R.id.wallet_select -> {
                wallet_select?.isChecked = true
                alipay_select?.isChecked = false
            }

            R.id.item_alipay -> {
                wallet_select?.isChecked = false
                alipay_select?.isChecked = true
            }
        }
    }
}
