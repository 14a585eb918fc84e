/*
 * Keeps a login token cached in memory and in Realm, and renews it through automatic login when it
 * is missing or expired. Callers go through isTokenInvalid, getToken or check. When a renewal is
 * needed, their callbacks wait in methods while fetch runs a single login at a time, guarded by
 * isChecking. On success the new token is stored and the waiting callbacks run. On failure fetch
 * retries every 3 seconds until retryCount passes 10. When login is not possible right now, the
 * queue is drained at once without a new token.
 */
package com.hn.d.valley.control

import android.text.TextUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.receiver.NetworkStateReceiver
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ThreadExecutor
import com.bl.agent.IMSDK
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.LoginBean
import com.hn.d.valley.bean.realm.TokenInfoBean
import com.hn.d.valley.realm.RRealm

object TokenControl {
    val TOKEN_LOG = "token.log"
    /**
     * When true, fetch makes no login attempt and only runs the waiting callbacks.
     */
    var isKitout = false
    var tokenInfoBean: TokenInfoBean? = null //token信息
    /**
     * Counts failed login attempts. Each check that starts a fetch resets it to 0.
     */
    private var retryCount = 0
    /**
     * True while a login is in flight. A second fetch returns early, and check only queues its
     * callback.
     */
    private var isChecking = false
    /**
     * Holds callbacks waiting for the renewal to end. A callback already in the list, by equality,
     * is not added again.
     */
    private val methods = mutableListOf<() -> Unit>()

    /**
     * 开始验证token是否有效
     */
    fun check() {
        retryCount = 0
        fetch()
    }

    /**
     * [method] 在获取完token之后, 回调此方法
     */
    fun check(method: (() -> Unit)? = null) {
        val time = System.currentTimeMillis()
        // expire holds seconds, so it is multiplied by 1000 before it is compared with the clock;
        // for example, expire 100 means 100000 ms. A token that is still valid returns here
        // without invoking method.
        if (tokenInfoBean == null
                || TextUtils.isEmpty(tokenInfoBean?.expire)
                || tokenInfoBean?.expire == "null"
                || time >= tokenInfoBean?.expire?.toLong()?.times(1000)?:0) {
        } else {
            return
        }
        if (isChecking) {
            if (method != null && !methods.contains(method)) {
                methods.add(method)
            }
        } else {
            retryCount = 0
            fetch(method)
        }
    }

    /**
     * 如果token无效, 返回true
     */
    @Synchronized
    fun isTokenInvalid(method: (() -> Unit)? = null): Boolean {
        val time = System.currentTimeMillis()
        RUtils.saveToSDCard(TOKEN_LOG, "获取token...↓")
        // Reloads the newest stored row as a detached copy. If the table is empty, the in-memory
        // tokenInfoBean is kept.
        RRealm.where { realm ->
            val findAll = realm.where(TokenInfoBean::class.java).findAll()
            RUtils.saveToSDCard(TOKEN_LOG, "数量:" + findAll.size)
            findAll?.lastOrNull()?.let {
                tokenInfoBean = realm.copyFromRealm(it)
                RUtils.saveToSDCard(TOKEN_LOG, "值:" + tokenInfoBean?.expire)
            }
        }

        val invalid: Boolean = tokenInfoBean == null
                || tokenInfoBean!!.token.isEmpty()
                || TextUtils.isEmpty(tokenInfoBean!!.expire)
                || tokenInfoBean!!.expire == "null"
                || time >= tokenInfoBean!!.expire.toLong() * 1000

        if (invalid) {
            // Queues method or starts a renewal. method then runs when fetch finishes, not now.
            check(method)
        } else {
            //有效
            method?.invoke()
        }
        return invalid
    }

    /**
     * 保存token到本地
     */
    @Synchronized
    fun setTokenBean(bean: LoginBean) {
        tokenInfoBean = TokenInfoBean(bean.token_info.token, bean.token_info.expire)
        RUtils.saveToSDCard(TOKEN_LOG, "${MainControl.IS_MAIN_CREATE} 设置 token :" + bean.token_info.expire)
        RRealm.save(tokenInfoBean!!)
    }

    @Synchronized
    fun getToken(): String {
        // Called for its side effect: it may start an asynchronous renewal, so the returned token
        // can still be the old one or empty.
        TokenControl.isTokenInvalid()
        return tokenInfoBean?.token?:""
    }

    /**
     * 开始获取token
     */
    private fun fetch(method: (() -> Unit)? = null) {
        method?.let {
            if (!methods.contains(it)) {
                methods.add(it)
            }
        }
        // A login is tried only when the main screen exists, the network type value is at least 2,
        // auto login is possible and the user is not kicked out. Otherwise the waiting callbacks
        // run at once without a new token.
        if (MainControl.IS_MAIN_CREATE && NetworkStateReceiver.getNetType().value() >= 2 && AutoLoginControl.canAutoLogin() && !isKitout) {

        } else {
            RUtils.saveToSDCard("HnUIMain", "TokenControl___isKitOut:" + isKitout)
            isChecking = false
            //先取出再执行: 回调里再取 token 时不会重复执行同一个回调
            val pending = methods.toList()
            methods.clear()
            pending.forEach { it.invoke() }
            return
        }

        // Gives up after the 11th failure: onLoginError raises retryCount to 11, so the next fetch
        // lands here, runs the callbacks and reports E_TOKEN.
        if (retryCount > 10) {
            isChecking = false
            RUtils.saveToSDCard(TOKEN_LOG, MainControl.IS_MAIN_CREATE.toString() + " token 获取失败(结束):" + retryCount)
            val pending = methods.toList()
            methods.clear()
            pending.forEach { it.invoke() }
            BaseSingleSubscriber.onAppException(BaseSingleSubscriber.E_TOKEN)
            return
        }
        // Another login is already running. method was queued above and runs when that login ends.
        if (isChecking) {
            return
        }
        isChecking = true
        val autoLoginControl = AutoLoginControl.instance()

        autoLoginControl.startLogin(null, object : AutoLoginControl.AutoLoginListener() {
            override fun onLoginSuccess(loginBean: LoginBean): Boolean {
                setTokenBean(loginBean)
                //IM 用新的 token 重新登录
                IMSDK.IMAgent.login(hashMapOf(IMSDK.IMAgent.USER_ID to loginBean.uid, IMSDK.IMAgent.TOKEN to (loginBean.im_token?.token ?: "")))
                isChecking = false
                // Runs after setTokenBean has saved to Realm, so callbacks that call getToken read
                // the new token.
                methods.forEach { it.invoke() }
                methods.clear()
                RUtils.saveToSDCard(TOKEN_LOG, MainControl.IS_MAIN_CREATE.toString() + " token 获取成功:" + loginBean.token_info.expire)
                L.e("call: token 获取成功 -> " + loginBean.token_info.expire)
                return true
            }

            override fun onLoginError() {
                retryCount++
                RUtils.saveToSDCard(TOKEN_LOG, MainControl.IS_MAIN_CREATE.toString() + " token 获取失败, 准备重试:" + retryCount)

                // isChecking is cleared before the delayed retry so that fetch can start again.
                // The queued callbacks stay in methods in the meantime.
                isChecking = false
                ThreadExecutor.instance().onMain(3000) {
                    fetch()
                }
            }
        }, false, true)
    }
}
