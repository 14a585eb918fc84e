package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 会话的消息标为已读 (未读数清零)
 */
class MarkConversationMessageAsReadImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    /**
     * Marks every message in the conversation as read; the result is not reported.
     */
    fun markMessageAsReadByConID(conversationID: String) {
        OpenIMClient.getInstance().messageManager.markConversationMessageAsRead(object : OnBase<String> {}, conversationID)
    }
}
