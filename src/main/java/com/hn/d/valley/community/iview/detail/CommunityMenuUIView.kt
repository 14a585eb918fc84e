/*
 * Builds a community's menu. It starts with command rows chosen by attention_role, then a tip row,
 * then the groups the logged-in user created in this community, which are fetched from the server
 * and appended to the adapter. Each row's type comes straight from the GroupBean's type field, so
 * a bean needs one of the three keys registered below to get a holder. Editing the community info
 * from a command row reloads the menu: the static rows are rebuilt and the groups are requested
 * again.
 */
package com.hn.d.valley.community.iview.detail

import android.graphics.Color
import android.view.View
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.recycler.adapter.RExItemAdapter
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.net.RException
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.RecentContactsCache
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.detail.holder.MenuCommandItemHolder
import com.hn.d.valley.community.iview.detail.holder.MenuGroupItemHolder
import com.hn.d.valley.community.iview.detail.holder.MenuGroupTipItemHolder
import com.hn.d.valley.community.iview.group.bean.GroupBean
import com.hn.d.valley.community.iview.group.bean.GroupListModel
import com.hn.d.valley.community.service.CommunityService

/**
 * 社区的菜单页面
 */
class CommunityMenuUIView(val communityDetailBean: CommunityDetailBean) :
        BaseExItemUIView<String, GroupBean>() {
    override fun getItemTypeFromData(data: GroupBean?, position: Int): String? {
        // A null bean yields a null type.
        return data?.type
    }

    override fun registerItems(allRegItems: ArrayList<RExItem<String, GroupBean>>) {
        allRegItems.add(RExItem("command", R.layout.community_menu_command, MenuCommandItemHolder::class.java))
        allRegItems.add(RExItem("group_tip", R.layout.community_menu_group_tip, MenuGroupTipItemHolder::class.java))
        allRegItems.add(RExItem("group", R.layout.community_menu_group, MenuGroupItemHolder::class.java))
    }

    override fun onCreateItemHolder(itemHolder: RExItemHolder<GroupBean>) {
        super.onCreateItemHolder(itemHolder)
        if (itemHolder is MenuCommandItemHolder) {
            // After an info edit, the menu is rebuilt through onUILoadData, which also issues a
            // fresh group request.
            itemHolder.onInfoEdit = {
                loadData(true)
            }
        }
    }

    override fun getTitleBar(): TitleBarPattern {
        // The right item has an empty click handler and is hidden. It still sits at index 0, which
        // initOnShowContentLayout uses for the unread dot.
        val titleBarItem = TitleBarItem.build(R.drawable.icon_xiaoxitishi_shequ) {
        }
        titleBarItem.visibility = View.GONE
        return super.getTitleBar().addRightItem(titleBarItem)
    }

    /**
     * The view starts in the content state rather than waiting for data.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.CONTENT
    }

    override fun getTitleString(): String {
        return communityDetailBean.name
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // A count above zero only toggles the dot; the number itself is not shown.
        val unreadCount = RecentContactsCache.instance().getRecentContactUnreadCount("19")
        uiTitleBarContainer.showRightItemNoRead(0, unreadCount > 0)
    }

    override fun onLoadDefaultDataFirst() {
        super.onLoadDefaultDataFirst()
        loadData()
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        // resetData gets only the static rows returned by createMenuItems. The group rows come
        // from the request started inside it, which appends to this same adapter.
        exItemAdapter?.resetData(createMenuItems(exItemAdapter!!))
    }

    /**
     * Returns the static rows and, as a side effect, subscribes to the myGroup request, so each
     * call starts another request that appends to adapter.
     */
    fun createMenuItems(adapter: RExItemAdapter<String, GroupBean>): List<GroupBean> {
        val list = mutableListOf<GroupBean>()
        list.add(GroupBean("command", getString(R.string.社区信息)))

        // Role 0 with is_attention 0 gives info, apply, dissolve, follow and the tip. Role 2 gives
        // info, set admin, create, dissolve, permissions and the tip. A role other than 0, 1 or 2
        // gives only the info row and the tip.
        when (getAttentionRole()) {
            0 -> {
                list.add(GroupBean("command", getString(R.string.申请建群)))
                list.add(GroupBean("command", getString(R.string.解散群)))
                if (communityDetailBean.is_attention == 1) {
                    list.add(GroupBean("command", getString(R.string.取消关注)))
                } else {
                    list.add(GroupBean("command", getString(R.string.关注)))
                }
            }
            1 -> {
                list.add(GroupBean("command", getString(R.string.建群)))
                list.add(GroupBean("command", getString(R.string.解散群)))
                list.add(GroupBean("command", getString(R.string.取消关注)))
                list.add(GroupBean("command", getString(R.string.权限设置)))
            }
            2 -> {
                list.add(GroupBean("command", getString(R.string.设置管理员)))
                list.add(GroupBean("command", getString(R.string.建群)))
                list.add(GroupBean("command", getString(R.string.解散群)))
                list.add(GroupBean("command", getString(R.string.权限设置)))
            }
        }
        // The tip is always the last static row, so the appended groups follow it.
        list.add(GroupBean("group_tip", getString(R.string.我建立的社群)))

        //加载我建立的社群
        add(Api.api(CommunityService::class.java)
                .myGroup(Param.buildMap("comm_id:${communityDetailBean.comm_id}", "to_uid:${UserCache.getUserAccount()}"))
                .compose(Rx.transformer(GroupListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupListModel>() {
                    override fun onSucceed(bean: GroupListModel?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            // The groups are added after the existing rows and are drawn by
                            // whichever holder their type field names.
                            adapter.appendAllData(bean.data_list)
                            adapter.updateAllItem()
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, error: RException?) {
                        super.onEnd(isError, isNoNetwork, error)
                        // resetUI runs on success and failure alike, so the UI is reset whether or
                        // not the group request succeeded.
                        resetUI()
                    }
                }))
        return list
    }

    /**社区关系身份*/
    fun getAttentionRole() = communityDetailBean.attention_role

    override fun getDefaultBackgroundColor() = Color.WHITE
}
