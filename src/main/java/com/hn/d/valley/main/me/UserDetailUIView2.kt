/*
 * Shows a user's profile as two list items: a header with avatar, name, follow and fan counts and
 * an action button, and a container that hosts a UserInfoSubUIView2. With no to_uid it shows the
 * logged-in account. loadUserInfo fetches the profile on first show and again after each follow,
 * unfollow, blacklist change or edit. The first successful fetch creates the sub view and starts
 * loadSubData; later fetches push the new bean into the existing sub view; every success rebinds
 * the items with updateItemsLayout. For other users the title bar offers messaging and a menu for
 * blacklisting and, when the view was opened with a GroupMuteUser, muting in that group.
 */
package com.hn.d.valley.main.me

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.bean.SeekBean
import com.hn.d.valley.bean.UserSkillBean2
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.main.message.groupchat.mute.GroupMuteUser
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.main.me.setting.EditInfoUIView
import com.hn.d.valley.main.me.sub.UserInfoSubUIView
import com.hn.d.valley.main.me.sub.UserInfoSubUIView2
import com.hn.d.valley.main.message.gift.GiftService
import com.hn.d.valley.main.shop.CooperationShopUIView
import com.hn.d.valley.service.ContactService
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.service.RentService
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.service.TagService
import com.hn.d.valley.service.UserService
import com.hn.d.valley.sub.other.RelationListUIView
import okhttp3.ResponseBody
import rx.Observable
import rx.functions.Action0

/**
 * 用户详情: 头像, 关注和粉丝, 下面是资料的子页面 UserInfoSubUIView2 (社区, 标签, 动态, 关系, 礼物, 资料);
 * 别人的资料可以关注, 发消息, 拉黑. 没有 uid 时是自己的资料
 */
class UserDetailUIView2(val to_uid: String? = null) : BaseItemUIView() {

