/*
 * Shows a bottom sheet with an order's price, original price, fee label and invite code, and pays
 * for it when confirmed. Confirming fetches the wallet first. Without a PIN it asks the user to
 * set one. With a PIN it goes to `checkPay`, which chooses between paying from the balance and a
 * third-party top-up by comparing the order amount with the wallet balance. Both routes end in
 * `pay()`, which posts the payment for the order's `trade_no` and, on success, closes the dialog
 * and then runs `callback`.
 */
package com.hn.d.valley.main.shop

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.view.IView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.UIBaseUIDialog
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopOrderBean
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.RechargeAndRefundUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.widget.HnLoading

/**
 * 支付信息界面
 */
class ShopPayInfoUIDIalog(val orderDetail: ShopOrderBean?, val callback: (() -> Unit)? = null, val type: String = PAY_SHOP) : UIBaseUIDialog() {

    companion object {
        //店铺支付
        val PAY_SHOP = "shop"

        //服务商支付
        val PAY_COOPER = "agent"
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        // Anchors the dialog to the bottom of the screen before its layout is inflated into the
        // root.
        setGravity(Gravity.BOTTOM)
        return inflater.inflate(R.layout.shop_payinfo_dialog, dialogRootLayout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        mViewHolder?.click(R.id.iv_cancel) {
            finishDialog()
        }

        (v(R.id.btn_send) as Button).text = "确认支付"
        // Every tap re-fetches the wallet, so the PIN and balance checks use current values rather
        // than cached ones.
        click(R.id.btn_send) {
            WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
                override fun onStart() {
                    HnLoading.show(mILayout)
                }

                override fun onSuccess(param: WalletAccount) {
                    HnLoading.hide()
                    // With no PIN the payment path stops here; the user must set a PIN and tap
                    // confirm again.
                    if (param.hasPin()) {
                        checkPay(param)
                    } else {
                        NewRedPacketUIView.showPinDialog(mActivity, mILayout)
                    }
                }

                // A failed wallet fetch only clears the loading indicator and shows no message.
                override fun onError(statusCode: Int, data: String) {
                    HnLoading.hide()
                }
            })
        }


        orderDetail?.apply {
            // Amounts are stored in cents. For example, `money` 1990 shows as "￥19.90", and with
            // `favorable_money` 1000 the original price shows as "￥29.90".
            mViewHolder?.tv(R.id.tv_money)?.text = "￥${(money / 100f).decimal(2)}"
            mViewHolder?.tv(R.id.tv_favorable_money)?.text = "原价￥${((money + favorable_money) / 100f).decimal(2)}"

            if (type == PAY_SHOP) {
                mViewHolder?.tv(R.id.pay_type_tip)?.text = "元界开店服务费"
            }else{
                mViewHolder?.tv(R.id.pay_type_tip)?.text = "元界合伙人服务费"
            }

            // If the order has no code, the whole invite-code row is hidden instead of showing an
            // empty value.
            if (!TextUtils.isEmpty(code)) {
                mViewHolder?.tv(R.id.tv_invite_code)?.text = code.toString()
            }else{
                mViewHolder?.v<View>(R.id.layout_invite_code)?.visibility = View.GONE
            }
        }


    }

    /**
     * Builds the payment parameters from the wallet balance and the order amount, then opens the
     * matching dialog. If `orderDetail` or its `money` is null, nothing after the parameters runs.
     */
    fun checkPay(walletAccount: WalletAccount) {
        HnLoading.show(mILayout)

        val realPay = orderDetail?.money
        val params = PayUIDialog.Params()
        HnLoading.hide()
        params.setBalance(walletAccount.money)
        params.money = realPay?.toFloat() ?: 0f
        // Requires password entry in the balance-payment dialog.
        params.isJudgePwd(true)

        realPay?.let {
            // If the balance covers the order, for example 1990 against a balance of 5000, the
            // balance dialog opens directly.
            if (it <= walletAccount.money) {//钱包足够支付
                startIView(RechargeAndRefundUIDialog({
                    if (it == 0) {
                        pay()
                    }
                }, params))
            } else {//钱包金额不足支付, 去第三方支付

                // When the balance is too low, the balance option is disabled and a third-party
                // dialog opens with "alipay" preselected. A zero result from that dialog reopens
                // the password-checked balance dialog, which then leads to `pay()`.
                params.setType(0)
                params.enableBalance(false)
                startIView(ThirdPayUIDialog({ integer, payment ->
                    if (integer == 0) {
                        params.setType(0)
                        params.isJudgePwd(true)
                        startIView(RechargeAndRefundUIDialog({
                            if (it == 0) {
                                pay()
                            }
                        }, params))
                    }
                }, params, "alipay", 0))

            }
        }
    }

    fun pay() {
        // Sends the payment type (shop or agent) together with the order's trade number. The
        // response is read as a plain string.
        add(Api.api(ShopService::class.java).shopPay(Param.buildMap("type:$type", "trade_no:${orderDetail?.trade_no}"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        T_.show("支付成功")
                        // The caller's callback runs only once the dialog has finished closing.
                        finishDialog { callback?.invoke() }
                    }

                    // Runs on both success and failure, so the loading indicator is always
                    // cleared.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        T_.show("支付遇到问题")
                    }
                }))
    }
}
