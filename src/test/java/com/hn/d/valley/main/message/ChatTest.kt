/*
 * Exercises chat end to end under Robolectric. Messages are seeded into ChatStore or typed in the
 * chat screen, and the results are checked on screen and in the store's history, unread counts,
 * conversations and wallet balances. Every test starts its own stub server and signs users in
 * through ValleyTest, so one test can switch between several accounts in turn. The helpers seed or
 * type texts, tap a row by its text, and send or grab a red packet through the full pay flow. Each
 * step polls with waitFor for the expected screen or store state before the next one acts, so the
 * order of steps matters.
 */
package com.hn.d.valley.main.message

import android.widget.EditText
import android.widget.TextView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.dialog.UIItemDialog
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.main.message.redpacket.GrabedRDResultUIView
import com.hn.d.valley.main.message.redpacket.NewGroupRedPacketUIView
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.message.redpacket.OpenRedPacketUIDialog
import com.hn.d.valley.main.message.redpacket.PayUIDialog2
import com.hn.d.valley.main.message.groupchat.GroupInfoUIVIew
import com.hn.d.valley.main.message.groupchat.GroupRedBagDetailUIView
import com.hn.d.valley.main.message.groupchat.SendPersonCardUIDialog
import com.hn.d.valley.main.message.groupchat.TeamCreateHelper
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.stub.server.ChatStore
import com.hn.d.valley.stub.server.WalletStore
import com.bl.agent.IMSDK
import com.bl.agent.IMbaseAgent
import com.bl.agent.ViewType
import com.bl.agent.entity.RecentContact
import com.bl.agent.openim.implement.GetFriendListPageImpl
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.TextElem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Chat over the IM stand-in: a user writes from a profile, the other signs in later and finds the
 * conversation unread; history pages; a group is created, shown and refuses a non-member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ChatTest {

    /**
     * A getter, so every use reads ChatStore.current again instead of keeping one captured
     * earlier.
     */
    private val store get() = ChatStore.current

    @Before
    fun setUp() {
        ValleyTest.startServer()
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    /**
     * Seeds a plain text from one user to another directly in the store, with no signed-in client
     * involved; the recipient sees it on their next sign-in.
     */
    private fun text(from: String, to: String, content: String) {
        val message = Message()
        message.contentType = 101
        message.textElem = TextElem().apply { this.content = content }
        store.send(from, message, to, null)
    }

    private fun send(activity: UILayoutActivity, content: String) {
        // The input and send button are looked up in the top view, so the chat screen must be on
        // top first.
        waitForTop<ChatUIView>(activity)
        top(activity).mView.findViewById<EditText>(R.id.input_view).setText(content)
        // Setting the text and clicking send takes the same path as a user typing and pressing the
        // button.
        top(activity).mView.findViewById<TextView>(R.id.send_button).performClick()
        idle()
    }

    /**点击文字所在的列表项*/
    private fun tapRow(activity: UILayoutActivity, text: String) {
        val view = waitFor { ValleyTest.findText(top(activity).mView, text) }
        // Walks up from the text view to the first clickable ancestor, the view itself included;
        // if none is clickable, first throws.
        generateSequence(view as android.view.View) { it.parent as? android.view.View }.first { it.isClickable }.performClick()
        idle()
    }

    @Test
    fun aTextFromAProfileIsUnreadForThePeerWhoReadsAndReplies() {
        val a = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.openFriend(a, "Alice")
        tap(a, "发消息")
        send(a, "你好 😀")
        val conv = ChatStore.singleId("80001", "80002")
        // The pair's single-chat conversation id is used to read 80002's side, which shows the
        // peer got the text with its emoji intact.
        assertEquals("你好 😀", waitFor { store.history("80002", conv, null, 20).messageList.firstOrNull() }!!.textElem!!.content)
        // The two back presses, each followed by a pause, must bring the top screen to one that
        // lists the last message text.
        a.onBackPressed()
        idle(1000)
        a.onBackPressed()
        idle(1000)
        waitFor { ValleyTest.findText(top(a).mView, "你好 😀") }

        //the peer signs in later: the conversation is there, unread, on the tab too
        val b = ValleyTest.signIn("+8613900000002").get()
        waitFor { ValleyTest.findText(top(b).mView, "你好 😀") }
        // The message tab's label shows the unread total, here the one greeting.
        assertEquals("消息(1)", b.findViewById<TextView>(R.id.main_tab_message).text.toString())
        tapRow(b, "龙小虾")
        waitForTop<ChatUIView>(b)
        // Opening the chat must bring 80002's total unread to zero; waitFor needs a non-null value
        // to stop, hence true or null.
        waitFor { if (store.totalUnread("80002") == 0) true else null }
        send(b, "收到")
        // The reply makes 80001 unread by exactly one, so the count only moves in the peer's
        // direction.
        assertEquals(1, waitFor { store.totalUnread("80001").takeIf { it > 0 } })
        // 80001's history now holds both messages; the first, 80001's own greeting, must be marked
        // read because 80002 opened the chat.
        assertTrue(waitFor { store.history("80001", conv, null, 20).messageList.takeIf { it.size == 2 } }[0]!!.isRead)
    }

    /** 聊天的 "+" 面板里点红包, 填写 (count 为 null 是单聊), 从余额付款, 聊天里出现红包消息 */
    private fun sendRedPacket(a: UILayoutActivity, count: String?) {
        // The command view opens the "+" panel where 红包 is found.
        top(a).mView.findViewById<android.view.View>(R.id.input_command_view).performClick()
        idle()
        tap(a, "红包")
        // The single-chat and group forms are different views, so either one counts as the form
        // having opened.
        waitFor { top(a).mIView as? NewRedPacketUIView ?: top(a).mIView as? NewGroupRedPacketUIView }
        // Only the group form has a count field, so a null count leaves it alone.
        count?.let { top(a).mView.findViewById<EditText>(R.id.et_count).setText(it) }
        // 1.5 yuan typed here is debited as 150 in the wallet store, so balances are kept in
        // hundredths of a yuan.
        top(a).mView.findViewById<EditText>(R.id.et_money).setText("1.5")
        top(a).mView.findViewById<EditText>(R.id.et_content).setText("恭喜发财")
        tap(a, "塞钱进红包")
        waitForTop<PayUIDialog2>(a)
        tap(a, "立即支付")
        // The password field only appears after 立即支付; setting the PIN text is what the flow needs
        // to finish the payment and return to the chat.
        waitFor { top(a).mView.findViewById<EditText>(R.id.password_input_view) }.setText(ValleyTest.PIN)
        waitForTop<ChatUIView>(a)
        waitFor { ValleyTest.findText(top(a).mView, "[红包] 恭喜发财") }
    }

    /** 在打开的聊天里点红包消息, 点 "開" 抢 */
    private fun grabRedPacket(b: UILayoutActivity) {
        tapRow(b, "[红包] 恭喜发财")
        waitForTop<OpenRedPacketUIDialog>(b)
        // The dialog must name the sender before 開 is tapped; the result screen then confirms the
        // grab went through.
        waitFor { ValleyTest.findText(top(b).mView, "龙小虾") }
        tap(b, "開")
        waitForTop<GrabedRDResultUIView>(b)
    }

    @Test
    fun aRedPacketFromTheChatIsPaidFromTheBalanceAndGrabbedByThePeer() {
        // Wallets are read from the stub server directly, so balances can be compared before and
        // after each UI step.
        val wallets = WalletStore.of(ValleyTest.server)
        val a = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.havePin()
        val before = wallets.balance("80001")
        ValleyTest.openFriend(a, "Alice")
        tap(a, "发消息")
        waitForTop<ChatUIView>(a)
        sendRedPacket(a, null)
        // A single-chat packet of 1.5 yuan costs exactly 150 from 80001's balance, taken at
        // payment time.
        assertEquals(before - 150, wallets.balance("80001"))

        //the peer opens the packet from the chat and grabs it all
        val b = ValleyTest.signIn("+8613900000002").get()
        // 80002's balance before the grab; the wait below runs until it changes, then expects
        // exactly 150 more because a single-chat packet goes to the peer in full.
        val alice = wallets.balance("80002")
        ValleyTest.openFriend(b, "龙小虾")
        tap(b, "发消息")
        waitForTop<ChatUIView>(b)
        grabRedPacket(b)
        assertEquals(alice + 150, waitFor { wallets.balance("80002").takeIf { it != alice } })
        //the grab's notice in the chat names the sender
        b.onBackPressed()
        waitFor { ValleyTest.findText(top(b).mView, "你领取了龙小虾的红包") }
    }

    /** 聊天的 "+" 面板里点名片, 选一个好友, 确认后名片发到聊天里 */
    @Test
    fun aFriendsCardPickedInTheChatIsSentAndShown() {
        val a = ValleyTest.signIn("+8613900000001").get()
        // Reaches the friend through the message tab's 好友 list rather than through openFriend.
        a.findViewById<android.view.View>(R.id.main_tab_message).performClick()
        idle()
        tap(a, "好友")
        tapRow(a, "Alice")
        tap(a, "发消息")
        waitForTop<ChatUIView>(a)
        top(a).mView.findViewById<android.view.View>(R.id.input_command_view).performClick()
        idle()
        tapRow(a, "名片")
        waitForTop<UIItemDialog>(a)
        tap(a, "Bob")
        waitForTop<SendPersonCardUIDialog>(a)
        waitFor { ValleyTest.findText(top(a).mView, "[个人名片]Bob") }
        tap(a, "发送")
        waitForTop<ChatUIView>(a)
        waitFor { ValleyTest.findText(top(a).mView, "Bob") }
        // firstNotNullOfOrNull skips messages with no card element, and waitFor retries until one
        // exists; the card must carry 80003 and the nickname Bob.
        val card = waitFor { store.history("80002", ChatStore.singleId("80001", "80002"), null, 20).messageList.firstNotNullOfOrNull { it?.cardElem } }
        assertEquals("80003" to "Bob", card.userID to card.nickname)
    }

    @Test
    fun aGroupRedPacketFromTheGroupChatIsSplitAmongItsMembers() {
        val wallets = WalletStore.of(ValleyTest.server)
        // 80001 owns the group with three members, so 80004 can later be kicked while the group
        // chat stays reachable.
        val group = store.createGroup("80001", GroupInfo().apply { groupName = "红包群" }, listOf("80002", "80003", "80004"), emptyList())
        val a = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.havePin()
        val before = wallets.balance("80001")
        SessionHelper.startTeamSession(a.layout, group.groupID, com.bl.agent.SessionTypeEnum.Team)
        waitForTop<ChatUIView>(a)
        //拼手气: 2 个共 1.50 元
        sendRedPacket(a, "2")
        assertEquals(before - 150, wallets.balance("80001"))

        //Carol, out of the group now, still has the chat but can't open the packet
        store.kick("80001", group.groupID, listOf("80004"))
        val c = ValleyTest.signIn("+8613900000004").get()
        SessionHelper.startTeamSession(c.layout, group.groupID, com.bl.agent.SessionTypeEnum.Team)
        tapRow(c, "[红包] 恭喜发财")
        waitForTop<OpenRedPacketUIDialog>(c)
        assertFalse(top(c).mView.findViewById<android.view.View>(R.id.open_view).isShown)

        // Each of the two remaining members signs in, opens the group chat and grabs; the lambda's
        // last value is that member's balance gain, and with two packets and two grabbers the
        // gains must add up to the full 150.
        val shares = listOf("+8613900000002" to "80002", "+8613900000003" to "80003").sumOf { (phone, uid) ->
            val b = ValleyTest.signIn(phone).get()
            val balance = wallets.balance(uid)
            SessionHelper.startTeamSession(b.layout, group.groupID, com.bl.agent.SessionTypeEnum.Team)
            grabRedPacket(b)
            waitFor { wallets.balance(uid).takeIf { it != balance } } - balance
        }
        assertEquals(150, shares)

        //群管理的群红包数据: 发出的 1.50 元
        val owner = ValleyTest.signIn("+8613900000001").get()
        SessionHelper.startTeamSession(owner.layout, group.groupID, com.bl.agent.SessionTypeEnum.Team)
        waitForTop<ChatUIView>(owner)
        tap(owner, "群资料")
        waitForTop<GroupInfoUIVIew>(owner)
        tap(owner, "群管理")
        tap(owner, "查看群红包数据")
        waitForTop<GroupRedBagDetailUIView>(owner)
        // The detail screen shows the sent amount with two decimals, so 150 appears as 1.50.
        waitFor { ValleyTest.findText(top(owner).mView, "1.50") }
    }

    @Test
    fun unreadCountsFollowNewMessagesAndReading() {
        text("80002", "80001", "一")
        text("80002", "80001", "二")
        text("80003", "80001", "三")
        val a = ValleyTest.signIn("+8613900000001").get()
        waitFor { ValleyTest.findText(top(a).mView, "二") }
        val tab = a.findViewById<TextView>(R.id.main_tab_message)
        // Two texts from 80002 and one from 80003 make three unread, so the tab reads 消息(3).
        assertEquals("消息(3)", tab.text.toString())
        // The row's unread badge is reached two parents up from the text 二, so this depends on the
        // row layout; it shows 2, the count for 80002's conversation, whose latest message is 二.
        assertEquals("2", (ValleyTest.findText(top(a).mView, "二")!!.parent.parent as android.view.ViewGroup)
                .findViewById<TextView>(R.id.unread_view).text.toString())
        //a message that arrives while the list shows
        text("80003", "80001", "四")
        waitFor { ValleyTest.findText(top(a).mView, "四") }
        // The fourth text reaches the open list and raises the tab to 消息(4) without any reload.
        assertEquals("消息(4)", tab.text.toString())
        //reading Alice's chat leaves Bob's two
        tapRow(a, "Alice")
        waitForTop<ChatUIView>(a)
        // Reading 80002's chat clears its two, leaving 80003's two: 4 − 2 = 2.
        waitFor { tab.text.toString().takeIf { it == "消息(2)" } }
    }

    @Test
    fun historyPagesGoBackTwentyAtATime() {
        // 25 texts are five more than the 20 loaded at a time.
        for (i in 1..25) {
            text("80002", "80001", "m$i")
        }
        val a = ValleyTest.signIn("+8613900000001").get()
        SessionHelper.startP2PSession(a.layout, "80002")
        val chat = waitForTop<ChatUIView>(a)
        val shown = { chat.msgAdapter.allDatas.map { it.content } }
        // The first page is the newest twenty, m6 to m25, listed oldest first.
        assertEquals((6..25).map { "m$it" }, waitFor { shown().takeIf { it.isNotEmpty() } })
        chat.loadHistory()
        // loadHistory puts the remaining five, m1 to m5, in front, giving all 25 in order.
        assertEquals((1..25).map { "m$it" }, waitFor { shown().takeIf { it.size == 25 } })
        // A further load finds nothing older; after a fixed wait the list must still hold 25, so
        // nothing was added twice.
        chat.loadHistory()
        idle(500)
        assertEquals(25, shown().size)
    }

    @Test
    fun aGroupIsCreatedWithItsMembersAndRefusesSomeoneOutsideIt() {
        val a = ValleyTest.signIn("+8613900000001").get()
        // Creating the group with two friends opens the new group's chat directly.
        TeamCreateHelper.createTeam(a.layout, listOf("80002", "80003"), listOf("Alice", "Bob"))
        val chat = waitForTop<ChatUIView>(a)
        assertTrue(chat.isTeam)
        // The member list must start with the creator, followed by the chosen members in the order
        // given.
        assertEquals(listOf("80001", "80002", "80003"), store.members(chat.sessionId).map { it.userID })
        waitFor { ValleyTest.findText(top(a).mView, "龙小虾创建群聊成功，开始聊天吧") }
        send(a, "大家好")
        // The wait is for index 1, so one message is already in the group's history ahead of 大家好.
        assertEquals("大家好", waitFor { store.history("80002", ChatStore.groupConvId(chat.sessionId), null, 20).messageList.getOrNull(1) }.textElem!!.content)
        tap(a, "群资料")
        waitForTop<GroupInfoUIVIew>(a)
        waitFor { ValleyTest.findText(top(a).mView, "Bob") }

        //a group that 80001 is not in
        val other = store.createGroup("80003", GroupInfo().apply { groupName = "Bob 的群" }, listOf("80002"), emptyList())
        SessionHelper.startTeamSession(a.layout, other.groupID, com.bl.agent.SessionTypeEnum.Team)
        send(a, "能看到吗")
        // The refusal must surface both as a toast and as a failed mark on the message.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("你不在这个群里") } }
        waitFor { ValleyTest.findText(top(a).mView, "发送失败") }
        // 80002's history of that group holds one message, so nothing from 80001 was stored.
        assertEquals(1, store.history("80002", ChatStore.groupConvId(other.groupID), null, 20).messageList.size)
    }

    @Test
    fun aVoiceMessageIsRecordedAndSent() {
        val a = ValleyTest.signIn("+8613900000001").get()
        // RECORD_AUDIO is granted up front so recording can start without a permission prompt.
        org.robolectric.Shadows.shadowOf(a.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        SessionHelper.startP2PSession(a.layout, "80002")
        waitForTop<ChatUIView>(a)
        top(a).mView.findViewById<android.view.View>(R.id.input_command_view).performClick()
        // The two taps on 语音, 1.2 s apart, bracket the recording; the result is looked for in
        // 80002's history.
        tap(a, "语音")
        idle(1200)
        tap(a, "语音")
        val sent = waitFor { store.history("80002", ChatStore.singleId("80001", "80002"), null, 20).messageList.firstOrNull() }!!
        assertEquals(103, sent.contentType)
    }

    @Test
    fun theConversationMenuPinsMutesAndDeletes() {
        text("80002", "80001", "一")
        text("80003", "80001", "二")
        val a = ValleyTest.signIn("+8613900000001").get()
        val conv = ChatStore.singleId("80001", "80002")
        // Like tapRow, but it walks up to the first long-clickable ancestor so the conversation
        // menu opens.
        val longPress = { text: String ->
            val view = waitFor { ValleyTest.findText(top(a).mView, text) }
            generateSequence(view as android.view.View) { it.parent as? android.view.View }.first { it.isLongClickable }.performLongClick()
            idle()
        }
        longPress("一")
        tap(a, "置顶")
        waitFor { ValleyTest.findText(top(a).mView, "[置顶] Alice") }
        // The first conversation in the store's list must now be marked pinned.
        assertTrue(store.conversations("80001")[0].isPinned)
        longPress("一")
        tap(a, "消息免打扰")
        // Muting 80002's conversation drops its one unread from the total, leaving only 80003's
        // one.
        waitFor { if (store.totalUnread("80001") == 1) true else null }
        longPress("一")
        tap(a, "删除会话")
        // The row's text must vanish from the screen, and the store must be left with only 80003's
        // conversation and an empty history for 80002's.
        waitFor { if (ValleyTest.findText(top(a).mView, "一") == null) true else null }
        assertEquals(listOf(ChatStore.singleId("80001", "80003")), store.conversations("80001").map { it.conversationID })
        assertEquals(0, store.history("80001", conv, null, 20).messageList.size)
    }

    /** the IM's refusals reach the caller: a conversation that is not there, the friend list kept elsewhere, history once signed out */
    @Test
    fun imRefusalsReachTheirCallers() {
        ValleyTest.signIn("+8613900000001").get()
        val agent = IMSDK.IMAgent
        val codes = CopyOnWriteArrayList<Int>()
        // invoke does nothing, so only failures are recorded; error may be called from another
        // thread, hence the copy-on-write list.
        fun <T> result() = object : IMbaseAgent.IMResult<T> {
            override fun invoke(method: String, value: HashMap<String, T>?) {}
            override fun error(code: Int, msg: String) {
                codes.add(code)
            }
        }
        agent.clearConversationAndDeleteAllMsg("sg_none", result())
        GetFriendListPageImpl(agent, agent.context).getFriendListPage(result())
        // Both earlier errors must be in before logout, or the third code could land at index 0 or
        // 1.
        waitFor { codes.takeIf { it.size == 2 } }
        OpenIMClient.getInstance().logout(object : OnBase<String> {})
        agent.getAdvancedHistoryMessageList(RecentContact().apply { conversationID = ChatStore.singleId("80001", "80002") }, 20, ViewType.History, result())
        // Once logged out, the history call must fail with OpenIMClient.NOT_LOGIN, the third code
        // recorded.
        assertEquals(OpenIMClient.NOT_LOGIN, waitFor { codes.getOrNull(2) })
    }
}
