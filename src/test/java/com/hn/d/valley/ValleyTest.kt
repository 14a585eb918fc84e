/*
 * Shared helpers that let the Robolectric area tests drive the app end to end against an
 * in-process ValleyServer. A test class calls startServer once, which points Api and the chat-room
 * host at the server through system properties. signIn then clears the network and login state,
 * logs in through the splash screen and returns the started main activity. Later steps find views
 * by their visible text and click them the way a finger would. waitFor pumps the main looper until
 * a value produced by a callback appears.
 */
package com.hn.d.valley

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.angcyo.github.utilcode.utils.MD5
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.container.ViewPattern
import com.angcyo.uiview.net.Api
import com.hn.d.valley.activity.HnSplashActivity
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.base.Param
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.TokenControl
import com.hn.d.valley.main.home.HomeUIView3
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.start.LoginUIView2
import com.hn.d.valley.stub.server.ValleyServer
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Shared by the area tests: the backend stand-in in-process (with its seed data), a connected network, a user signed
 * in through the app's own login from the launcher, and the main looper pumped while requests finish.
 */
object ValleyTest {

    /**
     * Set by startServer, and reading it before then throws. havePin, stopServer and
     * shareFromOtherApp therefore need startServer to have run first.
     */
    lateinit var server: ValleyServer

    /** 测试用的支付密码 */
    const val PIN = "123456"

    /**
     * Fetches the application context on every read, cast to ValleyApp, so it always follows the
     * application Robolectric built for the current test.
     */
    val app: ValleyApp get() = ApplicationProvider.getApplicationContext()

    /** @BeforeClass: 启动后端替身, 应用指向它 */
    fun startServer(): ValleyServer {
        // Port 0 lets the server pick a free port, and url() and chatRoomHost() report the address
        // it actually got. Both properties are set before any activity is built.
        server = ValleyServer.start(0)
        System.setProperty(Api.KEY_SERVER, server.url())
        System.setProperty("valley.chatroom.host", server.chatRoomHost())
        return server
    }

    /** @AfterClass */
    fun stopServer() = server.stop()

    /** 通过后台设置登录用户的支付密码 (不经界面的准备) */
    fun havePin() {
        // Sends a set request only while the signed-in user's wallet on the server has no pin
        // hash, so a second call sends nothing. The account is read from UserCache, so a user must
        // already be signed in.
        if (server.wallets().account(UserCache.getUserAccount()).pinHash == null) {
            // Sends the hash of PIN through the app's own WalletService call.
            // toBlocking().single() waits for the reply before close() is called on it.
            Api.service(WalletService::class.java).passwordSet(Param.buildInfoMap("password:" + MD5.getStringMD5(PIN)))
                    .toBlocking().single().close()
        }
    }

