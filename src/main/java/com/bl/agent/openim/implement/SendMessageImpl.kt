/*
 * Sends a message to a user or a group with an empty offline push setting. Progress and errors are
 * passed straight to the caller, and the sent message is converted to an IMMessage before
 * onSuccess.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo

/**
 * 发送消息: 单聊 userId, 群聊 groupID (另一个为空)
 */
class SendMessageImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun sendMessage(message: Message, userId: String, groupID: String, callback: IMbaseAgent.MsgSendCallback) {
        OpenIMClient.getInstance().messageManager.sendMessage(object : OnMsgSendCallback {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                callback.onError(code, error)
            }

            override fun onProgress(progress: Long) {
                super.onProgress(progress)
                callback.onProgress(progress)
            }

            override fun onSuccess(data: Message) {
                super.onSuccess(data)
                // The SDK's returned message, not the one passed in, is what the caller gets.
                callback.onSuccess(AdvancedHistoryMessageImpl(_agent, _context).obtain(data))
            }
        }, message, userId, groupID, OfflinePushInfo())
    }
}
