package com.hn.d.valley.main.me

import android.graphics.Color
import android.text.TextUtils
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.groupchat.mute.GroupMuteUser
import com.hn.d.valley.main.message.session.SessionHelper

/**
 * 用户详情
 */
class UserDetailUIView2(val to_uid: String?) : BaseItemUIView() {

    companion object {
        /**是否是登录用户自己*/
        @JvmStatic
        fun isMe(uid: String?): Boolean {
            return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, UserCache.getUserAccount())
        }
    }

    var userInfoBean: UserInfoBean? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("详细资料")
                .setShowBackImageView(true)
                .apply { if (!isMe(to_uid)) addRightItem(TitleBarPattern.buildText("发消息") { SessionHelper.startP2PSession(mParentILayout, to_uid) }) }
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.view_user_detail_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val bean = userInfoBean ?: return
                holder.v<GlideImageView>(R.id.user_avatar).apply {
                    reset()
                    setUrl(bean.avatar)
                }
                holder.tv(R.id.user_name).text = bean.username
                holder.tv(R.id.user_id).text = bean.uid
                holder.tv(R.id.user_signature).text = bean.signature
            }
        })
    }

    override fun onViewShowFirst(bundle: android.os.Bundle?) {
        super.onViewShowFirst(bundle)
        add(UserCache.instance().fetchUserInfo(to_uid ?: "")
                .subscribe(object : BaseSingleSubscriber<UserInfoBean>() {
                    override fun onSucceed(bean: UserInfoBean?) {
                        userInfoBean = bean
                        updateItemsLayout()
                    }
                }))
    }

    override fun getDefaultBackgroundColor(): Int = Color.WHITE

    /**群主或管理员从群成员打开: 成员在群里的禁言信息, 成员和群*/
    var groupMuteUser: GroupMuteUser? = null
    var mGroupMemberBean: GroupMemberBean? = null
    var mGroupDescBean: GroupDescBean? = null

    constructor(to_uid: String?, mute: GroupMuteUser) : this(to_uid) {
        groupMuteUser = mute
    }
}
