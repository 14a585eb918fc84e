/*
 * Shows a login-authorization screen for another app: the requesting app's logo, name and
 * permission text alongside the current user's avatar, name and id. Assigning authBean or appInfo
 * triggers updateItemsLayout, which rebinds the single item. Binding starts fetchAppInfo whenever
 * appInfo is still null, so authBean must be set before the first bind, since both network calls
 * dereference it with !!. A successful fetch stores appInfo, which rebinds the item and wires the
 * button to authApp. A successful auth copies the returned user fields and token into authBean,
 * hands it to AuthControl.authSuccess and closes the activity.
 */
package com.hn.d.valley.auth

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.dialog.UILoading
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.Button
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.varley.auth.AuthBean

class AuthUIView : BaseItemUIView() {

    /**
     * Request data from the calling app; the setter rebinds the item so the user fields show the
     * new values.
     */
    var authBean: AuthBean? = null
        set(value) {
            field = value

            updateItemsLayout()
        }

    /**
     * Server response describing the requesting app; it stays null until fetchAppInfo succeeds,
     * and the setter rebinds the item.
     */
    var appInfo: AuthResultBean? = null
        set(value) {
            field = value

            updateItemsLayout()
        }

    /**是否点击了授权按钮*/
    var isAuthCall: Boolean = false

    /**
     * Kept as a field so the fetch callbacks can relabel and rewire the button outside onBindView.
     */
    var authButton: Button? = null

    override fun createItems(items: MutableList<SingleItem>) {

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.view_auth_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val appLogo = holder.v<GlideImageView>(R.id.app_logo)
                val appName = holder.v<TextView>(R.id.app_name)
                val authInfo = holder.v<TextView>(R.id.auth_info)

                val userAvatar = holder.v<GlideImageView>(R.id.user_avatar)
                val userId = holder.v<TextView>(R.id.user_id)
                val userName = holder.v<TextView>(R.id.user_name)

                val isAuthView = holder.v<View>(R.id.is_auth)
                val authLayout = holder.v<View>(R.id.auth_layout)
                authButton = holder.v(R.id.auth_button)

                appInfo?.let {
                    appName.text = it.name
                    authInfo.text = it.pm

                    appLogo.reset()
                    appLogo.setUrl(it.logo)
                    // has_auth == 1 means the app is already authorized: the authorized marker
                    // shows and the auth layout goes INVISIBLE, keeping its space. For example,
                    // has_auth 0 shows the auth layout, hides the marker and uses the
                    // authorize-and-login label.
                    isAuthView.visibility = if (it.has_auth == 1) View.VISIBLE else View.GONE
                    authLayout.visibility = if (it.has_auth == 1) View.INVISIBLE else View.VISIBLE
                    authButton?.text = if (it.has_auth == 1) "登录" else "授权并登录"

                    // The button is wired to authApp only once appInfo exists; before that, it has
                    // only the listener set by a failed fetch, or none.
                    holder.click(authButton) {
                        isAuthCall = true
                        authApp()
                    }
                }

                authBean?.let {
                    userAvatar.reset()
                    userAvatar.setUrl(it.userAvatar)
                    userName.text = it.userName
                    userId.text = it.userId
                }

                // Every bind while appInfo is null starts a fetch; after a failure appInfo stays
                // null, so a later rebind fetches again.
                if (appInfo == null) {
                    fetchAppInfo()
                }
            }
        })
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("元界登录")
                .setShowBackImageView(true)
    }

    override fun onTitleBackListener(): Boolean {
        return super.onTitleBackListener()
    }

    /**拉取授权应用信息*/
    private fun fetchAppInfo() {
        L.e("call: fetchAppInfo -> $authBean")
        // A non-cancelable loading dialog blocks input until onEnd hides it, on success and on
        // error alike.
        UILoading.show2(mParentILayout)
                .setLoadingTipText("拉取授权信息...")
                .setCanCancel(false)
        add(Api.open(AuthApi::class.java)
                .appInfo(AuthHttp.build(authBean!!.appid,
                        authBean!!.key,
                        authBean!!.app_md5,
                        authBean!!.packageName,
                        authBean!!.sdkVersion))
                .compose(Rx.transformer(AuthResultBean::class.java))
                .subscribe(object : BaseSingleSubscriber<AuthResultBean>() {
                    override fun onSucceed(bean: AuthResultBean?) {
                        mViewHolder.tv(R.id.auth_tip_view).text = "使用元界帐号授权并登录"

                        // Set after the tip text so the rebind it triggers fills in the app
                        // details and the auth button.
                        appInfo = bean
                    }

                    override fun onError(code: Int, msg: String?) {
                        mViewHolder.tv(R.id.auth_tip_view).text = msg
                        authButton?.text = "重新拉取授权信息"
                        // After a failure, the button is relabeled and made to retry the fetch
                        // instead of authorizing.
                        click(authButton) {
                            fetchAppInfo()
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        UILoading.hide()
                    }
                }))
    }

    private fun authApp() {
        UILoading.show2(mParentILayout)
                .setLoadingTipText("正在授权...")
                .setCanCancel(false)
        add(Api.open(AuthApi::class.java)
                .auth(AuthHttp.build(authBean!!.appid,
                        authBean!!.key,
                        authBean!!.app_md5,
                        authBean!!.packageName,
                        authBean!!.sdkVersion))
                .compose(Rx.transformer(AuthResultBean::class.java))
                .subscribe(object : BaseSingleSubscriber<AuthResultBean>() {

                    override fun onSucceed(bean: AuthResultBean?) {
                        // Response fields are written into the existing authBean, so AuthControl
                        // receives the original request data plus the new user identity and token.
                        authBean?.apply {
                            userAvatar = bean!!.avatar
                            userName = bean.username
                            open_id = bean.open_id
                            token = bean.token
                        }
                        AuthControl.authSuccess(mActivity, authBean!!)
                        finishActivity()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        UILoading.hide()
                    }
                }))
    }

    override fun getDefaultBackgroundColor(): Int = Color.WHITE
}
