/*
 * Immutable call settings (call type, session type and room listener), built through a chained
 * Builder that fills in defaults for any setter not called.
 */
package com.hn.d.valley.main.avchat.utils

import com.bl.agent.AVChatType
import com.bl.agent.IMCounstanType

class LiveKitManagerConfig private constructor(
    val callType: Int,
    val sessionType: Int,
    val listener: LiveKitManager.RoomListener?
) {
    class Builder {
        private var callType: Int = AVChatType.VIDEO.value
        private var sessionType: Int = IMCounstanType.Team.int - 1
        private var listener: LiveKitManager.RoomListener? = null

        /**
         * Each setter returns the same Builder through apply, so calls can be chained. build() can
         * be called at any point.
         */
        fun callType(type: Int) = apply { this.callType = type }
        fun sessionType(type: Int) = apply { this.sessionType = type }
        fun listener(listener: LiveKitManager.RoomListener?) =
            apply { this.listener = listener }

        fun build() = LiveKitManagerConfig(callType, sessionType, listener)
    }
}
