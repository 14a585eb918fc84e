/*
 * Keeps one LiveKit call session for the whole app and turns the room's events into RoomListener
 * callbacks. The calls must run in order: initialize stores the config and builds the room,
 * roomConnect joins it with the cached token, and roomListener collects room events for as long as
 * its coroutine runs. The room, the local tracks, the listener and the connection state are shared
 * singleton fields, and the lifecycle methods write room and state while holding roomLock. release
 * tears everything down and resets state to Idle, so initialize must run again before the next
 * call.
 */
package com.hn.d.valley.main.avchat.utils

import android.app.Activity
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import com.bl.agent.AVChatType
import com.bl.agent.IMCounstanType
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.audio.ILiveKitManager

import io.livekit.android.ConnectOptions
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.RemoteAudioTrack
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack

object LiveKitManager : ILiveKitManager {

    /**
     * Set by initialize and cleared only by release.
     */
    private var config: LiveKitManagerConfig? = null
    /**
     * Each local track is stopped and set to null in release.
     */
    override var localAudioTrack: LocalAudioTrack? = null
    override var localSmallVideoTrack: LocalVideoTrack? = null
    override var localVideoTrack: LocalVideoTrack? = null

    override var room: Room? = null
    override var callType: Int = AVChatType.VIDEO.value //默认视频通话
    /**
     * The default equals the team value minus one, which is the same value handleConnectedEvent
     * compares against, so a group session is assumed until initialize overrides it.
     */
    private var sessionType: Int = IMCounstanType.Team.int - 1 //群聊类型

    // ✅ 统一的状态变量
    private var state: LiveKitState = LiveKitState.Idle
    /**
     * Guards room and state across threads. The JVM monitor is reentrant, so release can call
     * disconnect while it already holds the lock.
     */
    private val roomLock = Any() // 同步锁

    internal var listener: RoomListener? = null

    /**
     * callType is copied from config before createLiveKit runs, so the room is built for the
     * configured call type. state stays Initializing until roomConnect succeeds or fails.
     */
    fun initialize(context: Context, config: LiveKitManagerConfig) {
        synchronized(roomLock) {
            state = LiveKitState.Initializing

            this.config = config
            this.callType = config.callType
            this.sessionType = config.sessionType
            this.listener = config.listener
            this.createLiveKit(context, callType)
        }
    }

    /**
     * check throws IllegalStateException when the room is null. Callers such as roomListener
     * therefore fail loudly before initialize instead of getting null back.
     */
    fun getInitRoom(): Room? {
        synchronized(roomLock) {
            check(room != null) { "LiveKitManager not initialized" }
            return room
        }
    }

    /**
     * Every throw inside runCatching (missing token, missing room, connect error) becomes a failed
     * Result. onFailure then records it in state and reports it to the listener, so callers need
     * not catch.
     */
    suspend fun roomConnect(): Result<Unit> {
        return runCatching {
            val token = UserCache.getOpenIMToken()
                ?: throw IllegalStateException("No token available")

            // The lock is held only long enough to read room. It is released before the suspending
            // connect, because a monitor cannot be held across a suspension.
            val currentRoom = synchronized(roomLock) {
                room ?: throw IllegalStateException("Room not initialized")
            }

            val url = ILiveKitManager.wsUrl

            // Audio is always published, and video only when the call is not an audio call. For
            // example, an AUDIO callType gives video = false.
            val connectOptions = ConnectOptions(
                audio = true,
                video = callType != AVChatType.AUDIO.value,
            )


            currentRoom.connect(
                url = url,
                token = token,
                options = connectOptions
            )

            synchronized(roomLock) {
                state = LiveKitState.Connected
            }
        }.onFailure { error ->
            synchronized(roomLock) {
                state = LiveKitState.Error(error)
            }
            // Join failures have no numeric code here, so -1 is always passed.
            listener?.onJoinRoomFailed(-1, error)
        }
    }

