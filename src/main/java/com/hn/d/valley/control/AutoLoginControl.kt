/*
 * The two Hawk entries are written by saveLoginInfo and removed by clearLoginInfo, and both
 * startLogin and the interceptor depend on them through TokenControl. TokenControl.tokenInfoBean
 * is changed by both the login success path and the renewal. The interceptor runs on the request's
 * thread, but the renewal runs on the main looper and the interceptor polls for its result. A
 * request that finds a different token already in place uses it without posting a renewal. Only
 * form bodies with a non-empty token field are retried, and each at most once.
 */
package com.hn.d.valley.control

import android.os.Handler
import android.os.Looper
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.RSubscriber
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.google.gson.JsonParser
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.realm.LoginBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.AuthService
import com.orhanobut.hawk.Hawk
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 自动登录: 用保存的帐号和密码 (RSA 密文) 重新登录, 得到新的 token.
 * [TokenControl] 在 token 过期时通过它续期.
 * [tokenInterceptor] 在服务器回答 token 过期 (1018) 或失效 (1019) 时, 经 [TokenControl] 续期, 再用新 token 重发请求.
 */
class AutoLoginControl private constructor() {

    abstract class AutoLoginListener {
        /**
         * 登录成功. 返回 true 表示已经处理了新的 token; 否则由 AutoLoginControl 交给 [TokenControl.setTokenBean]
         */
        open fun onLoginSuccess(loginBean: LoginBean): Boolean = false

        /**
         * Also called when no credentials are saved and when the request ends without a non-null
         * bean.
         */
        open fun onLoginError() {}
    }

