/*
 * Runs one audio or video call, one-to-one or group, from the outgoing or incoming ring through
 * the live call, with camera, microphone, speaker, hang-up and a floating mini window. The call
 * lives in the companion's call, not in the activity, so closing the screen for the mini window
 * keeps it, and startActivity later rebuilds the screen from it. An outgoing call begins in
 * startCall once the server returns a room id; an incoming one begins when watchIncomingCall sees
 * an IM custom message carrying caller_name. The caller polls the server state every two seconds
 * until it is accepted, while the callee checks the state before joining. Hang-up, reject, a
 * closed state and the IM end message all reach release, which clears the room, the mini window
 * and call.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.T_
import com.bl.agent.AVChatType
import com.bl.agent.entity.IMMessage
import com.bl.agent.openim.event.message.IMEventListener
import com.hn.d.valley.R
import com.hn.d.valley.ValleyApp
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.VideoCallAcceptBeen
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.avchat.utils.LiveKitManager
import com.hn.d.valley.main.avchat.utils.LiveKitManagerConfig
import com.hn.d.valley.main.teamavchat.test.teamavchat.module.TeamAVChatItem
import com.hn.d.valley.service.CallVideoNetService
import com.hn.d.valley.service.UserService
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.widget.HnGlideImageView
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 音视频通话 (单聊或群聊): 呼叫中, 来电 (接听/拒绝), 通话中; 摄像头, 麦克风, 扬声器, 挂断, 小窗 (悬浮窗, 点击回到通话).
 * 同一时间只有一个通话, 它的状态在 [call] 里, 小窗后重新打开时还在; 房间是 [LiveKitManager] 的
 */
class TeamAVChatActivity : AppCompatActivity(), LiveKitManager.RoomListener {

    /**一个通话: 房间, 单聊的对方或群 id, 类型 (AVChatType), 会话类型 (0 单聊, 1 群聊), 主叫, 是不是来电, 邀请的成员*/
    class CallInfo(
        val roomId: String,
        val teamId: String,
        val callType: Int,
        val sessionType: Int,
        val caller: String,
        val incoming: Boolean,
        val accounts: List<String>
    ) {
        /**
         * Set when the callee accepts, when polling sees STATUS_ACCEPTED, or when a remote user
         * joins; it moves the screen out of ringing or waiting and makes hangUp send an end
         * instead of a cancel.
         */
        var accepted = false

        /**摄像头, 麦克风是否打开 (连接房间时都打开)*/
        var videoMute = true
        var microphoneMute = true
        /**
         * Kept on the call instead of the activity, so the member list outlives a minimized
         * screen; onCreate requests member info only while this list is empty.
         */
        val data = ArrayList<TeamAVChatItem>()
    }

