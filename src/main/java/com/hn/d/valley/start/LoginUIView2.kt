/*
 * Signs a user in with an account plus a password or a code, stores the session on success, and
 * opens the main screen. The view checks its two text fields and calls the static login. Like the
 * other entry points, login hands everything to startLogin. startLogin builds the request
 * arguments and shows a loading view. On success it saves the login bean and token, then either
 * saves the account and encrypted password for automatic login or clears any saved ones. It then
 * reports success through onResult and leaves for the main screen. When the caller passes a
 * CompositeSubscription, the request is added to it.
 */
package com.hn.d.valley.start

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.net.rsa.RSA
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.activity.HnSplashActivity
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.LoginBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.AutoLoginControl
import com.hn.d.valley.control.TokenControl
import com.hn.d.valley.service.AuthService
import com.hn.d.valley.widget.HnLoading
import rx.subscriptions.CompositeSubscription

/**
 * 登录界面: 帐号 (手机号带区号, 或邮箱) + 密码.
 * 登录的请求在静态方法里 ([login], [loginSmsAndEmail], [loginEmail]), Compose 的登录界面也调用它们:
 * 成功后保存用户, token 和自动登录的帐号, 然后进入主界面.
 */
class LoginUIView2 : BaseContentUIView() {

    override fun getTitleString(): String {
        return "登录"
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_login_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        click(R.id.login_button_view) {
            // Both fields are trimmed, so input made only of spaces counts as empty and is
            // rejected by the checks below.
            val account = v<EditText>(R.id.login_account_view).text.toString().trim()
            val pwd = v<EditText>(R.id.login_pwd_view).text.toString().trim()
            if (TextUtils.isEmpty(account)) {
                T_.show("请输入手机号或邮箱")
                return@click
            }
            if (TextUtils.isEmpty(pwd)) {
                T_.show("请输入密码")
                return@click
            }
            // The third-party fields and the code are passed as empty strings, so startLogin
            // leaves them out of the request. savePwd is true, so a successful password login is
            // kept for automatic login.
            login(mActivity, mParentILayout, mSubscriptions, account, pwd, "", "", "", "", "", "", true) { error, _ ->
                if (error) {
                    // On failure only the password field is cleared, so the user keeps the account
                    // and retypes the password.
                    v<EditText>(R.id.login_pwd_view).setText("")
                }
            }
        }
    }

    companion object {

        /**
         * 密码登录
         * @param account 手机号 (带区号) 或邮箱
         * @param pwd 明文密码, 发送时用 RSA 加密
         * @param openId openType nickname avatar sex 第三方帐号的信息, 没有时为 ""
         * @param code 验证码, 没有时为 ""
         * @param savePwd 是否保存帐号和密码, 供 token 过期时自动登录
         * @param onResult 结果: (是否失败, 失败的原因)
         */
        @JvmStatic
        fun login(activity: Activity, iLayout: ILayout?, subscriptions: CompositeSubscription?,
                  account: String, pwd: String,
                  openId: String, openType: String, nickname: String, avatar: String, sex: String,
                  code: String, savePwd: Boolean,
                  onResult: (Boolean, String?) -> Unit) {
            startLogin(activity, iLayout, subscriptions, account, pwd, openId, openType, nickname, avatar, sex, code, savePwd, onResult)
        }

        /**
         * 验证码登录 (手机短信或邮箱的验证码), 参数同 [login]
         */
        @JvmStatic
        fun loginSmsAndEmail(activity: Activity, iLayout: ILayout?, subscriptions: CompositeSubscription?,
                             account: String, pwd: String,
                             openId: String, openType: String, nickname: String, avatar: String, sex: String,
                             code: String, savePwd: Boolean,
                             onResult: (Boolean, String?) -> Unit) {
            startLogin(activity, iLayout, subscriptions, account, pwd, openId, openType, nickname, avatar, sex, code, savePwd, onResult)
        }

        /**
         * 邮箱 + 密码登录, 参数同 [login]; 保存帐号和密码供自动登录
         */
        @JvmStatic
        fun loginEmail(activity: Activity, iLayout: ILayout?, subscriptions: CompositeSubscription?,
                       email: String, pwd: String,
                       openId: String, openType: String, nickname: String, avatar: String, sex: String,
                       code: String,
                       onResult: (Boolean, String?) -> Unit) {
            startLogin(activity, iLayout, subscriptions, email, pwd, openId, openType, nickname, avatar, sex, code, true, onResult)
        }

        private fun startLogin(activity: Activity, iLayout: ILayout?, subscriptions: CompositeSubscription?,
                               account: String, pwd: String,
                               openId: String, openType: String, nickname: String, avatar: String, sex: String,
                               code: String, savePwd: Boolean,
                               onResult: (Boolean, String?) -> Unit) {
            // An empty password stays empty instead of being encrypted. That is what lets a
            // code-only login skip the pwd field and, later, skip saving the login info.
            val encodedPwd = if (TextUtils.isEmpty(pwd)) "" else RSA.encode2(pwd)
            // Arguments are "key:value" strings, and account and lang are sent on every call.
            val args = mutableListOf("account:$account", "lang:" + Param.getLanguageStr())
            //没有值的字段不发送
            mapOf("pwd" to encodedPwd, "code" to code, "open_id" to openId, "open_type" to openType,
                    "username" to nickname, "avatar" to avatar, "sex" to sex).forEach { (key, value) ->
                if (!TextUtils.isEmpty(value)) {
                    args.add("$key:$value")
                }
            }

            HnLoading.show(iLayout, false)
            val subscription = Api.api(AuthService::class.java)
                    .login(Param.build(false, *args.toTypedArray()))
                    .compose(Rx.transformer(LoginBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<LoginBean>() {
                        override fun onSucceed(bean: LoginBean) {
                            // The user and token are stored before onResult and the jump, so the
                            // main screen finds them when it opens.
                            UserCache.instance().setLoginBean(bean)
                            TokenControl.setTokenBean(bean)
                            // Saving needs both the flag and a non-empty encrypted password. For
                            // example, a code login with savePwd true but pwd "" takes the else
                            // branch and clears the stored account.
                            if (savePwd && !TextUtils.isEmpty(encodedPwd)) {
                                AutoLoginControl.saveLoginInfo(account, encodedPwd)
                            } else {
                                //验证码登录不能自动登录, 清除上一个帐号的
                                AutoLoginControl.clearLoginInfo()
                            }
                            // Success is reported before leaving, so the caller can react while
                            // its activity still exists.
                            onResult(false, null)
                            jumpToMain(activity)
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // A null message is reported as "", so the failure callback always
                            // gets a string.
                            onResult(true, msg ?: "")
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, error: RException?) {
                            super.onEnd(isError, isNoNetwork, error)
                            // onEnd receives isError, so hiding the loading view here covers both
                            // outcomes.
                            HnLoading.hide()
                        }
                    })
            // With a null set the request is not added anywhere, so nothing here can cancel it
            // later.
            subscriptions?.add(subscription)
        }

        /**
         * 进入主界面: 启动界面自己跳转, 其他界面启动主界面并关闭自己
         */
        private fun jumpToMain(activity: Activity) {
            // The splash activity has its own jump to the main screen, so it is asked to make that
            // jump instead of being finished here.
            if (activity is HnSplashActivity) {
                activity.jumpToMain()
            } else {
                val intent = Intent(activity, HnUIMainActivity::class.java)
                // NEW_TASK with CLEAR_TASK starts the main screen in a fresh task and removes the
                // existing activities, so Back cannot return to the login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
