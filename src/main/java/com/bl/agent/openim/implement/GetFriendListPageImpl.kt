/*
 * Loads the user's friend list from the OpenIM friendship manager and sends it to the caller's
 * IMResult, either as a result map or as an error.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.UserInfo

class GetFriendListPageImpl(currAgent: IMbaseAgent, context: Context):baseImpl(currAgent,context) {

    //通过自然排序页码获取部分好友列表
    fun getFriendListPage(result:IMbaseAgent.IMResult<List<UserInfo>>){

        // The trailing arguments 0, 100 and false are fixed, so every call asks for the same page.
        OpenIMClient.getInstance().friendshipManager.getFriendListPage(object : OnBase<List<UserInfo>>{
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                result.error(code, error)
            }

            override fun onSuccess(data: List<UserInfo>) {
                super.onSuccess(data)
                // The agent's getResultMap wraps the list, which is delivered under the key
                // "data"; errors pass code and message unchanged to result.error.
                result.invoke("data", _agent.getResultMap(data))
            }
        },0,100,false)
    }
}
