/*
 * Binds the add tile in a group member list and, on click, opens a member picker, then sends
 * invites for the chosen users. A group whose session id gives no ext server takes the contact
 * selector path. Otherwise the community user selector runs, with the current members passed in as
 * fixed users. Both paths call TeamCreateHelper.invite with the group gid, and once it completes
 * they reload the hosting view if it is a GroupInfoUIVIew or GroupMemberUIVIew2. Nothing happens
 * on click until groupMemberModel2 has been set.
 */
package com.hn.d.valley.main.message.groupchat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExStringDataType
import com.hn.d.valley.R
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.community.iview.group.CommunitySelectorUserUIView
import com.hn.d.valley.community.iview.group.bean.CommunityUserBean
import com.hn.d.valley.kotlin.getExtServer
import com.hn.d.valley.kotlin.getExtServerCommId
import com.hn.d.valley.main.message.groupchat.BaseContactSelectAdapter
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew
import com.hn.d.valley.main.message.groupchat.GroupInfoUIVIew
import com.hn.d.valley.main.message.groupchat.GroupMemberUIVIew2
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.groupchat.TeamCreateHelper
import com.hn.d.valley.main.message.groupchat.bean.AddBean
import com.hn.d.valley.widget.HnLoading

/**
 * 邀请用户
 */
class AddMemberItemHolder: BaseMemberItemHolder() {
    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExStringDataType?
    ) {
        // Only AddBean items are handled; any other data leaves the view as it was bound.
        if (dataBean is AddBean) {
            holder.imgV(R.id.image_view).setImageResource(R.drawable.add_liaotianxingxi_jia)
            holder.clickItem {
                //添加用户
                groupMemberModel2?.let { groupModel ->
                    if (getExtServer(groupModel.mSessionId) == null) {
                        //普通群
                        val selectdatas = mutableListOf<String>()
                        // Collect the user id of every GroupMemberBean already in this adapter,
                        // skipping non-member items, and hand the ids to the contact selector.
                        exItemAdapter.allDatas.forEach {
                            if (it is GroupMemberBean) {
                                selectdatas.add(it.userId)
                            }
                        }

                        val options = BaseContactSelectAdapter.Options()
                        options.isSelectFinalUids = false
                        try {
                            // Remaining room in the group: a memberLimit of 200 with a memberCount
                            // of 180 gives a limit of 20. If the conversion throws, the trace is
                            // printed and the options keep their prior selectCountLimit.
                            options.selectCountLimit = (groupModel.bean.memberLimit.toInt() - groupModel.bean.memberCount)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The callback supplied by the selector is forwarded to invite, and the
                        // trailing block reloads the host view afterwards. Hosts of any other type
                        // get no reload.
                        ContactSelectUIVIew.start(iLayout, options, ArrayList(), selectdatas, false) { view, list, callback ->
                            TeamCreateHelper.invite(exUIView, groupModel.mSessionId, list, callback, groupModel.bean.gid) {
                                when (exUIView) {
                                    is GroupInfoUIVIew -> {
                                        (exUIView as GroupInfoUIVIew).loadData(true)
                                    }
                                    is GroupMemberUIVIew2 -> {
                                        (exUIView as GroupMemberUIVIew2).loadData(true)
                                    }
                                }
                            }

                        }
                    } else {
                        //圈子
                        val selectdatas = arrayListOf<CommunityUserBean>()
                        // Rebuild each current member as a CommunityUserBean, copying its uid,
                        // avatar, name and is_auth, so the community selector receives them as
                        // fixed users.
                        exItemAdapter.allDatas.forEach {
                            if (it is GroupMemberBean) {
                                val bean = CommunityUserBean()
                                bean.uid = (it).userId
                                bean.avatar = (it).userAvatar
                                bean.username = (it).dispalyName
                                bean.is_auth = (it).is_auth
                                selectdatas.add(bean)
                            }
                        }
                        // Inside apply, this refers to the selector view, so the holder's
                        // exUIView, iLayout and startIView are reached through
                        // this@AddMemberItemHolder.
                        CommunitySelectorUserUIView(getExtServerCommId(groupModel.mSessionId)!!).apply {
                            fixedUserList.addAll(selectdatas)
                            onUserSelectorObserver = { result ->
                                TeamCreateHelper.invite(this@AddMemberItemHolder.exUIView, result.map { it.uid }, object : RequestCallback<String> {
                                    override fun onSuccess(o: String) {
                                        HnLoading.hide()
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        HnLoading.hide()
                                    }

                                    override fun onStart() {
                                        HnLoading.show(this@AddMemberItemHolder.iLayout)
                                    }
                                }, groupModel.bean.gid) {
                                    when (this@AddMemberItemHolder.exUIView) {
                                        is GroupInfoUIVIew -> {
                                            (this@AddMemberItemHolder.exUIView as GroupInfoUIVIew).loadData(true)
                                        }
                                        is GroupMemberUIVIew2 -> {
                                            (this@AddMemberItemHolder.exUIView as GroupMemberUIVIew2).loadData(true)
                                        }
                                    }

                                }
                            }

                            // The observer and fixed users are set before the view is started, so
                            // they are in place when the user confirms a selection.
                            this@AddMemberItemHolder.startIView(this)
                        }
                    }
                }
            }
        }
    }
}
