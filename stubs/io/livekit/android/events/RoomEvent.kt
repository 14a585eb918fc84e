/*
 * Stand-in for the LiveKit Android SDK (io.livekit.android), which needs WebRTC natives and a
 * media server: what a room tells its collectors, and the flow they collect from.
 */
package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.SharedFlow

/** 事件流 */
class EventListenable<T>(val events: SharedFlow<T>)

sealed class RoomEvent(val room: Room) {
    /** 连接成功 */
    class Connected(room: Room) : RoomEvent(room)

    /** 断开连接 */
    class Disconnected(room: Room, val error: Exception?) : RoomEvent(room)

    /**
     * Room in this stub never emits the remote participant and subscription events, as it has no
     * remote participants, unlike the LiveKit SDK, which emits them as others join and publish.
     */
    class ParticipantConnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)

    class ParticipantDisconnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)

    class ParticipantMetadataChanged(room: Room, val participant: Participant, val prevMetadata: String?) : RoomEvent(room)

    class ParticipantAttributesChanged(room: Room, val participant: Participant, val changedAttributes: Map<String, String>) : RoomEvent(room)

    class ParticipantPermissionsChanged(room: Room, val participant: Participant) : RoomEvent(room)

    /** 订阅了远端的轨道 */
    class TrackSubscribed(room: Room, val track: Track, val publication: RemoteTrackPublication, val participant: RemoteParticipant) : RoomEvent(room)

    class TrackSubscriptionFailed(room: Room, val sid: String, val exception: Exception, val participant: RemoteParticipant) : RoomEvent(room)

    /** 轨道被静音 (本地或远端) */
    class TrackMuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)

    class TrackUnmuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)

    class TrackUnpublished(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
}
