/*
 * Covers the contact flows around chat against ChatStore.current, the chat store of the server
 * that is restarted for each test. Messages and groups are written straight into the store before
 * sign-in, so the UI starts from a known history. After the UI steps, the test reads the store
 * again (members, roles, history). It also has the store send as another user; an ApiError refusal
 * shows that a mute took effect.
 */
package com.hn.d.valley.main.message

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.angcyo.uiview.base.UILayoutActivity
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.main.friend.othershare.ThirdShareUIView2
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew
import com.hn.d.valley.main.message.groupchat.GroupInfoUIVIew
import com.hn.d.valley.main.message.groupchat.GroupManagerSetUIView
import com.hn.d.valley.main.message.groupchat.GroupManagerUIView
import com.hn.d.valley.main.message.groupchat.GroupMemberSelectUIVIew
import com.hn.d.valley.main.message.groupchat.GroupMemberUIVIew
import com.hn.d.valley.main.message.search.GlobalSearchUIView2
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.stub.server.ApiError
import com.hn.d.valley.stub.server.ChatStore
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.TextElem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Contacts around the chat: the search of the messages tab, a group made with the picker, the
 * manager's member list and settings, and a share from another app into a chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ChatContactsTest {

    /**
     * A getter, so it always follows the store of the server started in setUp.
     */
    private val store get() = ChatStore.current

    @Before
    fun setUp() {
        ValleyTest.startServer()
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    /**
     * Sends a contentType 101 text from one user to another. Passing null as the last argument,
     * which the group tests fill with a group id, makes it a one-to-one message.
     */
    private fun text(from: String, to: String, content: String) {
        val message = Message()
        message.contentType = 101
        message.textElem = TextElem().apply { this.content = content }
        store.send(from, message, to, null)
    }

    /**点击文字所在的列表项*/
    private fun tapRow(activity: UILayoutActivity, text: String) {
        val view = waitFor { ValleyTest.findText(top(activity).mView, text) }
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    @Test
    fun theMessagesSearchFindsAFriendAndAChatMessage() {
        text("80002", "80001", "周末去爬山")
        val a = ValleyTest.signIn("+8613900000001").get()
        tap(a, "搜索聊天")
        waitForTop<GlobalSearchUIView2>(a)
        val input = top(a).mView.findViewById<EditText>(R.id.search_edit_text)
        // The lowercase input "bo" must still find the friend named Bob, so the search matches
        // part of a name regardless of case.
        input.setText("bo")
        waitFor { ValleyTest.findText(top(a).mView, "Bob") }
        input.setText("爬山")
        // The message-search row leads into the one-to-one chat whose session id is the sender,
        // 80002.
        tapRow(a, "Alice: 1条相关的聊天记录")
        assertEquals("80002", waitForTop<ChatUIView>(a).sessionId)
    }

    @Test
    fun thePickerCreatesAGroupWithTheFriendsPicked() {
        val a = ValleyTest.signIn("+8613900000001").get()
        // This menu button opens the menu that holds 发起群聊.
        waitFor { a.findViewById<View>(R.id.ivShowFriendMenuUID) }.performClick()
        idle()
        tap(a, "发起群聊")
        waitForTop<ContactSelectUIVIew>(a)
        tapRow(a, "Alice")
        tapRow(a, "Bob")
        tap(a, "确定")
        val chat = waitForTop<ChatUIView>(a)
        assertTrue(chat.isTeam)
        // The store must list the creator 80001 first, then the two friends picked, in exactly
        // this order.
        assertEquals(listOf("80001", "80002", "80003"), store.members(chat.sessionId).map { it.userID })
    }

    @Test
    fun theOwnerRemovesAMemberAndMutesTheGroup() {
        // The group is written to the store with 80001 as creator and 80002 and 80003 as members,
        // before the UI exists.
        val group = store.createGroup("80001", GroupInfo().apply { groupName = "爬山群" }, listOf("80002", "80003"), emptyList())
        val a = ValleyTest.signIn("+8613900000001").get()
        // Opens the group chat directly instead of going through the messages tab.
        SessionHelper.startTeamSession(a.layout, group.groupID, com.bl.agent.SessionTypeEnum.Team)
        waitForTop<ChatUIView>(a)
        tap(a, "群资料")
        waitForTop<GroupInfoUIVIew>(a)
        tap(a, "移除成员")
        waitForTop<GroupMemberUIVIew>(a)
        // The row tapped here must belong to 80003, because that is the member awaited as gone
        // below.
        tapRow(a, "Bob")
        tap(a, "移除")
        tap(a, "确定")
        // waitFor needs a non-null result to stop, so the Boolean test is turned into true or
        // null.
        waitFor { if (store.members(group.groupID).none { it.userID == "80003" }) true else null }

        //群管理: 全员禁言后普通成员不能发言
        a.onBackPressed()
        // Waits 1 s for the back transition to end before 群管理 is searched on the group info
        // screen.
        idle(1000)
        tap(a, "群管理")
        waitForTop<GroupManagerUIView>(a)
        tap(a, "设置群内禁言")
        // Setting isChecked goes through CompoundButton's change listener, just as a user's toggle
        // would.
        waitFor { top(a).mView.findViewById<CompoundButton>(R.id.switch_view) }.isChecked = true
        // Sends as member 80002 until the store refuses. A send that succeeds becomes null through
        // let, so waitFor keeps trying until the mute reaches the store.
        val refused = waitFor {
            try {
                store.send("80002", Message().apply { contentType = 101 }, null, group.groupID).let { null }
            } catch (e: ApiError) {
                e
            }
        }
        // The refusal must carry GROUP_MUTED, not some other error.
        assertEquals(ChatStore.GROUP_MUTED, refused.code)
    }

    @Test
    fun theOwnerMutesAMemberFromTheProfileAndAddsAnAdmin() {
        val group = store.createGroup("80001", GroupInfo().apply { groupName = "读书群" }, listOf("80002", "80003"), emptyList())
        val a = ValleyTest.signIn("+8613900000001").get()
        SessionHelper.startTeamSession(a.layout, group.groupID, com.bl.agent.SessionTypeEnum.Team)
        waitForTop<ChatUIView>(a)
        tap(a, "群资料")
        waitForTop<GroupInfoUIVIew>(a)
        //群成员里 Bob 的资料: 禁言后他不能发言
        tapRow(a, "Bob")
        // The title bar's first right-hand button on this profile opens the menu that holds 禁言.
        waitForTop<UserDetailUIView2>(a).uiTitleBarContainer.getRightView(0).performClick()
        idle()
        tap(a, "禁言")
        // Same polling as in the previous test, this time sending as 80003, whose profile was
        // opened.
        val refused = waitFor {
            try {
                store.send("80003", Message().apply { contentType = 101 }, null, group.groupID).let { null }
            } catch (e: ApiError) {
                e
            }
        }
        assertEquals(ChatStore.GROUP_MUTED, refused.code)

        //设置群管理员: 添加管理员选出 Alice
        a.onBackPressed()
        idle(1000)
        tap(a, "群管理")
        waitForTop<GroupManagerUIView>(a)
        tap(a, "设置群管理员")
        waitForTop<GroupManagerSetUIView>(a)
        //按钮的底换成了透明的点按效果 (白的一行上), 字不能是白的; 一行出来了再看
        assertTrue(waitFor { ValleyTest.findText(top(a).mView, "添加管理员", true) }.currentTextColor != android.graphics.Color.WHITE)
        tap(a, "添加管理员")
        waitForTop<GroupMemberSelectUIVIew>(a)
        tapRow(a, "Alice")
        tap(a, "确定")
        // The wait succeeds only when the store records 80002 with the ADMIN role.
        waitFor { store.members(group.groupID).firstOrNull { it.userID == "80002" && it.roleLevel == ChatStore.ADMIN } }
        //管理员点编辑: 底下出来移除的按钮
        waitForTop<GroupManagerSetUIView>(a)
        tap(a, "编辑")
        // The bottom bar being visible after 编辑 is the sign that edit mode is on.
        assertEquals(View.VISIBLE, top(a).mView.findViewById<View>(R.id.ll_bottom).visibility)
    }

    @Test
    fun aTextSharedFromAnotherAppLandsInThePickedChat() {
        text("80002", "80001", "在吗")
        val a = ValleyTest.signIn("+8613900000001").get()
        // The share opens a separate activity, and all later steps use it instead of a.
        val share = ValleyTest.shareFromOtherApp(a, 2, "来自别的应用的文字")
        waitForTop<ThirdShareUIView2>(share)
        tapRow(share, "Alice")
        tap(share, "确定")
        // singleId gives the one-to-one conversation id for the two users.
        val conv = ChatStore.singleId("80001", "80002")
        // Because 在吗 was sent before sign-in, the shared text is expected at index 1. getOrNull
        // keeps waitFor retrying until that message exists, and the !! fail if it carries no text
        // element.
        assertEquals("来自别的应用的文字", waitFor { store.history("80002", conv, null, 20).messageList.getOrNull(1) }!!.textElem!!.content)
    }
}
