/*
 * Shows one community's groups as a list titled "社群列表". onUILoadData sends that community's
 * comm_id to groupList, unwraps the reply into a CommunityDetailBean and hands its data_list to
 * onUILoadFinish. Each row's type is the runtime class of its data, and GroupListBean is the only
 * registered class. Holders created as CommunityDetailItemHolder receive the same comm_id. On
 * unload, the page calls onLoadDataCallback only if isJoinClick has been set to true.
 */
package com.hn.d.valley.community.iview.detail

import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.detail.holder.CommunityDetailGroupItemHolder
import com.hn.d.valley.community.iview.detail.holder.CommunityDetailItemHolder
import com.hn.d.valley.community.service.CommunityService

/**
 * 社团详情页面中的社群列表
 */
class CommunityDetailGroupListUIView(val communityDetailBean: CommunityDetailBean) : BaseExItemUIView<Class<*>, IDetailItemDataType>() {

    /**点击了加入社团按钮*/
    var isJoinClick = false

    /**页面卸载时, 如果点击过加入, 则回调*/
    var onLoadDataCallback: (() -> Unit)? = null

    override fun registerItems(allRegItems: ArrayList<RExItem<Class<*>, IDetailItemDataType>>) {
        // Links GroupListBean data to its layout and holder class; data of any other class has no
        // registered layout on this page.
        allRegItems.add(RExItem(CommunityDetailBean.GroupListBean::class.java, R.layout.item_community_detail_group, CommunityDetailGroupItemHolder::class.java))
    }

    override fun onCreateItemHolder(itemHolder: RExItemHolder<IDetailItemDataType>) {
        super.onCreateItemHolder(itemHolder)
        if (itemHolder is CommunityDetailItemHolder) {
            // Each holder of this type gets the community id when it is created; holders of other
            // types get no id.
            itemHolder.comm_id = communityDetailBean.comm_id
        }
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("社群列表")
    }

    override fun getItemTypeFromData(data: IDetailItemDataType?, position: Int): Class<*>? {
        // A GroupListBean in the list returns GroupListBean::class.java, which matches the item
        // registered above; null data returns null.
        return data?.javaClass
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        add(Api.api(CommunityService::class.java)
                .groupList(Param.buildMap("comm_id:${communityDetailBean.comm_id}"))
                .compose(Rx.transformer(CommunityDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<CommunityDetailBean>() {
                    override fun onSucceed(bean: CommunityDetailBean?) {
                        super.onSucceed(bean)
                        bean?.let {
                            // A null bean skips onUILoadFinish, but onEnd below still runs
                            // resetUI.
                            onUILoadFinish(it.data_list)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Runs whether the call succeeded or failed, so the page leaves its
                        // loading state either way.
                        resetUI()
                    }
                })
        )
    }

    override fun onViewUnload(uiParam: UIParam) {
        super.onViewUnload(uiParam)
        // Nothing is called when isJoinClick is false or onLoadDataCallback is null.
        if (isJoinClick) {
            onLoadDataCallback?.invoke()
        }
    }
}
