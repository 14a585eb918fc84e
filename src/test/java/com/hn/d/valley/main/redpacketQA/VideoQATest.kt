package com.hn.d.valley.main.redpacketQA

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.angcyo.uiview.base.UILayoutActivity
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.base.iview.FileUtils
import com.hn.d.valley.base.iview.PublishNearbyVideoUIView
import com.hn.d.valley.base.iview.VideoRecordUIView2
import com.hn.d.valley.base.iview.VideoScrollPlayUIView
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.control.VideoStatusInfo
import com.hn.d.valley.main.home.nearby.NearbyVideoUIView
import com.hn.d.valley.main.message.redpacket.GrabedRDResultUIView
import com.hn.d.valley.main.message.redpacket.OpenRedPacketUIDialog
import com.hn.d.valley.main.message.redpacket.QaRedBagStatusUIDialog
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.stub.server.WalletStore
import org.junit.After
import org.junit.Assert.assertEquals
import java.io.File
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Red-packet Q&A from the main tabs. The seed's Carol has asked Bob "你会弹吉他吗?" with 3 元 held
 * from her balance: Bob reads the helper's notice and opens the Q&A hub, answers the packet in
 * Carol's chat with a recorded video and grabs it once; Carol's chat shows the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class VideoQATest {

    @Before
    fun setUp() {
        ValleyTest.startServer()
        shadowOf(ValleyTest.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    /** 消息页里 name 的会话, 等到 text 的消息, 返回它 */
    private fun chatMessage(a: UILayoutActivity, name: String, text: String): View {
        a.findViewById<View>(R.id.main_tab_message).performClick()
        idle()
        tapClickable(a, name)
        waitForTop<ChatUIView>(a)
        return waitFor { findText(top(a).mView, text) }
    }

    private fun tapClickable(a: UILayoutActivity, text: String) {
        val view = waitFor { findText(top(a).mView, text) }
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    @Test
    fun theHelpersNoticeOpensTheHubWithTheQuestionToAnswer() {
        val bob = ValleyTest.signIn("+8613900000003").get()
        chatMessage(bob, "小助手", "有人向你提了一个问题: 你会弹吉他吗?").performClick()
        waitForTop<VideoQAAskUIView>(bob)
        waitFor { findText(top(bob).mView, "Bob") }

        tapClickable(bob, "我答")
        waitFor { findText(top(bob).mView, "你会弹吉他吗?") }
        waitFor { findText(top(bob).mView, "已回答0个问题，收入￥0.00元") }
        waitFor { findText(top(bob).mView, "未回答") }
    }

    /** 附近视频's title bar: the questions asked of me, and the suggested ones */
    @Test
    fun theNearbyVideosQuestionEntryListsTheQuestions() {
        val bob = ValleyTest.signIn("+8613900000003").get()
        bob.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(bob, "附近视频")
        waitForTop<NearbyVideoUIView>(bob).uiTitleBarContainer.getRightView(0).performClick()
        waitForTop<QuestionsListUIView>(bob)
        waitFor { findText(top(bob).mView, "你会弹吉他吗?") }
        waitFor { findText(top(bob).mView, "你最拿手的才艺是什么?") }

        tapClickable(bob, "回答")
        assertEquals("你会弹吉他吗?", waitForTop<VideoRecordUIView2>(bob).questionBean!!.question)
    }

    /** Opens the packet of Carol's question from her chat, and waits for its state's tip */
    private fun openCarolsPacket(a: UILayoutActivity, tip: String) {
        chatMessage(a, "Carol", "你会弹吉他吗?")
        tapClickable(a, "你会弹吉他吗?")
        waitForTop<QaRedBagStatusUIDialog>(a)
        waitFor { findText(top(a).mView, tip) }
    }

    /** Holds the record button for 3.5 s and finishes the clip up to its preview */
    private fun recordClip(a: UILayoutActivity) {
        val recorder = waitForTop<VideoRecordUIView2>(a)
        idle(500)
        val record = recorder.view(R.id.record_view)
        val down = SystemClock.uptimeMillis()
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(3500)
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle(500)
        recorder.view(R.id.done).performClick()
        waitForTop<PublishNearbyVideoUIView>(a)
    }

    @Test
    fun anAnsweredPacketIsPaidOnceAndTheAskerSeesTheAnswer() {
        val wallets = WalletStore.of(ValleyTest.server)
        assertEquals(700, wallets.balance("80004"))
        val bob = ValleyTest.signIn("+8613900000003").get()
        openCarolsPacket(bob, "回答问题即可领取红包")
        top(bob).mView.findViewById<View>(R.id.iv_open).performClick()

        recordClip(bob)
        tap(bob, "下一步")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "视频回答成功" } }
        waitForTop<OpenRedPacketUIDialog>(bob)
        tap(bob, "開")
        waitForTop<GrabedRDResultUIView>(bob)
        assertEquals(300, waitFor { wallets.balance("80003").takeIf { it > 0 } })

        //a second answer to the taken packet is refused, and pays nothing
        val question = QuestionBean().apply { qid = "1"; this.question = "你会弹吉他吗?" }
        val dir = FileUtils.getRecordTempDirPath()
        File("$dir/again.jpg").writeBytes(ByteArray(16))
        File("$dir/again.mp4").writeBytes(ByteArray(16))
        bob.layout.startIView(PublishNearbyVideoUIView(VideoStatusInfo("$dir/again.jpg", "$dir/again.mp4", false, 3500), null, question, true))
        waitForTop<PublishNearbyVideoUIView>(bob)
        tap(bob, "下一步")
        waitFor { ShadowToast.showedToast("[1001]问题已经回答过了").takeIf { it } }
        assertEquals(300, wallets.balance("80003"))
        assertEquals(700, wallets.balance("80004"))

        //Carol's chat with Bob shows the answer, which opens her view of the packet and the video
        val carol = ValleyTest.signIn("+8613900000004").get()
        chatMessage(carol, "Bob", "Bob回答了问题: 你会弹吉他吗?").performClick()
        waitForTop<QaRedBagStatusUIDialog>(carol)
        waitFor { findText(top(carol).mView, "对方已回答") }
        tap(carol, "查看答案>")
        waitForTop<VideoScrollPlayUIView>(carol)
    }

    @Test
    fun aPacketLeftUnopenedAfterAnsweringIsGrabbedLaterFromTheChat() {
        val wallets = WalletStore.of(ValleyTest.server)
        val bob = ValleyTest.signIn("+8613900000003").get()
        openCarolsPacket(bob, "回答问题即可领取红包")
        top(bob).mView.findViewById<View>(R.id.iv_open).performClick()
        recordClip(bob)
        tap(bob, "下一步")
        waitForTop<OpenRedPacketUIDialog>(bob)
        top(bob).mView.findViewById<View>(R.id.iv_cancel).performClick()
        idle()

        //back in the chat, the answered packet is opened from its message, and paid
        openCarolsPacket(bob, "已回答问题,请领取红包")
        top(bob).mView.findViewById<View>(R.id.iv_open).performClick()
        assertEquals(300, waitFor { wallets.balance("80003").takeIf { it > 0 } })
    }
}
