/*
 * Hosts the main UI after login. It logs into IM with the cached account and token, starts
 * watching for calls, and starts skill, location and resource loading. Then it shows MainUIView
 * and checks ads. A user exception listener registered here sends the user back to the splash
 * screen with logout and the error code, and onDestroy removes it.
 */
package com.hn.d.valley.activity

import android.content.Intent
import com.angcyo.library.utils.L
import com.bl.agent.IMSDK
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.base.BaseActivity
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.control.AdsControl2
import com.hn.d.valley.control.MainControl
import com.hn.d.valley.control.OnHaveScreenshotsListener
import com.hn.d.valley.control.SkillListControl
import com.hn.d.valley.main.MainUIView
import com.hn.d.valley.utils.ResourceUtils
import com.hn.d.valley.main.teamavchat.test.teamavchat.activity.TeamAVChatActivity
import com.hn.d.valley.utils.RAmap

/**
 * 主界面的 Activity: 显示 MainUIView, 账号异常 (token 失效等) 时回到启动界面重新登录
 */
class HnUIMainActivity : BaseActivity(), OnHaveScreenshotsListener {

    /**
     * The same instance is passed to add and to remove, so the removal in onDestroy finds it.
     */
    private val userExceptionListener = BaseSingleSubscriber.OnUserExceptionListener { code ->
        L.e("onUserException -> $code")
        HnSplashActivity.launcher(this, true, code)
        finishSelf()
    }

    override fun onLoadView(intent: Intent?) {
        // Set here and reset in onDestroy, so it is true while this activity lives.
        MainControl.IS_MAIN_CREATE = true
        BaseSingleSubscriber.addExceptionListener(userExceptionListener)
        //IM 登录 (token 是登录返回的 im_token)
        IMSDK.IMAgent.login(hashMapOf(IMSDK.IMAgent.USER_ID to UserCache.getUserAccount(), IMSDK.IMAgent.TOKEN to UserCache.getOpenIMToken()))
        TeamAVChatActivity.watchIncomingCall()
        //技能分类 (出租的技能名)
        SkillListControl.fetch()
        //定位一次: 出租的城市等用最后的位置 (首页不在构建里, 由这里开始)
        RAmap.startLocation(true)
        //界面用到的资源文字 (社区的按钮和菜单)
        ResourceUtils.getInstance().init(this)
        startIView(MainUIView(), false)
        AdsControl2.checkAds(mLayout)
    }

    /**
     * Screenshot paths are only logged.
     */
    override fun haveScreenshots(filePath: String) {
        L.i("haveScreenshots -> $filePath")
    }

    override fun onDestroy() {
        BaseSingleSubscriber.removeExceptionListener(userExceptionListener)
        MainControl.IS_MAIN_CREATE = false
        super.onDestroy()
    }
}