    /**
     * The companion implements CallVideoNetService, so callInit, callingState and the reject,
     * cancel and end calls can be made from the static entry points and, by name, from the
     * activity too.
     */
    companion object : CallVideoNetService {
        /**服务器的通话状态: 呼叫中, 通话中*/
        const val STATUS_CALLING = 0
        /**
         * pollState keeps polling on STATUS_CALLING, marks the call accepted on STATUS_ACCEPTED
         * and closes the call on any other value.
         */
        const val STATUS_ACCEPTED = 1

        /**进行中的通话*/
        @JvmStatic
        var call: CallInfo? = null
            /**
             * Other code can read the call, but only this class can start or clear it.
             */
            private set

        /**显示中的通话界面*/
        private var current: TeamAVChatActivity? = null

        /**
         * NEW_TASK is needed because callers may pass the application context, as
         * watchIncomingCall does; REORDER_TO_FRONT brings an existing instance forward instead of
         * stacking a second one.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TeamAVChatActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }

        /**呼叫: 服务器接受后打开通话界面 (对方忙时服务器拒绝, 只提示)*/
        @JvmStatic
        fun startCall(context: Context, teamId: String, accounts: ArrayList<String>?, callType: Int, sessionType: Int) {
            // Only one call at a time: a second startCall shows a toast and sends nothing.
            if (call != null) {
                T_.show(context.getString(R.string.avchat_in_call))
                return
            }
            callInit(teamId, accounts, callType, sessionType) { err, bean ->
                val roomId = bean?.room_id
                // The screen opens only when err is false and the server returned a room id;
                // otherwise no call is stored.
                if (err == false && roomId != null) {
                    // With no accounts given, the list holds only teamId, which for a one-to-one
                    // call is the peer's uid.
                    call = CallInfo(roomId, teamId, callType, sessionType, UserCache.getUserAccount(), false, accounts ?: listOf(teamId))
                    startActivity(context)
                }
            }
        }

        /**来电和对方的拒绝/取消/挂断都从 IM 的消息来 (登录 IM 后开始监听)*/
        @JvmStatic
        fun watchIncomingCall() {
            IMEventListener.putListener("TeamAVChatActivity", object : IMEventListener.advanceMsgListener {
                override fun onRecvNewMessage(message: IMMessage) {
                    // Messages without a custom element, or whose data isn't valid JSON, are
                    // dropped without any effect.
                    val json = try {
                        JSONObject(message.orgMsg.customElem?.data ?: return)
                    } catch (e: Exception) {
                        return
                    }
                    val roomId = json.optString("room_id")
                    val sender = message.orgMsg.sendID ?: ""
                    // An invitation is recognized by caller_name; invitations echoed from our own
                    // account and any that arrive while a call exists are ignored.
                    if (json.has("caller_name") && sender != UserCache.getUserAccount() && call == null) {
                        val team = json.optInt("session_type") == 1
                        // For a group call (session_type 1) teamId is the group id, otherwise it
                        // is the sender; accounts holds only the sender.
                        call = CallInfo(roomId, if (team) message.orgMsg.groupID ?: "" else sender, json.optInt("type"),
                                json.optInt("session_type"), sender, true, listOf(sender))
                        // Kept in the companion because showState reads it for the incoming-call
                        // text after the activity starts.
                        callerName = json.optString("caller_name")
                        startActivity(ValleyApp.getApp())
                    } else if (json.has("extend_type") && roomId == call?.roomId) {
                        //拒绝, 取消, 挂断了 (自己或对方)
                        current?.closeCall() ?: release()
                    }
                }

                // Revocations don't affect the call.
                override fun onRecvMessageRevokedV2() {
                }
            })
        }

        private var callerName: String? = null

        /**小窗 (通话界面关了也在)*/
        private var floatingView: View? = null

        /**
         * The window was added through the application's WindowManager in minimize, so it can be
         * removed even after the activity that added it has finished.
         */
        private fun removeFloatingView() {
            floatingView?.let {
                (ValleyApp.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it)
            }
            floatingView = null
        }

        /**
         * Order matters: the room and the mini window go first, and clearing call last makes later
         * startCall or IM invitations accept a new call.
         */
        private fun release() {
            LiveKitManager.release()
            removeFloatingView()
            call = null
        }
    }

    /**
     * These read through to call; without a call the getters return false and the setters do
     * nothing.
     */
    val teamId: String? get() = call?.teamId
    val data: ArrayList<TeamAVChatItem>? get() = call?.data
    var videoMute: Boolean
        get() = call?.videoMute ?: false
        set(value) {
            call?.videoMute = value
        }
    var microphoneMute: Boolean
        get() = call?.microphoneMute ?: false
        set(value) {
            call?.microphoneMute = value
        }

