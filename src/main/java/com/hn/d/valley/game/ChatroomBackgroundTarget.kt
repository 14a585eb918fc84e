/*
 * Glide target that sets the loaded drawable as the background of chat_root_layout. The load can
 * finish late, so it skips this when chatView is already unloaded.
 */
package com.hn.d.valley.game

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hn.d.valley.R

class ChatroomBackgroundTarget(private val chatView: GameChatUIView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (!chatView.isIViewUnload()) {
            chatView.view(R.id.chat_root_layout).background = resource
        }
    }
}