    companion object {
        /**Hawk: 自动登录的帐号 (手机号带区号, 或邮箱)*/
        const val KEY_ACCOUNT = "auto_login_account"

        /**Hawk: 自动登录的密码 (RSA.encode2 的密文)*/
        const val KEY_PWD = "auto_login_pwd"

        /**服务器: token 过期*/
        const val CODE_TOKEN_EXPIRED = 1018

        /**服务器: token 失效 (已被新的登录替换)*/
        const val CODE_TOKEN_INVALID = 1019

        /**等待续期的最长时间*/
        const val RENEW_TIMEOUT_MS = 20_000L

        /**
         * Built eagerly. The class has no fields of its own, so callers share only the Hawk
         * entries and TokenControl.
         */
        private val instance = AutoLoginControl()

        @JvmStatic
        fun instance(): AutoLoginControl = instance

        /**是否保存了可以自动登录的帐号和密码*/
        @JvmStatic
        fun canAutoLogin(): Boolean = Hawk.isBuilt()
                && !Hawk.get(KEY_ACCOUNT, "").isNullOrEmpty()
                && !Hawk.get(KEY_PWD, "").isNullOrEmpty()

        /**
         * 密码登录成功后保存帐号和密码, 供自动登录
         * @param pwd RSA.encode2 的密文
         */
        @JvmStatic
        fun saveLoginInfo(account: String, pwd: String) {
            Hawk.put(KEY_ACCOUNT, account)
            Hawk.put(KEY_PWD, pwd)
        }

        /**退出登录时清除*/
        @JvmStatic
        fun clearLoginInfo() {
            Hawk.delete(KEY_ACCOUNT)
            Hawk.delete(KEY_PWD)
        }

        private val interceptor = Interceptor { chain ->
            val request = chain.request()
            // The request goes out first and the token check runs on its reply, so a request that
            // succeeds adds only the body peek.
            val response = chain.proceed(request)
            val body = request.body()
            // Only form bodies are inspected; other bodies, or forms without a token field, pass
            // through unchanged.
            val oldToken = if (body is FormBody) formField(body, "token") else null
            if (oldToken.isNullOrEmpty() || !isTokenError(response)) {
                return@Interceptor response
            }
            // If the renewal fails or times out, the original error reply is returned as it is,
            // still open.
            val newToken = renewToken(oldToken) ?: return@Interceptor response
            // The first reply is closed before the chain proceeds a second time.
            response.close()
            val newBody = FormBody.Builder().apply {
                val form = body as FormBody
                for (i in 0 until form.size()) {
                    // Copies every field in order and swaps only the token value; for example,
                    // token=a&uid=5 becomes token=b&uid=5.
                    add(form.name(i), if (form.name(i) == "token") newToken else form.value(i))
                }
            }.build()
            // The retry keeps the method, URL and headers, and its reply is returned without
            // another token check.
            chain.proceed(request.newBuilder().method(request.method(), newBody).build())
        }

        /**
         * 加到 RRetrofit 里: RRetrofit.addInterceptor(AutoLoginControl.tokenInterceptor())
         */
        @JvmStatic
        fun tokenInterceptor(): Interceptor = interceptor

        private fun formField(body: FormBody, name: String): String? {
            for (i in 0 until body.size()) {
                if (body.name(i) == name) {
                    return body.value(i)
                }
            }
            return null
        }

        private fun isTokenError(response: Response): Boolean {
            return try {
                // peekBody reads up to 64 KiB without consuming the reply, so it can still be
                // returned to the caller. A non-JSON or non-object body lands in the catch and
                // counts as no token error.
                val json = JsonParser.parseString(response.peekBody(64 * 1024L).string()).asJsonObject
                val result = json.get("result")
                // A missing result, or result 1, means no error; for example,
                // {"result":0,"error":{"code":1018}} counts as expired.
                if (result == null || result.asInt == 1) {
                    false
                } else {
                    val code = json.getAsJsonObject("error")?.get("code")?.asInt
                    code == CODE_TOKEN_EXPIRED || code == CODE_TOKEN_INVALID
                }
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 在主线程经 TokenControl 续期, 等待新的 token. 续期失败返回 null
         */
        private fun renewToken(oldToken: String): String? {
            val current = TokenControl.tokenInfoBean?.token
            if (!current.isNullOrEmpty() && current != oldToken) {
                //别的请求已经续期了
                return current
            }
            val latch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                synchronized(TokenControl) {
                    //服务器说过期了, 本地的也当作过期, TokenControl 才会去续期
                    TokenControl.tokenInfoBean?.let {
                        if (it.token == oldToken) {
                            // Only the token this request used is marked; a token that was already
                            // replaced is left alone.
                            it.expire = "0"
                        }
                    }
                    TokenControl.check { latch.countDown() }
                }
            }
            val end = System.currentTimeMillis() + RENEW_TIMEOUT_MS
            // Waits in 200 ms slices for up to 20 s, leaving early when the check callback fires
            // or a different token shows up; a renewal done after 1.3 s ends the wait during the
            // seventh slice.
            while (System.currentTimeMillis() < end) {
                if (latch.await(200, TimeUnit.MILLISECONDS)) {
                    break
                }
                val token = TokenControl.tokenInfoBean?.token
                if (!token.isNullOrEmpty() && token != oldToken) {
                    break
                }
            }
            val token = TokenControl.tokenInfoBean?.token
            // Whatever ended the wait, only a changed, non-empty token counts as success, so a
            // timeout with no change gives null.
            return if (!token.isNullOrEmpty() && token != oldToken) token else null
        }
    }

    /**
     * 用保存的帐号和密码登录
     * @param subscriptions 登录的请求加到这里 (界面退出时一起取消), 可以为 null
     * @param showError 失败时是否提示
     * @param saveUser 成功后是否保存到 [UserCache]
     */
    fun startLogin(subscriptions: CompositeSubscription?, listener: AutoLoginListener?, showError: Boolean, saveUser: Boolean) {
        // Without both saved values no request is made, and the listener hears of an error at
        // once.
        if (!canAutoLogin()) {
            listener?.onLoginError()
            return
        }
        val subscription = Api.api(AuthService::class.java)
                .login(Param.build(false,
                        "account:" + Hawk.get(KEY_ACCOUNT, ""),
                        "pwd:" + Hawk.get(KEY_PWD, ""),
                        "lang:" + Param.getLanguageStr()))
                .compose(Rx.transformer(LoginBean::class.java))
                .subscribe(object : RSubscriber<LoginBean>() {
                    // Set only by a non-null bean, so onEnd can tell an empty success from a real
                    // login.
                    var loggedIn = false

                    override fun onSucceed(bean: LoginBean?) {
                        if (bean == null) {
                            return
                        }
                        loggedIn = true
                        // The user is cached before the listener is called, and the token goes to
                        // TokenControl only when the listener does not take it.
                        if (saveUser) {
                            UserCache.instance().setLoginBean(bean)
                        }
                        if (listener?.onLoginSuccess(bean) != true) {
                            TokenControl.setTokenBean(bean)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        if (showError) {
                            T_.error(msg ?: "")
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, error: RException?) {
                        // The listener's error callback comes from here, and it covers both a
                        // failed request and a success without a bean.
                        if (isError || !loggedIn) {
                            listener?.onLoginError()
                        }
                    }
                })
        // Adding the subscription lets the caller's CompositeSubscription cancel a login that is
        // still in flight.
        subscriptions?.add(subscription)
    }
}
