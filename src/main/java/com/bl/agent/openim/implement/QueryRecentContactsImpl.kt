/*
 * Fetches all conversations from the SDK and passes them to the caller as RecentContact objects.
 * Errors go to tempIMResult.error.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent
import com.bl.agent.entity.RecentContact
import com.bl.agent.openim.event.message.AddConversationListener

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationInfo

/**
 * 拉取会话列表
 */
class QueryRecentContactsImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun queryRecentContactsImpl(tempIMResult: IMbaseAgent.IMResult<ArrayList<RecentContact>>) {
        OpenIMClient.getInstance().conversationManager.getAllConversationList(object : OnBase<List<ConversationInfo>> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                tempIMResult.error(code, error)
            }

            override fun onSuccess(data: List<ConversationInfo>) {
                super.onSuccess(data)
                val list = ArrayList<RecentContact>()
                // Each ConversationInfo is converted by AddConversationListener in the SDK's
                // order; an empty list gives an empty result.
                data.forEach { list.add(AddConversationListener.getInstance().obtain(it)) }
                tempIMResult.invoke("data", _agent.getResultMap(list))
            }
        })
    }
}
