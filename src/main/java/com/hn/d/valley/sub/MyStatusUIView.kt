/*
 * Lists the discussions posted by the user uid. Each page is requested from the user service with
 * to_uid and page. The title depends on whether uid is the signed-in user.
 */
package com.hn.d.valley.sub

import com.angcyo.uiview.net.Api
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.main.home.HomeBaseRecyclerUIView
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.UserService

/**
 * 一个用户发布的动态
 */
class MyStatusUIView(val uid: String) : HomeBaseRecyclerUIView() {

    override fun getTitleShowString(): String {
        return if (UserDetailUIView2.isMe(uid)) "我的动态" else "TA的动态"
    }

    override fun buildParam(page: String): MutableMap<String, String> = Param.buildMap("to_uid:$uid", "page:$page")

    override fun requestData(param: MutableMap<String, String>) = Api.api(UserService::class.java).myDiscuss(param)
}
