/*
 * Searches local messages through the SDK and returns one page as a MsgIndexRecord. Paging is done
 * here on the returned items, not by the SDK call. Each item becomes an IndexRecordEx whose
 * messages are converted with AdvancedHistoryMessageImpl; errors go to result.error.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent
import com.bl.agent.entity.IndexRecordEx
import com.bl.agent.entity.MsgIndexRecord

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.SearchResult

/**
 * 搜索本地消息: 每个会话一条 IndexRecordEx; 一页 count 个会话
 */
class SearchLocalMessagesImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun searchLocalMessages(conversationID: String, keywordList: List<String>, messageTypeList: List<Int>, searchTimePosition: Int, searchTimePeriod: Int,
                            pageIndex: Int, count: Int, result: IMbaseAgent.IMResult<MsgIndexRecord>) {
        OpenIMClient.getInstance().messageManager.searchLocalMessages(object : OnBase<SearchResult> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                result.error(code, error)
            }

            override fun onSuccess(data: SearchResult) {
                super.onSuccess(data)
                val record = MsgIndexRecord()
                // The SDK's total, not the number of records on this page.
                record.totalCount = data.totalCount
                // One converter shared by every message on the page.
                val history = AdvancedHistoryMessageImpl(_agent, _context)
                // pageIndex 2 with count 10 keeps items 20 to 29; a page past the end gives no
                // records, with totalCount still set.
                data.searchResultItems.drop(pageIndex * count).take(count).forEach { item ->
                    val ex = IndexRecordEx()
                    ex.conversationID = item.conversationID
                    ex.sessionType = item.conversationType
                    ex.nickName = item.showName
                    ex.faceURL = item.faceURL
                    item.messageList.forEach { ex.messages.add(history.obtain(it)) }
                    // Derived from the first message and the logged-in user; a conversation with
                    // no messages gets null.
                    ex.sessionId = ex.messages.firstOrNull()?.getSessionId(_agent.getLoginUserID())
                    record.records.add(ex)
                }
                result.invoke("data", _agent.getResultMap(record))
            }
        }, conversationID, keywordList, messageTypeList, searchTimePosition, searchTimePeriod)
    }
}
