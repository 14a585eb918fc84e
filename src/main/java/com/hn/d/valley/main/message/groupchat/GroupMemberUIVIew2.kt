/*
 * Shows the member list of a group chat from a GroupMemberModel2. The list is filled first from
 * the model's cached memberList when the view loads, and again from the server whenever the list
 * loads data. The server call goes to GroupChatService with the user's account and gid when the
 * session id's extServer is null, and to CommunityService otherwise; either way the reply replaces
 * the title count and the list. resetData2 is the single path into the adapter: it turns members
 * into items and appends add and remove entries according to the model's flags.
 */
package com.hn.d.valley.main.message.groupchat

import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.base.UIStringItemUIView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.IExStringDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.rsen.RefreshLayout
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.kotlin.extServer
import com.hn.d.valley.main.message.groupchat.bean.AddBean
import com.hn.d.valley.main.message.groupchat.bean.RemoveBean
import com.hn.d.valley.main.message.groupchat.holder.BaseMemberItemHolder
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.widget.HnRefreshLayout

class GroupMemberUIVIew2(val groupMemberModel2: GroupMemberModel2) : UIStringItemUIView() {

    /*标题字符串*/
    override fun getTitleString(): String {
        // Starts from the count on the model's bean; setTitleString replaces it with data_count
        // once a server reply arrives.
        return "群成员(${groupMemberModel2.bean.memberCount})"
    }

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExStringDataType>>) {
        MemberItemFactor().registerItems(allRegItems)
    }

    override fun onCreateItemHolder(itemHolder: RExItemHolder<IExStringDataType>) {
        super.onCreateItemHolder(itemHolder)
        if (itemHolder is BaseMemberItemHolder) {
            // Holders of other types are left without the model.
            itemHolder.groupMemberModel2 = groupMemberModel2
        }
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // Starting in CONTENT shows the cached members at once rather than a loading state.
        return UIBaseView.LayoutState.CONTENT
    }

    override fun onViewLoad() {
        super.onViewLoad()

        // Fills the list from members the model already holds, before any network result.
        resetData2(groupMemberModel2.memberList)
    }

    override fun initRecyclerView(recyclerView: RRecyclerView?, baseContentLayout: ContentLayout?) {
        super.initRecyclerView(recyclerView, baseContentLayout)
        recyclerView?.tag = "GV5"
    }

    override fun initRefreshLayout(refreshLayout: RefreshLayout?, baseContentLayout: ContentLayout?) {
        super.initRefreshLayout(refreshLayout, baseContentLayout)
        refreshLayout?.setTopView(HnRefreshLayout.HnTopView(mActivity))
    }

    override fun isUIHaveLoadMore(datas: MutableList<IExStringDataType>?): Boolean {
        // Each reply replaces the whole list through resetData2, so no load-more is offered.
        return false
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        // The service is chosen by whether the session id has an extServer value; both replies
        // parse into the same GroupMemberList type and are handled the same way.
        if (groupMemberModel2.mSessionId.extServer == null) {
            Api.api(GroupChatService::class.java).groupMember(
                    Param.buildMap("uid:${UserCache.getUserAccount()}",
                            "gid:${groupMemberModel2.bean.gid}")).compose(Rx.transformer(GroupMemberModel.GroupMemberList::class.java))
                    .subscribe(object : BaseSingleSubscriber<GroupMemberModel.GroupMemberList>() {
                        override fun onSucceed(beans: GroupMemberModel.GroupMemberList?) {
                            // A null reply leaves the title and the current list unchanged.
                            beans ?: return
                            setTitleString("群成员(${beans.data_count})")
                            resetData2(beans.data_list)
                        }
                    })
        } else {
            Api.api(CommunityService::class.java).groupMember(
                    Param.buildMap("page:",
                            "gid:${groupMemberModel2.bean.gid}")).compose(Rx.transformer(GroupMemberModel.GroupMemberList::class.java))
                    .subscribe(object : BaseSingleSubscriber<GroupMemberModel.GroupMemberList>() {
                        override fun onSucceed(beans: GroupMemberModel.GroupMemberList?) {
                            beans ?: return
                            setTitleString("群成员(${beans.data_count})")
                            resetData2(beans.data_list)
                        }
                    })
        }
    }

    fun resetData2(datas: List<GroupMemberBean>) {
        val list = ArrayList<IExStringDataType>()

        // Members go in first, so the add and remove entries always sit at the end of the list.
        datas.forEach { list.add(it) }

        if (groupMemberModel2.showAddLayout) {
            list.add(AddBean())
        }
        // Community groups allow the remove entry only for admins, while other groups also allow
        // it for managers. For example, a manager who is not an admin sees the remove entry in an
        // ordinary group but not in a community group.
        if (groupMemberModel2.isCommunityGroup()) {
            if (groupMemberModel2.isSelfAdmin) {
                list.add(RemoveBean())
            }
        } else {
            if (groupMemberModel2.isSelfManager || groupMemberModel2.isSelfAdmin) {
                list.add(RemoveBean())
            }
        }
        // Passes the built list, extra entries included, to the base view as the finished load
        // result.
        onUILoadFinish(list)
    }
}