    /** 有网络, 没有登录 */
    fun reset() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Makes the active network a connected Wi-Fi one, so that code which checks connectivity
        // goes on to send its requests.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Clears both the cached login bean and the token, so the next launch starts signed out
        // even after an earlier sign-in.
        UserCache.instance().setLoginBean(null)
        TokenControl.tokenInfoBean = null
    }

    /**
     * 从启动界面用帐号和密码登录 (种子用户的密码都是 abc123), 返回主界面. 默认是用过的手机: 首页的引导图和新人红包
     * 已经看过 (firstRun 时会出现)
     */
    fun signIn(account: String, password: String = "abc123", firstRun: Boolean = false): ActivityController<HnUIMainActivity> {
        reset()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(HnSplashActivity::class.java, intent).setup()
        idle()
        var result: String? = null
        // Calls the login screen's static login with the splash as host. The callback stores "ok"
        // or "error: msg" in result, so a failed login puts its message into the assertion below.
        LoginUIView2.login(splash.get(), splash.get().layout, null, account, password, "", "", "", "", "", "", true) { error, msg ->
            result = if (error) "error: $msg" else "ok"
        }
        assertEquals("ok", waitFor { result })
        // Marks the home guide as seen and appends the account to the comma-separated
        // noviceCheckUsers2 list. This happens before the main activity is built.
        if (!firstRun) {
            Hawk.put(HomeUIView3.KEY_HOME_GUIDE_IS_SHOW, 1)
            Hawk.put("noviceCheckUsers2", Hawk.get("noviceCheckUsers2", "") + "," + UserCache.getUserAccount())
        }
        // Robolectric records started activities instead of launching them. The login must have
        // started HnUIMainActivity, and that same intent is then set up here.
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(HnUIMainActivity::class.java.name, next.component!!.className)
        splash.destroy()
        return Robolectric.buildActivity(HnUIMainActivity::class.java, next).setup().also { idle() }
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks due within that window, without
     * waiting in real time.
     */
    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** 等到有值 (请求的回调在主线程) */
    fun <T> waitFor(seconds: Int = 20, value: () -> T?): T {
        // Each round sleeps 20 ms of real time so server threads can progress, then idles the
        // looper 50 ms so main-thread callbacks run. After seconds (20 by default) the assertion
        // fails and quotes the latest toast.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            value()?.let { return it }
            assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle(50)
        }
    }

    /** 最上面的界面 */
    fun top(activity: UILayoutActivity): ViewPattern = activity.layout.lastViewPattern

    /** 等到最上面的界面是 T */
    inline fun <reified T> waitForTop(activity: UILayoutActivity): T = waitFor { top(activity).mIView as? T }

    /** 界面里文字是 text 的 View (看得见的; onScreen: 在屏幕上, 不在 ViewPager 别的页里) */
    fun findText(root: View, text: String, onScreen: Boolean = false): TextView? {
        // Matches only TextViews that are shown and whose whole text equals text. With onScreen
        // set, the view also needs a visible rect on screen. The search is depth-first in child
        // order, and the first hit wins.
        if (root is TextView && root.isShown && root.text.toString() == text && (!onScreen || root.getGlobalVisibleRect(android.graphics.Rect()))) {
            return root
        }
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) {
                findText(root.getChildAt(i), text, onScreen)?.let { return it }
            }
        }
        return null
    }

    /** 消息 → 好友 → name: 朋友的资料页, 像用户那样点进去 */
    fun openFriend(activity: UILayoutActivity, name: String) {
        activity.findViewById<View>(R.id.main_tab_message).performClick()
        idle()
        tap(activity, "好友")
        val row = waitFor { top(activity).mView.findViewById<View>(R.id.recycler_friend)?.let { findText(it, name) } }
        // Climbs from the name to its first clickable ancestor, the row that takes the click.
        // first throws if no ancestor is clickable.
        generateSequence(row as View) { it.parent as? View }.first { it.isClickable }.performClick()
        waitForTop<com.hn.d.valley.main.me.UserDetailUIView2>(activity)
        idle()
    }

    /** 点击最上面界面里文字是 text 的 View */
    fun tap(activity: Activity, text: String) {
        // Searches only inside the topmost UI view of a UILayoutActivity, and the whole decor view
        // for other activities.
        val root = (activity as? UILayoutActivity)?.let { top(it).mView } ?: activity.window.decorView
        // Prefers a match that is on screen and falls back to any shown match.
        val view = waitFor { findText(root, text, true) ?: findText(root, text) }
        //as a finger: the first clickable view from the text up takes the tap
        val clickable = generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable }
        // performClick runs only when a clickable ancestor exists, so a null result fails the
        // assertion and names the text.
        assertTrue("$text is not clickable", clickable?.performClick() != null)
        idle()
    }

    /** another app (registered with the stand-in) shares type/data: the app's share screen */
    fun shareFromOtherApp(activity: Activity, type: Int, data: String): UILayoutActivity {
        // Registers app1 with key1 for com.other.app on the server, matching the credentials
        // placed in the bean below.
        server.auth().register("app1", "key1", "com.other.app", "md5", "别的应用", "", "")
        val bean = com.hn.d.valley.auth.ShareBean().also {
            it.type = type
            it.data = data
            it.app_id = "app1"
            it.key = "key1"
            it.package_name = "com.other.app"
            it.md5 = "md5"
            it.sdkVersion = "1"
        }
        // Delivers the bean under the share_bean extra, then returns the activity after setup.
        return Robolectric.buildActivity(com.hn.d.valley.auth.ShareActivity::class.java,
                android.content.Intent(activity, com.hn.d.valley.auth.ShareActivity::class.java).putExtra("share_bean", bean)).setup().get()
    }
}
