/*
 * Asks the SDK for the total unread count and passes it on to tempIMResult; errors go to
 * tempIMResult.error.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

/**
 * 消息的总未读数
 */
class TotalUnreadMsgCountImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun getTotalUnreadMsgCount(tempIMResult: IMbaseAgent.IMResult<String>) {
        OpenIMClient.getInstance().conversationManager.getTotalUnreadMsgCount(object : OnBase<String> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                tempIMResult.error(code, error)
            }

            override fun onSuccess(data: String) {
                super.onSuccess(data)
                // The count stays the string the SDK returned and is not parsed.
                tempIMResult.invoke("data", _agent.getResultMap(data))
            }
        })
    }
}
