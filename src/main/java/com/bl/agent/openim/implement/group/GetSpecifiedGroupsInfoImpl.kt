/*
 * Fetches group info for a list of group IDs from the OpenIM SDK and gives the caller a list of
 * Team objects. The SDK replies asynchronously through an OnBase callback. Errors pass straight to
 * the IMResult, while each GroupInfo on success is wrapped in a Team and the list is packed by the
 * agent's getResultMap.
 */
package com.bl.agent.openim.implement.group

import android.content.Context

import com.bl.agent.IMbaseAgent
import com.bl.agent.entity.Team
import com.bl.agent.openim.implement.baseImpl

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo

/**
 * 获取群列表信息
 */
class GetSpecifiedGroupsInfoImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent,context) {
    fun getGroupsInfo(gidList: List<String>, resule: IMbaseAgent.IMResult<List<Team>>){
        OpenIMClient.getInstance().groupManager.getGroupsInfo(object : OnBase<List<GroupInfo>> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                resule.error(code, error)
            }

            override fun onSuccess(data: List<GroupInfo>) {
                super.onSuccess(data)

                // Output keeps the SDK's order with one Team per GroupInfo, and an empty SDK list
                // yields an empty result.
                val mData = ArrayList<Team>()
                data.forEach {
                    val team = obtain(it)
                    mData.add(team)
                }
                resule("data", _agent.getResultMap<List<Team>>(mData))
            }
        }, gidList)
    }

    fun obtain(groupInfo: GroupInfo): Team {
        val team = Team()
        team.orgInfo = groupInfo
        return team
    }
}
