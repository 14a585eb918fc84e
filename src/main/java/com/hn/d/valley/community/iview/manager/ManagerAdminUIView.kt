/*
 * Shows the community's administrators as a list framed by a header row and a trailing button row,
 * and both framing rows are bound to the same CommunityDetailBean. Item type is chosen purely by
 * position, so the detail bean must stay in the first and last slots, with the fetched admins
 * between them. Before any data arrives the list already holds the two framing rows. The first
 * showing of the view starts the admin fetch that rebuilds the list.
 */
package com.hn.d.valley.community.iview.manager

import android.os.Bundle
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.group.bean.ManagerModel
import com.hn.d.valley.community.iview.manager.holder.ManagerAdminItemHolder
import com.hn.d.valley.community.iview.manager.holder.ManagerButtonItemHolder
import com.hn.d.valley.community.iview.manager.holder.ManagerTopItemHolder
import com.hn.d.valley.community.service.CommunityService

/**
 * 设置管理员
 */
class ManagerAdminUIView(val communityDetailBean: CommunityDetailBean) :
    BaseExItemUIView<String, IExBaseDataType>() {

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExBaseDataType>>) {
        allRegItems.add(RExItem("top", R.layout.item_manager_top, ManagerTopItemHolder::class.java))
        allRegItems.add(
            RExItem(
                "button",
                R.layout.item_manager_button,
                ManagerButtonItemHolder::class.java
            )
        )
        allRegItems.add(
            RExItem("admin", R.layout.item_manager_admin, ManagerAdminItemHolder::class.java)
        )
    }

    /**
     * Position 0 is "top", the adapter's last position is "button", and every other position is
     * "admin". For example, with three admins the five rows map to top, admin, admin, admin,
     * button. This relies on exItemAdapter already being set.
     */
    override fun getItemTypeFromData(data: IExBaseDataType?, position: Int): String {
        return if (position == 0) {
            "top"
        } else if (exItemAdapter!!.isLast(position)) {
            "button"
        } else {
            "admin"
        }
    }

    override fun getTitleShowString(): String? = "设置社区管理员"

    override fun onLoadContentViewAfter() {
        super.onLoadContentViewAfter()
        // Adding the bean twice gives a top row and a button row before the list loads. With two
        // items, position 0 is top and position 1 is last, so it becomes the button.
        mExBaseAdapter.addLastItem(communityDetailBean)
        mExBaseAdapter.addLastItem(communityDetailBean)
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState = UIBaseView.LayoutState.CONTENT

    override fun getDefaultBackgroundColor(): Int = getColor(R.color.base_chat_bg_color)

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        loadData(true)
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        add(Api.api(CommunityService::class.java)
            .managerList(Param.buildMap("comm_id:${communityDetailBean.comm_id}"))
            .compose(Rx.transformer(ManagerModel::class.java))
            .subscribe(object : BaseSingleSubscriber<ManagerModel>() {
                override fun onSucceed(bean: ManagerModel?) {
                    super.onSucceed(bean)
                    bean?.let {
                        // Page 1 rebuilds the whole list with the detail bean on both sides of the
                        // admins, which keeps the position-based typing in getItemTypeFromData
                        // valid.
                        if (page == 1) {
                            val list = mutableListOf<IExBaseDataType>()
                            list.add(communityDetailBean)
                            list.addAll(it.data_list)
                            list.add(communityDetailBean)
                            mExBaseAdapter.resetAllData(list)
                        } else {
                            // Other pages hand the new admins to appendAllData with index 1 and
                            // then refresh the top row at position 0.
                            mExBaseAdapter.appendAllData(1, it.data_list)
                            mExBaseAdapter.notifyItemChanged(0)
                        }
                    }
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    // Runs after both success and failure, so the loading state is cleared either
                    // way.
                    resetUI()
                }
            }))
    }
}
