/*
 * Exercises a community's chat square end to end with two members. One uses the app's screens, and
 * the other connects straight to the server's chat-room socket with query parameters built through
 * Param.buildInfoMap. Member keeps every frame its socket receives, so tests can wait for messages
 * sent from the app. Its own messages are checked as text in the app's chat list. Screens are
 * reached from the me tab through the community list and detail to the chat-room entry, using the
 * ValleyTest helpers.
 */
package com.hn.d.valley.community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.base.Param
import com.hn.d.valley.community.chat.CommunityChatBlackListUIView
import com.hn.d.valley.community.chat.CommunityChatSettingUIView
import com.hn.d.valley.community.chat.CommunityChatUIView
import com.hn.d.valley.community.chat.CommunityChatUserListUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.main.CommunityMainUIView
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat square of the seeded community 501 (红包街摄影社, owner Alice, admin Bob, follower Carol) over the
 * chat-room socket stand-in: one member in the app, the other on a plain socket of the stand-in's protocol.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class CommunityChatTest {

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

    /** 另一个成员: 用登录时的参数连上广场, 收到的消息都记下 */
    class Member(private val url: String) : WebSocketClient(URI(url)) {
        /**
         * Copy-on-write because WebSocketClient calls onMessage on its own thread while the test
         * thread reads the list inside waitFor.
         */
        val received = CopyOnWriteArrayList<String>()
        override fun onOpen(handshakedata: ServerHandshake?) {}
        override fun onMessage(message: String) {
            received.add(message)
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {}
        override fun onError(ex: Exception?) {}
        /**
         * connectBlocking waits for the handshake and returns false if it fails, so a refused
         * connection fails right here.
         */
        fun join(): Member = also { assertTrue(connectBlocking()) }
        /**
         * Opens a new client on the same URL and joins it.
         */
        fun again(): Member = Member(url).join()
    }

    /** 登录 account, 记下他进广场 rid 的地址 */
    private fun member(account: String, rid: String = "r501"): Member {
        // The query is built while this account is signed in. The socket itself only opens later,
        // in join.
        ValleyTest.signIn(account)
        val query = Param.buildInfoMap("rid:$rid").entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "utf8")}" }
        return Member("ws://" + System.getProperty("valley.chatroom.host") + "/ws?" + query)
    }

    /** 我 → 社区 → 红包街摄影社 → 聊天室 (聊天广场) */
    private fun openSquare(main: UILayoutActivity): CommunityChatUIView {
        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(main, "社区")
        waitForTop<CommunityMainUIView>(main)
        tapRow(main, "红包街摄影社")
        waitForTop<CommunityDetailUIView>(main)
        return enterSquare(main)
    }

    /** 社区详情头部的聊天室 */
    private fun enterSquare(main: UILayoutActivity): CommunityChatUIView {
        tapRow(main, "聊天室")
        val square = waitForTop<CommunityChatUIView>(main)
        // Yields true once the input box is shown and null before then, so waitFor keeps polling
        // until the square can send.
        waitFor { if (top(main).mView.findViewById<View>(R.id.edit_text).isShown) true else null }
        return square
    }

    private fun tapRow(main: UILayoutActivity, text: String) {
        val view = waitFor { shown(main, text) }
        // Unlike ValleyTest.tap, this climbs to the first ancestor that has a click listener, and
        // the text does not need to be on screen.
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    private fun shown(main: UILayoutActivity, text: String): TextView? = findText(top(main).mView, text)

    private fun send(main: UILayoutActivity, text: String) {
        // Sets the input text directly, then taps the send button by its label.
        top(main).mView.findViewById<ExEditText>(R.id.edit_text).setText(text)
        tap(main, "发送")
    }

    @Test
    fun twoMembersExchangeMessagesSeeWhoJoinsAndKeepTheHistory() {
        val alice = member("13900000002")
        val main = ValleyTest.signIn("13900000004").get()
        val square = openSquare(main)
        waitFor { shown(main, "-----------快来发言吧-----------") }

        //Alice 进来: 广场的在线成员里有她
        alice.join()
        // Polls the square's detail bean until its online list holds uid 80002 after the socket
        // member joins.
        waitFor { square.chatroomDetailBean?.onlinelist?.firstOrNull { it.uid == "80002" } }
        alice.send("你好")
        waitFor { shown(main, "你好") }
        waitFor { shown(main, "Alice") }

        send(main, "大家好")
        // The socket receives JSON text. Substring checks pick out the message text and the sender
        // uid 80004 of the account signed in to the app.
        waitFor { alice.received.firstOrNull { it.contains("\"msg\":\"大家好\"") && it.contains("\"uid\":\"80004\"") } }
        waitFor { shown(main, "大家好") }

        //再进来: 历史消息在前
        main.onBackPressed()
        waitForTop<CommunityDetailUIView>(main)
        enterSquare(main)
        waitFor { shown(main, "-----------以上是历史消息-----------") }
        assertTrue(shown(main, "你好") != null && shown(main, "大家好") != null)
        alice.close()
    }

    /** 社长 Alice: 广场设置里有在线的人, 在线成员列表里有社长和管理员 */
    @Test
    fun theOwnerOpensTheSettingsAndTheMembers() {
        val main = ValleyTest.signIn("13900000002").get()
        val square = openSquare(main)
        waitFor {
            // The click is repeated on each poll until the settings screen is on top.
            square.uiTitleBarContainer.getRightView(0).performClick()
            idle()
            top(main).mIView as? CommunityChatSettingUIView
        }
        val online = waitFor { shown(main, "Alice") }
        //在线的人那一行
        generateSequence(online as View) { it.parent as? View }.first { it is RecyclerView }.performClick()
        waitForTop<CommunityChatUserListUIView>(main)
        waitFor { shown(main, "Bob") }
        assertTrue(shown(main, "Alice") != null)
    }

    /** 社长长按龙小虾的头像拉黑他: 他收到 in_black, 之后他说的话广场里没有了, 广场黑名单里有他 */
    @Test
    fun aBlackedMembersMessagesStop() {
        val blacked = member("13900000001")
        val main = ValleyTest.signIn("13900000002").get()
        val square = openSquare(main)
        blacked.join()
        blacked.send("我来了")
        val message = waitFor { shown(main, "我来了") }
        // Climbs from the message text to its row. Long-pressing the avatar in that row opens the
        // menu tapped next.
        val row = generateSequence(message as View) { it.parent as? View }.first { it.id == R.id.base_chat_item_layout }
        assertTrue(row.findViewById<View>(R.id.base_chat_avatar_view).performLongClick())
        idle()
        tap(main, "拉黑")
        // The blacked socket must receive a frame containing in_black, and the app must show its
        // success toast.
        waitFor { blacked.received.firstOrNull { it.contains("in_black") } }
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "操作成功" } }

        blacked.send("还在吗")
        // Waits in real time so the blacked member's message would have arrived. Once the app's
        // own later message shows, the absence check below means something.
        Thread.sleep(500)
        send(main, "欢迎")
        waitFor { shown(main, "欢迎") }
        assertNull(shown(main, "还在吗"))
        blacked.close()

        // The square has already loaded, so its settings button is clicked without a wait loop.
        square.uiTitleBarContainer.getRightView(0).performClick()
        waitForTop<CommunityChatSettingUIView>(main)
        tap(main, "广场黑名单")
        waitForTop<CommunityChatBlackListUIView>(main)
        waitFor { shown(main, "龙小虾") }
    }
}
