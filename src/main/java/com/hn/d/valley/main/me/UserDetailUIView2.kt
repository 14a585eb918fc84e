package com.hn.d.valley.main.me

import android.graphics.Color
import android.text.TextUtils
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GiftReceiveBean
import com.hn.d.valley.bean.ListModel
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.bean.GroupMemberBean
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.main.message.groupchat.mute.GroupMuteUser
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.main.home.circle.CircleUIView
import com.hn.d.valley.main.me.setting.EditInfoUIView
import com.hn.d.valley.main.me.sub.MoreInfoUIView
import com.hn.d.valley.main.message.gift.GiftListUIView
import com.hn.d.valley.main.message.gift.GiftRecordTabUIView
import com.hn.d.valley.main.message.gift.GiftService
import com.hn.d.valley.service.ContactService
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.service.UserService
import com.hn.d.valley.sub.MyStatusUIView
import com.hn.d.valley.sub.other.RelationListUIView
import com.hn.d.valley.sub.user.DynamicDetailUIView2
import okhttp3.ResponseBody
import rx.Observable
import rx.functions.Action0

/**
 * 用户详情: 资料, 关注和粉丝, 动态, 共同关注的人, 收到的礼物; 别人的资料可以关注, 送礼物, 拉黑
 */
class UserDetailUIView2(val to_uid: String? = null) : BaseItemUIView() {

