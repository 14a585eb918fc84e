/*
 * Gates a payment behind the pay password. An entered password is sent as MD5 to passwordConfirm:
 * code 200 leads to onPasswordConfirmed, and other codes clear the input and explain why.
 * onPasswordConfirmed builds the mission parameter from params through
 * ThirdPayUIDialog.generateParam and then either closes at once or sends the pay request. In both
 * cases action is called only after the dialog has finished. createActivity is a separate request
 * that skips the password.
 */
package com.hn.d.valley.main.message.redpacket

import com.angcyo.uiview.net.Rx
import com.hn.d.valley.game.activity.ActivityService
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.github.utilcode.utils.MD5
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.widget.KeyboardLayout
import com.angcyo.uiview.widget.PasswordInputEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.UIBaseUIDialog
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.wallet.SetPayPwdUIView
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.main.wallet.WalletService
import org.json.JSONObject
import org.json.JSONException
import rx.functions.Action2

/**
 * 余额支付: 输入支付密码, 后台校验通过后从余额完成支付 (missionType 的任务), 回调 action(code, data).
 * 只校验密码 (judgePwd) 或没有余额任务的类型 (如会员, 由调用者去支付) 校验通过后直接回调 action(0, "").
 */
open class PayUIDialog(val action: Action2<Int, String>?, val params: Params) : UIBaseUIDialog() {

    /**支付参数, 金额都以分为单位 (提现 101 以元为单位)*/
    class Params {
        /**
         * moneyText divides this by 100 for display: 1000 shows as 10 yuan before formatting.
         */
        @JvmField
        var money = 0f
        /**未取整的金额*/
        @JvmField
        var moneyRaw = 0f
        /**余额*/
        @JvmField
        var balance = 0
        /**0:余额充值 1:红包 2:龙豆 3:打赏 4:租人 6:活动 7:龙钻 8:会员 101:提现*/
        @JvmField
        var missionType = 0
        /**只校验支付密码*/
        @JvmField
        var judgePwd = false
        /**是否可以使用余额*/
        @JvmField
        var balanceEnable = true
        @JvmField
        var num = 0
        @JvmField
        var content = ""
        @JvmField
        var to_uid = ""
        @JvmField
        var to_gid = ""
        @JvmField
        var to_square = ""
        /**
         * NewGroupRedPacketUIView copies its rp_type here.
         */
        @JvmField
        var random = 0
        @JvmField
        var extend = ""
        @JvmField
        var gameextra = ""
        @JvmField
        var from = ""
        @JvmField
        var coin = 0
        @JvmField
        var way = 0
        @JvmField
        var buyer = ""
        @JvmField
        var seller = ""
        @JvmField
        var orderid = ""
        @JvmField
        var jsonParams: JSONObject? = null
        /**
         * Arguments for createActivity's register request, passed to Param.buildInfoMap; empty by
         * default.
         */
        @JvmField
        var buildParams: Array<out String> = arrayOf()

        /**
         * Also resets moneyRaw, so a different moneyRaw must be assigned after this call.
         */
        fun setMoney(money: Float) = apply { this.money = money; moneyRaw = money }
        fun setMoney(money: Int) = setMoney(money.toFloat())
        fun setBalance(balance: Int) = apply { this.balance = balance }
        fun setType(type: Int) = apply { missionType = type }
        fun isJudgePwd(judgePwd: Boolean) = apply { this.judgePwd = judgePwd }
        fun enableBalance(enable: Boolean) = apply { balanceEnable = enable }
        fun setNum(num: Int) = apply { this.num = num }
        fun setContent(content: String) = apply { this.content = content }
        fun setTo_uid(to_uid: String) = apply { this.to_uid = to_uid }
        fun setRandom(random: Int) = apply { this.random = random }
        fun getGameextra() = gameextra
        fun setGameextra(gameextra: String) = apply { this.gameextra = gameextra }
        fun setCoin(coin: Int) = apply { this.coin = coin }
        fun setWay(way: Int) = apply { this.way = way }
        fun setBuyer(buyer: String) = apply { this.buyer = buyer }
        fun setSeller(seller: String) = apply { this.seller = seller }
        fun setOrderid(orderid: String) = apply { this.orderid = orderid }
        /**
         * The numeric overloads store the decimal text; for example, seller 42 becomes "42".
         */
        fun setBuyer(buyer: Int) = setBuyer(buyer.toString())
        fun setSeller(seller: Int) = setSeller(seller.toString())
        fun setOrderid(orderid: Long) = setOrderid(orderid.toString())
        fun setJsonParams(json: JSONObject) = apply { jsonParams = json }
        /**
         * Keeps the vararg array itself as buildParams.
         */
        fun setBuildParams(vararg args: String) = apply { buildParams = args }
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View =
            inflate(R.layout.layout_pay_pw)

