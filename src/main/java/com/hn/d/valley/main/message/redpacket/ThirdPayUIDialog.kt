/*
 * Pays through Alipay in three chained steps. First the server prepares an order for the mission
 * type and returns its id. Then the server signs the order content built from that id. Finally the
 * Alipay SDK is invoked with the signed order string. One OrderInfoUtil2_0.Builder carries the
 * order fields across all three steps, and orderId is kept so the success callback can pass it to
 * action. A loading view covers the whole chain and is hidden on a result or an error.
 */
package com.hn.d.valley.main.message.redpacket

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alipay.sdk.app.PayTask
import com.angcyo.library.utils.L
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.TimeUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.UIBaseUIDialog
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.pay_library.alipay.OrderInfoUtil2_0
import com.hn.d.valley.widget.HnLoading
import org.json.JSONObject
import rx.functions.Action2
import java.net.URLEncoder

/**
 * 第三方 (支付宝) 支付: 后台下单 (missionType 的任务), 签名, 调起支付宝; 支付成功 (9000) 回调 action(0, 订单号)
 */
class ThirdPayUIDialog(val action: Action2<Int, String>, val params: PayUIDialog.Params,
                       val payWay: String, val missionType: Int) : UIBaseUIDialog() {

    companion object {
        const val TAG = "ThirdPayUIDialog"

        /**任务参数 (json), 没有任务的类型返回 null*/
        @JvmStatic
        fun generateParam(params: PayUIDialog.Params, missionType: Int): String? {
            val json = JSONObject()
            json.put("uid", UserCache.getUserAccount())
            json.put("money", params.money.toInt())
            // Types 0, 1, 2 and 4 add their own fields to the shared uid and money. Types 3, 6 and
            // 7 return the caller's prebuilt jsonParams, or null when that is null. Any other type
            // returns null, which the prepare call's string concatenation then sends as the text
            // "null".
            when (missionType) {
                0 -> {
                }
                1 -> {
                    json.put("num", params.num)
                    json.put("content", params.content)
                    json.put("to_uid", params.to_uid)
                    json.put("to_gid", params.to_gid)
                    json.put("to_square", params.to_square)
                    json.put("random", params.random)
                    json.put("extend", params.extend)
                    json.put("gameextra", params.gameextra)
                    json.put("from", params.from)
                }
                2 -> {
                    json.put("coin", params.coin)
                    json.put("way", params.way)
                }
                4 -> {
                    json.put("buyer", params.buyer)
                    json.put("seller", params.seller)
                    json.put("orderid", params.orderid)
                }
                3, 6, 7 -> return params.jsonParams?.toString()
                else -> return null
            }
            return json.toString()
        }
    }

    /**
     * Set when the prepare step returns and read in the success callback. It stays empty until
     * then.
     */
    private var orderId = ""

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View =
            inflate(R.layout.dialog_third_pay)

    override fun initDialogContentView() {
        super.initDialogContentView()
        // params.money is divided by 100 for display, so 1250 becomes 12.5 before formatting.
        // pay() uses the same amount as the Alipay total.
        mViewHolder.tv(R.id.money_view).text = "￥" + (params.money / 100f).decimal(2, false)
        click(R.id.close_view) { finishDialog() }
        click(R.id.pay_button) { pay() }
    }

    private fun pay() {
        // The builder is filled partly here and partly inside the chain (trade number and
        // timestamp). Because it is one object, the signing request and the final order string see
        // the same fields.
        val builder = OrderInfoUtil2_0.Builder()
                .setAppId("YOUR_ALIPAY_APP_ID")
                .setTimeout("30m")
                .setProductCode("QUICK_MSECURITY_PAY")
                .setTotalAmount((params.money / 100f).decimal(2, false))
                .setSubject(getString(R.string.app_name))
                .setBody(getString(R.string.app_name))
        HnLoading.show(mParentILayout)
        add(Api.service(WalletService::class.java)
                .prepare(Param.buildInfoMap("missiontype:$missionType", "missionparam:" + generateParam(params, missionType)))
                .compose(Rx.transformer(String::class.java))
                .flatMap { id ->
                    L.d(TAG, "orderid : $id")
                    // Stored in the field because the later steps receive only the signature and
                    // the pay result.
                    orderId = id
                    // The timestamp is taken when the prepare call returns, not when the button is
                    // pressed.
                    builder.setOutTradeNo(id).setTimestamp(TimeUtil.getDatetime(System.currentTimeMillis()))
                    Api.service(WalletService::class.java)
                            .rechargeAlipay(Param.buildInfoMap("pay_way:$payWay", "biz_content:" + OrderInfoUtil2_0.biz_content_Json(builder)))
                            .compose(Rx.transformer(String::class.java))
                }
                .flatMap { sign ->
                    val orderInfo = OrderInfoUtil2_0.buildOrderParam(OrderInfoUtil2_0.buildOrderParamMap(builder)) +
                            "&sign=" + URLEncoder.encode(sign, "UTF-8")
                    // Alipay's payV2 returns its result map when the payment flow ends. That map
                    // is wrapped into a PayResult for the subscriber.
                    Rx.create<PayResult> { PayResult(PayTask(mActivity).payV2(orderInfo, true)) }
                }
                .subscribe(object : BaseSingleSubscriber<PayResult>() {
                    override fun onSucceed(bean: PayResult) {
                        HnLoading.hide()
                        // Only resultStatus "9000" counts as paid. Any other status shows the
                        // failure text and closes the dialog without calling action.
                        if (TextUtils.equals(bean.resultStatus, "9000")) {
                            T_.show(getString(R.string.text_pay_success))
                            finishDialog { action.call(0, orderId) }
                        } else {
                            T_.show(getString(R.string.text_pay_fail))
                            finishDialog()
                        }
                    }

                    // Errors from any of the three steps arrive here. super runs first, then the
                    // loading view is hidden. The dialog stays open, so pay can be pressed again.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        HnLoading.hide()
                    }
                }))
    }
}
