/*
 * Creates a group from a GroupInfo JSON and the member, admin and owner ids. On success the new
 * GroupInfo is wrapped in a Team and sent to IMEventListener.onTeamChanged; on failure the code
 * and message are only logged, and the caller gets no callback either way.
 */
package com.bl.agent.openim.implement.group

import android.content.Context
import android.util.Log

import com.bl.agent.IMbaseAgent
import com.bl.agent.entity.Team
import com.bl.agent.openim.event.message.IMEventListener
import com.bl.agent.openim.implement.baseImpl

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.utils.JsonUtil

/**
 * 创建群组: groupinfoJson 是 GroupInfo 的 json (groupName, faceURL...); 成功后通知群监听 (onTeamChanged)
 */
class CreateGroupImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent, context) {

    fun createGroup(groupinfoJson: String, memberUserIDs: List<String>, adminUserIDs: List<String>, ownerUserID: String) {
        // JSON that converts to null gives an empty GroupInfo, so the request is still sent.
        val groupInfo = JsonUtil.toObj(groupinfoJson, GroupInfo::class.java) ?: GroupInfo()
        OpenIMClient.getInstance().groupManager.createGroup(object : OnBase<GroupInfo> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                Log.e("CreateGroupImpl", "createGroup $code $error")
            }

            override fun onSuccess(data: GroupInfo) {
                super.onSuccess(data)
                val team = Team()
                // Only orgInfo is set on the Team before it is passed on.
                team.orgInfo = data
                IMEventListener.onTeamChanged(team)
            }
        }, groupInfo, memberUserIDs, adminUserIDs, ownerUserID)
    }
}
