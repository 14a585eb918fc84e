package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 修改消息的本地扩展字段 (只有自己看得到)
 */
class SetMessageLocalExImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    /**
     * Sets the local extension of one message by conversation and client id; the result is not
     * reported.
     */
    fun setMessageLocalEx(conversationID: String, clientMsgID: String, localEx: String) {
        OpenIMClient.getInstance().messageManager.setMessageLocalEx(object : OnBase<String> {}, conversationID, clientMsgID, localEx)
    }
}
