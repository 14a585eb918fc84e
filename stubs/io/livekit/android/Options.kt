/*
 * Stand-in for the LiveKit Android SDK (io.livekit.android), which needs WebRTC natives and a
 * media server: the options a room is made and connected with.
 */
package io.livekit.android

import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.LocalVideoTrackOptions

data class RoomOptions(
    val adaptiveStream: Boolean = false,
    val dynacast: Boolean = false,
    val audioTrackCaptureDefaults: LocalAudioTrackOptions? = null,
    val videoTrackCaptureDefaults: LocalVideoTrackOptions? = null,
)

data class ConnectOptions(
    /** 连接后打开麦克风 */
    val audio: Boolean = false,
    /** 连接后打开摄像头 */
    val video: Boolean = false,
)

data class LiveKitOverrides(
    val audioOptions: AudioOptions? = null,
)

data class AudioOptions(
    val audioOutputType: AudioType? = null,
)

/** 远端声音按哪种声音类型播放 */
sealed class AudioType {
    class MediaAudioType : AudioType()
}
