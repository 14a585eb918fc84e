/*
 * Declares the room, local track and call-type state that a LiveKit call holder must provide, plus
 * a default method that builds the Room. createLiveKit turns on debug logging and assigns room a
 * new LiveKit Room with adaptive stream, dynacast, default audio and video capture options and
 * media-type audio output. The companion holds shared values that are read once, when it is first
 * initialized: the server URL, the user token and a one-slot record of joined user ids.
 */
package com.hn.d.valley.main.message.audio

import android.content.Context

import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.cache.UserCache

import io.livekit.android.AudioOptions
import io.livekit.android.AudioType
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.util.LoggingLevel

interface ILiveKitManager {
    var room: Room?
    var localVideoTrack: LocalVideoTrack?
    var localSmallVideoTrack: LocalVideoTrack?
    var localAudioTrack: LocalAudioTrack?
    var callType: Int

    fun createLiveKit(appContext: Context, callType: Int) {
        LiveKit.loggingLevel = LoggingLevel.DEBUG
        // Replaces any earlier room reference without disconnecting it.
        room = LiveKit.create(
            appContext = appContext,
            options = RoomOptions(
                adaptiveStream = true,
                dynacast = true,
                audioTrackCaptureDefaults = LocalAudioTrackOptions(),
                videoTrackCaptureDefaults = LocalVideoTrackOptions()
            ),
            overrides = LiveKitOverrides(audioOptions = AudioOptions(audioOutputType = AudioType.MediaAudioType())),
        )
    }

    companion object {
        val wsUrl: String = Constant.DEFAULE_LIVEKIT_WSS
        /**
         * Read once when the companion initializes, so a later token change is not seen here.
         */
        val token = UserCache.getOpenIMToken()
        /**
         * Holds only the most recent id, because ChatRoomStack keeps one item.
         */
        val roomUserJoinIds = ChatRoomStack<String>()
    }

}
