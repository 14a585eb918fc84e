/*
 * Pages through the visitors of the shop shopId. Each page is requested from the shop service with
 * shop_id and page, and the users are handed to the shared user list.
 */
package com.hn.d.valley.sub.other

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.UserListModel
import com.hn.d.valley.service.ShopService

/**
 * 小店的访客
 */
class ShopVisitorUserUIView(val shopId: String) : UserInfoTimeRecyclerUIView() {

    override fun getTitleShowString(): String = "访客"

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // SingleRSubscriber passes failures of this request on to the list view.
        add(Api.api(ShopService::class.java)
                .shopGetVisitor(Param.buildMap("shop_id:$shopId", "page:$page"))
                .compose(Rx.transformer(UserListModel::class.java))
                .subscribe(object : SingleRSubscriber<UserListModel>(this) {
                    override fun onResult(bean: UserListModel) {
                        setUserInfos(bean.data_list)
                    }
                }))
    }
}
