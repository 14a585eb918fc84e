/*
 * Stand-in for the LiveKit Android SDK (io.livekit.android), which needs WebRTC natives and a
 * media server: room participants and their published tracks. The local participant creates its
 * camera and microphone tracks on first use and mutes/unmutes them, telling the room.
 */
package io.livekit.android.room.participant

import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

open class Participant(val sid: Sid, val identity: Identity?) {

    @JvmInline
    value class Sid(val value: String)

    @JvmInline
    value class Identity(val value: String)

    internal val publications = LinkedHashMap<String, TrackPublication>()

    /** 轨道 sid -> 发布 */
    val trackPublications: Map<String, TrackPublication>
        get() = LinkedHashMap(publications)
}

class RemoteParticipant(sid: Sid, identity: Identity?) : Participant(sid, identity)

class LocalParticipant internal constructor(private val room: Room, sid: Sid, identity: Identity?) : Participant(sid, identity) {

    private var trackIndex = 0

    /**
     * 默认的麦克风轨道, 第一次使用时创建
     */
    fun getOrCreateDefaultAudioTrack(): LocalAudioTrack {
        val existing = publications.values.firstOrNull { it.source == SOURCE_MICROPHONE }?.track
        if (existing is LocalAudioTrack) {
            return existing
        }
        val track = LocalAudioTrack(SOURCE_MICROPHONE, room.options.audioTrackCaptureDefaults
                ?: io.livekit.android.room.track.LocalAudioTrackOptions())
        publish(SOURCE_MICROPHONE, track)
        return track
    }

    private fun getOrCreateCameraTrack(): LocalVideoTrack {
        val existing = publications.values.firstOrNull { it.source == SOURCE_CAMERA }?.track
        if (existing is LocalVideoTrack) {
            return existing
        }
        val track = LocalVideoTrack(SOURCE_CAMERA, room.options.videoTrackCaptureDefaults
                ?: io.livekit.android.room.track.LocalVideoTrackOptions())
        publish(SOURCE_CAMERA, track)
        return track
    }

    /**
     * Publishing only records the track in the local map under a sid built from the participant
     * sid and a counter (the first is TR_<sid>_1), unlike LiveKit, where publishing goes through
     * the media server, which assigns the track sid.
     */
    private fun publish(source: String, track: Track) {
        val sid = "TR_" + sid.value + "_" + (++trackIndex)
        publications[sid] = LocalTrackPublication(sid, track, this).also { it.source = source }
    }

    /**
     * 打开/关闭摄像头 (静音视频轨道); 不在房间中时返回 false
     */
    suspend fun setCameraEnabled(enabled: Boolean): Boolean {
        if (!room.isConnected) {
            return false
        }
        setEnabled(getOrCreateCameraTrack(), enabled)
        return true
    }

    /**
     * 打开/关闭麦克风 (静音声音轨道); 不在房间中时返回 false
     */
    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean {
        if (!room.isConnected) {
            return false
        }
        setEnabled(getOrCreateDefaultAudioTrack(), enabled)
        return true
    }

    private suspend fun setEnabled(track: Track, enabled: Boolean) {
        val publication = publications.values.first { it.track === track }
        track.enabled = enabled
        if (publication.muted == !enabled) {
            return
        }
        publication.muted = !enabled
        room.onLocalTrackMuteChanged(publication, this)
    }

    internal fun stopAll() {
        publications.values.forEach { it.track?.stop() }
        publications.clear()
    }

    companion object {
        const val SOURCE_CAMERA = "camera"
        const val SOURCE_MICROPHONE = "microphone"
    }
}
