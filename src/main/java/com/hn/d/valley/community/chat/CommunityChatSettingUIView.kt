/*
 * Builds the community chat-square settings screen as a list of single items. The list holds an
 * online-user strip and two switches (mute everyone, allow visitors). Users whose attention_role
 * is above 0 also get a blacklist entry, a tip line and a background setting. Both switches write
 * into chatroomDetailBean.property and then call wordNotAllow, which sends both flags to the
 * server in one request. Each later show of the view refetches the chatroom detail, replaces
 * chatroomDetailBean and rebinds the items, so every bind reads the bean's current values instead
 * of keeping its own copy.
 */
package com.hn.d.valley.community.chat

import android.os.Bundle
import android.widget.CompoundButton
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.bean.ChatroomDetailBean.OnlinelistBean
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.main.me.UserDetailUIView2

/**
 * 社群聊天广场设置
 *
 */
class CommunityChatSettingUIView(
        val communityDetailBean: CommunityDetailBean,
        var chatroomDetailBean: ChatroomDetailBean
) : BaseItemUIView() {

    override fun getTitleString(): String {
        return "聊天广场设置"
    }

    override fun createItems(items: MutableList<SingleItem>) {

        //聊天广场列表
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                // The safe cast yields null only on the first bind. The adapter is built once, and
                // later binds, such as after a refetch, only swap in the new onlinelist.
                var adapter: RBaseAdapter<OnlinelistBean>? = holder.rv(R.id.recycler_view).adapter as? RBaseAdapter<OnlinelistBean>
                if (adapter == null) {
                    holder.rv(R.id.recycler_view).adapter = object : RBaseAdapter<OnlinelistBean>(mActivity, chatroomDetailBean.onlinelist) {

                        override fun getItemLayoutId(viewType: Int): Int {
                            return R.layout.item_comm_chat_top_user_layout
                        }

                        override fun onBindView(holder: RBaseViewHolder, position: Int, bean: OnlinelistBean?) {
                            if (bean != null) {
                                holder.giv(R.id.image_view).apply {
                                    reset()
                                    setUrl(bean.avatar)
                                }
                                holder.tv(R.id.text_view).text = bean.username
                                holder.clickItem {
                                    // The community bean is handed to the user detail screen so
                                    // that screen has the community context of the user that was
                                    // tapped.
                                    val view = UserDetailUIView2(bean.uid)
                                    view.apply {
                                        mCommunityDetailBean = communityDetailBean
                                    }
                                    startIView(view)
                                }
                            }
                        }
                    }
                } else {
                    adapter.resetData(chatroomDetailBean.onlinelist)
                }
                // A tap on the recycler view opens the full online-user list for this community.
                holder.click(R.id.recycler_view) {
                    startIView(CommunityChatUserListUIView(communityDetailBean))
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_h_recycler
            }
        })

        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                (holder.v(R.id.item_info_layout) as ItemInfoLayout)
                        .setItemText("全员禁言")

                // The switch itself is made unclickable, so a toggle can only come from the item
                // click below, which checks the role first.
                val switchView = holder.v(R.id.switch_view) as CompoundButton
                switchView.isClickable = false
                // The listener is detached before isChecked is restored from the bean. Otherwise
                // each rebind would fire the listener and send an update request.
                switchView.setOnCheckedChangeListener(null)
                // Only 1 counts as on. The listener writes -1, not 0, for off.
                switchView.isChecked = chatroomDetailBean.property.word_not_allow == 1
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    chatroomDetailBean.property.word_not_allow = if (isChecked) 1 else -1
                    // This sends both flags, not just word_not_allow. For example, turning mute on
                    // sends word_not_allow:1 together with the current visitor_joinable value.
                    wordNotAllow()
                }
                holder.clickItem {
                    // Users with attention_role 0 or below can see the current state but cannot
                    // change it. Their taps do nothing.
                    if (communityDetailBean.attention_role <= 0) {
                        return@clickItem
                    }
                    // Flipping isChecked here fires the listener attached above, which stores the
                    // new value and sends the update.
                    switchView.isChecked = !switchView.isChecked
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view
            }
        })

        items.add(object : SingleItem(SingleItem.Type.TOP_LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                (holder.v(R.id.item_info_layout) as ItemInfoLayout)
                        .setItemText("允许游客进入聊天广场")

                val switchView = holder.v(R.id.switch_view) as CompoundButton
                switchView.isClickable = false
                switchView.setOnCheckedChangeListener(null)
                switchView.isChecked = chatroomDetailBean.property.visitor_joinable == 1
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    chatroomDetailBean.property.visitor_joinable = if (isChecked) 1 else -1
                    // This switch also goes through wordNotAllow, so the request repeats the
                    // current word_not_allow value along with the new visitor_joinable value.
                    wordNotAllow()
                }
                holder.clickItem {
                    if (communityDetailBean.attention_role <= 0) {
                        return@clickItem
                    }
                    switchView.isChecked = !switchView.isChecked
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view
            }
        })

        // Everything after this point is only for users with attention_role above 0. For the rest,
        // the list ends with the two switches.
        if (communityDetailBean.attention_role <= 0) {
            return
        }

        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout).apply {
                    setItemText("广场黑名单")
                    // blacklist_count comes from the bean fetched most recently, so the number
                    // updates after a refetch when returning to this view.
                    setItemDarkText(chatroomDetailBean.blacklist_count.toString())
                }
                holder.clickItem {
                    startIView(CommunityChatBlackListUIView(communityDetailBean))
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }
        })

        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.tv(R.id.tip_view).text = "黑名单内的人无法进入聊天广场"
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_info_tip_layout
            }
        })

        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout).apply {
                    setItemText("设置聊天背景")
                }
                holder.clickItem {
                    // The room id and the current detail bean are passed on, which gives the
                    // background screen the room's present settings.
                    startIView(CommunityChatBgSettingUIView(communityDetailBean.rid, chatroomDetailBean))
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }
        })

    }

    /**
     * The first show uses the beans given to the constructor. Each later show, for example on
     * returning from the blacklist or background screens, reloads the detail from the server.
     */
    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        fetchChatroomDetail()
    }

    private fun fetchChatroomDetail() {
        add(
                Api.service(ChatroomService::class.java)
                        .detail(Param.buildInfoMap("rid:${communityDetailBean.rid}"))
                        .compose(Rx.transformer(ChatroomDetailBean::class.java))
                        .subscribe(object : BaseSingleSubscriber<ChatroomDetailBean>() {
                            // A null bean leaves both the field and the list unchanged.
                            override fun onSucceed(bean: ChatroomDetailBean?) {
                                super.onSucceed(bean)
                                bean?.let {
                                    // The blacklist state for the current user is copied onto the
                                    // shared community bean: in_black of 1 means true, and any
                                    // other value means false.
                                    communityDetailBean.isInBlackList = it.in_black == 1
                                    chatroomDetailBean = it
                                    // The items are rebound after the field is replaced, because
                                    // the bind code reads chatroomDetailBean each time it runs.
                                    updateItemsLayout()
                                }
                            }
                        })
        )
    }

    /**
     * Posts the room id with both flags as they are now in chatroomDetailBean.property. Each flag
     * is 1 or -1 if a switch set it, or otherwise the value from the server. A toast is shown when
     * the call succeeds.
     */
    private fun wordNotAllow() {
        add(
                Api.service(ChatroomService::class.java)
                        .chatroomUpdatedetail(Param.buildInfoMap(
                        "rid:${communityDetailBean.rid}",
                        "word_not_allow:${chatroomDetailBean.property.word_not_allow}",
                        "visitor_joinable:${chatroomDetailBean.property.visitor_joinable}"
                ))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String?) {
                                super.onSucceed(bean)
                                T_.show("设置成功")
                            }
                        })
        )
    }
}
