/*
 * Drives sign-in, registration, password reset, country and language choice under Robolectric.
 * Each test launches the splash activity from the launcher intent and follows every activity it
 * starts through the shadow's queue of started intents. A ValleyServer is started once for the
 * class, and its url is put in the system property named by Api.KEY_SERVER. setUp reports a
 * connected network and clears the cached login and token. The helpers find Compose nodes by their
 * text among views that are shown, and run the main looper between steps. waitFor polls for up to
 * 20 seconds.
 */
package com.hn.d.valley.start

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.rsa.RSA
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.control.AutoLoginControl
import com.orhanobut.hawk.Hawk
import com.hn.d.valley.ValleyApp
import com.hn.d.valley.activity.HnSplashActivity
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.TokenControl
import com.hn.d.valley.main.MainUIView
import com.hn.d.valley.stub.server.ValleyServer
import com.ixtevex.app.activity.RegisterUIOneComposeActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Sign-in and registration from the launcher, through the Compose screens as the app joins them, against the
 * backend stand-in started in-process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class SignInTest {

    /**
     * The empty rule launches no activity of its own: the activities come from
     * Robolectric.buildActivity, and the rule only finds and acts on their Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is a getter, so each read fetches the application context again, and the cast to
     * ValleyApp happens at every use.
     */
    private val app: ValleyApp get() = ApplicationProvider.getApplicationContext()

    /**
     * Holds every controller that launch and next build, so tearDown can close all of them.
     */
    private val activities = ArrayList<ActivityController<out Activity>>()

    companion object {
        lateinit var server: ValleyServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ValleyServer.start(0)
            // The property is set once, before any test launches an activity, and stays set for
            // the whole class.
            System.setProperty(Api.KEY_SERVER, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Before
    fun setUp() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadowed ConnectivityManager now reports an active, connected Wi-Fi network, so any
        // check of the active network in the app sees one.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The login bean and token are static state, so one test's sign-in would otherwise carry
        // over into the next.
        UserCache.instance().setLoginBean(null)
        TokenControl.tokenInfoBean = null
    }

    /** 关闭打开过的 Activity (它们的 RBus 订阅随之结束) */
    @After
    fun tearDown() {
        // Closes in reverse order, so the activity opened last closes first.
        activities.reversed().forEach { it.close() }
        // Runs the work posted while closing, so it does not leak into the next test.
        idle()
    }

    @Test
    fun newUserRegistersByPhoneSetsPasswordLogsInAndReachesTheMainTabs() {
        val splash = launch()
        // codeTarget is the account as the server keys it: the typed phone number with +86 in
        // front.
        val register = register(splash, "用手机号注册", "请填写手机号", "13800138000", "+8613800138000")
        type("请填写密码", "abc123")
        type("请再次填写密码", "abc123")
        tap("确定")
        // waitFor needs a non-null value, so takeIf turns false into null and polling continues
        // until the activity is finishing.
        waitFor { register.get().isFinishing.takeIf { it } }
        register.close()

        //注册成功, 回到登录
        type("请输入手机号", "13800138000")
        // The login form takes the phone number first; the password field only comes after this
        // step.
        tap("同意并继续")
        type("请输入登录密码", "abc123")
        tap("登录")
        // The name is 小明 because register always fills that nickname.
        assertReachesMain(splash, "小明")
        assertTrue(AutoLoginControl.canAutoLogin())
    }

    @Test
    fun newUserRegistersByEmailSetsPasswordLogsInAndReachesTheMainTabs() {
        val splash = launch()
        // For email the account key is the address itself, with no prefix.
        val register = register(splash, "用邮箱号注册", "请填写邮箱", "xiaohong@example.com", "xiaohong@example.com")
        type("请填写密码", "abc123")
        type("请再次填写密码", "abc123")
        tap("确定")
        waitFor { register.get().isFinishing.takeIf { it } }
        register.close()

        tap("其他登录方式")
        tap("邮箱登录")
        type("请输入邮箱号", "xiaohong@example.com")
        type("请输入登录密码", "abc123")
        tap("登录")
        assertReachesMain(splash, "小明")
    }

    @Test
    fun aWrongCodeIsRefused() {
        val splash = launch()
        // A null codeTarget makes register type 000000 instead of waiting for a real code.
        val register = register(splash, "用手机号注册", "请填写手机号", "13700137000", null)
        type("请填写密码", "abc123")
        type("请再次填写密码", "abc123")
        tap("确定")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("验证码错误") } }
        assertTrue(!register.get().isFinishing)
        // A refused code must leave no account on the server.
        assertEquals(null, server.users().find("+8613700137000"))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        // Seeds the user on the server directly, with the password already passed through
        // RSA.encode2, the same form checkPassword is given later.
        server.users().register("+8613900139000", "", "小刚", RSA.encode2("abc123"))
        val splash = launch()
        tap("登录")
        type("请输入手机号", "13900139000")
        tap("同意并继续")
        type("请输入登录密码", "abc999")
        tap("登录")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("密码错误") } }
        // The extra idle lets the screen react to the failure before the checks below.
        idle()
        assertTrue(!splash.isFinishing)
        assertTrue(!UserCache.instance().haveLoginBean())
        //密码被清空
        compose.onNode(hasSetTextAction() and hasText("请输入登录密码") and shown).assertExists()
    }

    @Test
    fun anEmptyCodeIsToldInCodeMode() {
        val splash = launch()
        tap("登录")
        type("请输入手机号", "13900139000")
        tap("同意并继续")
        tap("使用验证码登录")
        tap("登录")
        // The toast is read right after the tap, without waitFor, so the empty code must be
        // refused without waiting on a reply.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        assertTrue(!splash.isFinishing)
    }

    @Test
    fun forgotPasswordResetsIt() {
        server.users().register("+8613600136000", "", "小丽", RSA.encode2("abc123"))
        val splash = launch()
        tap("登录")
        tap("忘记密码")
        type("请输入手机号", "13600136000")
        tap("获取验证码")
        // lastCode stays null until the server has sent a code, so waitFor polls until the request
        // above has been handled.
        type("请输入验证码", waitFor { server.users().lastCode("+8613600136000") })
        type("请输入新密码", "xyz789")
        type("请再次输入新密码", "xyz789")
        tap("确认修改")
        // The success message comes from the app's own toast view in the splash layout, not from
        // an Android Toast, so ShadowToast cannot see it.
        waitFor { splash.findViewById<TextView>(R.id.base_toast_text_view)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("密码修改成功，请重新登录", splash.findViewById<TextView>(R.id.base_toast_text_view).text.toString())
        // Only the new encoded password matches the stored one now.
        assertEquals("小丽", server.users().checkPassword("+8613600136000", RSA.encode2("xyz789")).username)
    }

    @Test
    fun theChosenCountryCodeLandsInTheForm() {
        launch()
        tap("登录")
        // Tapping the current country label opens the chooser; once a country is picked, the label
        // shows its name and dialing code.
        tap("中国大陆 (+86)")
        tap("香港")
        compose.onNode(hasText("香港 (+852)") and shown).assertExists()
    }

    @Test
    fun theChosenLanguageIsApplied() {
        launch()
        tap("简体中文")
        tap("English")
        tap("保存")
        assertEquals(3, Param.getLang())
        // Hawk's default of 1 makes this check fail if nothing was stored under Constant.LANG.
        assertEquals(3, Hawk.get(Constant.LANG, 1))
        assertEquals("en", app.resources.configuration.locales[0].language)
        compose.onNode(hasText("English") and shown).assertExists()
    }

    @Test
    fun aStoredSessionReachesTheMainTabsAndIsRenewedWhenItExpires() {
        val uid = server.users().register("+8613500135000", "", "小华", RSA.encode2("abc123")).uid
        val splash = launch()
        tap("登录")
        type("请输入手机号", "13500135000")
        tap("同意并继续")
        type("请输入登录密码", "abc123")
        tap("登录")
        assertReachesMain(splash, "小华")
        val oldToken = TokenControl.getToken()
        // After this the server refuses the token that was just saved.
        server.users().expireSessions(uid)

        //再打开应用: 直接进入主界面; 服务器说 token 过期时, 用保存的帐号密码自动登录, 再重发请求
        val again = launch()
        // With a session stored, the second splash finishes at once instead of showing the login.
        assertTrue(again.isFinishing)
        next<HnUIMainActivity>(again)
        var info: UserInfoBean? = null
        // The callback runs on the main thread, and waitFor idles the main looper until info is
        // set.
        UserCache.instance().fetchUserInfo(uid).subscribe(object : BaseSingleSubscriber<UserInfoBean>() {
            override fun onSucceed(bean: UserInfoBean) {
                info = bean
            }
        })
        assertEquals("小华", waitFor { info }.username)
        // A different token shows that the automatic login ran again.
        assertNotEquals(oldToken, TokenControl.getToken())
    }

    /**
     * 从欢迎界面打开注册 (option 是注册方式), 填写昵称 小明, 帐号和验证码 (codeTarget 为 null 时填一个错的), 同意协议并继续
     */
    private fun register(splash: Activity, option: String, accountHint: String, account: String, codeTarget: String?):
            ActivityController<RegisterUIOneComposeActivity> {
        tap("注册")
        tap(option)
        // next fails unless the registration activity is the next one started.
        val register = next<RegisterUIOneComposeActivity>(splash)
        type("请填写昵称", "小明")
        type(accountHint, account)
        tap("获取验证码")
        // Waits until the server has sent a code for this account.
        val code = if (codeTarget == null) "000000" else waitFor { server.users().lastCode(codeTarget) }
        type("请输入验证码", code)
        // The check box has no text of its own, so it is found by its position next to the label.
        tapCheckBoxBefore("我已阅读并同意")
        tap("同意并继续")
        return register
    }

    /** 登录成功: 保存了用户, 启动界面进入主界面 */
    private fun assertReachesMain(splash: HnSplashActivity, username: String) {
        // The splash finishes itself once the login is saved.
        waitFor { splash.isFinishing.takeIf { it } }
        assertEquals(username, UserCache.instance().loginBean.username)
        val main = next<HnUIMainActivity>(splash)
        //第一次登录的手机: 首页上是它的引导图
        assertTrue(main.get().layout.lastViewPattern.mIView.let { it is MainUIView || it is UIGuideDialog })
    }

    // ------------------------------------------------------------------ helpers

    /** 从启动器打开应用 */
    private fun launch(): HnSplashActivity {
        // The launcher intent comes from the manifest's launcher entry; the !! fails the test if
        // the package has none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start and resume, and the controller is
        // recorded for tearDown.
        return Robolectric.buildActivity(HnSplashActivity::class.java, intent).setup().also { activities.add(it) }.get().also { idle() }
    }

    /** from 启动的下一个 Activity */
    private inline fun <reified T : Activity> next(from: Activity): ActivityController<T> {
        idle()
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // can be taken only once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().also { activities.add(it); idle() }
    }

    /** 看得见的 (所在的界面没有被盖住) */
    private val shown = SemanticsMatcher("shown") { (it.root as? ViewRootForTest)?.view?.isShown == true }

    private fun tap(text: String) {
        // Waits until a shown node with the text exists; onNode then requires exactly one, so two
        // shown matches fail the tap.
        waitFor { compose.onAllNodes(hasText(text) and shown).fetchSemanticsNodes().isNotEmpty().takeIf { it } }
        compose.onNode(hasText(text) and shown).performClick()
        idle()
    }

    /** 在提示文字是 hint 的输入框里填写 */
    private fun type(hint: String, text: String) {
        idle()
        // performTextReplacement replaces the field's whole content rather than appending to it.
        compose.onNode(hasSetTextAction() and hasText(hint) and shown).performTextReplacement(text)
        idle()
    }

    /** 点击 text 左边的勾选框 */
    private fun tapCheckBoxBefore(text: String) {
        idle()
        // The unmerged tree gives the label's own bounds, not those of a merged parent node.
        val label = compose.onNode(hasText(text), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        compose.onNode(hasClickAction() and shown and SemanticsMatcher("check box before $text") {
            // The node must end left of the label, with its vertical center inside the label's
            // span. With a label at left 100, top 500 and bottom 540, a clickable node ending at x
            // 90 and centered at y 520 matches.
            it.boundsInRoot.right <= label.left && it.boundsInRoot.center.y in label.top..label.bottom
        }).performClick()
        idle()
    }

    private fun idle() {
        // Advances Robolectric's clock by 500 ms and runs every main-looper task due in that time,
        // then waits for Compose to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        compose.waitForIdle()
    }

    /** 等到有值 (请求的回调在主线程) */
    private fun <T> waitFor(value: () -> T?): T {
        // The limit is wall-clock time, because the server answers on other threads.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            value()?.let { return it }
            // The failure message carries the latest toast, which often shows why the request
            // failed.
            assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end)
            // The sleep gives background requests time, and idle then runs the callbacks they post
            // to the main looper.
            Thread.sleep(20)
            idle()
        }
    }
}
