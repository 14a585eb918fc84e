/*
 * Binds the remove tile and, on click, opens GroupMemberUIVIew in edit mode for the group, passing
 * the viewer's role in a bundle. When that view reports a successful kick, the hosting group info
 * or member view reloads.
 */
package com.hn.d.valley.main.message.groupchat.holder

import android.os.Bundle
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExStringDataType
import com.hn.d.valley.R
import com.hn.d.valley.main.message.groupchat.GroupInfoUIVIew
import com.hn.d.valley.main.message.groupchat.GroupMemberUIVIew
import com.hn.d.valley.main.message.groupchat.GroupMemberUIVIew2
import com.hn.d.valley.main.message.groupchat.bean.RemoveBean
import com.hn.d.valley.main.message.groupchat.mute.GroupAdminUser

class RemoveMemberItemHolder: BaseMemberItemHolder() {
    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExStringDataType?
    ) {
        if (dataBean is RemoveBean) {
            holder.imgV(R.id.image_view).setImageResource(R.drawable.add_liaotianxingxi_jian)
            holder.clickItem {
                //移除用户
                groupMemberModel2?.let { groupModel ->
                    val param = UIParam()

                    val bundle = Bundle()
                    bundle.putString("gid", groupModel.bean.gid)
                    // is_admin is true for admins, managers and community owners alike, while
                    // admin_type is 1 only for admins; a manager or community owner gets 2.
                    bundle.putBoolean("is_admin", groupModel.isSelfAdmin || groupModel.isSelfManager || groupModel.isCommunityOwner)
                    bundle.putInt("admin_type", if(groupModel.isSelfAdmin) 1 else 2)
                    // GroupAdminUser takes its admin flag only from isSelfAdmin or isSelfManager,
                    // so a community owner who is neither is passed false here even though
                    // is_admin above is true.
                    bundle.putSerializable("GROUP_ADMIN_USER", GroupAdminUser(groupModel.bean.gid, groupModel.bean.yxGid, groupModel.isSelfAdmin || groupModel.isSelfManager, if(groupModel.isSelfAdmin) 1 else 2))
                    param.setBundle(bundle)
                    val uiView = GroupMemberUIVIew()
                    uiView.sesssionId = groupModel.mSessionId
                    uiView.isEditModel = true
                    // The reload runs only when the action reports true, and hosts other than the
                    // two listed views are not reloaded.
                    uiView.setKictAction {
                        if (it!!) {
                            when (exUIView) {
                                is GroupInfoUIVIew -> {
                                    (exUIView as GroupInfoUIVIew).loadData(true) }
                                is GroupMemberUIVIew2 -> {
                                    (exUIView as GroupMemberUIVIew2).loadData(true) }
                            }
                        }
                    }
                    startIView(uiView, param)
                }
            }
        }
    }
}