    /**
     * Runs pollState on the main thread; callbacks are removed in both closeCall and onDestroy so
     * no poll outlives the call.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var stateView: TextView
    private lateinit var memberAdapter: RBaseAdapter<TeamAVChatItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = call
        // With no active call there is nothing to show, so the screen closes at once.
        if (info == null) {
            finish()
            return
        }
        // Registered so an IM end message can close this screen through the companion.
        current = this
        setContentView(R.layout.activity_team_avchat)
        stateView = findViewById(R.id.tv_call_state)
        // The avatar shown is the caller's for an incoming call; otherwise it is teamId, which is
        // the peer for one-to-one calls.
        val peer = if (info.incoming) info.caller else info.teamId
        Api.api(UserService::class.java)
                .userInfo(Param.buildMap("to_uid:$peer"))
                .compose(Rx.transformer(UserInfoBean::class.java))
                .subscribe(ReceivedCallAvatarSubscriber(findViewById<HnGlideImageView>(R.id.iv_head)))
        // The adapter wraps the call's own list, so changes made to info.data appear after
        // notifyDataSetChanged.
        memberAdapter = object : RBaseAdapter<TeamAVChatItem>(this, info.data) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_headimg_name_view

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: TeamAVChatItem) {
                (holder.v<View>(R.id.image_view) as? HnGlideImageView)?.setImageUrl(bean.avatar ?: "")
                holder.tv(R.id.tv_username).text = bean.account
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@TeamAVChatActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = memberAdapter
        }
        // Only group calls list their invited members, and only on the first screen for this call.
        if (info.sessionType == 1 && info.data.isEmpty()) {
            //群聊: 邀请的成员
            info.accounts.forEach { account ->
                Api.api(UserService::class.java)
                        .userInfo(Param.buildMap("to_uid:$account"))
                        .compose(Rx.transformer(UserInfoBean::class.java))
                        .subscribe(object : BaseSingleSubscriber<UserInfoBean?>() {
                            val invite = InviteUserInfoSubscriber(this@TeamAVChatActivity, account)
                            override fun onSucceed(bean: UserInfoBean?) {
                                invite.onSucceed(bean)
                                // Each finished profile request refreshes the whole list.
                                memberAdapter.notifyDataSetChanged()
                            }
                        })
            }
        }
        // An audio call has no camera button.
        if (info.callType == AVChatType.AUDIO.value) {
            findViewById<View>(R.id.camera_view).visibility = View.GONE
        }
        findViewById<View>(R.id.accept_view).setOnClickListener { accept() }
        // The server is told of the rejection before the local call is torn down.
        findViewById<View>(R.id.reject_view).setOnClickListener {
            callRejectVideo(info.roomId)
            closeCall()
        }
        findViewById<View>(R.id.hangup_view).setOnClickListener { hangUp() }
        findViewById<View>(R.id.camera_view).setOnClickListener {
            // The flag flips on the call first; the coroutine then applies it to the room and
            // showState updates the label.
            videoMute = !videoMute
            lifecycleScope.launch { enableCameraFor() }
            showState()
        }
        findViewById<View>(R.id.microphone_view).setOnClickListener {
            microphoneMute = !microphoneMute
            lifecycleScope.launch { enableMicrophoneFor() }
            showState()
        }
        findViewById<View>(R.id.speaker_view).setOnClickListener { LiveKitManager.toggleSpeakerphone(this, true) }
        findViewById<View>(R.id.minimize_view).setOnClickListener { minimize() }
        // The caller joins at once; the callee joins only after accepting, and a reopened accepted
        // call attaches to the room again.
        if (!info.incoming || info.accepted) {
            joinRoom()
        }
        showState()
    }

    private fun showState() {
        val info = call ?: return
        val video = info.callType == AVChatType.VIDEO.value
        // Accepted wins over incoming, so an answered incoming call shows the in-progress text and
        // not the invitation.
        stateView.text = when {
            info.accepted -> getString(R.string.avchat_in_progress)
            info.incoming -> getString(if (video) R.string.avchat_invite_video else R.string.avchat_invite_audio, callerName ?: "")
            else -> getString(R.string.avchat_wait_accept)
        }
        // While an incoming call rings, only accept and reject are shown; otherwise the call
        // controls are shown.
        val ringing = info.incoming && !info.accepted
        findViewById<View>(R.id.accept_view).visibility = if (ringing) View.VISIBLE else View.GONE
        findViewById<View>(R.id.reject_view).visibility = if (ringing) View.VISIBLE else View.GONE
        findViewById<View>(R.id.control_layout).visibility = if (ringing) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.camera_view).setText(if (info.videoMute) R.string.avchat_camera_off else R.string.avchat_camera_on)
        findViewById<TextView>(R.id.microphone_view).setText(if (info.microphoneMute) R.string.avchat_microphone_off else R.string.avchat_microphone_on)
    }

    /**进入房间; 重新打开界面时房间还在, 只接上监听*/
    private fun joinRoom() {
        val info = call ?: return
        // A null room means this is the first join for the call, so it is created and connected;
        // otherwise the room survived a minimize and only the listener is moved to this activity.
        if (LiveKitManager.room == null) {
            LiveKitManager.initialize(applicationContext, LiveKitManagerConfig.Builder()
                    .callType(info.callType)
                    .sessionType(info.sessionType)
                    .listener(this)
                    .build())
            // observeRoomListener runs in this activity's lifecycleScope, so it is started again
            // each time the screen is reopened.
            lifecycleScope.launch { observeRoomListener() }
            lifecycleScope.launch { LiveKitManager.roomConnect() }
        } else {
            LiveKitManager.listener = this
            lifecycleScope.launch { observeRoomListener() }
        }
        // Only an outgoing call that isn't accepted yet polls, the first time after two seconds.
        if (!info.incoming && !info.accepted) {
            handler.postDelayed(pollState, 2000)
        }
    }

