/*
 * Fetches the chatroom detail again on chatView whenever a UI view it listens to is unloaded.
 */
package com.hn.d.valley.game

import com.angcyo.uiview.view.IView
import com.angcyo.uiview.view.OnUIViewListener

/**
 * 页面卸载监听
 */
class ChatUnloadListener(private val chatView: GameChatUIView) : OnUIViewListener() {
    override fun onViewUnload(uiview: IView) {
        super.onViewUnload(uiview)
        chatView.fetchChatroomDetail()
    }
}
