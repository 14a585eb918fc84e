/*
 * Updates one member's profile within a group through the OpenIM SDK. The arguments are copied
 * field by field into a SetGroupMemberInfo request. The SDK's callback only forwards to the OnBase
 * default handlers, so the outcome stays inside the callback and nothing about it reaches this
 * method's caller.
 */
package com.bl.agent.openim.implement.group

import android.content.Context

import com.bl.agent.IMbaseAgent
import com.bl.agent.openim.implement.baseImpl

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.SetGroupMemberInfo

/**
 * 设置群组成员
 */
class SetGroupMemberInfoImpl(currAgent: IMbaseAgent, context: Context) : baseImpl(currAgent,context) {
    fun setGroupMemberInfo(groupID: String,
                           userID: String,
                           nickname: String,
                           faceURL: String,
                           roleLevel: Int,
                           ex: String){

        val setGroupMemberInfo = SetGroupMemberInfo()
        setGroupMemberInfo.groupID = groupID
        setGroupMemberInfo.userID = userID
        setGroupMemberInfo.nickname = nickname
        setGroupMemberInfo.faceURL = faceURL
        setGroupMemberInfo.roleLevel = roleLevel
        setGroupMemberInfo.ex = ex

        // The request is sent asynchronously, and this method returns before the SDK reports
        // success or failure.
        OpenIMClient.getInstance().groupManager.setGroupMemberInfo(setGroupMemberInfo, object : OnBase<String> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
            }

            override fun onSuccess(data: String) {
                super.onSuccess(data)

            }
        })
    }
}
