/*
 * Screen for resetting a forgotten pay password. It shows the logged-in user's phone with the
 * middle digits masked. A click on the verify button sends a code of the given type to that phone.
 * Once a code is typed in, the screen replaces itself with ChangePayPwdUIview(3, code). The code
 * is not checked here; it is only passed on.
 */
package com.hn.d.valley.main.wallet

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.VerifyButton
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.OtherService

/**
 * 忘记支付密码: 向绑定的手机发送 type 类型的验证码, 填写后去重设支付密码
 */
class SetPayPwdUIView(val type: String) : BaseContentUIView() {

    override fun getTitleShowString(): String = "忘记支付密码"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_set_pay_pwd)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val phone = UserCache.instance().loginBean?.phone ?: ""
        // A null phone becomes "", so the label ends after the prefix and the request sends an
        // empty phone. The regex masks the first run of 11 digits, e.g. "13812345678" becomes
        // "138****5678". A phone without such a run is shown unchanged.
        mViewHolder.tv(R.id.tv_phone).text = "验证码将发送到 " + phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        val verifyButton: VerifyButton = mViewHolder.v(R.id.verify_view)
        verifyButton.setOnClickListener {
            // The countdown starts before the request, so the button reacts at once. Only the
            // error path stops it early.
            verifyButton.run()
            // Params are "key:value" strings for Param.buildMap. The success result is ignored;
            // only a failure is handled.
            add(Api.api(OtherService::class.java)
                    .sendPhoneVerifyCode(Param.buildMap("phone:$phone", "type:$type"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // A failed send stops the countdown so the user can ask for a new code
                            // right away.
                            verifyButton.endCountDown()
                        }
                    }))
        }
        mViewHolder.click(R.id.btn_next) {
            val code = mViewHolder.v<ExEditText>(R.id.edit_text_view).string()
            // Only emptiness is checked before moving on.
            if (code.isEmpty()) {
                T_.show("请输入验证码")
            } else {
                replaceIView(ChangePayPwdUIview(3, code))
            }
        }
    }
}
