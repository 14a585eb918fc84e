/*
 * Builds the app from the launcher intent with Robolectric, runs one second of main-looper time
 * after each step, and then checks the top UIView of the activity's layout stack. Without a
 * session, the splash activity stays open and shows WelcomeUIComposeView. With a LoginBean and two
 * Hawk flags set, the splash finishes itself and records a start of HnUIMainActivity, which the
 * test then builds from that intent. UserCache is shared between tests, so logout clears the login
 * after each one.
 */
package com.hn.d.valley

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.hn.d.valley.activity.HnSplashActivity
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.bean.realm.LoginBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.MainUIView
import com.hn.d.valley.main.home.HomeUIView3
import com.hn.d.valley.main.me.MeUIView2
import com.hn.d.valley.main.me.setting.MyWelfareUIView
import com.hn.d.valley.main.message.HomeMessageUIView
import com.ixtevex.app.view.WelcomeUIComposeView
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start from the manifest's launcher: sign-in entry or main tabs, and the UIView stack of the main activity.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app: ValleyApp get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs after every test, so a LoginBean set by one test is not left for the next.
     */
    @After
    fun logout() {
        UserCache.instance().setLoginBean(null)
    }

    private fun launch(): HnSplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher must name HnSplashActivity; if it does not, the test fails here before any
        // activity is built.
        assertEquals(HnSplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HnSplashActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * One second of main-looper time lets posted and delayed work run, so each screen change is
     * finished before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The top screen is the last entry of the layout's view stack, not whatever the window shows.
     */
    private fun topIView(activity: UILayoutActivity) = activity.layout.lastViewPattern.mIView

    @Test
    fun withoutSessionTheLauncherShowsTheSignInEntry() {
        val splash = launch()
        assertTrue(topIView(splash) is WelcomeUIComposeView)
        assertTrue(!splash.isFinishing)
    }

    @Test
    fun withSessionTheLauncherReachesTheMainTabsAndBackFinishesAPushedView() {
        //用过的手机: 绑定了手机, 首页的引导图和新人红包已经看过
        UserCache.instance().setLoginBean(LoginBean().apply { uid = "10001"; username = "tester"; phone = "13900010001" })
        Hawk.put(HomeUIView3.KEY_HOME_GUIDE_IS_SHOW, 1)
        Hawk.put("noviceCheckUsers2", "10001")
        val splash = launch()
        // The started activity is only recorded by the shadow application, not run, so the test
        // builds HnUIMainActivity itself from that intent below.
        assertTrue(splash.isFinishing)
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(HnUIMainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(HnUIMainActivity::class.java, next).setup().get()
        idle()
        val mainView = topIView(main) as MainUIView
        //打开的是首页 (第一个 tab)
        assertEquals(R.id.main_tab_home, mainView.currentTabId)
        assertTrue(main.findViewById<TextView>(R.id.main_tab_home).isSelected)

        //tab 切换显示 tab 的界面
        val pager = main.findViewById<UIViewPager>(R.id.main_view_pager)
        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        assertEquals(R.id.main_tab_me, mainView.currentTabId)
        // The adapter returns the IView it created for the pager's current item, which shows that
        // the tab click moved the pager.
        assertTrue((pager.adapter as UIPagerAdapter).getCreatedIView(pager.currentItem) is MeUIView2)
        assertEquals("tester", main.findViewById<TextView>(R.id.user_name_view).text.toString())
        main.findViewById<View>(R.id.main_tab_message).performClick()
        idle()
        assertTrue((pager.adapter as UIPagerAdapter).getCreatedIView(pager.currentItem) is HomeMessageUIView)

        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        ValleyTest.tap(main, main.getString(R.string.元界公益))
        assertTrue(topIView(main) is MyWelfareUIView)
        // The title is looked up in the pushed view's own tree (mView), not in the activity.
        assertEquals("元界公益", main.layout.lastViewPattern.mView.findViewById<TextView>(com.angcyo.uiview.R.id.base_title_view).text.toString())
        main.onBackPressed()
        idle()
        // Back pops only the pushed view: the same MainUIView instance (checked with ===) is on
        // top again, and the activity keeps running.
        assertTrue(topIView(main) === mainView)
        assertTrue(!main.isFinishing)
    }
}
