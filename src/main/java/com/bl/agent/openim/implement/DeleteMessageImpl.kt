package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 删除一条消息
 */
class DeleteMessageImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    /**
     * Deletes one message by conversation and client id; the result is not reported.
     */
    fun deleteMessage(conversationID: String, clientMsgID: String) {
        OpenIMClient.getInstance().messageManager.deleteMessage(object : OnBase<String> {}, conversationID, clientMsgID)
    }
}
