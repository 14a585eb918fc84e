/*
 * Suspending activity extension that passes the activity's videoMute flag to
 * LiveKitManager.enableCamera.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import com.hn.d.valley.main.avchat.utils.LiveKitManager

suspend fun TeamAVChatActivity.enableCameraFor() {
    LiveKitManager.enableCamera(videoMute)
}
