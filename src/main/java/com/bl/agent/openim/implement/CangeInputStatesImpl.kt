/*
 * Sends a conversation's input state, given as the focus flag, to the OpenIM conversation manager;
 * success and error both reach only the listener's default handlers, so callers get no result
 * back.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

class CangeInputStatesImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun changeInputState(conversationID: String, focus: Boolean) {

        OpenIMClient.getInstance().conversationManager.changeInputStates(object : OnBase<String?> {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
            }

            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
            }
        }, conversationID, focus)
    }
}
