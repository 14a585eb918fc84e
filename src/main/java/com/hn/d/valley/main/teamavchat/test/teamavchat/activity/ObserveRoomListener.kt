/*
 * Suspending activity extension that hands the activity to LiveKitManager.roomListener.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import com.hn.d.valley.main.avchat.utils.LiveKitManager

suspend fun TeamAVChatActivity.observeRoomListener() {
    LiveKitManager.roomListener(this)
}