    suspend fun roomListener(context: Activity) {
        // ✅ 使用 getter 方法而非直接引用
         getInitRoom()?.events?.events?.collect { event ->
            when (event) {
                is RoomEvent.TrackSubscribed -> {
                    listener?.onTrackSubscribed(event)
                }

                is RoomEvent.TrackSubscriptionFailed -> {
                    // A failed track subscription is reported through the same join-failure
                    // callback with code -1.
                    listener?.onJoinRoomFailed(-1, Exception("RoomEvent.TrackSubscriptionFailed"))
                }

                is RoomEvent.Connected -> {
                    handleConnectedEvent(event)
                }

                is RoomEvent.ParticipantConnected -> {
                    handleParticipantConnected(event)
                }

                is RoomEvent.ParticipantMetadataChanged -> {
                    val participant = event.participant
                }

                is RoomEvent.ParticipantAttributesChanged -> {
                    val participant = event.participant
                }

                is RoomEvent.ParticipantPermissionsChanged -> {
                    val participant = event.participant
                }

                is RoomEvent.ParticipantDisconnected -> {
                    handleParticipantDisconnected(event)
                }

                is RoomEvent.TrackMuted -> {
                    val identity = event.participant.identity?.value ?: ""
                    val publication: TrackPublication = event.publication
                    val track: Track? = publication.track
                    val isAudio = track is RemoteAudioTrack

                    (publication as? RemoteTrackPublication)?.apply {
                        if (this.track is RemoteAudioTrack) {
                            setSubscribed(false)
                            track?.enabled = false
                        }
                    }

                    // Only a muted audio track changes the mic state. The identity is empty when
                    // the participant has none.
                    if (isAudio) {
                        listener?.onAVTrackMuted(identity)
                    }
                }

                is RoomEvent.TrackUnmuted -> {
                    val publication: TrackPublication = event.publication
                    val track: Track? = publication.track

                    (publication as? RemoteTrackPublication)?.apply {
                        // This branch tests the publication kind rather than the track type,
                        // because after the unsubscribe on mute the track may be null. That lets
                        // unmute resubscribe even without a track.
                        if (this.kind == Track.Kind.AUDIO) {
                            setSubscribed(true)
                            track?.enabled = true
                        }
                    }
                }

                is RoomEvent.TrackUnpublished -> {
                }

                else -> {
                }
            }
        }
    }

    /**
     * Only group sessions walk the remote participants that were present at connect. Each
     * participant's SID value is used as the account for both video callbacks. onJoinRoomSuccess
     * is sent for every session type.
     */
    private fun handleConnectedEvent(event: RoomEvent.Connected) {
        if (sessionType == (IMCounstanType.Team.int - 1)) {
            room?.remoteParticipants?.forEach { (participantSid, participant) ->
                val data = participantSid.value

                participant.trackPublications.forEach {
                    val track = it.value.track
                    if (track != null) {
                        val account = data

                        when (track) {
                            is VideoTrack -> {

                                listener?.onAddJoinRoomUserToRecycleView(account = account, track)
                                listener?.onAVChatUserJoined(account, track)
                            }

                            is RemoteAudioTrack -> {
                                // Each remote audio track already present at connect has its
                                // volume set to 5.0. Participants who join later are not touched
                                // here.
                                track.setVolume(5.0)
                            }
                        }
                    }
                }
            }
        }
        listener?.onJoinRoomSuccess()
    }

    private fun handleParticipantConnected(event: RoomEvent.ParticipantConnected) {
        val participant = event.participant
        // The identity, or an empty string when there is none, is recorded in the shared
        // roomUserJoinIds.
        ILiveKitManager.roomUserJoinIds.pushAndPopOld(participant.identity?.value ?: "")
    }

    private fun handleParticipantDisconnected(event: RoomEvent.ParticipantDisconnected) {
        val participant = event.participant
        listener?.removeDisconnectedUser(participant.identity?.value ?: "")
    }

    /** 开启摄像头
     *
     */
    suspend fun enableCamera(enable: Boolean): Boolean {
        // Audio calls never turn on the camera, and the room is left untouched.
        if (callType == AVChatType.AUDIO.value) {// 开启摄像头
            return false
        }
        // Returns false when there is no room or no local participant.
        return room?.localParticipant?.setCameraEnabled(enable) ?: false
    }