    companion object {
        /**是否是登录用户自己*/
        @JvmStatic
        fun isMe(uid: String?): Boolean {
            // An empty or null uid is never treated as the user's own, whatever the cached account
            // holds; isMe("") is false.
            return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, UserCache.getUserAccount())
        }
    }

    var userInfoBean: UserInfoBean? = null

    /**
     * Evaluated on each read, so with no to_uid it follows the cached account.
     */
    private val uid get() = to_uid ?: UserCache.getUserAccount()

    override fun getTitleBar(): TitleBarPattern {
        val titleBar = super.getTitleBar()
                .setTitleString("详细资料")
                .setShowBackImageView(true)
        if (!isMe(uid)) {
            titleBar.addRightItem(TitleBarItem.build(R.drawable.more) { showMoreDialog() })
            titleBar.addRightItem(TitleBarPattern.buildText("发消息") { SessionHelper.startP2PSession(mParentILayout, uid) })
        }
        return titleBar
    }

    override fun createItems(items: MutableList<SingleItem>) {
        //头像, 名字, 关注和粉丝
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.view_user_detail_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The header binds nothing until the first fetch has succeeded.
                val bean = userInfoBean ?: return
                holder.v<GlideImageView>(R.id.user_avatar).apply {
                    reset()
                    setUrl(bean.avatar)
                }
                holder.tv(R.id.user_name).text = bean.username
                holder.tv(R.id.attention_count_view).text = "关注 ${bean.attention_count}"
                holder.click(R.id.attention_count_view) { startIView(RelationListUIView(uid)) }
                holder.tv(R.id.fans_count_view).text = "粉丝 ${bean.fans_count}"
                holder.click(R.id.fans_count_view) { startIView(RelationListUIView(uid, true)) }
                // Checks run in order: own profile, then blacklisted (relationship 2), then
                // following (is_attention 1). A blacklisted user with is_attention 1 shows 已拉黑.
                // The click handler below uses the same order, so label and action always agree.
                holder.tv(R.id.attention_view).text = when {
                    isMe(uid) -> "编辑资料"
                    bean.getRelationship == 2 -> "已拉黑"
                    bean.is_attention == 1 -> "已关注"
                    else -> "关注"
                }
                holder.click(R.id.attention_view) {
                    when {
                        // The edit view receives the photo list and calls loadUserInfo when it
                        // reports back.
                        isMe(uid) -> startIView(EditInfoUIView(MeUIView2.initPhotos(bean), Action0 { loadUserInfo() }))
                        bean.getRelationship == 2 -> blackList(false)
                        bean.is_attention == 1 -> request(Api.api(UserService::class.java).unAttention(Param.buildMap("to_uid:$uid")))
                        else -> request(Api.api(UserService::class.java).attention(Param.buildMap("to_uid:$uid")))
                    }
                }
            }
        })

        //社区, 标签, 动态, 关系, 礼物, 资料: UserInfoSubUIView2
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_user_detail_sub_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The container stays empty until the first profile load has created the sub view.
                val sub = infoSubUIView ?: return
                val container = holder.v<FrameLayout>(R.id.layout_container)
                // Fills the container only once per holder; a holder that already has a child
                // keeps it.
                if (container.childCount == 0) {
                    (sub.view?.parent as? ViewGroup)?.removeView(sub.view)
                    if (sub.view == null) {
                        // On the first bind the sub view is attached, inflated into the container
                        // and loaded, then created, loaded and shown, in this order.
                        sub.onAttachedToILayout(mParentILayout)
                        sub.loadContentView(sub.inflateContentView(mActivity, mParentILayout, container, LayoutInflater.from(mActivity)))
                        sub.onViewCreate(sub.view, UIParam(false))
                        sub.onViewLoad()
                        sub.onViewShow(null as Bundle?)
                    } else {
                        // Later binds put the existing view back, keeping its state instead of
                        // building it again.
                        container.addView(sub.view)
                    }
                }
            }
        })
    }

    /**资料的子页面, 资料第一次返回时创建*/
    private var infoSubUIView: UserInfoSubUIView2? = null

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        loadUserInfo()
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // The sub view is driven by hand in the item above, so its unload is forwarded here as
        // well.
        infoSubUIView?.onViewUnload()
    }

    private fun loadUserInfo() {
        add(UserCache.instance().fetchUserInfo(uid)
                .subscribe(object : BaseSingleSubscriber<UserInfoBean>() {
                    override fun onSucceed(bean: UserInfoBean?) {
                        // A null bean leaves the previous profile and the sub view unchanged.
                        userInfoBean = bean ?: return
                        val sub = infoSubUIView
                        if (sub == null) {
                            // The sub view's action re-runs loadUserInfo, so it can refresh the
                            // whole profile.
                            infoSubUIView = UserInfoSubUIView2(bean, Action0 { loadUserInfo() })
                            loadSubData()
                        } else {
                            sub.userInfoBean = bean
                            sub.updateUserInfoGroup()
                        }
                        updateItemsLayout()
                    }
                }))
    }

    /**子页面的数据: 技能, 店铺, 收到的礼物, 标签; 一个请求失败时那一部分为空*/
    private fun loadSubData() {
        // zip waits for all four requests. Each error becomes null through onErrorReturn, so one
        // failure does not cancel the others. Null shops, gifts and tags are replaced by empty
        // objects; skill is passed on as it is, even when null.
        add(Observable.zip(
                Api.service(RentService::class.java).sellerSkill(Param.buildInfoMap("touid:$uid", "type:0"))
                        .compose(Rx.transformer(UserSkillBean2::class.java)).onErrorReturn { null },
                Api.api(ShopService::class.java).shopList(Param.buildMap("to_uid:$uid"))
                        .compose(Rx.transformer(CooperationShopUIView.ShopListModel::class.java)).onErrorReturn { null },
                Api.api(GiftService::class.java).giftReceived(Param.buildMap("to_uid:$uid"))
                        .compose(Rx.transformer(UserInfoSubUIView.GiftList::class.java)).onErrorReturn { null },
                Api.api(TagService::class.java).tagGet(Param.buildMap("to_uid:$uid"))
                        .compose(Rx.transformer(SeekBean::class.java)).onErrorReturn { null }
        ) { skill, shops, gifts, seek ->
            infoSubUIView?.setData(skill, shops ?: CooperationShopUIView.ShopListModel(0),
                    gifts ?: UserInfoSubUIView.GiftList(), seek ?: SeekBean())
        }.subscribe(object : BaseSingleSubscriber<Unit?>() {}))
    }

    /**关注, 取消关注, 拉黑: 成功后提示, 再刷新资料*/
    private fun request(observable: Observable<ResponseBody>) {
        add(observable
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        // An empty server message shows no toast, but the profile is still
                        // reloaded.
                        if (bean.isNotEmpty()) {
                            T_.ok(bean)
                        }
                        loadUserInfo()
                    }
                }))
    }

    /**
     * true adds the user to the blacklist, false removes them.
     */
    private fun blackList(add: Boolean) {
        val api = Api.api(ContactService::class.java)
        val param = Param.buildMap("to_uid:$uid")
        request(if (add) api.addBlackList(param) else api.cancelBlackList(param))
    }

    private fun showMoreDialog() {
        // Built from the profile loaded so far; before any profile arrives the menu offers 加入黑名单.
        val isBlack = userInfoBean?.getRelationship == 2
        val mute = groupMuteUser
        UIBottomItemDialog.build()
                .addItem(if (isBlack) "移出黑名单" else "加入黑名单") { blackList(!isBlack) }
                .apply { if (mute != null) addItem(if (mute.isMute) "解除禁言" else "禁言") { muteMember(mute) } }
                .showDialog(mParentILayout)
    }

    /**群主或管理员禁言这个成员, 或者解除*/
    private fun muteMember(mute: GroupMuteUser) {
        // "1" mutes and "0" unmutes, so a muted member is sent "0".
        val type = if (mute.isMute) "0" else "1"
        add(Api.api(GroupChatService::class.java)
                .groupMute(Param.buildMap("uid:${UserCache.getUserAccount()}", "gid:${mute.gid}", "to_uid:${mute.account}", "type:$type"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        // The local state changes only after the server succeeds, and the toast
                        // reads isMute after mute has been set to the sent type.
                        mute.mute = type
                        T_.ok(if (mute.isMute) "已禁言" else "已解除禁言")
                    }
                }))
    }

    override fun getDefaultBackgroundColor(): Int = Color.WHITE

    /**群主或管理员从群成员打开: 成员在群里的禁言信息, 成员和群*/
    var groupMuteUser: GroupMuteUser? = null
    var mGroupMemberBean: GroupMemberBean? = null
    var mGroupDescBean: GroupDescBean? = null
    /**从社区的聊天广场 (成员, 黑名单, 消息的头像) 打开: 所在的社区*/
    var mCommunityDetailBean: CommunityDetailBean? = null

    /**
     * Used when opening from a group member list, so the menu can offer muting for that group.
     */
    constructor(to_uid: String?, mute: GroupMuteUser) : this(to_uid) {
        groupMuteUser = mute
    }
}
