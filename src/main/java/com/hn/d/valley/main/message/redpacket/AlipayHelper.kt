/*
 * Wraps the Alipay flows for red packets. checkHasAlipay fetches the wallet behind a loading
 * indicator and reports whether an Alipay account is bound. preparebag runs three steps in one
 * subscription: the server prepares the red packet order, the server signs the payment parameters,
 * and the Alipay SDK pays with them. The params map is shared between steps, so it is filled in
 * the first flatMap and completed with the signature before the SDK reads it. The listener
 * receives true only when Alipay returns status 9000.
 */
package com.hn.d.valley.main.message.redpacket

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.angcyo.library.utils.L
import com.angcyo.uiview.RApplication
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.TimeUtil
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.wallet.BindAliPayTipUIView
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.pay_library.alipay.OrderInfoUtil2_0
import com.hn.d.valley.pay_library.alipay.PayConstants
import com.hn.d.valley.widget.HnLoading
import org.json.JSONObject
import rx.subscriptions.CompositeSubscription

object AlipayHelper {
    /**是否已经绑定支付宝 */
    fun checkHasAlipay(iLayout: ILayout, listener: (Boolean) -> Unit) {
        WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
            override fun onSuccess(walletAccount: WalletAccount) {
                HnLoading.hide()
                val hasAlipay = walletAccount.hasAlipay()
                // Debug builds always report true, skipping the bound check and the binding
                // prompt.
                if (BuildConfig.DEBUG) {
                    listener(true)
                } else {
                    // Unbound users get a toast and the binding tip screen, and the listener still
                    // receives false.
                    if (!hasAlipay) {
                        T_.show(RApplication.getApp().resources.getString(R.string.text_notbind_alipay))
                        iLayout.startIView(BindAliPayTipUIView(false) {
                        })
                    }
                    listener(hasAlipay)
                }
            }

            override fun onStart() {
                HnLoading.show(iLayout)
            }

            // A failed wallet fetch hides the loading indicator and is reported as no Alipay
            // bound.
            override fun onError(code: Int, msg: String) {
                HnLoading.hide()
                listener(false)
            }
        })
    }

    /**准备红包*/
    fun preparebag(
        activity: Activity,
        subscription: CompositeSubscription,
        payParam: PayUIDialog.Params,
        listener: (Boolean) -> Unit
    ) {
        var params: MutableMap<String, String>? = null
        val time = System.currentTimeMillis()
        val datetime = TimeUtil.getDatetime(time)
        val l = time / 1000

        val json = JSONObject()

        json.put("order_title", "元界红包")
        // Money is held in cents, so 1250 becomes 12.5 before formatting to two decimals.
        json.put("amount", (payParam.money / 100f).decimal(2))

        subscription.add(Api.service(WalletService::class.java)
            .preparebag(
                Param.buildInfoMap(
                    "num:${payParam.num}",
                    "money:${payParam.money.toInt()}",
                    "type:${payParam.missionType}",
                    "to:${payParam.to_uid}",
                    "random:${payParam.random}",
                    "content:${payParam.content}"
                )
            )
            .compose(Rx.transformer(PreparebagBean::class.java))
            .flatMap {
                // The order numbers come from the server's prepare response, so biz_content is
                // only complete once this step runs.
                json.put("out_order_no", it.out_order_no)
                json.put("out_request_no", it.out_request_no)
                json.put("pay_timeout", "30m")

                // Each key:value pair is passed both to the local params map and to the sign
                // request.
                val ss = arrayOf(
                    "app_id:YOUR_ALIPAY_APP_ID",
                    "method:alipay.fund.coupon.order.app.pay",
                    "charset:utf-8",
                    "version:1.0",
                    "notify_url:${if (Api.isTest()) PayConstants.CALLBACKURL_ALIPAY_TEST else PayConstants.CALLBACKURL_ALIPAY}",
                    "timestamp:${datetime}",
                    "biz_content:${json}"
                )
                params = Param.build(false, *ss)

                // The next step waits for the server's signature string before anything reaches
                // Alipay.
                Api.service(WalletService::class.java)
                    .alipayGetsign(Param.buildInfoMap(*ss))
                    .compose(Rx.transformer(String::class.java))
            }
            .map {
                // The returned signature and the RSA2 sign type are added to params, which
                // buildOrderParam then turns into the SDK order string.
                params?.put("sign", it!!)
                params?.put("sign_type", "RSA2")
                it
            }
            .flatMap {
                // payV2 blocks until the user leaves the Alipay screen, and its raw result map is
                // parsed into a PayResult.
                Rx.create<PayResult> {
                    val payTask = PayTask(activity)
                    val resultInfo =
                        payTask.payV2(OrderInfoUtil2_0.buildOrderParam(params), true)
                    PayResult(resultInfo)
                }
            }
            .subscribe(object : BaseSingleSubscriber<PayResult>() {
                override fun onSucceed(payResult: PayResult) {
                    super.onSucceed(payResult)
                    L.i("mdp", "${payResult.result}:::${payResult.resultStatus}")
                    // Only resultStatus 9000 counts as success; a cancel or any other status
                    // reports false.
                    listener(TextUtils.equals(payResult.resultStatus, "9000"))
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, errorEx: RException?) {
                    super.onEnd(isError, isNoNetwork, errorEx)
                    // A failure anywhere in the chain, including preparing or signing, reports
                    // false and shows the error message, or an empty toast when there is none.
                    if (isError) {
                        listener(false)
                        T_.show(errorEx?.msg ?: "")
                    }
                }
            })
        )
    }
}
