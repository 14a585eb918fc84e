/*
 * Stand-in for the LiveKit Android SDK (io.livekit.android), which needs WebRTC natives and a
 * media server: makes plain local rooms (see Room).
 */
package io.livekit.android

import android.content.Context
import io.livekit.android.room.Room
import io.livekit.android.util.LoggingLevel

object LiveKit {

    /** 日志级别; 替身只保存它 */
    var loggingLevel: LoggingLevel = LoggingLevel.OFF

    fun create(
        appContext: Context,
        options: RoomOptions = RoomOptions(),
        overrides: LiveKitOverrides = LiveKitOverrides(),
    ): Room = Room(appContext.applicationContext ?: appContext, options, overrides)
}
