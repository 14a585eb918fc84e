/*
 * Receives authorization and share requests as Intent extras, checks them, and sends each one to
 * an authorization screen, a share screen or an error callback. onStartCommand passes the intent
 * to handleIntent. handleIntent packs the extras into a ShareBean through getShareBeanFrom, checks
 * the six base fields with checkConfig, then branches on the action. The login and share paths
 * first ask UserCache for a logged-in user. If there is none, they start HnSplashActivity with the
 * ShareBean instead of the target screen, and finish the calling context when it is an Activity.
 * The companion functions keep no state, so any Context can call handleIntent or actionLogin2
 * directly.
 */
package com.hn.d.valley.auth

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.activity.HnSplashActivity
import com.hn.d.valley.cache.UserCache
import com.hn.d.varley.auth.AuthBean
import java.io.File

/**
 * A started-only service: onBind returns null, so clients cannot bind to it, and all work happens
 * in onStartCommand.
 */
class AuthService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        L.e("call: onStartCommand -> $intent $flags $startId")
        RUtils.saveToSDCard("action_auth", "onStartCommand -> $intent $flags $startId")
        // START_STICKY lets the system recreate the service after killing it, and such a restart
        // can deliver a null intent, which this check skips.
        if (intent != null) {
            handleIntent(this, intent)
        }
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * Returns true only when all six values are non-empty and the action is action_login or
         * action_share, compared ignoring case. Example: "ACTION_SHARE" with every field set
         * passes, while action_login with an empty md5 returns false.
         */
        fun checkConfig(
            action: String,
            appid: String,
            key: String,
            packagename: String,
            md5: String,
            sdkVersion: String
        ): Boolean {
            //config
            if (action.isEmpty() ||
                appid.isEmpty() ||
                key.isEmpty() ||
                packagename.isEmpty() ||
                md5.isEmpty() ||
                sdkVersion.isEmpty()
            ) {
                return false
            }

            return action.equals("action_login", true) || action.equals("action_share", true)
        }

        /**
         * Each extra is read with a fallback. A missing action becomes action_login, missing
         * strings become empty, and a missing share_type becomes 2. Empty base fields then fail
         * checkConfig and are reported as E_PARAMS_FAIL instead of causing a null crash.
         */
        fun getShareBeanFrom(intent: Intent): ShareBean {
            val action_auth: String = intent.getStringExtra("action_auth") ?: "action_login"
            val appid: String = intent.getStringExtra("appid") ?: ""
            val key: String = intent.getStringExtra("key") ?: ""
            val packagename: String = intent.getStringExtra("package_name") ?: ""
            val md5: String = intent.getStringExtra("app_md5") ?: ""
            val sdkVersion: String = intent.getStringExtra("sdk_version") ?: ""

            val share_type = intent.getIntExtra("share_type", 2)
            val share_title = intent.getStringExtra("share_title") ?: ""
            val share_des = intent.getStringExtra("share_des") ?: ""
            val share_data = intent.getStringExtra("share_data") ?: ""
            val share_ico = intent.getStringExtra("share_ico") ?: ""
            // The bitmap bytes stay nullable, and the image check in handleIntent treats null as
            // having no inline image.
            val share_bitmap = intent.getByteArrayExtra("share_bitmap")

            val shareBean = ShareBean()
            shareBean.auth_type = action_auth
            shareBean.type = share_type
            shareBean.title = share_title
            shareBean.des = share_des
            shareBean.data = share_data
            shareBean.bitmap = share_bitmap
            shareBean.app_id = appid
            shareBean.package_name = packagename
            shareBean.app_id = appid
            shareBean.key = key
            shareBean.ico = share_ico
            shareBean.md5 = md5
            shareBean.sdkVersion = sdkVersion

            return shareBean
        }

        fun handleIntent(context: Context, intent: Intent) {
            handleIntent(context, getShareBeanFrom(intent))
        }

        /**
         * Checks run in a fixed order: base parameters first, then for shares the text lengths,
         * then the image or link source. The first failure reports its code and returns, so no
         * later check or screen launch runs.
         */
        fun handleIntent(context: Context, shareBean: ShareBean) {
            val action_auth = shareBean.auth_type

            val appid = shareBean.app_id
            val key = shareBean.key
            val packagename = shareBean.package_name
            val md5 = shareBean.md5
            val sdkVersion = shareBean.sdkVersion

            // The key is written as *** in both the log line and the SD-card record, while the
            // other base fields appear in plain text.
            L.e("call: handleIntent -> $action_auth $appid *** $packagename $md5 $sdkVersion")
            RUtils.saveToSDCard(
                "action_auth",
                "handleIntent -> $action_auth $appid *** $packagename $md5 $sdkVersion"
            )

            // This AuthBean holds only the base fields and is used only for the parameter error
            // report below.
            val authBean = AuthBean()
            authBean.appid = appid
            authBean.key = key
            authBean.packageName = packagename
            authBean.app_md5 = md5
            authBean.sdkVersion = sdkVersion

            // The non-null assertion holds for beans built by getShareBeanFrom, which always set
            // auth_type, at worst to action_login.
            if (!checkConfig(action_auth!!, appid, key, packagename, md5, sdkVersion)) {
                AuthControl.authError(context, authBean, AuthConstant.E_PARAMS_FAIL)
                L.e("call: handleIntent -> authError 409")
                return
            }

            when (action_auth) {
                "action_login" -> {
                    actionLogin(context, shareBean)
                }
                "action_info" -> {
                    actionInfo()
                }
                "action_share" -> {
                    val type = shareBean.type
                    val shareTitle = shareBean.title
                    val shareDes = shareBean.des
                    val shareData = shareBean.data
                    val shareIco = shareBean.ico
                    val shareBitmap = shareBean.bitmap

                    L.e("call: handleIntent(ACTION_SHARE) -> $type $shareTitle $shareDes $shareData")
                    RUtils.saveToSDCard(
                        "action_auth",
                        "handleIntent(ACTION_SHARE) -> $type $shareTitle $shareDes $shareData"
                    )

                    // A share is rejected with E_LENGTH_FAIL if any one of title, description or
                    // data is longer than its limit.
                    if (shareTitle.isTooLong(AuthConstant.MAX_TITLE_LENGTH) || shareDes.isTooLong(AuthConstant.MAX_DES_LENGTH) || shareData.isTooLong(
                            AuthConstant.MAX_CONTENT_LENGTH
                        )
                    ) {
                        delayHandleError(context, shareBean, AuthConstant.E_LENGTH_FAIL)
                        return
                    }

                    // An image share needs at least one source: inline bitmap bytes, a path in
                    // data to an existing file, or an http URL in data. Example: a null bitmap
                    // plus a data path to a missing file that is not a URL gives E_URL_FAIL.
                    if (type == AuthConstant.SHARE_IMAGE) {
                        if (shareBitmap == null &&
                            !File(shareData).exists() &&
                            !RUtils.isHttpUrl(shareData)
                        ) {
                            delayHandleError(context, shareBean, AuthConstant.E_URL_FAIL)
                            return
                        }
                    } else if (type == AuthConstant.SHARE_LINK) {
                        // A link share needs data to be an http URL. Types other than image and
                        // link skip the source check and go straight to actionShare.
                        if (!RUtils.isHttpUrl(shareData)) {
                            delayHandleError(context, shareBean, AuthConstant.E_URL_FAIL)
                            return
                        }
                    }
                    actionShare(context, shareBean)
                }
            }
        }

        /**
         * Null or empty strings never count as too long. Otherwise the check is strictly greater
         * than: with max 3, "abc" passes and "abcd" is too long.
         */
        private fun String?.isTooLong(max: Int): Boolean {
            if (!TextUtils.isEmpty(this)) {
                if (this!!.length > max) {
                    return true
                }
            }
            return false
        }

        /**
         * Blocks the calling thread for 300 ms before reporting the share error. Any exception
         * from the sleep is ignored, and the error is still reported.
         */
        private fun delayHandleError(context: Context, shareBean: ShareBean, code: String) {
            try {
                Thread.sleep(300)
            } catch (e: Exception) {
            }

            AuthControl.shareError(context, shareBean, code)
        }

        /**
         * 授权登录界面
         * */
        fun actionLogin(context: Context, shareBean: ShareBean) {
            // The login bean is read before the check but used only on the logged-in path below.
            val loginBean = UserCache.instance().getLoginBean()
            if (!UserCache.instance().haveLoginBean()) {
                RUtils.saveToSDCard("action_auth", "授权登录 请求启动HnSplashActivity")
                L.e("call: actionLogin -> 请求登录.")
                // The splash screen gets the whole ShareBean plus the base extras. addBaseInfo
                // both fills those extras and starts the activity, so no separate startActivity
                // call is needed here.
                val intent =
                    Intent(context, HnSplashActivity::class.java)
                intent.putExtra("share_bean", shareBean)
                addBaseInfo(shareBean, context, intent)
                // The caller is finished only when it is an Activity; a Service context is left
                // running.
                if (context is Activity) {
                    context.finish()
                }
                return
            } else {
                L.e("call: actionLogin -> 跳转授权界面.")
            }

            // With a user logged in, AuthActivity receives the user's name, id, sex and avatar,
            // and addBaseInfo adds the base fields and launches it.
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra("user_name", loginBean.username)
            intent.putExtra("user_id", loginBean.uid)
            intent.putExtra("user_sex", loginBean.sex)
            intent.putExtra("user_avatar", loginBean.avatar)
            addBaseInfo(shareBean, context, intent)
        }

        /**
         * 授权登录界面
         * */
        fun actionLogin2(
            context: Context,
            appid: String,
            key: String,
            packageName: String,
            md5: String,
            sdkVersion: String
        ) {
            // Same flow as actionLogin but built from separate strings. It tests the login bean
            // for null instead of calling haveLoginBean, and builds a ShareBean holding only the
            // base fields so the splash screen still gets a share_bean extra.
            val loginBean = UserCache.instance().getLoginBean()
            if (loginBean == null) {
                RUtils.saveToSDCard("action_auth", "授权登录2 请求启动HnSplashActivity")
                val intent =
                    Intent(context, HnSplashActivity::class.java)

                val shareBean = ShareBean()
                shareBean.app_id = appid
                shareBean.key = key
                shareBean.package_name = packageName
                shareBean.md5 = md5
                shareBean.sdkVersion = sdkVersion

                intent.putExtra("share_bean", shareBean)

                addBaseInfoFromStrings(packageName, sdkVersion, key, appid, md5, context, intent)
                if (context is Activity) {
                    context.finish()
                }
                return
            }

            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra("user_name", loginBean?.username)
            intent.putExtra("user_id", loginBean?.uid)
            intent.putExtra("user_sex", loginBean?.sex)
            intent.putExtra("user_avatar", loginBean?.avatar)
            addBaseInfoFromStrings(packageName, sdkVersion, key, appid, md5, context, intent)
        }

        private fun addBaseInfoFromStrings(
            packagename: String,
            sdkVersion: String,
            key: String,
            appid: String,
            md5: String,
            context: Context,
            intent: Intent
        ) {
            // NEW_TASK lets the launch work from a non-Activity context such as this service.
            // SINGLE_TOP reuses the target if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // The action extra is always action_login here, whatever action the caller was
            // handling.
            intent.putExtra("action_auth", "action_login")
            intent.putExtra("package_name", packagename)
            intent.putExtra("sdk_version", sdkVersion)
            intent.putExtra("key", key)
            intent.putExtra("appid", appid)
            intent.putExtra("app_md5", md5)

            context.startActivity(intent)
        }

        private fun addBaseInfo(shareBean: ShareBean, context: Context, intent: Intent) {
            // Same flags and extras as addBaseInfoFromStrings, but read from the ShareBean. Any
            // action_auth extra set earlier on the intent is overwritten with action_login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            intent.putExtra("action_auth", "action_login")
            intent.putExtra("package_name", shareBean.package_name)
            intent.putExtra("sdk_version", shareBean.sdkVersion)
            intent.putExtra("key", shareBean.key)
            intent.putExtra("appid", shareBean.app_id)
            intent.putExtra("app_md5", shareBean.md5)

            context.startActivity(intent)
        }

        fun actionInfo() {
        }

        /**
         * 分享界面
         * */
        fun actionShare(context: Context, shareBean: ShareBean) {
            // When no user is logged in, this splash intent keeps action_share and the ShareBean
            // but does not copy the separate base extras, unlike the login paths.
            if (!UserCache.instance().haveLoginBean()) {
                RUtils.saveToSDCard("action_auth", "分享 请求启动HnSplashActivity")
                val intent =
                    Intent(context, HnSplashActivity::class.java)
                intent.putExtra("action_auth", "action_share")
                intent.putExtra("share_bean", shareBean)

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
                if (context is Activity) {
                    context.finish()
                }
                return
            }

            // With a user logged in, ShareActivity receives only the ShareBean, and the calling
            // context is not finished on this path.
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("share_bean", shareBean)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

    }
}
