/*
 * Gathers a payment password one step at a time through a single password field, storing each
 * entry in inputs. Type 1 has three prompts (old, new, confirm) and the other types have two (new,
 * confirm). Once every step is filled, the last two entries must match; then the MD5 of the new
 * password, the MD5 of the old one for type 1 only, and code are sent to passwordSet. A mismatch
 * drops the last two entries and asks for the new password again, while a server error clears
 * everything and starts over.
 */
package com.hn.d.valley.main.wallet

import android.view.LayoutInflater
import com.angcyo.github.utilcode.utils.MD5
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.KeyboardLayout
import com.angcyo.uiview.widget.PasswordInputEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber

/**
 * 支付密码: type 1 修改 (先输入原密码), 2 设置, 3 忘记后重设 (code 是短信验证码); 新密码输入两次
 */
class ChangePayPwdUIview(val type: Int, val code: String) : BaseContentUIView() {

    /**已经输入的密码, 按 steps 的顺序*/
    private val inputs = mutableListOf<String>()

    /**
     * inputs.size indexes this list, so inputs must stay shorter than steps whenever showStep
     * runs.
     */
    private val steps = if (type == 1) listOf("请输入原支付密码", "请输入新的支付密码", "请再次输入新的支付密码")
    else listOf("请输入6位数字支付密码", "请再次输入支付密码")

    override fun getTitleShowString(): String = if (type == 1) "修改支付密码" else "设置支付密码"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_change_pay_pwd)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val passwordView: PasswordInputEditText = mViewHolder.v(R.id.password_input_view)
        passwordView.setOnPasswordInputListener(object : PasswordInputEditText.OnPasswordInputListener {
            override fun onPassword(password: String) {
                // onInput is posted instead of called directly, so the field is cleared only after
                // the listener returns.
                post { onInput(password) }
            }
        })
        mViewHolder.v<KeyboardLayout>(R.id.keyboard_layout).setupEditText(passwordView)
        showStep()
    }

    private fun showStep() {
        // The prompt is picked by the number of entries so far; clearing the field readies it for
        // the next entry.
        mViewHolder.tv(R.id.tip_view).text = steps[inputs.size]
        mViewHolder.v<PasswordInputEditText>(R.id.password_input_view).setText("")
    }

    private fun onInput(password: String) {
        inputs.add(password)
        if (inputs.size < steps.size) {
            showStep()
            return
        }
        // The entry before the last is the new password: type 1 with [old, new, confirm] compares
        // index 1 with confirm; the others, with [new, confirm], compare index 0.
        val newPassword = inputs[inputs.size - 2]
        if (newPassword != password) {
            T_.show("两次输入的密码不一致")
            // Confirm and then new are removed; for type 1 the old password stays, so the prompt
            // returns to the new-password step instead of the first one.
            inputs.removeAt(inputs.size - 1)
            inputs.removeAt(inputs.size - 1)
            showStep()
            return
        }
        add(Api.service(WalletService::class.java)
                .passwordSet(Param.buildInfoMap("password:" + MD5.getStringMD5(newPassword),
                        "old:" + (if (type == 1) MD5.getStringMD5(inputs[0]) else ""), "code:$code"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        T_.show("支付密码设置成功")
                        // Updates the cached wallet so screens that read it see a PIN without
                        // refetching; this is skipped when no wallet has been loaded.
                        MyWalletUIView.walletAccount?.has_pin = 1
                        finishIView()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // After a failure every entry, including the old password, must be typed
                        // again.
                        inputs.clear()
                        showStep()
                    }
                }))
    }
}
