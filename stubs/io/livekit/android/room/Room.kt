/*
 * Stand-in for the LiveKit Android SDK's Room (io.livekit.android.room), which needs WebRTC
 * natives and a media server: a plain room that connects locally (no server is contacted), with a
 * local participant whose identity comes from the token ("sub" of a JWT, else the token itself)
 * and whose camera/microphone tracks follow ConnectOptions, and no remote participants. Events
 * (Connected, TrackMuted/TrackUnmuted of local tracks, Disconnected) go out on events.events.
 */
package io.livekit.android.room

import android.content.Context
import android.util.Base64
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

class Room internal constructor(
    private val context: Context,
    internal val options: RoomOptions,
    private val overrides: LiveKitOverrides,
) {

    enum class State { CONNECTING, CONNECTED, DISCONNECTED }

    private val eventFlow = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 64)

    val events: EventListenable<RoomEvent> = EventListenable(eventFlow)

    private var state: State = State.DISCONNECTED

    internal val isConnected: Boolean
        get() = state == State.CONNECTED

    var localParticipant: LocalParticipant = LocalParticipant(this, Participant.Sid(""), null)
        private set

    private val remotes = LinkedHashMap<Participant.Sid, RemoteParticipant>()

    val remoteParticipants: Map<Participant.Sid, RemoteParticipant>
        get() = LinkedHashMap(remotes)

    /**
     * 在本地连接: 不访问服务器, 创建本地参与者, 按 options 打开摄像头/麦克风
     */
    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) {
        check(state != State.CONNECTED) { "Room is already connected" }
        require(token.isNotEmpty()) { "token is empty" }
        state = State.CONNECTING
        val identity = identityFromToken(token)
        localParticipant = LocalParticipant(this, Participant.Sid("PA_$identity"), Participant.Identity(identity))
        state = State.CONNECTED
        if (options.video) {
            localParticipant.setCameraEnabled(true)
        }
        if (options.audio) {
            localParticipant.setMicrophoneEnabled(true)
        }
        eventFlow.emit(RoomEvent.Connected(this))
    }

    internal suspend fun onLocalTrackMuteChanged(publication: TrackPublication, participant: Participant) {
        val event = if (publication.muted) {
            RoomEvent.TrackMuted(this, publication, participant)
        } else {
            RoomEvent.TrackUnmuted(this, publication, participant)
        }
        eventFlow.emit(event)
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) {
            return
        }
        state = State.DISCONNECTED
        localParticipant.stopAll()
        remotes.clear()
        eventFlow.tryEmit(RoomEvent.Disconnected(this, null))
    }

    /** 断开并释放, 之后不能再使用 */
    fun release() {
        disconnect()
    }

    private fun identityFromToken(token: String): String {
        val parts = token.split('.')
        if (parts.size == 3) {
            try {
                val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
                val json = JSONObject(payload)
                val sub = json.optString("sub")
                if (sub.isNotEmpty()) {
                    return sub
                }
            } catch (e: Exception) {
                //不是 JWT
            }
        }
        return token
    }
}
