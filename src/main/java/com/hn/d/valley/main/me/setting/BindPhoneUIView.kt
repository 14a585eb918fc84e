/*
 * Binds a phone number to the logged-in account in two steps. The verify button asks the server to
 * text a code to the typed number (type bind). The bind button then sends that number with the
 * typed code. On success the number is written into the cached login record and the screen closes.
 * setLoginWithQQ must be called before the content is shown, because the tip text is chosen once
 * in initOnShowContentLayout.
 */
package com.hn.d.valley.main.me.setting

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
import com.hn.d.valley.service.UserService

/**
 * 绑定手机号: 手机号和短信验证码
 */
class BindPhoneUIView : BaseContentUIView() {

    /**第三方登录后进入时为 true*/
    private var loginWithQQ = false

    /**
     * Returns this so the flag can be chained onto the constructor before the view is started.
     */
    fun setLoginWithQQ(loginWithQQ: Boolean): BindPhoneUIView {
        this.loginWithQQ = loginWithQQ
        return this
    }

    override fun getTitleShowString(): String = "绑定手机号"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_bind_phone)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val phoneView: ExEditText = mViewHolder.v(R.id.phone_view)
        val verifyButton: VerifyButton = mViewHolder.v(R.id.verify_view)
        mViewHolder.tv(R.id.tip_view).text = if (loginWithQQ) "第三方帐号登录, 请先绑定手机号" else "绑定手机号后可以用手机号登录和找回密码"
        verifyButton.setOnClickListener {
            // When checkEmpty() reports the phone field empty, nothing else happens: run() is not
            // called and no code is requested.
            if (phoneView.checkEmpty()) {
                return@setOnClickListener
            }
            verifyButton.run()
            add(Api.api(OtherService::class.java)
                    .sendPhoneVerifyCode(Param.buildMap("phone:" + phoneView.string(), "type:bind"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // A failed send calls endCountDown() on the same button that run()
                            // started above.
                            verifyButton.endCountDown()
                        }
                    }))
        }
        mViewHolder.click(R.id.bind_button) {
            // The number is read at tap time, so the value saved on success is the one that was
            // sent, even if the field changes while the request is in flight.
            val phone = phoneView.string()
            add(Api.api(UserService::class.java)
                    .bindPhone(Param.buildMap("phone:$phone", "code:" + mViewHolder.v<ExEditText>(R.id.code_view).string()))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            val loginBean = UserCache.instance().loginBean
                            loginBean.phone = phone
                            UserCache.instance().setLoginBean(loginBean)
                            T_.show("绑定成功")
                            finishIView()
                        }
                    }))
        }
    }
}
