package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 清除会话
 */
class ClearConversationAndDeleteAllMsgImpl(currAgent: IMbaseAgent, context: Context) :
    baseImpl(currAgent, context) {

    /**
     * Clears the conversation and deletes all of its messages. result receives the SDK string
     * under "data" on success, and the SDK's code and message on error.
     */
    fun clearConversationAndDeleteAllMsg(
        conversationID: String,
        result: IMbaseAgent.IMResult<String>
    ) {
        OpenIMClient.getInstance().messageManager.clearConversationAndDeleteAllMsg(conversationID, object :
            OnBase<String> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                result.error(code, error)
            }

            override fun onSuccess(data: String) {
                super.onSuccess(data)
                result.invoke("data", _agent.getResultMap(data))
            }
        })
    }

}
