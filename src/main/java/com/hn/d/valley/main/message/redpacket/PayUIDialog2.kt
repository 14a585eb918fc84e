/*
 * Runs a payment dialog that pays either from the wallet balance or through Alipay, and reports
 * the outcome to the caller through `action`. On the balance path, a password pad collects the
 * password and the server checks it; what happens next depends on `judgePwd`, or a red packet is
 * created for missionType 1. On the Alipay path, `pay`, `alipayPrepare`, `alipay` and `mHandler`
 * must run in that order. They share `_builder` and `mOrderId`: an order builder is created,
 * stamped with the server order id, signed by the server, passed to the SDK on a worker thread,
 * and the result comes back through the handler. `payWay` holds the chosen method and is read each
 * time the pay button is clicked.
 */
package com.hn.d.valley.main.message.redpacket

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alipay.sdk.app.PayTask
import com.angcyo.github.utilcode.utils.MD5
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.kotlin.hide2
import com.angcyo.uiview.kotlin.onInitView
import com.angcyo.uiview.kotlin.show
import com.angcyo.uiview.kotlin.show2
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.view.IViewAnimationType
import com.angcyo.uiview.widget.KeyboardLayout
import com.angcyo.uiview.widget.PasswordInputEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.UIBaseUIDialog
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.setting.SetPasswordUIView
import com.hn.d.valley.main.message.service.RedPacketService
import com.hn.d.valley.main.wallet.SetPayPwdUIView
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.pay_library.alipay.OrderInfoUtil2_0
import com.hn.d.valley.pay_library.alipay.PayConstants
import com.hn.d.valley.utils.MathUtils
import com.hn.d.valley.widget.HnLoading

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

import rx.functions.Action1
import rx.functions.Action2

/**
 * `action` receives (code, text): 0 with the order id after Alipay success, 0 with an empty string
 * when `judgePwd` is set and the password is accepted, a server code with a red packet id for
 * missionType 1 or 6, or 502 with the data value for missionType 6.
 */
