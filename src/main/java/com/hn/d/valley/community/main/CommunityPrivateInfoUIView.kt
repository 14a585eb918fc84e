package com.hn.d.valley.community.main

import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.ExBaseData
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.detail.holder.CommunityInfoDetailItemHolder
import com.hn.d.valley.community.iview.manager.holder.ManagerButtonItemHolder
import com.hn.d.valley.community.service.CommunityService

/**社圈私密信息*/
class CommunityPrivateInfoUIView(val comm_id: String,
                                 var communityDetailBean: CommunityDetailBean? = null) : BaseExItemUIView<String, IExBaseDataType>() {

    /**
     * Rows are kept in this order: the detail bean first, then the button item built from comm_id.
     */
    var datas = mutableListOf<IExBaseDataType>()

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExBaseDataType>>) {
        allRegItems.add(RExItem("detail", R.layout.item_community_private_info_detail_layout, CommunityInfoDetailItemHolder::class.java))
        allRegItems.add(RExItem("button", R.layout.item_button_margin_view, ManagerButtonItemHolder::class.java))
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.base_chat_bg_color)
    }

    /**
     * Anything that is not a CommunityDetailBean is drawn as the button row, including the
     * ExBaseData that wraps comm_id.
     */
    override fun getItemTypeFromData(data: IExBaseDataType, position: Int): String {
        if (data is CommunityDetailBean) {
            return "detail"
        }
        return "button"
    }

    override fun getTitleString(): String {
        return communityDetailBean?.name ?: ""
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // With no bean passed in, the page starts in the loading state until onUILoadData fills
        // it.
        if (communityDetailBean == null) {
            return UIBaseView.LayoutState.LOAD
        }
        return UIBaseView.LayoutState.CONTENT
    }

    override fun onLoadDefaultDataFirst() {
        super.onLoadDefaultDataFirst()
        // A bean given at construction is shown at once, without waiting for the network.
        if (communityDetailBean != null) {
            datas.add(communityDetailBean!!)
            datas.add(ExBaseData(comm_id, this))

            mExBaseAdapter.resetAllData(datas)
        }
    }

    override fun onUILoadData(page: Int, extend: String) {
        super.onUILoadData(page, extend)
        // The list is cleared first so a reload does not add the detail and button rows a second
        // time.
        datas.clear()

        add(Rx.just("")
                .flatMap {
                    Api.api(CommunityService::class.java)
                            .detail(Param.buildMap("comm_id:$comm_id"))
                            .compose(Rx.transformer(CommunityDetailBean::class.java))
                            .map {
                                // The response's comm_id is replaced with the id this view was
                                // opened with.
                                it.comm_id = this@CommunityPrivateInfoUIView.comm_id
                                titleString = it.name
                                datas.add(it)
                                communityDetailBean = it
                                datas.add(ExBaseData(comm_id, this@CommunityPrivateInfoUIView))
                            }
                }
                .flatMap {
                    // The map result is dropped and an empty string is emitted, so the subscriber
                    // sees a String. The rows are already in datas by the time onSucceed runs.
                    Rx.just("")
                }
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        showContentLayout()
                        resetUI()
                        mExBaseAdapter.resetAllData(datas)
                    }
                })
        )
    }
}
