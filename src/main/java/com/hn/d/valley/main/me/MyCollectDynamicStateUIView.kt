/*
 * Lists the user's collected posts: each page calls SocialService.myCollect with type discuss and
 * the page number.
 */
package com.hn.d.valley.main.me

import com.angcyo.uiview.net.Api
import com.hn.d.valley.base.Param
import com.hn.d.valley.main.home.HomeBaseRecyclerUIView
import com.hn.d.valley.service.SocialService

/**
 * 我收藏的动态
 */
class MyCollectDynamicStateUIView : HomeBaseRecyclerUIView() {

    override fun getTitleShowString(): String = "我的收藏"

    override fun buildParam(page: String): MutableMap<String, String> = Param.buildMap("type:discuss", "page:$page")

    override fun requestData(param: MutableMap<String, String>) = Api.api(SocialService::class.java).myCollect(param)
}
