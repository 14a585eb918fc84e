/*
 * Stand-in for the LiveKit Android SDK (io.livekit.android), which needs WebRTC natives and a
 * media server: a published track and its mute/subscription state.
 */
package io.livekit.android.room.track

import io.livekit.android.room.participant.Participant

open class TrackPublication(val sid: String, open val track: Track?, val participant: Participant) {
    /** 是否被静音 */
    var muted: Boolean = false
        internal set

    /** 轨道的来源 (camera, microphone) */
    var source: String = ""
        internal set

    val kind: Track.Kind?
        get() = track?.kind
}

class LocalTrackPublication(sid: String, track: Track, participant: Participant) : TrackPublication(sid, track, participant)

class RemoteTrackPublication(sid: String, track: Track?, participant: Participant) : TrackPublication(sid, track, participant) {
    /** 是否订阅了这个轨道 (未订阅时轨道不播放) */
    var subscribed: Boolean = true
        private set

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
        track?.enabled = subscribed
    }
}
