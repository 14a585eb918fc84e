/*
 * Stand-in for the LiveKit Android SDK (io.livekit.android), which needs WebRTC natives and a
 * media server: audio and video tracks without media, keeping their enabled state.
 */
package io.livekit.android.room.track

abstract class Track(val name: String, val kind: Kind) {

    enum class Kind { AUDIO, VIDEO }

    /** 是否启用 (false: 不采集/不播放) */
    open var enabled: Boolean = true

    /** 停止后不再启用 */
    var isStopped: Boolean = false
        private set

    open fun stop() {
        isStopped = true
        enabled = false
    }
}

abstract class AudioTrack(name: String) : Track(name, Kind.AUDIO)

abstract class VideoTrack(name: String) : Track(name, Kind.VIDEO)

class LocalAudioTrack(name: String, val options: LocalAudioTrackOptions) : AudioTrack(name)

class LocalVideoTrack(name: String, val options: LocalVideoTrackOptions) : VideoTrack(name)

class RemoteAudioTrack(name: String) : AudioTrack(name) {
    /** 播放的音量 (增益) */
    var volume: Double = 1.0
        private set

    fun setVolume(volume: Double) {
        this.volume = volume
    }
}

class RemoteVideoTrack(name: String) : VideoTrack(name)

/** 采集声音的选项 */
data class LocalAudioTrackOptions(
    val noiseSuppression: Boolean = true,
    val echoCancellation: Boolean = true,
    val autoGainControl: Boolean = true,
)

/** 采集画面的选项 */
data class LocalVideoTrackOptions(
    val isScreencast: Boolean = false,
    val captureWidth: Int = 1280,
    val captureHeight: Int = 720,
    val captureFps: Int = 30,
)
