/*
 * Tests the call screens against a test server that is started and stopped around every test, with
 * camera and microphone permissions granted. The app starts the call activity by intent;
 * callScreen takes that intent from the Robolectric application and builds the activity from it.
 * Meanwhile the test plays the other side through CallEndpoints and checks the call status, the
 * LiveKit room's track publications and the chat store's history.
 */
package com.hn.d.valley.main.avchat

import android.Manifest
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
import com.hn.d.valley.main.avchat.utils.LiveKitManager
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.main.teamavchat.test.teamavchat.activity.TeamAVChatActivity
import com.hn.d.valley.stub.server.CallEndpoints
import com.hn.d.valley.stub.server.ChatStore
import io.livekit.android.room.participant.LocalParticipant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Calls: a friend called from the chat window, the toggles and a hang-up that leaves a record in the
 * chat; the app's user as the callee accepting or rejecting while the test plays the caller on the
 * stand-in server; a busy callee refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class AVChatTest {

    /**
     * This is a getter, so each use reads the endpoints of the server running now, which the
     * per-test setup replaces.
     */
    private val calls get() = CallEndpoints.of(ValleyTest.server)

    @Before
    fun setUp() {
        ValleyTest.startServer()
        // Both permissions that the call screen uses are granted up front in every test.
        shadowOf(ValleyTest.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    /**从资料页进入和 80002 的聊天, 在 "+" 面板里点视频通话*/
    private fun callAlice(a: UILayoutActivity) {
        ValleyTest.openFriend(a, "Alice")
        tap(a, "发消息")
        waitForTop<ChatUIView>(a)
        // Opens the input command panel, where the video call entry is then tapped.
        top(a).mView.findViewById<View>(R.id.input_command_view).performClick()
        idle()
        tap(a, "视频通话")
    }

    /**通话界面 (应用打开它)*/
    private fun callScreen(): TeamAVChatActivity {
        // Waits for the next activity the app starts and checks it is the call screen before
        // building it with setup().
        val intent = waitFor { shadowOf(ValleyTest.app).nextStartedActivity }
        assertEquals(TeamAVChatActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TeamAVChatActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun muted(source: String) = waitFor {
        // Polls the local participant's publications for the one with the given source and returns
        // its muted flag. It keeps waiting while the room or the track is not there yet.
        LiveKitManager.room?.localParticipant?.trackPublications?.values?.firstOrNull { it.source == source }
    }.muted

    @Test
    fun aFriendCalledFromTheChatTogglesAndHangsUpIntoARecord() {
        val a = ValleyTest.signIn("+8613900000001").get()
        callAlice(a)
        val screen = callScreen()
        // The room id comes from the activity's static call and is used to ask the server for the
        // call's status.
        val roomId = TeamAVChatActivity.call!!.roomId
        assertEquals(CallEndpoints.CALLING, calls.call(roomId).status)
        waitFor { findText(screen.window.decorView, "正在等待对方接受邀请…") }
        assertEquals(false, muted(LocalParticipant.SOURCE_CAMERA))
        tap(screen, "关闭摄像头")
        assertEquals(true, muted(LocalParticipant.SOURCE_CAMERA))
        tap(screen, "关闭麦克风")
        assertEquals(true, muted(LocalParticipant.SOURCE_MICROPHONE))
        tap(screen, "打开摄像头")
        assertEquals(false, muted(LocalParticipant.SOURCE_CAMERA))

        // Hanging up while still calling must finish the screen, mark the call cancelled on the
        // server, clear LiveKit's room and put 已取消 in the caller's chat.
        tap(screen, "挂断")
        assertTrue(screen.isFinishing)
        waitFor { if (calls.call(roomId).status == CallEndpoints.CANCELLED) true else null }
        assertNull(LiveKitManager.room)
        waitFor { findText(top(a).mView, "已取消") }
        //对方的聊天记录里也有
        val history = ChatStore.current.history("80002", ChatStore.singleId("80001", "80002"), null, 20).messageList
        assertTrue(history.last()!!.customElem!!.data!!.contains("call_cancel"))
    }

    @Test
    fun theCalleeAcceptsAndTheCallerHangsUp() {
        ValleyTest.signIn("+8613900000001").get()
        // The server side starts a call to the signed-in user. In these tests the last argument 1
        // goes with the 视频通话 invite text and 0 with 语音通话.
        val call = calls.initiate("80002", "Alice", null, listOf("80001"), 1)
        val screen = callScreen()
        waitFor { findText(screen.window.decorView, "Alice 邀请你视频通话") }
        tap(screen, "接听")
        waitFor { if (calls.call(call.roomId).status == CallEndpoints.ACCEPTED) true else null }
        waitFor { findText(screen.window.decorView, "通话中") }
        // After accepting, the microphone is published unmuted.
        assertEquals(false, muted(LocalParticipant.SOURCE_MICROPHONE))

        // The caller ends the call on the server side; the callee's screen must then finish and
        // the static call must be cleared.
        calls.close("80002", call.roomId, CallEndpoints.ENDED)
        waitFor { if (screen.isFinishing) true else null }
        assertNull(TeamAVChatActivity.call)
    }

    @Test
    fun theCalleeRejects() {
        ValleyTest.signIn("+8613900000001").get()
        val call = calls.initiate("80003", "Bob", null, listOf("80001"), 0)
        val screen = callScreen()
        waitFor { findText(screen.window.decorView, "Bob 邀请你语音通话") }
        tap(screen, "拒绝")
        waitFor { if (calls.call(call.roomId).status == CallEndpoints.REJECTED) true else null }
        assertTrue(screen.isFinishing)
        val history = ChatStore.current.history("80003", ChatStore.singleId("80001", "80003"), null, 20).messageList
        assertTrue(history.last()!!.customElem!!.data!!.contains("call_reject"))
    }

    @Test
    fun aBusyCalleeIsRefused() {
        // A call from 80003 to 80002 is started first, so 80002 is already in a call when the app
        // dials them.
        calls.initiate("80003", "Bob", null, listOf("80002"), 1)
        val a = ValleyTest.signIn("+8613900000001").get()
        callAlice(a)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("对方正在通话中") } }
        // Neither a call object nor a started activity exists, so the refusal happens before the
        // call screen opens.
        assertNull(TeamAVChatActivity.call)
        assertNull(shadowOf(ValleyTest.app).nextStartedActivity)
    }
}