    suspend fun enableMicrophone(enable: Boolean): Boolean {
        //false 关闭麦克风
        //true 打开麦克风
        return room?.localParticipant?.setMicrophoneEnabled(enable) ?: false
    }

    /**
     * 关闭本地默认音轨
     */
    fun toggleMute() {
        // Disables the default audio track, creating it first if needed. It does nothing when
        // there is no room.
        room?.localParticipant?.let { localParticipant ->
            val track = localParticipant.getOrCreateDefaultAudioTrack()
            track.enabled = false

            localAudioTrack?.enabled
        }
    }

    /**声音输出音频切换*/
    fun toggleSpeakerphone(activity: Activity, isOpen: Boolean) {
        // MODE_IN_COMMUNICATION is set first so the routing below applies to call audio.
        val mAudioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //切换到通话模式
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION)

        // On Android 12 and above the route flips between the built-in speaker and the earpiece
        // through the communication device API. If the target device is not available, the route
        // stays as it is. Older versions simply invert isSpeakerphoneOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val speakerDevice: AudioDeviceInfo? = mAudioManager.availableCommunicationDevices
                .firstOrNull { device: AudioDeviceInfo -> device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            val isSpeaker: Boolean = mAudioManager.communicationDevice?.type ==
                    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
            if (isSpeaker) {
                // 转换成听筒
                val earpiece: AudioDeviceInfo? = mAudioManager.availableCommunicationDevices
                    .firstOrNull { device: AudioDeviceInfo -> device.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
                earpiece?.let { mAudioManager.setCommunicationDevice(it) }
            } else {
                // 转换成扬声器
                speakerDevice?.let { mAudioManager.setCommunicationDevice(it) }
            }
        } else {
            val open = mAudioManager.isSpeakerphoneOn
            mAudioManager.isSpeakerphoneOn = !open
        }
    }

    fun releaseSpeakerphone(activity: Activity) {
        AudioRouteManager(activity).release()
    }

    /**释放通话*/
    fun disconnect() {
        // The Room object is kept after disconnect, so only release frees it.
        synchronized(roomLock) {
            room?.disconnect()
            state = LiveKitState.Disconnected
        }
    }

    /** 释放 */
    fun release() {
        // Disconnects before releasing the room, then stops and clears every local track. Clearing
        // listener means later events reach no callbacks.
        synchronized(roomLock) {
            disconnect()
            room?.release()
            room = null
            localVideoTrack?.stop()
            localVideoTrack = null
            localSmallVideoTrack?.stop()
            localSmallVideoTrack = null
            localAudioTrack?.stop()
            localAudioTrack = null
            listener = null
            config = null
            state = LiveKitState.Idle
        }
    }

    /**用户事件回调*/
    interface RoomListener {
        /**
         * Callbacks that the manager raises from roomConnect and the event collector.
         * onAVTrackMuted has an empty default body, so implementers may leave it out.
         */
        fun onJoinRoomSuccess()
        fun onJoinRoomFailed(code: Int, e: Throwable)

        /**订阅成功，添加订阅流到view*/
        fun onTrackSubscribed(event: RoomEvent.TrackSubscribed)

        /**添加用户到房间UI*/
        fun onAddJoinRoomUserToRecycleView(account: String, videoTrack: VideoTrack)

        /**用户成功加入通话*/
        fun onAVChatUserJoined(account: String, videoTrack: VideoTrack)

        /**音轨关闭（麦克风状态改变）*/
        fun onAVTrackMuted(account: String) {
        }

        //移除离开对话组的用户
        fun removeDisconnectedUser(identity: String)
    }

    // ✅ 使用密封类表示连接状态
    sealed class LiveKitState {
        /**
         * Initializing is set by initialize, Connected by a successful roomConnect, Error (with
         * the cause) by a failed one, Disconnected by disconnect, and Idle at start and after
         * release.
         */
        object Idle : LiveKitState()
        object Connected : LiveKitState()
        object Disconnected : LiveKitState()
        data class Error(val throwable: Throwable) : LiveKitState()
        object Initializing : LiveKitState()
    }
}
