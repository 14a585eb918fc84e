/*
 * Deletes a conversation with all its messages. The callback overrides nothing, so success and
 * failure are not passed back to the caller.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 删除会话和它的聊天记录
 */
class DeleteConversationAndDeleteAllMsgImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun deleteConversationAndDeleteAllMsg(conversationID: String) {
        OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(object : OnBase<String> {}, conversationID)
    }
}
