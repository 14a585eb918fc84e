/*
 * Exercises posts ("dynamics"), profiles, follows and gifts on the main activity, using the
 * ValleyTest helpers to start the server, sign in and wait for views. Each test signs in a seeded
 * phone number, opens the Me tab and moves through the stack of views on the main layout, reading
 * the top one through top and waitForTop. List items are found by their text, climbing from the
 * matching text view to the RecyclerView child. Results are checked on screen and in the server's
 * stores: users' files, contacts and wallets. The server is started once for the class, so tests
 * that change its data share it.
 */
package com.hn.d.valley.sub.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.picker.media.uiview.RMediaLoaderUIView
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.app
import com.hn.d.valley.ValleyTest.server
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.main.home.HomeBaseRecyclerUIView
import com.hn.d.valley.main.home.circle.CircleUIView
import com.hn.d.valley.main.home.recommend.RecommendUIView3
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.me.setting.EditInfoUIView
import com.hn.d.valley.main.message.gift.GiftListUIView2
import com.hn.d.valley.main.message.gift.SendGiftUIDialog
import com.hn.d.valley.sub.user.sub.CommentInputDialog
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * Dynamics and profiles from the main tabs: publish (text and picture, uploaded to the stand-in), the friend circle,
 * the own profile, another user's like and comment on the detail, follow, and gifts paid from the coin balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class FeedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            // One server serves every test in this class, and its seeded data persists between
            // them.
            ValleyTest.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() = ValleyTest.stopServer()
    }

    /** 登录, 打开 "我的" tab */
    private fun signInToMe(phone: String): HnUIMainActivity {
        val main = ValleyTest.signIn(phone).get()
        // Clicks the tab view directly, then idles so the tab switch is applied.
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        return main
    }

    /**
     * Reads the top view again on every call, because each step may push or close a view.
     */
    private fun topView(main: HnUIMainActivity): View = top(main).mView

    /** 列表加载出 content 这条动态 */
    private fun waitForDynamic(list: HomeBaseRecyclerUIView, content: String) =
            waitFor { list.rExBaseAdapter?.allDatas?.firstOrNull { it.content == content } }

    /** 列表中显示 content 这条动态的 item */
    private fun itemOf(list: () -> View, content: String): View = waitFor {
        // While findText returns null, waitFor keeps polling. The climb stops at the first
        // ancestor whose parent is the RecyclerView, which is the item's root.
        ValleyTest.findText(list(), content)?.let { text -> generateSequence(text as View) { it.parent as? View }.first { it.parent is RecyclerView } }
    }

    /** 龙友动态的一个标签页 (当前页) */
    private fun openRecommendTab(main: HnUIMainActivity, tab: String): () -> View {
        tap(main, "龙友动态")
        waitForTop<RecommendUIView3>(main)
        tap(main, tab)
        val pager = topView(main).findViewById<UIViewPager>(R.id.view_pager)
        // Returns a lambda, so the pager's current page is resolved when it is called rather than
        // once here.
        return { (pager.adapter as UIPagerAdapter).getCreatedIView(pager.currentItem).view }
    }

    private fun openWeekList(main: HnUIMainActivity) = openRecommendTab(main, "周榜")

    /** 龙友动态的周榜里, 从 content 这条动态打开作者的资料 */
    private fun openProfileFromRecommend(main: HnUIMainActivity, content: String): UserDetailUIView2 {
        // The avatar inside the item opens its author's profile.
        itemOf(openWeekList(main), content).findViewById<View>(R.id.avatar_view).performClick()
        ValleyTest.idle()
        return waitForTop(main)
    }

    private fun newPicture(): File {
        val file = File(app.cacheDir, "picture.png")
        // Writes a 40x30 PNG; use closes the stream even if compress throws.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun publishedPictureDynamicShowsInTheCircleAndOnTheProfile() {
        val main = signInToMe("+8613900000001")
        tap(main, "我的关注")
        val circle = waitForTop<CircleUIView>(main)
        // Waiting for a seeded post makes sure the circle has loaded before publishing.
        waitForDynamic(circle, "红包街今天好热闹")

        // The title bar's first right view opens the menu that holds 发布动态.
        circle.uiTitleBarContainer.getRightView(0).performClick()
        ValleyTest.idle()
        tap(main, "发布动态")
        waitForTop<PublishDynamicUIView2>(main)
        //添加图片打开选择界面, 它交回一张图片
        topView(main).findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
                .findViewById<View>(com.angcyo.uiview.R.id.base_image_view).performClick()
        // The picker is closed at once, and its result is fed in through onActivityResult instead.
        waitForTop<RMediaLoaderUIView>(main).finishIView()
        ValleyTest.idle()
        val picture = newPicture()
        // The intent mimics the picker's answer: REQUEST_CODE with a list holding one ImageItem
        // that points at the new file.
        main.layout.onActivityResult(ImagePickerHelper.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(
                ImagePickerHelper.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = picture.absolutePath })))
        // The list grows to 2 once the picture sits beside the tile that was clicked to add it.
        waitFor { topView(main).findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount.takeIf { it == 2 } }
        topView(main).findViewById<EditText>(R.id.input_view).setText("山顶看日出")
        tap(main, "发布")

        //发布后朋友圈刷新, 图片已上传到服务器并能取回
        waitForTop<CircleUIView>(main)
        val dynamic = waitForDynamic(circle, "山顶看日出")
        assertEquals("3", dynamic.media_type)
        // The media url must be served by the test server under files/. The assertion message is
        // the url itself.
        assertTrue(dynamic.media, dynamic.media.startsWith(server.url() + "files/"))
        val bytes = URL(dynamic.media).readBytes()
        // A second byte of 'P' matches the PNG signature, and a first byte of 0xFF matches a JPEG,
        // so the check passes whether the upload kept the PNG or re-encoded it.
        assertTrue(bytes.isNotEmpty() && (bytes[1] == 'P'.code.toByte() || bytes[0] == 0xFF.toByte()))

        //自己的资料: 两条动态, 最新的图片
        main.onBackPressed()
        ValleyTest.idle()
        main.findViewById<View>(R.id.user_avatar_view).performClick()
        waitForTop<UserDetailUIView2>(main)
        waitFor { ValleyTest.findText(topView(main), "动态(2)") }
    }

    @Test
    fun savedProfileGoesBackToTheProfileWithoutTheLoading() {
        val main = signInToMe("+8613900000003")
        main.findViewById<View>(R.id.user_avatar_view).performClick()
        waitForTop<UserDetailUIView2>(main)
        tap(main, "编辑资料")
        waitForTop<EditInfoUIView>(main)
        // The first input_view on the edit screen is the nickname field.
        topView(main).findViewById<EditText>(R.id.input_view).setText("Bob 大叔")
        tap(main, "保存")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "修改成功" } }
        //编辑资料在请求成功时关闭自己, 加载框也要关掉
        waitForTop<UserDetailUIView2>(main)
        //回到我的 tab, 它显示新的昵称
        waitFor { com.hn.d.valley.cache.UserCache.instance().userInfoBean.username.takeIf { it == "Bob 大叔" } }
        main.onBackPressed()
        waitFor { ValleyTest.findText(topView(main), "Bob 大叔", true) }
    }

    @Test
    fun recommendedFeedShowsTheDynamicsOfATag() {
        val main = signInToMe("+8613900000002")
        val foodList = openRecommendTab(main, "美食")
        itemOf(foodList, "新开的面馆味道不错, 推荐牛肉面")
        // A post from another tag must not appear in the food tab.
        assertEquals(null, ValleyTest.findText(foodList(), "周末去爬山, 山顶的风好大"))
    }

    @Test
    fun emptyDynamicIsRefused() {
        val main = signInToMe("+8613900000001")
        tap(main, "我的关注")
        val circle = waitForTop<CircleUIView>(main)
        circle.uiTitleBarContainer.getRightView(0).performClick()
        ValleyTest.idle()
        tap(main, "发布动态")
        waitForTop<PublishDynamicUIView2>(main)
        tap(main, "发布")
        // The toast is read without waiting, so an empty post is refused before any request is
        // made.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        // The publish view stays on top after the refusal.
        waitForTop<PublishDynamicUIView2>(main)
    }

    @Test
    fun anotherUserLikesAndCommentsOnTheDetail() {
        val main = signInToMe("+8613900000002")
        val weekList = openWeekList(main)
        itemOf(weekList, "红包街今天好热闹").performClick()
        val detail = waitForTop<DynamicDetailUIView2>(main)
        // The like view is waited for until it is shown, because the detail fills in after its
        // data loads.
        waitFor { topView(main).findViewById<TextView>(R.id.like_view)?.takeIf { it.isShown } }.performClick()
        tap(main, "说点什么...")
        waitForTop<CommentInputDialog>(main)
        topView(main).findViewById<EditText>(R.id.input_view).setText("真热闹")
        tap(main, "发送")
        waitFor { ValleyTest.findText(top(main).mView, "真热闹") }

        //重新打开详情: 服务器记下了点赞和评论
        detail.finishIView()
        ValleyTest.idle()
        itemOf(weekList, "红包街今天好热闹").performClick()
        waitForTop<DynamicDetailUIView2>(main)
        waitFor { ValleyTest.findText(topView(main), "评论 1") }
        assertEquals("1", topView(main).findViewById<TextView>(R.id.like_view).text.toString())
    }

    /** 在详情的菜单里转发 content 这条动态 */
    private fun forward(main: HnUIMainActivity, content: String) {
        tap(main, "我的关注")
        itemOf({ topView(main) }, content).performClick()
        waitForTop<DynamicDetailUIView2>(main)
        waitFor { ValleyTest.findText(topView(main), content) }
        // The first child of the title bar's right controls opens the menu that holds 转发.
        topView(main).findViewById<ViewGroup>(com.angcyo.uiview.R.id.base_right_control_layout).getChildAt(0).performClick()
        ValleyTest.idle()
        tap(main, "转发")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "转发成功" } }
        // The reset keeps the next forward's waitFor from matching this 转发成功 toast.
        ShadowToast.reset()
        // Closing the detail and the circle returns to the Me tab, where the next forward starts
        // with 我的关注.
        waitForTop<DynamicDetailUIView2>(main).finishIView()
        ValleyTest.idle()
        waitForTop<CircleUIView>(main).finishIView()
        ValleyTest.idle()
    }

    @Test
    fun aForwardOfAForwardIsCountedOnIt() {
        val main = signInToMe("+8613900000001")
        forward(main, "今天读完了一本书")
        // A forwarded post shows the original author's name in front of the text, so this forwards
        // the first forward.
        forward(main, "@Alice: 今天读完了一本书")
        //第一条转发也记下了它的转发 (列表: 第二条转发, 第一条转发, ...)
        tap(main, "我的关注")
        waitFor { ValleyTest.findText(topView(main), "转发 1") }
    }

    @Test
    fun followShowsTheRelationOnTheProfile() {
        //Carol 还没有关注谁; Alice 的粉丝是另外两个种子用户
        val main = signInToMe("+8613900000004")
        openProfileFromRecommend(main, "周末去爬山, 山顶的风好大")
        tap(main, "关注")
        waitFor { ValleyTest.findText(topView(main), "已关注") }
        // Alice's followers grow from the two other seeded users to 3 with Carol.
        waitFor { ValleyTest.findText(topView(main), "粉丝 3") }
        // Uids follow the phone numbers: 80004 is the signed-in Carol and 80002 is Alice.
        assertTrue(server.contacts().following("80004").contains("80002"))
    }

    @Test
    fun giftIsPaidFromTheBalanceAndRefusedWhenShort() {
        //龙小虾有 1000 龙豆: 送出玫瑰 (10)
        var main = signInToMe("+8613900000001")
        openProfileFromRecommend(main, "新开的面馆味道不错, 推荐牛肉面")
        sendGift(main, "玫瑰", "赠送成功")
        // 1000 coins minus the rose's 10 leaves 990.
        assertEquals(990, server.wallets().account("80001").coins)
        waitFor { ValleyTest.findText(topView(main), "TA的礼物(1)") }

        //Alice 有 300 龙豆, 送不起火箭 (2000)
        main = signInToMe("+8613900000002")
        openProfileFromRecommend(main, "新开的面馆味道不错, 推荐牛肉面")
        // The refusal toast carries the server's error code in brackets before the message.
        sendGift(main, "火箭", "[1101]余额不足")
        assertEquals(300, server.wallets().account("80002").coins)
        // The count stays at 1, the rose sent above, because the rocket was refused.
        waitFor { ValleyTest.findText(topView(main), "TA的礼物(1)") }
    }

    /** 资料的礼物里点送礼物, 礼物列表里送出 name, 等到提示 toast, 再回到资料 */
    private fun sendGift(main: HnUIMainActivity, name: String, toast: String) {
        tap(main, "送礼物")
        waitForTop<GiftListUIView2>(main)
        tap(main, name)
        waitForTop<SendGiftUIDialog>(main)
        tap(main, "赠送")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == toast } }
        // Back closes the gift list, so the profile is on top again.
        main.onBackPressed()
        waitForTop<UserDetailUIView2>(main)
    }
}
