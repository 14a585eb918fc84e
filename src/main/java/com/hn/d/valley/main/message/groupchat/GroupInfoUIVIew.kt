package com.hn.d.valley.main.message.groupchat

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.dialog.UIItemDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.bl.agent.IMSDK
import com.bl.agent.IMbaseAgent
import com.bl.agent.entity.Team
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.ContactService
import com.hn.d.valley.service.GroupChatService

/**
 * 群资料: 群名称 (群主和管理员可以改), 成员 (点击看资料, 群主和管理员可以移出), 添加成员
 */
class GroupInfoUIVIew(val gid: String) : BaseContentUIView() {

    /**一行: 文字和点击*/
    class Row(val text: String, val avatar: String?, val onClick: () -> Unit)

    private lateinit var adapter: RBaseAdapter<Row>
    private var groupName = ""

    override fun getTitleString(): String = "群资料"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val recyclerView = RRecyclerView(mActivity)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        adapter = object : RBaseAdapter<Row>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_headimg_name_view

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: Row) {
                holder.tv(R.id.tv_username).text = bean.text
                holder.giv(R.id.image_view).setUrl(bean.avatar ?: "")
                holder.itemView.setOnClickListener { bean.onClick() }
            }
        }
        recyclerView.adapter = adapter
        baseContentLayout.addView(recyclerView)
    }

    override fun onViewShowFirst(bundle: android.os.Bundle?) {
        super.onViewShowFirst(bundle)
        loadData(true)
    }

    /**群名称 (IM 的群资料) 和成员 (group/member)*/
    fun loadData(refresh: Boolean) {
        IMSDK.IMAgent.getGroupsInfo(listOf(gid), object : IMbaseAgent.IMResult<List<Team>> {
            override fun invoke(method: String, value: HashMap<String, List<Team>>?) {
                groupName = value?.get("data")?.firstOrNull()?.name ?: ""
                add(Api.api(GroupChatService::class.java)
                        .groupMember(Param.buildMap("gid:$gid"))
                        .compose(Rx.transformer(GroupMemberModel.GroupMemberList::class.java))
                        .subscribe(object : BaseSingleSubscriber<GroupMemberModel.GroupMemberList>() {
                            override fun onSucceed(bean: GroupMemberModel.GroupMemberList?) {
                                resetRows(bean?.data_list ?: emptyList())
                            }
                        }))
            }

            override fun error(code: Int, msg: String) {
            }
        })
    }

    /**memberType 是成员的等级: 100 群主, 60 管理员, 1 成员*/
    private fun resetRows(members: List<GroupMemberBean>) {
        val me = members.find { it.userId == UserCache.getUserAccount() }
        val manager = (me?.memberType?.toIntOrNull() ?: 0) >= 60
        val rows = mutableListOf(Row("群名称: $groupName", null) { if (manager) rename() })
        members.forEach { member ->
            rows.add(Row(member.dispalyName ?: member.userId, member.userAvatar) {
                if (manager && member.userId != me?.userId) kick(member.userId, member.dispalyName) else startIView(UserDetailUIView2(member.userId))
            })
        }
        rows.add(Row("添加成员", null) { pickFriends(members.map { it.userId }) })
        adapter.resetData(rows)
    }

    private fun rename() {
        val dialog = UIInputExDialog()
        dialog.inputDefaultString = groupName
        dialog.onInputTextResult = { name ->
            add(Api.api(GroupChatService::class.java)
                    .groupEdit(Param.buildMap("gid:$gid", "name:$name"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            loadData(true)
                        }
                    }))
        }
        startIView(dialog)
    }

    private fun kick(uid: String, name: String?) {
        UIDialog.build().setDialogContent("将 $name 移出群聊?").setOkListener {
            add(Api.api(GroupChatService::class.java)
                    .groupKick(Param.buildMap("gid:$gid", "uids:$uid"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            loadData(true)
                        }
                    }))
        }.showDialog(mParentILayout)
    }

    /**从不在群里的好友中选一个邀请*/
    private fun pickFriends(members: List<String>) {
        add(Api.api(ContactService::class.java)
                .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(FriendListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<FriendListModel>() {
                    override fun onSucceed(bean: FriendListModel?) {
                        val dialog = UIItemDialog.build()
                        bean?.data_list?.filter { it.uid !in members }?.forEach { friend ->
                            dialog.addItem(friend.trueName) { TeamCreateHelper.invite(gid, listOf(friend.uid)) { loadData(true) } }
                        }
                        dialog.showDialog(mParentILayout)
                    }
                }))
    }
}
