/*
 * Drives the community screens end to end against the in-process ValleyServer and its seeded
 * communities, with one scenario per test. The scenarios cover following from search, publishing a
 * discussion with a picture and then liking and commenting on it, setting admins, joining a
 * private community on approval, creating a group, and reading the info and album. Each test signs
 * in through openHome, which opens the community home from the me tab, and then moves between
 * screens by tapping visible text. reach and see wrap waitFor, so a timeout names the screen on
 * top or lists the texts it shows. Switching accounts just signs in again and builds a new main
 * activity.
 */
package com.hn.d.valley.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.angcyo.picker.media.uiview.RMediaLoaderUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailGroupListUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.group.CreateGroupUIView
import com.hn.d.valley.community.iview.detail.CommunityDiscussDetailUIView
import com.hn.d.valley.community.iview.detail.CommunityInfoUIView
import com.hn.d.valley.community.iview.detail.CommunityMenuUIView
import com.hn.d.valley.community.iview.detail.CommunityPhotoListUIView
import com.hn.d.valley.community.iview.group.CommunitySelectorUserUIView
import com.hn.d.valley.community.iview.manager.ManagerAdminUIView
import com.hn.d.valley.community.iview.publish.PublishCommunityDiscussUIView
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.community.main.CommunityPrivateInfoUIView
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.community.main.CommunitySearchUIView
import com.hn.d.valley.community.main.MyCommunityListUIView
import org.junit.AfterClass
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Communities from the me page's 社区 entry, against the seeded communities 501 红包街摄影社 (Alice owns it, Bob is
 * its admin) and the private 502 元界跑步团.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class CommunityTest {

    /**
     * One server for the whole class, and nothing resets it between the tests.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            ValleyTest.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() = ValleyTest.stopServer()
    }

    /**
     * Collects RecyclerViews depth-first. A RecyclerView's own children are not searched, so lists
     * nested inside it are skipped.
     */
    private fun lists(v: View): Sequence<RecyclerView> = if (v is RecyclerView) sequenceOf(v)
    else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { lists(g.getChildAt(it)) } } ?: emptySequence()

    /** 等到最上面的界面是 cls (超时时说出最上面的是什么) */
    private fun <T> reach(main: UILayoutActivity, cls: Class<T>): T = try {
        // Checks the type before casting, so waitFor sees null rather than a ClassCastException
        // while another screen is on top.
        waitFor { cls.cast(top(main).mIView.takeIf { cls.isInstance(it) }) }
    } catch (e: AssertionError) {
        // Rethrows the timeout with the wanted class and the class on top, keeping the original
        // error as its cause.
        throw AssertionError("${cls.simpleName} not reached, top: ${top(main).mIView.javaClass.simpleName}", e)
    }

    /** 等到最上面的界面显示 text (超时时说出显示的是什么) */
    private fun see(main: UILayoutActivity, text: String): TextView = try {
        // A trailing * asks for a prefix match: "建群 (*" finds the first shown text that begins
        // with "建群 (", whatever follows.
        waitFor { if (text.endsWith("*")) startsWith(top(main).mView, text.dropLast(1)) else findText(top(main).mView, text) }
    } catch (e: AssertionError) {
        throw AssertionError("$text not shown by ${top(main).mIView.javaClass.simpleName}: " + texts(top(main).mView), e)
    }

    private fun startsWith(v: View, text: String): TextView? = if (v is TextView) v.takeIf { it.isShown && it.text.startsWith(text) }
    else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { startsWith(g.getChildAt(it), text) } }

    /**
     * Lists the shown, non-empty texts in tree order, used only in see's timeout message.
     */
    private fun texts(v: View): List<String> = if (v is TextView) listOfNotNull(v.text.toString().takeIf { v.isShown && it.isNotEmpty() })
    else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** 详情头部的讨论数: 列表滚到讨论 */
    private fun toDiscussions(main: UILayoutActivity) {
        // Waits until the header's discussion count is shown, then clicks it.
        waitFor { top(main).mView.findViewById<View>(R.id.discuss_cnt_tip)?.takeIf { it.isShown } }.performClick()
        ValleyTest.idle()
    }

    /** 按返回直到 cls 在最上面 */
    private fun <T> backTo(main: UILayoutActivity, cls: Class<T>): T {
        // Checks before each of at most five back presses and idles 600 ms after each press. If
        // the screen still is not on top, reach waits and then fails, naming the screen that is.
        repeat(5) {
            if (cls.isInstance(top(main).mIView)) return cls.cast(top(main).mIView)
            main.onBackPressed()
            ValleyTest.idle(600)
        }
        return reach(main, cls)
    }

    /** 点最上面界面里 text 所在的可点的行 */
    private fun tapRow(main: UILayoutActivity, text: String) {
        val view = see(main, text)
        // Keeps the whole parent chain, so the failure message can list every class from the text
        // upward.
        val chain = generateSequence(view as View) { it.parent as? View }.toList()
        (chain.firstOrNull { it.hasOnClickListeners() } ?: throw AssertionError("$text has no click: " + chain.joinToString { it.javaClass.simpleName }))
                .performClick()
        ValleyTest.idle()
    }

    /** 登录, 我 → 社区 */
    private fun openHome(account: String): UILayoutActivity {
        val main = ValleyTest.signIn(account).get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        // Scrolls every shown list on the me page to its last item, so lower entries are laid out
        // before tap searches for the community entry.
        lists(main.window.decorView).filter { it.isShown }.forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        ValleyTest.idle()
        ValleyTest.tap(main, "社区")
        reach(main, CommunityMainUIView::class.java)
        return main
    }

    /** 社区主页推荐两个社区和新闻, 搜索找到摄影社, 关注后它在我的社区里 */
    @Test
    fun homeSearchJoinAndMine() {
        val main = openHome("13900000001")
        see(main, "元界跑步团")

        tapRow(main, "搜索社区")
        val search = reach(main, CommunitySearchUIView::class.java)
        // Only text is set here and no search button is tapped. The follow button is then awaited
        // in the results.
        search.view(R.id.edit_text).let { it as ExEditText }.setText("摄影")
        val follow = see(main, "+关注")
        follow.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "关注成功" } }
        // Polls until no follow button is shown. let { null } ?: true turns a found view into
        // null, so waitFor keeps going while one remains.
        waitFor { findText(top(main).mView, "+关注")?.let { null } ?: true }

        //回到主页时重新加载: 加入的社区的新闻
        val home = backTo(main, CommunityMainUIView::class.java)
        see(main, "摄影社第一次外拍")
        // The title bar's first right view opens the list of my communities.
        home.getUITitleBarContainer().getRightView(0).performClick()
        reach(main, MyCommunityListUIView::class.java)
        //格子里看得见社区的名字, 点它打开社区
        waitFor { findText(top(main).mView, "红包街摄影社", true) }
        ValleyTest.tap(main, "红包街摄影社")
        reach(main, CommunityDetailUIView::class.java)
    }

    private fun newPicture(): File {
        val file = File(ValleyTest.app.cacheDir, "lake.png")
        // Writes a 40×30 PNG to a fixed name in the cache dir, so each call overwrites the same
        // file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Carol (成员) 在摄影社发讨论: 空的不发, 有字和图的列在详情里; 讨论的详情里评论和点赞 */
    @Test
    fun publishDiscussCommentAndLike() {
        val main = openHome("13900000004")
        tapRow(main, "红包街摄影社")
        reach(main, CommunityDetailUIView::class.java)
        toDiscussions(main)
        see(main, "周末去老城区扫街, 一起吗")
        top(main).mView.findViewById<View>(R.id.publish_button).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "发社区动态")
        reach(main, PublishCommunityDiscussUIView::class.java)

        // Publishing with empty content must show the empty-content toast and leave the publish
        // screen on top.
        ValleyTest.tap(main, "发布")
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        reach(main, PublishCommunityDiscussUIView::class.java)

        //添加图片: 选择界面交回一张图片
        top(main).mView.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
                .findViewById<View>(com.angcyo.uiview.R.id.base_image_view).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "选择图片")
        // The picker screen is closed at once. The result is passed straight to the layout's
        // onActivityResult: one ImageItem whose path is the new PNG.
        reach(main, RMediaLoaderUIView::class.java).finishIView()
        ValleyTest.idle()
        main.layout.onActivityResult(ImagePickerHelper.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(
                ImagePickerHelper.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = newPicture().absolutePath })))
        val publish = reach(main, PublishCommunityDiscussUIView::class.java)
        // Waits until the image list adapter reports two items once the picture has been added.
        waitFor { (publish.view(R.id.recycler_view) as RecyclerView).adapter!!.itemCount.takeIf { it == 2 } }
        (publish.view(R.id.input_view) as EditText).setText("湖边的晚霞")
        ValleyTest.tap(main, "发布")
        // Waits for any toast other than the earlier empty-content one, and expects it to be the
        // success text.
        assertEquals("发布成功", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it != "内容不能为空" } })

        reach(main, CommunityDetailUIView::class.java)
        //列表里点赞, 打开讨论评论
        toDiscussions(main)
        // Climbs from the discussion's text to the first ancestor containing a like_view, and
        // clicks that like button.
        generateSequence(see(main, "湖边的晚霞") as View) { it.parent as? View }
                .first { it.findViewById<View>(R.id.like_view) != null }.findViewById<View>(R.id.like_view).performClick()
        ValleyTest.idle()
        tapRow(main, "湖边的晚霞")
        reach(main, CommunityDiscussDetailUIView::class.java)
        ValleyTest.tap(main, "说点什么吧")
        // The input box is shown only after tapping the placeholder. It is filled directly and
        // sent with send_view.
        waitFor { top(main).mView.findViewById<EditText>(R.id.input_view)?.takeIf { it.isShown } }.setText("真好看")
        top(main).mView.findViewById<View>(R.id.send_view).performClick()
        ValleyTest.idle()

        //再从详情打开, 点赞和评论都记在服务器上
        backTo(main, CommunityDetailUIView::class.java)
        toDiscussions(main)
        tapRow(main, "湖边的晚霞")
        reach(main, CommunityDiscussDetailUIView::class.java)
        see(main, "点赞 1")
        see(main, "评论 1")
    }

    /** 管理员 Bob 的菜单里没有设置管理员; 社长 Alice 设 Carol 为管理员, 撤掉 Bob */
    @Test
    fun onlyTheOwnerSetsAdmins() {
        var main = openHome("13900000003")
        tapRow(main, "红包街摄影社")
        val bobDetail = reach(main, CommunityDetailUIView::class.java)
        // Waits for the detail bean before clicking the title bar's second right view, the menu.
        waitFor { bobDetail.communityDetailBean }
        bobDetail.uiTitleBarContainer.getRightView(1).performClick()
        reach(main, CommunityMenuUIView::class.java)
        see(main, "权限设置")
        // The admin account's menu must show permission settings but no set-admins item.
        assertNull(findText(top(main).mView, "设置管理员"))

        // Signs in as the owner. The new main activity replaces main, and the old one is left as
        // it was.
        main = openHome("13900000002")
        tapRow(main, "红包街摄影社")
        val detail = reach(main, CommunityDetailUIView::class.java)
        waitFor { detail.communityDetailBean }
        detail.uiTitleBarContainer.getRightView(1).performClick()
        reach(main, CommunityMenuUIView::class.java)
        tapRow(main, "设置管理员")
        reach(main, ManagerAdminUIView::class.java)
        see(main, "Bob")

        ValleyTest.tap(main, "添加管理员")
        reach(main, CommunitySelectorUserUIView::class.java)
        // Prefix match on the done label, because text follows 完成 on that button.
        tapRow(main, "Carol")
        tapRow(main, "完成*")
        reach(main, ManagerAdminUIView::class.java)
        see(main, "Carol")

        // Climbs from the listed admin to the ancestor holding button_view and clicks it. The wait
        // then polls until that name is gone from the screen.
        val bob = generateSequence(see(main, "Bob") as View) { it.parent as? View }
                .first { it.findViewById<View>(R.id.button_view) != null }
        bob.findViewById<View>(R.id.button_view).performClick()
        waitFor { findText(top(main).mView, "Bob")?.let { null } ?: true }
        see(main, "Carol")
    }

    /** 小助手的会话里 text 的社区通知 */
    private fun notice(main: UILayoutActivity, text: String): View {
        main.findViewById<View>(R.id.main_tab_message).performClick()
        ValleyTest.idle()
        tapRow(main, "小助手")
        reach(main, ChatUIView::class.java)
        // The notice is the ancestor with id card_root_layout. Callers click its right_button.
        return generateSequence(see(main, text) as View) { it.parent as? View }.first { it.id == R.id.card_root_layout }
    }

    /** 私有的跑步团: 龙小虾申请加入, 等待审核; 社长 Bob 在小助手的通知里同意, 龙小虾的通知进入社区 */
    @Test
    fun privateCommunityJoinsOnTheOwnersApproval() {
        var main = openHome("13900000001")
        tapRow(main, "元界跑步团")
        reach(main, CommunityPrivateInfoUIView::class.java)
        ValleyTest.tap(main, "申请")
        see(main, "待审核")

        main = ValleyTest.signIn("13900000003").get()
        val card = notice(main, "龙小虾 申请加入 元界跑步团")
        card.findViewById<View>(R.id.right_button).performClick()
        // The owner's approval must produce the 已同意 toast.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已同意" } }

        main = ValleyTest.signIn("13900000001").get()
        notice(main, "你已加入 元界跑步团").findViewById<View>(R.id.right_button).performClick()
        val detail = reach(main, CommunityDetailUIView::class.java)
        // After approval, the joined account's detail bean must report attention_role 0.
        assertEquals(0, waitFor { detail.communityDetailBean }.attention_role)
        toDiscussions(main)
        see(main, "今晚下雨, 改到周四")
    }

    /** 社长 Alice 在菜单里建群: 名字, 头像, 选 Bob; 群聊打开, 社区的社群里有它 */
    @Test
    fun ownerCreatesAGroup() {
        val main = openHome("13900000002")
        tapRow(main, "红包街摄影社")
        val detail = reach(main, CommunityDetailUIView::class.java)
        waitFor { detail.communityDetailBean }
        detail.uiTitleBarContainer.getRightView(1).performClick()
        reach(main, CommunityMenuUIView::class.java)
        tapRow(main, "建群 (*")
        reach(main, CreateGroupUIView::class.java)

        tapRow(main, "社群名字")
        // The name dialog's edit text and OK button use the uiview library's base dialog ids.
        waitFor { top(main).mView.findViewById<EditText>(com.angcyo.uiview.R.id.base_edit_text_view) }.setText("周末扫街")
        top(main).mView.findViewById<View>(com.angcyo.uiview.R.id.base_dialog_ok_view).performClick()
        ValleyTest.idle()
        // Tapping the avatar opens the media picker, which is closed at once. The picture is then
        // fed in through onActivityResult, the same way as in publishDiscussCommentAndLike.
        reach(main, CreateGroupUIView::class.java).view(R.id.image_view).performClick()
        reach(main, RMediaLoaderUIView::class.java).finishIView()
        ValleyTest.idle()
        main.layout.onActivityResult(ImagePickerHelper.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(
                ImagePickerHelper.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = newPicture().absolutePath })))
        reach(main, CreateGroupUIView::class.java)
        tapRow(main, "选择社区成员")
        reach(main, CommunitySelectorUserUIView::class.java)
        tapRow(main, "Bob")
        tapRow(main, "完成*")

        //群聊打开; 回到详情, 社群列出这个群
        reach(main, ChatUIView::class.java)
        backTo(main, CommunityDetailUIView::class.java)
        ValleyTest.tap(main, "社群")
        reach(main, CommunityDetailGroupListUIView::class.java)
        see(main, "周末扫街")
    }

    /** 社区的信息 (菜单的社区信息: 区长) 和相册 (详情的快捷入口) */
    @Test
    fun infoAndAlbum() {
        val main = openHome("13900000004")
        tapRow(main, "红包街摄影社")
        val detail = reach(main, CommunityDetailUIView::class.java)
        waitFor { detail.communityDetailBean }
        //快捷入口排成一行
        assertEquals(1, listOf("精华", "社群", "聊天室", "相册", "红包").map { IntArray(2).apply { see(main, it).getLocationOnScreen(this) }[1] }.distinct().size)
        ValleyTest.tap(main, "相册")
        reach(main, CommunityPhotoListUIView::class.java)
        backTo(main, CommunityDetailUIView::class.java).uiTitleBarContainer.getRightView(1).performClick()
        reach(main, CommunityMenuUIView::class.java)
        tapRow(main, "社区信息")
        reach(main, CommunityInfoUIView::class.java)
        // The info screen must show the owner's name.
        see(main, "Alice")
    }
}
