/*
 * A click on the floating view hides it, then starts TeamAVChatActivity again from the application
 * context.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import android.view.View

class FloatingViewClickListener(private val activity: TeamAVChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideFloatingView()
        TeamAVChatActivity.startActivity(activity.applicationContext)
    }
}
