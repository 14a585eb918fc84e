/*
 * Entry screen that decides where the user goes: with saved login data it opens the main activity,
 * otherwise it shows the welcome view backed by a shared WelcomeViewModel. launcher restarts it in
 * a cleared task. It can clear the login, log out of IM and show an error code first. After login,
 * jumpToMain resumes any pending third-party share or auth request.
 */
package com.hn.d.valley.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.angcyo.uiview.utils.T_
import com.bl.agent.IMSDK
import com.hn.d.valley.R
import com.hn.d.valley.auth.AuthService
import com.hn.d.valley.auth.ShareBean
import com.hn.d.valley.base.BaseActivity
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.start.LoginFlowControl
import com.ixtevex.app.view.WelcomeUIComposeView
import com.ixtevex.app.vm.WelcomeViewModel

/**
 * 启动界面: 没有登录时显示登录入口, 已登录进入主界面.
 */
class HnSplashActivity : BaseActivity() {

    /**
     * One ViewModel instance is shared by LoginFlowControl and the welcome view, so both work on
     * the same object.
     */
    internal val welcomeViewModel: WelcomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //登录和注册界面的事件
        LoginFlowControl(this, welcomeViewModel).join()
    }

    override fun onLoadView(intent: Intent?) {
        // The intent can be null, hence the comparison with true.
        if (intent?.getBooleanExtra(KEY_LOGOUT, false) == true) {
            UserCache.instance().setLoginBean(null)
            IMSDK.IMAgent.logout()
        }
        // 0 means no error; any other code is shown in the re-login tip.
        val code = intent?.getIntExtra(KEY_CODE, 0) ?: 0
        if (code != 0) {
            T_.error(getString(R.string.login_again_tip, code))
        }

        if (UserCache.instance().haveLoginBean()) {
            jumpToMain()
        } else {
            startIView(WelcomeUIComposeView(welcomeViewModel), false)
        }
    }

    /**
     * 登录成功之后调用: 进入主界面
     */
    fun jumpToMain() {
        startActivity(Intent(this, HnUIMainActivity::class.java))
        //另一个应用请求的授权登录或分享 (AuthService 因为没有登录转到这里), 登录之后继续
        intent.getParcelableExtra<ShareBean>("share_bean")?.let { AuthService.handleIntent(this, it) }
        finishSelf()
    }

    companion object {
        /**是否退出登录*/
        const val KEY_LOGOUT = "key_logout"
        /**需要重新登录的原因 (服务器返回的错误码)*/
        const val KEY_CODE = "key_code"

        /**
         * 重新从启动界面开始
         * @param isLogout 清除登录信息
         * @param code 不为0时, 提示需要重新登录的错误码
         */
        @JvmStatic
        fun launcher(activity: Activity, isLogout: Boolean, code: Int) {
            val intent = Intent(activity, HnSplashActivity::class.java)
            intent.putExtra(KEY_LOGOUT, isLogout)
            intent.putExtra(KEY_CODE, code)
            // Clears the existing task, so the splash becomes its only activity whoever calls
            // this.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }
}
