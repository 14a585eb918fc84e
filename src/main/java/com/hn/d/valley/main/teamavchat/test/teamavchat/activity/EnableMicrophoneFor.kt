/*
 * Suspending activity extension that passes the activity's microphoneMute flag to
 * LiveKitManager.enableMicrophone.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import com.hn.d.valley.main.avchat.utils.LiveKitManager

suspend fun TeamAVChatActivity.enableMicrophoneFor() {
    LiveKitManager.enableMicrophone(microphoneMute)
}
