/*
 * Fetches public profiles for a list of user IDs from the OpenIM user manager and delivers them to
 * the caller's IMResult. On success, each SDK PublicUserInfo is turned into the app's
 * PublicUserInfo through a Jackson JSON round trip. The agent's getResultMap then wraps the list,
 * and invoke is called with an empty key. On failure, the SDK code and message go to error.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent
import com.bl.agent.entity.PublicUserInfo
import com.fasterxml.jackson.databind.ObjectMapper

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase

import java.util.ArrayList

class GetUsersInfoImpl(currAgent: IMbaseAgent, context: Context):baseImpl(currAgent,context) {


    /**
     * 获取指定用户资料
     * @param uidList 要获取的用户ID列表
     * @return 获取成功，返回数据为公共用户信息
     */

    fun getUserInfo(uidList:List<String>,tempIMResult:IMbaseAgent.IMResult<ArrayList<PublicUserInfo>>){
        // The callback comes first and uidList second in the SDK call; the SDK types use full
        // names to keep them apart from the app's PublicUserInfo.
        OpenIMClient.getInstance().userInfoManager.getUsersInfo(object : OnBase<List<io.openim.android.sdk.models.PublicUserInfo>>{
            override fun onError(code: Int, error: String) {
                super.onError(code, error)

                tempIMResult.error(code,error)
            }

            //成功后返回结果数据给调用者
            override fun onSuccess(data: List<io.openim.android.sdk.models.PublicUserInfo>) {
                super.onSuccess(data)

                // An empty result is delivered through invoke as an empty list.
                if (data.size>0){
                    val publicUser = arrayListOf<PublicUserInfo>()
                    for (item in data){
                       // Under ObjectMapper's default settings, a JSON property that the app class
                       // does not declare makes readValue throw, and that exception surfaces
                       // inside this success callback.
                       val tempPublicUser = convert(item ,PublicUserInfo::class.java)
                        publicUser.add(tempPublicUser)
                    }

                    val tempIDMessage = get_agent().getResultMap(
                        publicUser
                    )
                    // Both branches call invoke with an empty key, so callers tell results apart
                    // by the map and not by the key.
                    tempIMResult.invoke("",tempIDMessage)

                } else {
                    tempIMResult.invoke("", get_agent().getResultMap(arrayListOf<PublicUserInfo>()))
                }
            }
        }, uidList)
    }



     /**
      * Copies from into toClass by serializing it to a JSON string and reading that string back. A
      * new ObjectMapper is built on every call.
      */
     fun <T1, T2> convert(from: T1, toClass: Class<T2>):T2 {
        val objectMapper = ObjectMapper()
        val jsonString = objectMapper.writeValueAsString(from)
        return objectMapper.readValue(jsonString, toClass)
    }
}
