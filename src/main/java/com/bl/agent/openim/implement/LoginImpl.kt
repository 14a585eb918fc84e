/*
 * Logs in to the IM SDK with the user id and token from loginInfo. On success it stores both in
 * the app's login certificate and IMMarkCode.CurrUid before calling the login listener; errors go
 * to the same listener. logout clears the token and uid first, then asks the SDK to log out
 * without waiting for the result.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMEventName
import com.bl.agent.IMMarkCode
import com.bl.agent.IMbaseAgent

import io.openim.android.ouicore.base.BaseApp
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 登录 IM: loginInfo 里是 userID 和 token (应用登录返回的 im_token), 结果交给 IMEventName.login 的回调
 */
class LoginImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun login(loginInfo: HashMap<String, String>) {
        // Missing keys become empty strings and are passed to the SDK as they are.
        val userID = loginInfo[_agent.USER_ID] ?: ""
        val token = loginInfo[_agent.TOKEN] ?: ""
        OpenIMClient.getInstance().login(object : OnBase<String> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                _agent.getListener(IMEventName.login)?.error(code, error)
            }

            override fun onSuccess(data: String) {
                super.onSuccess(data)
                // Stored before the listener is called, so the listener already sees the logged-in
                // user.
                BaseApp.inst().loginCertificate.userID = userID
                BaseApp.inst().loginCertificate.imToken = token
                IMMarkCode.CurrUid = userID
                (_agent.getListener(IMEventName.login) as IMbaseAgent.IMResult<String>?)?.invoke("login", _agent.getResultMap(userID))
            }
        }, userID, token)
    }

    /**退出登录*/
    fun logout() {
        // Cleared at once, before the SDK logout finishes or fails.
        BaseApp.inst().loginCertificate.imToken = ""
        IMMarkCode.CurrUid = ""
        OpenIMClient.getInstance().logout(object : OnBase<String> {})
    }
}
