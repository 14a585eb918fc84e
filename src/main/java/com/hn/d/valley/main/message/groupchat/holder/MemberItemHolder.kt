/*
 * Binds a GroupMemberBean to an avatar and a name, and opens that member's profile on click,
 * adding group management data when the viewer holds a privileged role.
 */
package com.hn.d.valley.main.message.groupchat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExStringDataType
import com.hn.d.valley.R
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.groupchat.mute.GroupMuteUser
import com.hn.d.valley.widget.HnGlideImageView

/**群成员*/
class MemberItemHolder: BaseMemberItemHolder() {
    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExStringDataType?
    ) {
        if (dataBean is GroupMemberBean) {
            val avatarView = holder.v<HnGlideImageView>(R.id.image_view)
            val nameView = holder.tv(R.id.tv_username)
            avatarView.setImageUrl(dataBean.userAvatar)
            nameView.text = dataBean.dispalyName
            // Nothing opens until groupMemberModel2 has been set.
            holder.itemView.setOnClickListener {
                //跳用户资料界面
                groupMemberModel2?.let { groupModel ->
                    //不是群主或者管理员
                    if (!groupModel.isSelfAdmin && !groupModel.isSelfManager && !groupModel.isCommunityOwner) {
                        startIView(UserDetailUIView2(dataBean.userId))
                    } else {
                        val mute = GroupMuteUser(groupModel.mSessionId, dataBean.userId, dataBean.is_mute,
                                groupModel.bean.gid, dataBean.join_type, "",  if(groupModel.isSelfManager) 2 else 1, "")
                        val uiView = UserDetailUIView2(dataBean.userId, mute)
                        uiView.mGroupMemberBean = dataBean
                        uiView.mGroupDescBean = groupModel.groupInfoBean
                        startIView(uiView)
                    }
                }
            }
        }
    }
}
