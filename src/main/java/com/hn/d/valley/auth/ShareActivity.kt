/*
 * Receives share intents from other apps, checks the calling app's key with the server, and shows
 * ThirdShareUIView2 so the user can pick where to share. Each intent, first through onLoadView and
 * then through onNewIntent, replaces shareBean and starts fetchAppInfo, which fills the app name
 * and logo or closes with an error. lastPackageName marks a caller still owed a result, and
 * isSendCall records the OpenShareDialog outcome. onStop closes the page and reports success or
 * cancel to the caller.
 */
package com.hn.d.valley.auth

import android.content.Intent

import com.angcyo.library.utils.L
import com.angcyo.uiview.dialog.UILoading
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseActivity
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.friend.othershare.ThirdShareUIView2

/**
 * 分享页面
 */
class ShareActivity : BaseActivity() {

    /*分享的数据*/
    lateinit var shareBean: ShareBean

    var thirdShareIView: ThirdShareUIView2? = null

    /*是否分享成功并动作回调了*/
    var isSendCall: Boolean = false

    /**
     * Null means no caller is waiting for a result. It is cleared on failed verification and set
     * from each new intent's bean.
     */
    var lastPackageName: String? = null//需要监听上一次调用的包名, 是否变化

    /**
     * Passed to shareSuccess and not changed in this class.
     */
    var notifyListener: Boolean = true

    override fun onLoadView(intent: Intent?) {
        thirdShareIView =
            object : ThirdShareUIView2(object : ShareActivityAction(this) {}) {
                override fun onKlgItemClick() {
                    super.onKlgItemClick()
                    // The dialog's onSend writes isSendCall, which onStop reads to choose between
                    // success and cancel.
                    startIView(OpenShareDialog(shareBean, getString(R.string.app_name)){
                        isSendCall = it
                    }.apply { isToKlg = true })
                }
            }
        // Started before the intent is parsed, so the picker is on screen while verification runs.
        startIView(thirdShareIView, false)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        /*
        * 解析Intent数据
        * 鉴权
        * */
        intent?.let {
            // Reading the lateinit shareBean only when lastPackageName is non-null avoids touching
            // it before the first intent has set it.
            val lastShareBean = if (lastPackageName != null) shareBean else null
            shareBean = AuthControl.getShareBeanFromIntent(it)
            L.e("call: 分享的数据Bean -> $shareBean")

            // The cancel notice is built from the previous intent's bean.
            if (lastShareBean != null && lastPackageName.equals(shareBean.package_name, true).not()) {
                //lastPackageName 是上次调用的包名
                AuthControl.shareCancel(applicationContext, lastShareBean)
            }
            // Recorded after the comparison, so the next intent is compared against this one. For
            // example, caller A then caller B cancels A, while A then A again sends no cancel.
            lastPackageName = shareBean.package_name
            fetchAppInfo()

        }
    }

    /**
     * 请求app的信息, 并且进行AppKey鉴权
     * */
    private fun fetchAppInfo() {
        // Non-cancelable, so the user cannot act before verification finishes.
        UILoading.show2(mLayout).setLoadingTipText("安全验证中...").setCanCancel(false)
        Api.open(AuthApi::class.java)
            .appInfo(
                AuthHttp.build(
                    shareBean.app_id,
                    shareBean.key,
                    shareBean.md5,
                    shareBean.package_name,
                    shareBean.sdkVersion
                )
            )
            .compose(Rx.transformer(AuthResultBean::class.java))
            .subscribe(object : BaseSingleSubscriber<AuthResultBean>() {
                override fun onSucceed(bean: AuthResultBean?) {
                    // A null result leaves name and logo unset but keeps the page open.
                    if (bean != null) {
                        //鉴权通过
                        shareBean.app_name = bean.name
                        shareBean.app_logo = bean.logo
                    }
                }

                // Failed verification closes the page and reports error "400" to the calling app,
                // with no later cancel.
                override fun onError(code: Int, msg: String?) {
                    T_.error(msg)
                    lastPackageName = null
                    finish()
                    //错误回调
                    AuthControl.shareError(this@ShareActivity, shareBean, AuthConstant.E_HTTP_FAIL)
                }

                override fun onEnd(isEmpty: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isEmpty, isNoNetwork, e)
                    // Runs on both outcomes to close the verification loading.
                    UILoading.hide()
                }
            })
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
        L.e("call: onStop -> $isSendCall $lastPackageName")
        // The page finishes every time it stops, so leaving it always ends the session. finish()
        // only schedules closing, so the result below is still sent.
        finish()
        if (isSendCall) {
            AuthControl.shareSuccess(applicationContext, shareBean, notifyListener)
        } else {
            // With no pending caller (for example after failed verification) no cancel is sent.
            if (lastPackageName != null) {
                //通知取消分享
                AuthControl.shareCancel(applicationContext, shareBean)
            }
        }
    }
}
