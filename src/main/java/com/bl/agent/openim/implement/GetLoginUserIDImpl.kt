/*
 * Returns the current OpenIM login user ID, read straight from the SDK client singleton with no
 * agent or callback.
 */
package com.bl.agent.openim.implement

import io.openim.android.sdk.OpenIMClient

/*
 获取当前登录的UserID
 @return 返回当前登录的UserId
 */
class GetLoginUserIDImpl {
        fun getLoginUserID():String{
            return OpenIMClient.getInstance().getLoginUserID()
        }
}