    /**主叫等对方接听: 查询通话状态*/
    private val pollState: Runnable = object : Runnable {
        override fun run() {
            // Polling stops if the call has already been released.
            val info = call ?: return
            Api.service(VideoService::class.java)
                    .callingState(info.roomId, Param.map(hashMapOf("id" to info.roomId)))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            val status = JSON.parseObject(bean ?: return, VideoCallAcceptBeen::class.java).status
                            when (status) {
                                // Each STATUS_CALLING reposts the runnable, so polling continues
                                // only while the server still reports calling.
                                STATUS_CALLING -> handler.postDelayed(pollState, 2000)
                                STATUS_ACCEPTED -> {
                                    info.accepted = true
                                    showState()
                                }
                                else -> closeCall()
                            }
                        }
                    })
        }
    }

    /**接听: 还在呼叫中才接听, 然后进入房间*/
    private fun accept() {
        val info = call ?: return
        // Any state other than STATUS_CALLING means the call has already ended, so the screen
        // closes; when the call succeeds (err false) the call is marked accepted before joinRoom
        // and showState, so the ringing buttons give way to the controls.
        callingState(info.roomId, { state ->
            if (state != STATUS_CALLING) {
                T_.show(getString(R.string.avchat_closed))
                closeCall()
            }
        }) { err, _ ->
            if (err == false) {
                info.accepted = true
                joinRoom()
                showState()
            }
        }
    }

    /**挂断: 没接通时是取消, 接通后是结束*/
    private fun hangUp() {
        val info = call ?: return
        // Before acceptance hanging up cancels the call; after it, hanging up ends it.
        if (info.accepted) {
            callEndVideo(info.roomId)
        } else {
            callCancelVideo(info.roomId)
        }
        closeCall()
    }

    /**
     * Public so the companion's IM listener can close the showing screen; polling stops before
     * release so no poll runs against a cleared call.
     */
    fun closeCall() {
        handler.removeCallbacks(pollState)
        LiveKitManager.releaseSpeakerphone(this)
        release()
        finish()
    }

    /**小窗: 悬浮窗显示在别的界面上, 点击回到通话*/
    private fun minimize() {
        // Any earlier mini window is removed first, so at most one is attached.
        removeFloatingView()
        val view = layoutInflater.inflate(R.layout.layout_avchat_floating, null)
        view.setOnClickListener(FloatingViewClickListener(this))
        // TYPE_APPLICATION_OVERLAY replaces TYPE_PHONE from Android O on; both draw over other
        // apps' screens.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.END
        (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
        floatingView = view
        // Only the activity finishes; call and the room keep running behind the mini window.
        finish()
    }

    fun hideFloatingView() {
        removeFloatingView()
    }

    /**
     * Back minimizes instead of ending the call.
     */
    override fun onBackPressed() {
        minimize()
    }

    override fun onDestroy() {
        handler.removeCallbacks(pollState)
        // A newer instance may already have replaced current, so only this instance's own entry is
        // cleared.
        if (current == this) {
            current = null
        }
        super.onDestroy()
    }

    override fun onJoinRoomSuccess() {
    }

    override fun onJoinRoomFailed(code: Int, e: Throwable) {
        // A failed join only shows an error; the call and its state stay in place.
        T_.error(getString(R.string.avchat_join_failed))
    }

    override fun onTrackSubscribed(event: RoomEvent.TrackSubscribed) {
    }

    override fun onAddJoinRoomUserToRecycleView(account: String, videoTrack: VideoTrack) {
    }

    /**
     * A remote user joining counts as acceptance, so the caller can switch to the in-progress
     * state before the next poll.
     */
    override fun onAVChatUserJoined(account: String, videoTrack: VideoTrack) {
        call?.accepted = true
        showState()
    }

    override fun removeDisconnectedUser(identity: String) {
        //单聊的对方离开了
        if (call?.sessionType == 0) {
            // A group call goes on when one member leaves; in a one-to-one call the peer leaving
            // ends it, as an accepted call or as a cancel.
            hangUp()
        }
    }
}
