/*
 * Pages through the users that uid follows, or uid's fans when isFans is true. Both cases use the
 * same attention-list request with type fans or attention. @JvmOverloads lets Java callers pass
 * only uid, which gives the follow list.
 */
package com.hn.d.valley.sub.other

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.UserListModel
import com.hn.d.valley.service.ContactService

/**
 * 一个用户关注的人, 或者他的粉丝 (isFans)
 */
class RelationListUIView @JvmOverloads constructor(val uid: String, val isFans: Boolean = false) : UserInfoTimeRecyclerUIView() {

    override fun getTitleShowString(): String = if (isFans) "粉丝" else "关注"

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // Example: uid 7 with isFans false requests uid:7, type:attention and the current page.
        add(Api.api(ContactService::class.java)
                .attentionList(Param.buildMap("uid:$uid", "type:${if (isFans) "fans" else "attention"}", "page:$page"))
                .compose(Rx.transformer(UserListModel::class.java))
                .subscribe(object : SingleRSubscriber<UserListModel>(this) {
                    override fun onResult(bean: UserListModel) {
                        setUserInfos(bean.data_list)
                    }
                }))
    }
}
