/*
 * Shows a group as one list of rows: its name, its avatar, each member, add member, and, for the
 * owner and admins, remove member and group management. loadData runs a chain in which each step
 * starts only after the previous one. First the IM SDK supplies the group name, then group/info
 * supplies the settings, then group/member supplies the members, and finally resetRows rebuilds
 * every row. If group/info or group/member fails, the chain stops and the rows stay as they were.
 * Child views opened from the rows call loadData again when they report a change.
 */
package com.hn.d.valley.main.message.groupchat

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.bl.agent.IMSDK
import com.bl.agent.IMbaseAgent
import com.bl.agent.entity.Team
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.groupchat.mute.GroupMuteUser
import com.hn.d.valley.service.GroupChatService

/**
 * 群资料: 群名称和群头像 (群主和管理员可以改), 成员 (点击看资料), 添加成员; 群主和管理员还有移除成员和群管理
 */
class GroupInfoUIVIew(val gid: String) : BaseContentUIView() {

    /**一行: 文字和点击*/
    class Row(val text: String, val avatar: String?, val onClick: () -> Unit)

    /**
     * Created in inflateContentLayout and refilled only by resetRows.
     */
    private lateinit var adapter: RBaseAdapter<Row>
    /**
     * Kept across reloads, so an IM error leaves the previous name in place.
     */
    private var groupName = ""
    /**
     * Null until group/info succeeds. While it is null, the avatar and management rows are left
     * out.
     */
    private var groupDesc: GroupDescBean? = null

    override fun getTitleString(): String = "群资料"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        // The list is built in code and added straight to the content layout.
        val recyclerView = RRecyclerView(mActivity)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        adapter = object : RBaseAdapter<Row>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_headimg_name_view

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: Row) {
                holder.tv(R.id.tv_username).text = bean.text
                // A null avatar is loaded as an empty url.
                holder.giv(R.id.image_view).setUrl(bean.avatar ?: "")
                holder.itemView.setOnClickListener { bean.onClick() }
            }
        }
        recyclerView.adapter = adapter
        baseContentLayout.addView(recyclerView)
    }

    override fun onViewShowFirst(bundle: android.os.Bundle?) {
        super.onViewShowFirst(bundle)
        // Loads only on first show. Later reloads come from the row actions and child views.
        loadData(true)
    }

    /**群名称 (IM 的群资料), 群的设置 (group/info) 和成员 (group/member)*/
    fun loadData(refresh: Boolean) {
        IMSDK.IMAgent.getGroupsInfo(listOf(gid), object : IMbaseAgent.IMResult<List<Team>> {
            override fun invoke(method: String, value: HashMap<String, List<Team>>?) {
                // Takes the name of the first returned Team, or "" if there is none.
                groupName = value?.get("data")?.firstOrNull()?.name ?: ""
                loadGroupDesc()
            }

            // An IM error still continues to group/info, keeping the old name.
            override fun error(code: Int, msg: String) {
                loadGroupDesc()
            }
        })
    }

    private fun loadGroupDesc() {
        add(Api.api(GroupChatService::class.java)
                .groupInfo(Param.buildMap("gid:$gid"))
                .compose(Rx.transformer(GroupDescBean::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupDescBean>() {
                    override fun onSucceed(bean: GroupDescBean?) {
                        groupDesc = bean
                        loadMembers()
                    }
                }))
    }

    private fun loadMembers() {
        add(Api.api(GroupChatService::class.java)
                .groupMember(Param.buildMap("gid:$gid"))
                .compose(Rx.transformer(GroupMemberModel.GroupMemberList::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupMemberModel.GroupMemberList>() {
                    override fun onSucceed(bean: GroupMemberModel.GroupMemberList?) {
                        resetRows(bean?.data_list ?: emptyList())
                    }
                }))
    }

    /**memberType 是成员的类型: "3" 群主, "2" 管理员, "1" 成员*/
    private fun resetRows(members: List<GroupMemberBean>) {
        val me = members.find { it.userId == UserCache.getUserAccount() }
        // memberType "3" or "2" makes me a manager. "1", or no entry at all, does not.
        val manager = me?.memberType == "3" || me?.memberType == "2"
        // For non-managers the name row is shown but tapping it does nothing.
        val rows = mutableListOf(Row("群名称: $groupName", null) { if (manager) rename() })
        groupDesc?.let { desc ->
            rows.add(Row("群头像", desc.avatar) { startIView(GroupEditAvatarUIVIew(manager, desc).apply { onIViewUnload = { loadData(true) } }) })
        }
        members.forEach { member ->
            //群主和管理员打开的资料带着成员的禁言信息 (同 MemberItemHolder)
            val mute = GroupMuteUser(gid, member.userId, member.is_mute, gid, member.join_type, "", if (me?.memberType == "2") 2 else 1, "")
            // A member without a display name is listed by userId.
            rows.add(Row(member.dispalyName ?: member.userId, member.userAvatar) {
                startIView(if (manager && member != me) UserDetailUIView2(member.userId, mute) else UserDetailUIView2(member.userId))
            })
        }
        // Every current member's id is passed as fixed, so existing members cannot be picked.
        rows.add(Row("添加成员", null) { pickFriends(members.map { it.userId }) })
        if (manager) {
            rows.add(Row("移除成员", null) { removeMembers() })
            // The management row needs the group settings. Its callback ignores both arguments and
            // reloads.
            groupDesc?.let { desc -> rows.add(Row("群管理", null) { startIView(GroupManagerUIView(gid, desc) { _, _ -> loadData(true) }) }) }
        }
        adapter.resetData(rows)
    }

    /**多选成员移出群*/
    private fun removeMembers() {
        val uiView = GroupMemberUIVIew()
        // The group id is passed both as the session id and in the bundle. After a kick, this
        // screen reloads.
        uiView.sesssionId = gid
        uiView.isEditModel = true
        uiView.setKictAction { loadData(true) }
        startIView(uiView, UIParam().setBundle(Bundle().apply { putString("gid", gid) }))
    }

    private fun rename() {
        val dialog = UIInputExDialog()
        dialog.inputDefaultString = groupName
        // The entered text is sent as the new name, and the screen reloads on success.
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

    /**从好友里多选邀请 (已经在群里的不能选)*/
    private fun pickFriends(members: List<String>) {
        val options = BaseContactSelectAdapter.Options(RModelAdapter.MODEL_MULTI)
        // With an empty initial selection, this means only newly picked friends are returned.
        options.isSelectFinalUids = false
        // TeamCreateHelper.invite receives the picker's callback, so the picker closes only when
        // the invite reports success, and then this screen reloads.
        ContactSelectUIVIew.start(mParentILayout, options, emptyList(), members, false) { view, list, callback ->
            TeamCreateHelper.invite(view, gid, list, callback, gid) { loadData(true) }
        }
    }
}
