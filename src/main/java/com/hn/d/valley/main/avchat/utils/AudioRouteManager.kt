/*
 * Switches the audio mode to communication when it is created and routes call audio between the
 * loudspeaker and the earpiece. On Android S and above it uses the communication-device API; below
 * S it uses the older speakerphone flag. Call release() when the call ends to clear the route and
 * return to normal mode.
 */
package com.hn.d.valley.main.avchat.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

class AudioRouteManager(private val context: Context) {
    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    init {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    fun isSpeakerphoneOn(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Here "on" means the chosen communication device is the built-in speaker. A headset
            // or no chosen device both count as off.
            val device = audioManager.communicationDevice
            device != null && device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        } else {
            audioManager.isSpeakerphoneOn
        }
    }

    fun setSpeakerphoneOn(on: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val device = if (on) {
                // If no device of the wanted type is available, device is null and the current
                // route stays as it is, with no error raised.
                audioManager.availableCommunicationDevices.firstOrNull {
                    it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                }
            } else {
                audioManager.availableCommunicationDevices.firstOrNull {
                    it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                }
            }
            device?.let {
                audioManager.setCommunicationDevice(it)
            }
        } else {
            audioManager.isSpeakerphoneOn = on
        }
    }

    fun toggleSpeakerphone() {
        // Because the state is read first, toggling while a headset is routed on S+ reads as off
        // and so switches to the speaker.
        val currentState = isSpeakerphoneOn()
        setSpeakerphoneOn(!currentState)
    }

    fun release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.clearCommunicationDevice()
        }
        audioManager.mode = AudioManager.MODE_NORMAL
    }
}