    override fun initDialogContentView() {
        super.initDialogContentView()
        // Shows the amount once when the dialog opens; a later change to params.money is not
        // reflected.
        mViewHolder.tv(R.id.money_view).text = "￥" + moneyText()
        val passwordView: PasswordInputEditText = mViewHolder.v(R.id.password_input_view)
        passwordView.setOnPasswordInputListener(object : PasswordInputEditText.OnPasswordInputListener {
            // Each password the input view reports goes straight to the server check; no length
            // check happens here.
            override fun onPassword(password: String) {
                passwordConfirm(password)
            }
        })
        mViewHolder.v<KeyboardLayout>(R.id.keyboard_layout).setupEditText(passwordView)
        click(R.id.close_view) { finishDialog() }
        // Opens the pay password setup view with the "pay_password" argument.
        click(R.id.forget_view) { startIView(SetPayPwdUIView("pay_password")) }
    }

    /**支付的说明 (例如消耗的龙钻)*/
    fun setContent(content: String) = apply { params.setContent(content) }

    /**发布游戏: 用 buildParams 注册活动, 奖励从龙钻扣; 回调 action(200, 活动id), 失败时 action(code, 错误信息)*/
    fun createActivity() {
        // Sends the register request with buildParams and checks neither the password nor
        // params.money.
        add(Api.service(ActivityService::class.java)
                .register(Param.buildInfoMap(*params.buildParams))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        // Success reports 200 with the returned id, or an empty string when the
                        // body is null.
                        action?.call(200, bean ?: "")
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // After the default error handling, only code 502 reaches action; other
                        // errors never call it.
                        if (code == 502) {
                            action?.call(code, msg ?: "")
                        }
                    }
                }))
    }

    /**显示的金额 (元)*/
    protected open fun moneyText(): String = (params.money / 100f).decimal(2, false)

    /**校验支付密码 (md5)*/
    private fun passwordConfirm(password: String) {
        // The password is sent as an MD5 hash together with the cached account uid.
        add(Api.service(WalletService::class.java)
                .passwordConfirm(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "password:" + MD5.getStringMD5(password)))
                .compose(WalletHelper.getTransformer())
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        // parse turns an unreadable body into an empty object. Its code then reads
                        // as 0 and falls to the else branch, which toasts a data value that is
                        // then empty.
                        val json = parse(bean)
                        val code = json.optInt("code")
                        if (code == 200) {
                            onPasswordConfirmed()
                            return
                        }
                        // Any answer except 200 clears the input so the user can type again.
                        mViewHolder.v<PasswordInputEditText>(R.id.password_input_view).setText("")
                        when (code) {
                            // 401: data is the number of attempts left, formatted into the dialog
                            // text.
                            401 -> UIDialog.build()
                                    .setDialogContent(String.format(getString(R.string.text_pwd_error_reaming), json.optInt("data")))
                                    .setOkText(getString(R.string.ok))
                                    .showDialog(mParentILayout)
                            402 -> T_.show("未设置密码")
                            // 403: data is a lock time in seconds, turned into milliseconds for
                            // display, so 600 becomes 600000 ms.
                            403 -> T_.show("支付密码输入错误超过3次, 账户已被锁定, 请" +
                                    TimeUtil.getElapseTimeForShow(json.optInt("data") * 1000) + "后重试")
                            else -> T_.show(json.optString("data"))
                        }
                    }
                }))
    }

    /**支付密码正确*/
    protected open fun onPasswordConfirmed() {
        val missionParam = ThirdPayUIDialog.generateParam(params, params.missionType)
        // A password-only check, or a mission type with no parameter, closes the dialog and then
        // calls action(0, "") without any pay request.
        if (params.judgePwd || missionParam == null) {
            finishDialog { action?.call(0, "") }
            return
        }
        add(Api.service(WalletService::class.java)
                .pay(Param.buildInfoMap("missiontype:" + params.missionType, "missionparam:" + missionParam))
                .compose(WalletHelper.getTransformer())
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        val json = parse(bean)
                        val code = json.optInt("code")
                        // 200: toast, close, and only after closing call action with the response
                        // data.
                        if (code == 200) {
                            T_.show(getString(R.string.text_pay_success))
                            finishDialog { action?.call(code, json.optString("data")) }
                        } else {
                            // Other codes toast data and leave the dialog open with the entered
                            // password still in place.
                            T_.show(json.optString("data"))
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // A failed request closes the dialog without calling action.
                        if (isError) {
                            finishDialog()
                        }
                    }
                }))
    }

    /**
     * Malformed JSON yields an empty object rather than an exception.
     */
    protected fun parse(json: String): JSONObject = try {
        JSONObject(json)
    } catch (e: JSONException) {
        JSONObject()
    }
}
