/*
 * Pins or unpins a conversation and sets how its messages are received; neither call reports its
 * result.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 会话的设置: 置顶, 消息接收选项 (免打扰)
 */
class SetConversationImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun setConversationPinned(conversationID: String, boo: Boolean) {
        OpenIMClient.getInstance().conversationManager.pinConversation(object : OnBase<String> {}, conversationID, boo)
    }

    fun setConversationRecvMsgOpt(conversationID: String, recvMsgOpt: Int) {
        // recvMsgOpt goes to the SDK unchanged.
        OpenIMClient.getInstance().conversationManager.setConversationRecvMessageOpt(object : OnBase<String> {}, conversationID, recvMsgOpt)
    }
}
