/*
 * Drives the system account's page through Robolectric against a local test server that starts
 * once for the class and stops after it. Each test signs in as 80001 and reaches the page by a
 * different path. openAssistant goes through the me tab and the game list. openStreet puts a chat
 * message from account 18 into the store and opens that conversation from the message tab. Both
 * end by tapping an avatar and waiting for KLJUIView on top. The tests then check the feedback
 * records read through MiscEndpoints, or the push switch's state as it reads after the page is
 * reopened.
 */
package com.hn.d.valley.main.other

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.game.activity.GameListUIVIew
import com.hn.d.valley.main.me.setting.FeedBackUIView
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.stub.server.ChatStore
import com.hn.d.valley.stub.server.MiscEndpoints
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.TextElem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The system account's page (KLJUIView): the assistant 13 from its game in the game list, with its profile and
 * feedback; the red-packet street 18 (push switch) from the avatar in its chat.
 */
@RunWith(RobolectricTestRunner::class)
class KLJUIViewTest {

    /**
     * The server is shared by every test in the class, so records written by one test, such as
     * feedback or the push setting, stay visible to the next. JvmStatic is needed because JUnit 4
     * calls class-level hooks as static methods.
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
     * A getter rather than a stored field, so each read wraps the server ValleyTest holds at that
     * moment.
     */
    private val misc get() = MiscEndpoints.of(ValleyTest.server)

    /** 红包街 (18) 发来的消息: 消息 → 红包街的会话 → 它的头像 */
    private fun openStreet(): com.hn.d.valley.activity.HnUIMainActivity {
        // The message goes into the chat store before sign-in, so the conversation with account 18
        // already exists when the message list loads.
        ChatStore.current.send("18", Message().apply { contentType = 101; textElem = TextElem().apply { content = "今天的红包开抢了" } }, "80001", null)
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<View>(R.id.main_tab_message).performClick()
        ValleyTest.idle()
        val row = ValleyTest.waitFor { ValleyTest.findText(ValleyTest.top(main).mView, "红包街") }
        // The matched text is not necessarily clickable itself, so the walk climbs parents to the
        // first clickable one, the conversation row; first throws if there is none.
        generateSequence(row as View) { it.parent as? View }.first { it.isClickable }.performClick()
        ValleyTest.waitForTop<ChatUIView>(main)
        tapAvatar(main)
        return main
    }

    private fun tapAvatar(main: com.hn.d.valley.activity.HnUIMainActivity) {
        // Polls until the incoming message's portrait is both shown and has a listener, so the
        // click is not sent before the item can take it.
        ValleyTest.waitFor { ValleyTest.top(main).mView.findViewById<View>(R.id.message_item_portrait_left)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        ValleyTest.waitForTop<KLJUIView>(main)
    }

    /** 我 → 红包游戏: 小助手 (13) 的游戏在最上面, 点它的头像 */
    private fun openAssistant(): com.hn.d.valley.activity.HnUIMainActivity {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        // Collects every RecyclerView under a view, depth first; a view that is neither a list nor
        // a group yields nothing.
        fun lists(v: View): Sequence<RecyclerView> = if (v is RecyclerView) sequenceOf(v)
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { lists(g.getChildAt(it)) } } ?: emptySequence()
        // Scrolls each visible list to its last item so the entry near the bottom of the me page
        // is laid out where tap can find it; the !! assumes each visible list has an adapter.
        lists(main.window.decorView).filter { it.isShown }.forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        ValleyTest.idle()
        ValleyTest.tap(main, "红包游戏")
        ValleyTest.waitForTop<GameListUIVIew>(main)
        //the avatar's click is set when the list's top game has come
        ValleyTest.waitFor { ValleyTest.top(main).mView.findViewById<View>(R.id.top_layout)?.takeIf { it.isShown }
                ?.findViewById<View>(R.id.image_view)?.takeIf { it.hasOnClickListeners() } }.performClick()
        ValleyTest.waitForTop<KLJUIView>(main)
        return main
    }

    @Test
    fun theAssistantShowsItsProfileAndFeedbackReachesTheServer() {
        val main = openAssistant()
        ValleyTest.waitFor { ValleyTest.findText(main.window.decorView, "元界小助手, 有问题找我") }
        ValleyTest.tap(main, "意见反馈")
        ValleyTest.waitForTop<FeedBackUIView>(main)
        //没有内容时不提交
        ValleyTest.tap(main, "提交")
        // Checked right after the tap with no wait: an empty field must leave the server's
        // feedback list empty.
        assertTrue(misc.feedBacks.isEmpty())
        main.findViewById<ExEditText>(R.id.edit_text_view).setText("地图打不开")
        ValleyTest.tap(main, "提交")
        // waitFor returns the first non-null value, here the first recorded feedback, whose uid
        // and content fields are then checked.
        val sent = ValleyTest.waitFor { misc.feedBacks.firstOrNull() }
        assertEquals("80001", sent["uid"])
        assertEquals("地图打不开", sent["content"])
        // After a successful submit the feedback page closes and the system account's page is on
        // top again.
        ValleyTest.waitForTop<KLJUIView>(main)
    }

    @Test
    fun theRedPacketStreetSwitchesItsPushOff() {
        val main = openStreet()
        // The switch starts checked for this account, so push from the street is on before the
        // change.
        ValleyTest.waitFor { main.findViewById<CompoundButton>(R.id.hbj_switch_view)?.takeIf { it.isShown && it.isChecked } }
        // The click goes to the row layout, not the switch. The success toast is awaited so the
        // switch is read only after the change is confirmed.
        main.findViewById<View>(R.id.hbj_item_layout).performClick()
        ValleyTest.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "设置成功" } }
        assertFalse(main.findViewById<CompoundButton>(R.id.hbj_switch_view).isChecked)

        //再打开时是服务器保存的值
        main.layout.finishIView(ValleyTest.top(main).mIView)
        ValleyTest.waitForTop<ChatUIView>(main)
        // A fresh KLJUIView reads the setting again, so an unchecked switch here shows the server
        // kept the value and not just the old view's state.
        tapAvatar(main)
        ValleyTest.waitFor { main.findViewById<CompoundButton>(R.id.hbj_switch_view)?.takeIf { it.isShown && !it.isChecked } }
    }
}
