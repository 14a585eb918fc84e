/*
 * Hosts the authorization screen that other apps open with an auth request. Each incoming intent,
 * first or new, is parsed into an AuthBean and pushed into the AuthUIView. If a request from a
 * different package arrives while an earlier one is pending, the earlier app is told it was
 * cancelled. When the activity stops, it finishes itself and cancels the current request unless
 * the view recorded an auth call.
 */
package com.hn.d.valley.auth

import android.content.Intent

import com.angcyo.library.utils.L
import com.hn.d.valley.base.BaseActivity
import com.hn.d.varley.auth.AuthBean

class AuthActivity : BaseActivity() {
    lateinit var authUIView: AuthUIView
    var lastPackageName: String? = null //上次请求授权的app
    var authBean = AuthBean()

    override fun onLoadView(intent: Intent?) {
        // Must be created before handleIntent, which writes authBean into it; the lateinit field
        // would throw otherwise.
        authUIView = AuthUIView()
        handleIntent(intent)
        startIView(authUIView, false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        val lastBean = authBean
        authBean = AuthControl.getAuthBeanFromIntent(intent)
        authUIView.authBean = authBean
        lastPackageName?.let {
            if (!it.equals(authBean.packageName, true)) {
                //处理上一个请求
                AuthControl.authCancel(applicationContext, lastBean)
            }
        }
        lastPackageName = authBean.packageName
    }

    override fun onPause() {
        super.onPause()
        L.e("call: onPause -> ")
    }

    override fun onDestroy() {
        super.onDestroy()
        L.e("call: onDestroy -> ")
    }

    override fun onStop() {
        super.onStop()
        L.e("call: onStop -> " + authUIView.isAuthCall + " " + lastPackageName)
        finishSelf()
        if (!authUIView.isAuthCall && lastPackageName != null) {
            AuthControl.authCancel(applicationContext, authBean)
        }
    }
}
