/*
 * Resets the login password by SMS code. The verify button asks for a code (type forgot) to the
 * phone stored in the cached login record. The OK button sends that phone, the typed code and the
 * new password RSA-encoded. The phone is read once when the content is shown and displayed masked.
 * A success closes the screen.
 */
package com.hn.d.valley.main.me.setting

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.net.rsa.RSA
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.VerifyButton
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.OtherService
import com.hn.d.valley.service.UserService

/**
 * 密码: TYPE_FORGET_PW 忘记密码, 用绑定手机收到的验证码重设登录密码
 */
class SetPasswordUIView(val type: Int) : BaseContentUIView() {

    companion object {
        const val TYPE_FORGET_PW = 1
    }

    override fun getTitleShowString(): String = "重设密码"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_set_password)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val phone = UserCache.instance().loginBean?.phone ?: ""
        // Masks the middle four digits of an 11-digit run: 12345678901 becomes 123****8901. A
        // number with no such run is shown unchanged.
        mViewHolder.tv(R.id.tv_phone).text = "验证码将发送到 " + phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        val verifyButton: VerifyButton = mViewHolder.v(R.id.verify_view)
        verifyButton.setOnClickListener {
            // There is no field to check here, so the countdown starts on every tap; a send error
            // calls endCountDown() on the button.
            verifyButton.run()
            add(Api.api(OtherService::class.java)
                    .sendPhoneVerifyCode(Param.buildMap("phone:$phone", "type:forgot"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            verifyButton.endCountDown()
                        }
                    }))
        }
        mViewHolder.click(R.id.ok_button) {
            val password = mViewHolder.v<ExEditText>(R.id.password_view)
            // An empty password stops here, before anything is encoded or sent.
            if (password.checkEmpty()) {
                return@click
            }
            add(Api.service(UserService::class.java)
                    .forgetReset(Param.buildMap("phone:$phone", "type:forgot", "new_pwd:" + RSA.encode2(password.string()),
                            "code:" + mViewHolder.v<ExEditText>(R.id.code_view).string()))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            T_.show("密码已重设")
                            finishIView()
                        }
                    }))
        }
    }
}
