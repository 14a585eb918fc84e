/*
 * Asks the OpenIM conversation manager to hide one conversation by ID. The callback's onSuccess
 * and onError only call the OnBase defaults, so nothing is returned or sent to the agent.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

class HideConversationImpl(currAgent: IMbaseAgent, context: Context):baseImpl(currAgent,context) {

    fun hideConversation(conversationID: String){
        // 隐藏指定会话
        OpenIMClient.getInstance().conversationManager
            .hideConversation(object : OnBase<String> {
                // data and error stay inside this object; callers of hideConversation cannot see
                // the outcome.
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                }

                override fun onError(code: Int, error: String) {
                    super.onError(code, error)
                }
            },conversationID)
    }

}
