/*
 * Loads one community's discussion list, filtered to non-top essence posts, and shows it page by
 * page. onUILoadData sends the community id and the requested page to discussList and converts the
 * reply into a DiscussListModel. It then passes data_list to onUILoadFinish and calls resetUI once
 * the request ends. Rows are dispatched by the runtime class of each data item, and only
 * CommunityDiscussDetailBean is registered to a layout and holder.
 */
package com.hn.d.valley.community.iview.detail

import android.graphics.Color
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.RExItem
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.detail.bean.CommunityDiscussDetailBean
import com.hn.d.valley.community.iview.detail.bean.DiscussListModel
import com.hn.d.valley.community.iview.detail.holder.DiscussListItemHolder
import com.hn.d.valley.community.service.CommunityService

class CommunityDiscussListUIView(val communityDetailBean: CommunityDetailBean) :
    BaseExItemUIView<Class<*>, IDetailItemDataType>() {

    /**
     * Only one row type is registered, so every item in data_list must be a
     * CommunityDiscussDetailBean to find its layout and DiscussListItemHolder.
     */
    override fun registerItems(allRegItems: ArrayList<RExItem<Class<*>, IDetailItemDataType>>) {
        allRegItems.add(
            RExItem(
                CommunityDiscussDetailBean::class.java,
                R.layout.item_community_detail_discuss_list,
                DiscussListItemHolder::class.java
            )
        )
    }

    override fun getItemTypeFromData(data: IDetailItemDataType?, position: Int): Class<*>? {
        // The item's runtime class is the type key, so it has to match a class registered in
        // registerItems; null data gives a null type.
        return data?.javaClass
    }

    override fun getTitleString(): String {
        return "精华"
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)

        add(
            Api.api(CommunityService::class.java).discussList(
                Param.buildMap(
                    "is_top:0",
                    "is_essence:1",
                    "comm_id:${communityDetailBean.comm_id}",
                    "page:$page"
                )
            )
                .compose(Rx.transformer(DiscussListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<DiscussListModel>() {
                    override fun onSucceed(bean: DiscussListModel?) {
                        super.onSucceed(bean)
                        // A null bean skips onUILoadFinish, but onEnd still runs resetUI.
                        bean?.let { onUILoadFinish(it.data_list) }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // This runs after both success and failure, so the UI is reset either way.
                        resetUI()
                    }
                })
        )
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }
}
