/*
 * Drives the app under Robolectric against a stub server started before each test. Chat state is
 * seeded straight into ChatStore, then each test checks both the screens and what the store
 * recorded. Each test signs in, moves through the app by tapping visible texts and waits for the
 * expected UI view to be on top before acting on it, so the steps only work in the order written.
 * The helpers find a clickable row from its text, write a real PNG to a temporary file, post a
 * custom message from 80002 to 80001, and fetch a chat row's view by adapter position.
 */
package com.hn.d.valley.main.message

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.picker.media.uiview.RMediaLoaderUIView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.main.found.sub.InformationDetailUIView
import com.hn.d.valley.main.friend.othershare.ThirdShareUIView
import com.hn.d.valley.main.friend.othershare.ThirdShareUIView2
import com.hn.d.valley.main.message.chat.viewholder.MsgVHThirdShareNetImage
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderPicture
import com.hn.d.valley.main.message.groupchat.GroupEditAvatarUIVIew
import com.hn.d.valley.main.message.groupchat.GroupInfoUIVIew
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.stub.server.ChatStore
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The group's avatar changed by its owner, a picture shared from another app into a chat, and a shared news message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ChatShareTest {

    /**
     * A getter, not a stored value, so every use reads ChatStore.current at that moment instead of
     * keeping one captured earlier.
     */
    private val store get() = ChatStore.current

    @Before
    fun setUp() {
        // Each test gets its own server; the @After method stops it even when the test fails.
        ValleyTest.startServer()
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    /**点击文字所在的列表项*/
    private fun tapRow(activity: UILayoutActivity, text: String) {
        // waitFor keeps retrying until the text is found, so a screen that is still loading does
        // not fail the lookup.
        val view = waitFor { ValleyTest.findText(top(activity).mView, text) }
        // The text view itself is often not clickable, so the walk goes up the parent chain
        // (starting with the view itself) to the first clickable ancestor, which is the row that
        // handles the tap; if there is none, first throws and the test fails.
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    private fun picture(): File {
        //别的应用的图片: 不在本应用的数据目录里
        val file = File.createTempFile("picture", ".png")
        // Writes a real, decodable 40×30 PNG so the picker, upload and picture paths get an actual
        // image; PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Alice (80002) 发给 龙小虾 的自定义消息 */
    private fun custom(type: String, data: String) {
        // Puts the message in the store as sent by 80002 to 80001 before anyone signs in, so it is
        // already in history when the chat opens; the type string fills both extension and
        // description, so type 19 gives description [19].
        store.send("80002", Message().apply {
            contentType = 110
            customElem = CustomElem().apply { this.data = data; extension = type; description = "[$type]" }
        }, "80001", null)
    }

    /** 聊天里第 i 条消息的 holder 视图 */
    private fun item(a: UILayoutActivity, i: Int): View {
        // The adapter only has holders for laid-out rows, so scrolling to i first makes that row
        // get bound.
        val recycler = top(a).mView.findViewById<RecyclerView>(R.id.recycler_view)
        recycler.scrollToPosition(i)
        // Returns only a row whose view carries R.id.tag, which the tests read as the view holder
        // class; an unbound row or one not yet tagged makes waitFor try again.
        return waitFor { recycler.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.getTag(R.id.tag) != null } }
    }

    @Test
    fun theOwnerChangesTheGroupAvatar() {
        // Created in the store with 80001 as owner and 80002 as member, so the owner who signs in
        // next can reach the avatar editor.
        val group = store.createGroup("80001", GroupInfo().apply { groupName = "爬山群" }, listOf("80002"), emptyList())
        val a = ValleyTest.signIn("+8613900000001").get()
        SessionHelper.startTeamSession(a.layout, group.groupID, com.bl.agent.SessionTypeEnum.Team)
        waitForTop<ChatUIView>(a)
        tap(a, "群资料")
        waitForTop<GroupInfoUIVIew>(a)
        tapRow(a, "群头像")
        waitForTop<GroupEditAvatarUIVIew>(a)
        //更换头像打开图片选择, 它交回一张图片; 保存后上传并改群资料
        tap(a, "更换头像")
        // The picker screen is closed by hand, and the chosen image is handed back through
        // onActivityResult with the picker's request code and result extra, as a picker would
        // return it.
        waitForTop<RMediaLoaderUIView>(a).finishIView()
        idle()
        a.layout.onActivityResult(ImagePickerHelper.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(
                ImagePickerHelper.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = picture().absolutePath })))
        tap(a, "保存")
        waitForTop<GroupInfoUIVIew>(a)
        // faceURL may be null or empty until the upload and the group update finish, so the wait
        // runs until it is non-empty; the prefix check then shows the file went to the stub
        // server's files/ path.
        val avatar = waitFor { store.groupsInfo(listOf(group.groupID))[0].faceURL?.takeIf { it.isNotEmpty() } }
        assertTrue(avatar, avatar.startsWith(ValleyTest.server.url() + "files/"))
    }

    @Test
    fun aPictureSharedFromAnotherAppShowsAsAPicture() {
        //Alice 从别的应用分享来的网络图片 (27)
        custom("27", """{"extend_type":"shareTypeNetImage","app_name":"别的应用","ico":"${ValleyTest.server.url()}files/none.png"}""")
        val a = ValleyTest.signIn("+8613900000001").get()
        val share = ValleyTest.shareFromOtherApp(a, 1, picture().absolutePath)
        waitForTop<ThirdShareUIView2>(share)
        tapRow(share, "Alice")
        tap(share, "确定")
        val conv = ChatStore.singleId("80001", "80002")
        // The wait is for index 1 because index 0 is the custom message seeded above, so the
        // shared picture is the second message in history.
        waitFor { store.history("80002", conv, null, 20).messageList.getOrNull(1)?.pictureElem }

        //聊天里两条都是图片, 点开 Alice 的那张
        SessionHelper.startP2PSession(a.layout, "80002")
        val chat = waitForTop<ChatUIView>(a)
        // Rows are read only once both messages are in the adapter; otherwise item() could look at
        // a list that is still filling.
        waitFor { chat.msgAdapter.allDatas.takeIf { it.size == 2 } }
        // The picture sent through the share at position 1 uses the plain picture holder, while
        // the seeded custom type 27 at position 0 uses the net-image share holder.
        assertEquals(MsgViewHolderPicture::class.java, item(a, 1).getTag(R.id.tag).javaClass)
        val shared = item(a, 0)
        assertEquals(MsgVHThirdShareNetImage::class.java, shared.getTag(R.id.tag).javaClass)
        val image = shared.findViewById<GlideImageView>(R.id.msg_image_view)
        assertEquals("${ValleyTest.server.url()}files/none.png", image.url)
        // Tapping the image itself, not the row, is what opens the image pager.
        image.performClick()
        waitForTop<ImagePagerUIView>(a)
    }

    @Test
    fun aPictureSharedFromAnotherAppGoesToAFriendPickedInTheFriendList() {
        val a = ValleyTest.signIn("+8613900000001").get()
        val share = ValleyTest.shareFromOtherApp(a, 1, picture().absolutePath)
        //no chat yet: 好友, then the friend
        waitForTop<ThirdShareUIView2>(share)
        tapRow(share, "好友")
        waitForTop<ThirdShareUIView>(share)
        tapRow(share, "Alice")
        tap(share, "确定")
        // firstOrNull is enough here because nothing was seeded, so the shared picture is the only
        // message in the conversation.
        waitFor { store.history("80002", ChatStore.singleId("80001", "80002"), null, 20).messageList.firstOrNull()?.pictureElem }
    }

    @Test
    fun aSharedNewsOpensItsPage() {
        // item_id 7 is the news item the card opens; its msg text is what the detail page is
        // expected to show.
        custom("19", """{"item_id":"7","msg":"红包街上新开了一家店"}""")
        val a = ValleyTest.signIn("+8613900000001").get()
        SessionHelper.startP2PSession(a.layout, "80002")
        val chat = waitForTop<ChatUIView>(a)
        waitFor { chat.msgAdapter.allDatas.takeIf { it.size == 1 } }
        // The click goes to the card layout inside the row rather than to the row's own view.
        item(a, 0).findViewById<View>(R.id.msg_card_layout).performClick()
        idle()
        waitForTop<InformationDetailUIView>(a)
        // Finding the msg text on the detail page shows the item was loaded and displayed, not
        // just that the screen opened.
        waitFor { ValleyTest.findText(top(a).mView, "红包街上新开了一家店") }
    }
}
