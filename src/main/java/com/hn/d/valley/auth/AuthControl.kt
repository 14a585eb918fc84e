/*
 * Sends authorization and share results back to the requesting app and to in-process listeners.
 * Each outcome first notifies every registered OnAuthListener with 1, 0 or -1. It then starts the
 * caller's service, named by its package name plus ".AuthService", passing the same code under
 * "result" with the request's package, key and app id. Incoming requests are turned into an
 * AuthBean or a ShareBean by the two FromIntent methods.
 */
package com.hn.d.valley.auth

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.angcyo.library.utils.L
import com.angcyo.uiview.utils.RUtils
import com.hn.d.varley.auth.AuthBean

object AuthControl {
    //授权回调
    private val authListenerList: MutableList<OnAuthListener> = mutableListOf()

    /**
     * @param result 1 成功, 0 取消, -1 失败
     */
    interface OnAuthListener {
        fun onAuthResult(result: Int)
    }

    /**
     * Sets the common extras for login replies; the action_auth value tells the receiving service
     * this is a login reply rather than a share.
     */
    private fun baseInfo(intent: Intent, authBean: AuthBean) {
        intent.putExtra("action_auth", "action_login")
        intent.putExtra("package_name", authBean.packageName)
        intent.putExtra("key", authBean.key)
        intent.putExtra("appid", authBean.appid)
    }

    /**
     * Sets the same extras as baseInfo, but tagged action_share and read from ShareBean's
     * snake_case fields.
     */
    private fun baseShareInfo(intent: Intent, shareBean: ShareBean) {
        intent.putExtra("action_auth", "action_share")
        intent.putExtra("package_name", shareBean.package_name)
        intent.putExtra("key", shareBean.key)
        intent.putExtra("appid", shareBean.app_id)
    }

    /**
     * Used when the user backs out and also by AuthActivity when a newer request from another
     * package replaces this one. Example: packageName "com.x" targets component
     * com.x/com.x.AuthService with result 0.
     */
    fun authCancel(context: Context, authBean: AuthBean) {
        for (l in authListenerList) {
            l.onAuthResult(0)
        }
        val intent = Intent()
        intent.component = ComponentName(authBean.packageName, authBean.packageName + ".AuthService")
        intent.putExtra("result", 0)
        baseInfo(intent, authBean)
        context.startService(intent)
    }

    fun shareCancel(context: Context, shareBean: ShareBean) {
        for (l in authListenerList) {
            l.onAuthResult(0)
        }
        val intent = Intent()
        intent.component = ComponentName(shareBean.package_name, shareBean.package_name + ".AuthService")
        intent.putExtra("result", 0)
        baseShareInfo(intent, shareBean)
        context.startService(intent)
    }

    /**
     * Works like authCancel but sends result -1 and adds the caller-supplied error_code extra.
     */
    fun authError(context: Context, authBean: AuthBean, errorCode: String) {
        for (l in authListenerList) {
            l.onAuthResult(-1)
        }
        val intent = Intent()
        intent.component = ComponentName(authBean.packageName, authBean.packageName + ".AuthService")
        intent.putExtra("result", -1)
        intent.putExtra("error_code", errorCode)
        baseInfo(intent, authBean)
        context.startService(intent)
    }

    /**
     * Unlike authError, it also logs the error and saves it to SD card under action_auth before
     * replying.
     */
    fun shareError(context: Context, shareBean: ShareBean, errorCode: String) {
        L.e("shareError " + errorCode + "-> " + shareBean)
        RUtils.saveToSDCard("action_auth", "shareError " + errorCode + "-> " + shareBean)
        for (l in authListenerList) {
            l.onAuthResult(-1)
        }
        val intent = Intent()
        intent.component = ComponentName(shareBean.package_name, shareBean.package_name + ".AuthService")
        intent.putExtra("result", -1)
        intent.putExtra("error_code", errorCode)
        baseShareInfo(intent, shareBean)
        context.startService(intent)
    }

    /**
     * With notifyListener=false, only the calling app gets the reply and in-process listeners are
     * not told of the success.
     */
    fun shareSuccess(context: Context, shareBean: ShareBean, notifyListener: Boolean = true) {
        if (notifyListener) {
            for (l in authListenerList) {
                l.onAuthResult(1)
            }
        }
        val intent = Intent()
        intent.component = ComponentName(shareBean.package_name, shareBean.package_name + ".AuthService")
        intent.putExtra("result", 1)
        baseShareInfo(intent, shareBean)
        context.startService(intent)
    }

    /**
     * Only successful logins carry user data: open id, token, name, avatar, id and sex are added
     * on top of baseInfo.
     */
    fun authSuccess(context: Context, authBean: AuthBean) {
        for (l in authListenerList) {
            l.onAuthResult(1)
        }
        val intent = Intent()
        intent.component = ComponentName(authBean.packageName, authBean.packageName + ".AuthService")
        intent.putExtra("result", 1)
        baseInfo(intent, authBean)
        intent.putExtra("open_id", authBean.open_id)
        intent.putExtra("token", authBean.token)
        intent.putExtra("user_name", authBean.userName)
        intent.putExtra("user_avatar", authBean.userAvatar)
        intent.putExtra("user_id", authBean.userId)
        intent.putExtra("user_sex", authBean.userSex)
        context.startService(intent)
    }


    /**
     * Missing extras become empty strings, so none of the fields set here is ever null.
     */
    fun getAuthBeanFromIntent(intent: Intent): AuthBean {
        val authBean = AuthBean()
        authBean.appid = noNullString(intent.getStringExtra("appid"))
        authBean.key = noNullString(intent.getStringExtra("key"))
        authBean.packageName = noNullString(intent.getStringExtra("package_name"))
        authBean.app_md5 = noNullString(intent.getStringExtra("app_md5"))
        authBean.sdkVersion = noNullString(intent.getStringExtra("sdk_version"))
        authBean.userAvatar = noNullString(intent.getStringExtra("user_avatar"))
        authBean.userId = noNullString(intent.getStringExtra("user_id"))
        authBean.userName = noNullString(intent.getStringExtra("user_name"))
        authBean.userSex = noNullString(intent.getStringExtra("user_sex"))
        return authBean
    }

    /**
     * The bean must be present under share_bean; if it is absent, !! throws NullPointerException.
     */
    fun getShareBeanFromIntent(intent: Intent): ShareBean {
        return intent.getParcelableExtra<ShareBean>("share_bean")!!
    }


    @Synchronized
    fun addAuthListener(listener: OnAuthListener) {
        authListenerList.add(listener)
    }

    @Synchronized
    fun removeAuthListener(listener: OnAuthListener) {
        authListenerList.remove(listener)
    }

    private fun noNullString(s: String?) = if (s == null) "" else s
}
