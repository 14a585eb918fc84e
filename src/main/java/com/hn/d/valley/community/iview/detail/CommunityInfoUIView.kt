/*
 * Shows a community's information as one list built from two requests run in sequence: the manager
 * list, then the community detail. The detail bean goes first as the "detail" row and the managers
 * become "admin" rows. When the current user matches the detail's uid, the same bean is also
 * placed last, where its non-zero position makes it a "button" row. onInfoEdit must be set before
 * holders are created, because it is copied into the detail holder only at creation.
 */
package com.hn.d.valley.community.iview.detail

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.detail.holder.CommunityInfoAdminItemHolder
import com.hn.d.valley.community.iview.detail.holder.CommunityInfoDetailItemHolder
import com.hn.d.valley.community.iview.group.bean.ManagerModel
import com.hn.d.valley.community.iview.manager.holder.ManagerButtonItemHolder
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.me.UserDetailUIView2

/**
 * 社区信息界面
 */
class CommunityInfoUIView(val comm_id: String) : BaseExItemUIView<String, IExBaseDataType>() {

    /**数据*/
    var datas = mutableListOf<IExBaseDataType>()

    /**社区信息*/
    var communityDetailBean: CommunityDetailBean? = null

    /**编辑社区信息的回调*/
    var onInfoEdit: (() -> Unit)? = null

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExBaseDataType>>) {
        allRegItems.add(RExItem("detail", R.layout.item_community_info_detail_layout, CommunityInfoDetailItemHolder::class.java))
        allRegItems.add(RExItem("admin", R.layout.item_community_user_selector, CommunityInfoAdminItemHolder::class.java))
        allRegItems.add(RExItem("button", R.layout.item_manager_button, ManagerButtonItemHolder::class.java))
    }

    override fun getDefaultBackgroundColor() = getColor(R.color.base_chat_bg_color)

    override fun onCreateItemHolder(itemHolder: RExItemHolder<IExBaseDataType>) {
        super.onCreateItemHolder(itemHolder)
        when (itemHolder) {
            is CommunityInfoDetailItemHolder -> {
                // The callback is copied when the holder is created, so assigning onInfoEdit
                // afterwards does not reach an existing detail holder.
                itemHolder.onInfoEdit = onInfoEdit
            }
        }
    }

    override fun getItemTypeFromData(data: IExBaseDataType, position: Int): String {
        return when (data) {
            is ManagerModel.DataListBean -> "admin"
            is CommunityDetailBean -> {
                // The same CommunityDetailBean instance can appear twice, and only its position
                // picks the row: index 0 is the detail card and any other index is the button.
                if (position == 0) {
                    "detail"
                } else {
                    "button"
                }
            }
            else -> "button"
        }
    }

    override fun getTitleString(): String {
        return "社区信息"
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        // Cleared on every load so that a refresh rebuilds the list instead of appending to the
        // old one.
        datas.clear()

        add(Rx.just("").flatMap {
            Api.api(CommunityService::class.java)
                .managerList(Param.buildMap("comm_id:$comm_id"))
                .compose(Rx.transformer(ManagerModel::class.java))
                .map {
                    datas.addAll(it.data_list)
                }
        }.flatMap {
            // This request starts only after the managers were added, which places them between
            // the detail row and the owner's button.
            Api.api(CommunityService::class.java)
                .detail(Param.buildMap("comm_id:$comm_id"))
                .compose(Rx.transformer(CommunityDetailBean::class.java))
                .map { bean ->
                    bean.comm_id = comm_id
                    // Ensures there is always an owner carrying at least the community's uid when
                    // the response has none.
                    if (bean.owner == null) {
                        bean.owner = CommunityDetailBean.OwnerBean().apply {
                            uid = bean.uid
                        }
                    }
                    // Order matters: the owner copy is appended first, then the bean is inserted
                    // at 0. With two managers this gives [detail, admin, admin, button], or
                    // [detail, admin, admin] for other users.
                    if (UserDetailUIView2.isMe(bean.uid)) {
                        datas.add(bean)//本人额外添加一个按钮项
                    }
                    datas.add(0, bean)
                }
        }.flatMap {
            // Maps the result to a String to match the subscriber; the rows themselves travel
            // through datas.
            Rx.just("")
        }.subscribe(object : BaseSingleSubscriber<String>() {
            override fun onSucceed(bean: String?) {
                super.onSucceed(bean)
                // Reached only when both requests succeed, and the adapter then gets the whole
                // list in one reset.
                showContentLayout()
                resetUI()
                mExBaseAdapter.resetAllData(datas)
            }
        }))
    }
}