    companion object {
        /**是否是登录用户自己*/
        @JvmStatic
        fun isMe(uid: String?): Boolean {
            return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, UserCache.getUserAccount())
        }
    }

    /**收到的礼物*/
    class GiftReceiveList : ListModel<GiftReceiveBean>()

    var userInfoBean: UserInfoBean? = null

    private var giftList = GiftReceiveList()

    /**没有 uid 时是自己的资料*/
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
        //资料, 关注和粉丝
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.view_user_detail_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val bean = userInfoBean ?: return
                holder.v<GlideImageView>(R.id.user_avatar).apply {
                    reset()
                    setUrl(bean.avatar)
                }
                holder.tv(R.id.user_name).text = bean.username
                holder.tv(R.id.user_id).text = bean.uid
                holder.tv(R.id.user_signature).text = bean.signature
                holder.tv(R.id.attention_count_view).text = "关注 ${bean.attention_count}"
                holder.click(R.id.attention_count_view) { startIView(RelationListUIView(uid)) }
                holder.tv(R.id.fans_count_view).text = "粉丝 ${bean.fans_count}"
                holder.click(R.id.fans_count_view) { startIView(RelationListUIView(uid, true)) }
                holder.tv(R.id.attention_view).text = when {
                    isMe(uid) -> "编辑资料"
                    bean.getRelationship == 2 -> "已拉黑"
                    bean.is_attention == 1 -> "已关注"
                    else -> "关注"
                }
                holder.click(R.id.attention_view) {
                    when {
                        isMe(uid) -> startIView(EditInfoUIView(MeUIView2.initPhotos(bean), Action0 { loadUserInfo() }))
                        bean.getRelationship == 2 -> blackList(false)
                        bean.is_attention == 1 -> request(Api.api(UserService::class.java).unAttention(Param.buildMap("to_uid:$uid")))
                        else -> request(Api.api(UserService::class.java).attention(Param.buildMap("to_uid:$uid")))
                    }
                }
            }
        })

        //动态
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_user_detail_row_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val bean = userInfoBean ?: return
                holder.tv(R.id.text_view).text = "动态(${bean.discuss_count})"
                holder.gone(R.id.send_gift_view)
                bindImages(holder, bean.newest_discuss_pic.map { it.url.substringBefore('?') }) { position ->
                    startIView(DynamicDetailUIView2(bean.newest_discuss_pic[position].discuss_id))
                }
                holder.clickItem {
                    startIView(if (isMe(uid)) MyStatusUIView(uid) else CircleUIView(uid))
                }
            }
        })

        //共同关注的人
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_user_detail_row_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val relation = userInfoBean?.relation
                holder.tv(R.id.text_view).text = "关系 (${relation?.count ?: 0}位共同关注的人)"
                holder.gone(R.id.send_gift_view)
                bindImages(holder, relation?.list?.map { it.avatar } ?: emptyList()) {
                    startIView(RelationListUIView(uid))
                }
                holder.clickItem { startIView(RelationListUIView(uid)) }
            }
        })

        //礼物
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_user_detail_row_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.text_view).text = (if (isMe(uid)) "我的礼物" else "TA的礼物") + "(${giftList.data_count})"
                bindImages(holder, giftList.data_list.map { it.thumb }) {}
                holder.visible(R.id.send_gift_view, !isMe(uid))
                holder.click(R.id.send_gift_view) {
                    if (userInfoBean?.getRelationship == 2) {
                        T_.error("对方在你的黑名单中")
                    } else {
                        startIView(GiftListUIView(uid).apply {
                            addDismissListener { loadGift() }
                        })
                    }
                }
                holder.clickItem {
                    if (isMe(uid)) {
                        startIView(GiftRecordTabUIView(uid))
                    }
                }
            }
        })

        //更多资料
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_user_detail_row_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val bean = userInfoBean ?: return
                holder.tv(R.id.text_view).text = "资料"
                holder.gone(R.id.send_gift_view)
                bindImages(holder, emptyList()) {}
                holder.clickItem {
                    startIView(MoreInfoUIView(bean, Action0 { loadUserInfo() }))
                }
            }
        })
    }

    /**一行小图片*/
    private fun bindImages(holder: RBaseViewHolder, urls: List<String>, onClick: (Int) -> Unit) {
        holder.v<RRecyclerView>(R.id.recycler_view).adapter = object : RBaseAdapter<String>(mActivity, urls.take(5)) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_user_detail_image_layout

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: String) {
                holder.gIV(R.id.image_view).apply {
                    reset()
                    setUrl(bean)
                }
                holder.clickItem { onClick(position) }
            }
        }
    }

    override fun onViewShowFirst(bundle: android.os.Bundle?) {
        super.onViewShowFirst(bundle)
        loadUserInfo()
        loadGift()
    }

    private fun loadUserInfo() {
        add(UserCache.instance().fetchUserInfo(uid)
                .subscribe(object : BaseSingleSubscriber<UserInfoBean>() {
                    override fun onSucceed(bean: UserInfoBean?) {
                        userInfoBean = bean
                        updateItemsLayout()
                    }
                }))
    }

    private fun loadGift() {
        add(Api.api(GiftService::class.java)
                .giftReceived(Param.buildMap("to_uid:$uid"))
                .compose(Rx.transformer(GiftReceiveList::class.java))
                .subscribe(object : BaseSingleSubscriber<GiftReceiveList>() {
                    override fun onSucceed(bean: GiftReceiveList) {
                        giftList = bean
                        updateItemsLayout()
                    }
                }))
    }

    /**关注, 取消关注, 拉黑: 成功后提示, 再刷新资料*/
    private fun request(observable: Observable<ResponseBody>) {
        add(observable
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        if (bean.isNotEmpty()) {
                            T_.ok(bean)
                        }
                        loadUserInfo()
                    }
                }))
    }

    private fun blackList(add: Boolean) {
        val api = Api.api(ContactService::class.java)
        val param = Param.buildMap("to_uid:$uid")
        request(if (add) api.addBlackList(param) else api.cancelBlackList(param))
    }

    private fun showMoreDialog() {
        val isBlack = userInfoBean?.getRelationship == 2
        val mute = groupMuteUser
        UIBottomItemDialog.build()
                .addItem(if (isBlack) "移出黑名单" else "加入黑名单") { blackList(!isBlack) }
                .apply { if (mute != null) addItem(if (mute.isMute) "解除禁言" else "禁言") { muteMember(mute) } }
                .showDialog(mParentILayout)
    }

    /**群主或管理员禁言这个成员, 或者解除*/
    private fun muteMember(mute: GroupMuteUser) {
        val type = if (mute.isMute) "0" else "1"
        add(Api.api(GroupChatService::class.java)
                .groupMute(Param.buildMap("uid:${UserCache.getUserAccount()}", "gid:${mute.gid}", "to_uid:${mute.account}", "type:$type"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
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

    constructor(to_uid: String?, mute: GroupMuteUser) : this(to_uid) {
        groupMuteUser = mute
    }
}