class PayUIDialog2(
    val action: Action2<Int, String?>,
    val params: PayUIDialog.Params
) : UIBaseUIDialog() {
    /**
     * Either WAY_MONEY or WAY_ALIPAY. It is forced to WAY_ALIPAY during init when the balance is
     * insufficient, and is read by the pay button only when it is clicked.
     */
    var payWay = WAY_MONEY
    /**
     * Filled from the prepare response in alipayPrepare and handed to `action` after Alipay
     * success.
     */
    private var mOrderId: String = ""

    companion object {
        const val WAY_MONEY = 1
        const val WAY_ALIPAY = 2
    }

    /**
     * Back first closes an overlay, either the way selector or the password pad; the dialog's
     * default back handling runs only when neither overlay was showing, otherwise the press is
     * consumed.
     */
    override fun onBackPressed(): Boolean {
        if (onBackView()) {
            return super.onBackPressed()
        }
        return false
    }

    override fun inflateDialogView(
        dialogRootLayout: FrameLayout,
        inflater: LayoutInflater
    ): View = inflate(R.layout.dialog_pay_ui2)

    override fun initDialogContentView() {
        super.initDialogContentView()

        // Slides the pay-way selector over root_layout; the onInitView block configures that
        // overlay.
        mViewHolder.click(R.id.pay_way_control_layout) {
            mViewHolder.group(R.id.root_layout).show(
                R.layout.layout_way,
                IViewAnimationType.TRANSLATE_HORIZONTAL
            ).onInitView { way ->
                way.tv(R.id.balance_view)
                    .setText("${(params.balance / 100f).decimal(2, false)}${if (isNoMoney()) " 余额不足" else ""}")

                // A tap on the balance option is ignored when isNoMoney is true, so WAY_MONEY
                // cannot be picked while funds are short.
                way.invisible(R.id.money_way_tip, payWay == WAY_MONEY)
                    .click(R.id.money_way_layout) {
                        if (isNoMoney()) {
                            return@click
                        }
                        payWay = WAY_MONEY
                        backFromWayLayout()
                    }
                // Alipay can be selected regardless of balance.
                way.invisible(R.id.alipay_way_tip, payWay == WAY_ALIPAY)
                    .click(R.id.alipay_way_layout) {
                        payWay = WAY_ALIPAY
                        backFromWayLayout()
                    }

                way.click(R.id.close_view) {
                    backFromWayLayout()
                }
            }
        }

        click(R.id.close_view) {
            finishDialog()
        }

        // Amounts are in cents and shown in yuan with two decimals, e.g. 1234 → 12.34; the balance
        // line above uses the same conversion.
        mViewHolder.tv(R.id.money_view).setText("${(params.money / 100f).decimal(2, false)}")

        // Must come before initPayLayout so the method label and the button behaviour match the
        // forced Alipay choice.
        if (isNoMoney()) {
            payWay = WAY_ALIPAY
        }
        initPayLayout()
    }

    /**
     * Closes the selector and then rebuilds the pay layout, so the label shows the newly chosen
     * method.
     */
    private fun backFromWayLayout() {
        onBackView()
        initPayLayout()
    }

    /**
     * Re-registers the pay button click each time it is called; the handler reads payWay when
     * clicked, not when registered.
     */
    private fun initPayLayout() {
        mViewHolder.tv(R.id.pay_way_tip_view)
            .setText(if (payWay == WAY_ALIPAY) "支付宝" else "余额支付")

        mViewHolder.click(R.id.pay_button) {
            if (payWay == WAY_ALIPAY) {
                pay()
            } else {
                // The balance path shows the password pad; a completed password goes to
                // passwdConfirm.
                mViewHolder.group(R.id.root_layout).show2(R.layout.layout_pay_pw).onInitView { layout ->
                    val passwordView: PasswordInputEditText =
                        layout.v(R.id.password_input_view)
                    passwordView
                        .setOnPasswordInputListener(object :
                            PasswordInputEditText.OnPasswordInputListener {
                            override fun onPassword(password: String) {
                                passwdConfirm(password)
                            }
                        })

                    layout.click(R.id.close_view) {
                        backFromPayLayout()
                    }

                    layout.click(R.id.forget_view) {
                        // Opens the forgot-password screen on top of the dialog rather than
                        // replacing it.
                        startIView(SetPasswordUIView(SetPasswordUIView.TYPE_FORGET_PW), UIParam.get().setShowOnDialog(true))
                    }

                    (layout.v<View>(R.id.keyboard_layout) as KeyboardLayout)
                        .setupEditText(passwordView)
                }
            }
        }
    }

    private fun backFromPayLayout() {
        onBackView()
    }

    /**
     * Tries to hide the way selector first, then the password pad; a null from hide2 counts as
     * nothing hidden. Returns true only when neither was hidden, which onBackPressed takes as
     * leave to run the default back.
     */
    private fun onBackView(): Boolean {
        //先隐藏布局
        if (mViewHolder.group(R.id.root_layout).hide2(R.layout.layout_way) == null) {
            if (mViewHolder.group(R.id.root_layout).hide2(R.layout.layout_pay_pw) == null) {
                return true
            }
        }
        return false
    }

    /**
     * A balance of zero or less is always insufficient; otherwise MathUtils.floatCompare on
     * moneyRaw and balance decides.
     */
    private fun isNoMoney() = params.balance <= 0 || MathUtils.floatCompare(
        params.moneyRaw,
        params.balance
    )

    /**
     * Creates the order builder and keeps it in _builder, because alipayPrepare later adds the
     * trade number and timestamp. missionType values outside the `when` (such as 5) leave subject
     * and body unset.
     */
    private fun pay() {
        val missionType = params.missionType
        val s =
            ThirdPayUIDialog.generateParam(params, missionType)

        _builder = OrderInfoUtil2_0.Builder()
            .setAppId("YOUR_ALIPAY_APP_ID")
            .setTimeout("30m")
            .setProductCode("QUICK_MSECURITY_PAY")
            .setTotalAmount((params.money / 100).toString())
            .setRSA2(true)

        when (missionType) {
            0 -> _builder!!.setSubject("余额充值").setBody("余额充值")
            1 -> _builder!!.setSubject("元界红包").setBody("元界红包")
            2 -> _builder!!.setSubject("充龙豆").setBody("充龙豆")
            3 -> _builder!!.setSubject("打赏").setBody("打赏")
            4 -> _builder!!.setSubject("租人").setBody("租人")
            6 -> _builder!!.setSubject("活动红包").setBody("活动红包")
            7 -> _builder!!.setSubject("充龙钻").setBody("充龙钻")
        }

        // generateParam must return non-null here, or the !! throws.
        alipayPrepare(s!!)
    }

    /**
     * Chains two requests: prepare returns an order id, then rechargeAlipay sends the order fields
     * and returns the signature string that onSucceed hands to alipay.
     */
    private fun alipayPrepare(missionParam: String) {
        add(Api.service(WalletService::class.java).prepare(
            Param.buildInfoMap(
                "missiontype:" + params.missionType,
                "missionparam:" + missionParam
            )
        )
            .compose(Rx.transformer<String>(String::class.java))
            .flatMap { orderid: String? ->
                L.d(ThirdPayUIDialog.TAG, "orderid : $orderid")

                mOrderId = orderid!!

                //到钱包预充值  把订单号传给钱包
                val currentTimeMillis = System.currentTimeMillis()
                // The builder gets a formatted datetime, while the request gets seconds, e.g.
                // 1700000000123 ms → 1700000000.
                val datetime = TimeUtil.getDatetime(currentTimeMillis)
                val timestamp = currentTimeMillis / 1000

                // This mutates the shared _builder, so alipay builds its order string with these
                // values.
                _builder!!.setOutTradeNo(orderid)
                _builder!!.setTimestamp(datetime)

                return@flatMap  Api.service(WalletService::class.java).rechargeAlipay(
                        Param.buildInfoMap(
                            "app_id:YOUR_ALIPAY_APP_ID",
                            "biz_content:" + OrderInfoUtil2_0.biz_content_Json(_builder),
                            "charset:utf-8",
                            "method:alipay.trade.app.pay",
                            "version:1.0",
                            "notify_url:" + PayConstants.CALLBACKURL,
                            "timestamp:" + timestamp
                        )
                    )
                    .compose(Rx.transformer(String::class.java))

            }.subscribe(object : BaseSingleSubscriber<String>() {
                override fun onSucceed(code: String) {
                    L.i(ThirdPayUIDialog.TAG, "code $code")
                    alipay(code)
                }
            })
        )
    }

    /**
     * Joins the builder's order parameters with "sign=<url-encoded signature>". PayTask.payV2
     * blocks, so it runs on a new thread, and its result map is posted to mHandler with what = 1.
     */
    private fun alipay(code: String) {
        val orderParam = OrderInfoUtil2_0.buildOrderParam(
            OrderInfoUtil2_0.buildOrderParamMap(_builder)
        )
        L.i("orderParam  ", orderParam)

        var sign = code
        try {
            // If encoding fails, the raw signature is appended unencoded.
            sign = URLEncoder.encode(code, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val sign1 = "sign=$sign"

        val orderInfo = "$orderParam&$sign1"

        val payRunnable = Runnable {
            val alipay = PayTask(mActivity)
            val result = alipay.payV2(orderInfo, true)

            L.i("mdp", result.toString())

            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()

    }

    /**
     * Handler() binds to the looper of the thread that builds the dialog, so the result is handled
     * there and not on the pay thread.
     */
    private val mHandler = (object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    val resultStatus = payResult.resultStatus
                    L.i("mdp", payResult.result + ":::" + resultStatus)
                    // "9000" is the only status treated as success; any other status toasts a
                    // failure and closes without calling action.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T_.show(mActivity.getString(R.string.text_pay_success))
                        finishDialog {
                            action.call(0, mOrderId)
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        T_.show(mActivity.getString(R.string.text_pay_fail))
                        finishDialog()
                    }

                }
            }
        }
    })

    /**
     * Stays null until pay(); alipayPrepare and alipay dereference or pass it, so they must only
     * run after pay().
     */
    private var _builder: OrderInfoUtil2_0.Builder? = null


    /**
     * Shows the loading view and sends the MD5 of the password with the uid. onEnd hides the
     * loading view and toasts on error. onSucceed goes to the three-argument parseResult, whose
     * callback runs only for code 200.
     */
    internal fun passwdConfirm(passcode: String) {
        HnLoading.show(mILayout)
        val stringMD5 = MD5.getStringMD5(passcode)
        add(
            Api.service(WalletService::class.java)
                .passwordConfirm(
                    Param.buildInfoMap(
                        "uid:" + UserCache.getUserAccount(),
                        "password:" + stringMD5
                    )
                )
                .compose(WalletHelper.getTransformer())
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                        if (isError) {
                            T_.show("支付密码校验失败！")
                        }
                    }

                    override fun onSucceed(beans: String) {
                        parseResult(mParentILayout, beans, Action1 {
                            // With judgePwd set, only the password check was wanted, so the dialog
                            // closes and reports 0 with an empty string. Otherwise only
                            // missionType 1 continues, to send a red packet; other types stop
                            // here.
                            if (params.judgePwd) {
                                finishDialog {
                                    action.call(0, "")
                                }
                            } else if (params.missionType == 1) {
                                //红包
                                sendRedPacket()
                            }


                        })
                    }

                })
        )


    }

    /**
     * Turns the red-packet response into a toast and an optional Runnable that reports through
     * notifyResult. Failure paths produce null; 502 for type 6 reports directly.
     */
    private fun parseResult(beans: String) {
        params?.let {
            val runnable = try {
                val json = JSONObject(beans)
                val code = json.optInt("code")
                val desc = "parseResult code  : $code" + "successcode : " + 0
                L.d(ThirdPayUIDialog.TAG, desc)
                // The success code depends on the type: 200 for 2, 3, 4, 6 and 7, and 0 otherwise.
                // For example, type 1 with code 0 succeeds, while type 3 with code 0 fails.
                val success =
                    if (params.missionType == 2 || params.missionType == 7 || params.missionType == 3 || params.missionType == 4 || params.missionType == 6) 200 else 0

                if (success == code) {
                    if (params.missionType == 2 || params.missionType == 7) {
                        T_.show("充值成功")
                    } else if (params.missionType == 3) {
                        T_.show("打赏成功")
                    } else if (params.missionType == 4) {
                        T_.show("付款成功")
                    } else if (params.missionType == 6) {
                        T_.show("发布成功")
                    } else {
                        T_.show("发送成功")
                    }

                    action?.let {
                        L.d(ThirdPayUIDialog.TAG, "action call")
                        Runnable { notifyResult(this@PayUIDialog2, json, code) }
                    }

                } else { //吐司显示错误信息
                    // Type 6 handles only 501, with a toast, and 502, which passes the data value
                    // to action; any other code is silent.
                    if (params.missionType == 6) { //活动红包特殊处理下

                        when (code) {
                            501 -> { //活动进行中
                                try {
                                    T_.show("活动进行中")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                            502 -> { //redit从result的data字段获取
                                try {
                                    val data = json.optLong("data")
                                    action?.call(code, "" + data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }


                    } else {
                        // Other types show the response's data field as the error message.
                        var datamsg = "发送失败！"
                        try {
                            datamsg = json.optString("data")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        T_.show(datamsg)
                    }

                    null
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                T_.show("服务器繁忙,请稍后再试!")
                null
            }
            // With judgePwd set, the result runs while the dialog stays open; otherwise the dialog
            // closes, running the runnable after closing when there is one.
            if (params.judgePwd) {
                runnable?.run()
            } else {
                runnable?.let {
                    finishDialog(runnable)
                } ?: finishDialog()
            }
        }

    }

    /**
     * Types 1 and 6 carry the red packet id in data, read as a long, e.g. data 12345 →
     * action(code, "12345"); other types receive an empty string.
     */
    private fun notifyResult(dialog: PayUIDialog2, json: JSONObject, code: Int) {
        //红包类型从data字段取红包id
        if (dialog.params.missionType == 1 || dialog.params.missionType == 6) {
            try {
                val redit = json.optLong("data")
                L.d(ThirdPayUIDialog.TAG, "send redpacket redit_ $redit")
                dialog.action.call(code, "" + redit)
            } catch (e: Exception) {
                L.d(ThirdPayUIDialog.TAG, "send redpacket exception ")
                dialog.action.call(code, "")
            }

        } else
            dialog.action.call(code, "")
    }


    /**
     * If parsing fails, code stays -1 and falls to the generic access-error toast. data is read as
     * an int and used as the remaining attempts for 401 and as lock seconds for 403.
     */
    private fun parseResult(mOtherILayout: ILayout, beans: String, action: Action1<Int>) {
        var code = -1
        var errortracenum: Int = 0
        try {
            val json = JSONObject(beans)
            code = json.optInt("code")
            errortracenum = json.optInt("data")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        when (code) {
            200 -> {
                action.call(code)
            }
            500 -> T_.show("服务器错误")
            503 -> T_.show("服务器错误")
            402 -> T_.show("未设置密码")
            401 -> {
                //密码错误
                var dialog = UIDialog.build()
                dialog.setDialogContent(
                    String.format(
                        getString(R.string.text_pwd_error_reaming),
                        errortracenum
                    )
                )
                    .setOkText(mActivity.getString(R.string.ok))
                    .setCancelText(mActivity.getString(R.string.cancel))
                    .showDialog(mOtherILayout)
            }
            403 -> {
                var dialog = UIDialog.build()
                //密码错误
                dialog.setDialogContent(
                    String.format(
                        "支付密码输入错误超过3次,账户已被锁定,请点击忘记密码找回或%s后重试",
                        TimeUtil.getElapseTimeForShow(errortracenum * 1000)
                    )
                )
                    .setOkText(mActivity.getString(R.string.text_forget_paypwd))
                    .setOkClick { _, _ ->
                        this.finishDialog()
                        this.mParentILayout.startIView(SetPayPwdUIView("pay_password"))
                    }

                    .setCancelText(mActivity.getString(R.string.cancel))
                    .showDialog(mOtherILayout)
            }
            else -> T_.show(getString(R.string.text_access_error))
        }
    }

    /**
     * Creates the red packet with the recipient field from checkType. On error it shows the
     * message, closing the dialog unless judgePwd is set; on success the single-argument
     * parseResult takes over.
     */
    fun sendRedPacket() {
        val torelate = checkType()

        add(
            Api.service(RedPacketService::class.java).newbag(
                Param.buildInfoMap(
                    "uid:" + UserCache.getUserAccount(), "num:" + params.num,
                    "money:" + MathUtils.decimal(params.money, 2).toInt(),
                    "content:" + params.content,
                    torelate,
                    "random:" + params.random,
                    "extend:" + params.extend,
                    "gameextra:" + params.gameextra,
                    "from:" + params.from
                )
            )
                .compose(WalletHelper.getTransformer())
                .subscribe(object : BaseSingleSubscriber<String>() {


                    override fun onError(code: Int, msg: String) {
                        if (params.judgePwd) {
                            T_.show(msg)
                        } else {
                            finishDialog()
                            T_.show(msg)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)

                    }

                    override fun onSucceed(beans: String) {
                        L.d(ThirdPayUIDialog.TAG, "result : $beans")
                        parseResult(beans)
                    }


                })
        )
    }

    /**
     * Chooses the recipient key in order to_uid, to_gid, to_square; when all three are empty it
     * falls back to the to_uid key.
     */
    private fun checkType(): String {
        if (!TextUtils.isEmpty(params.to_uid)) {
            return "to_uid:" + params.to_uid
        } else if (!TextUtils.isEmpty(params.to_gid)) {
            return "to_gid:" + params.to_gid
        } else if (!TextUtils.isEmpty(params.to_square)) {
            return "to_square:" + params.to_square
        } else {
            return "to_uid:" + params.to_uid
        }


    }


}
