/*
 * Room settings page that edits a chatroom's name and announcement and links to its background
 * settings. name and announcement start from the detail bean and follow every edit through
 * text-change listeners. The Save button sends rid, name and announcement to chatroomUpdatedetail.
 * On success the page closes and shows a toast. A loading overlay covers the request from start to
 * end.
 */
package com.hn.d.valley.game

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.viewpager.TextIndicator
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.community.chat.CommunityChatBgSettingUIView
import com.hn.d.valley.widget.HnLoading

/**
 * 房间设置
 */
class GameChatSettingUIView(val rid: String, val chatroomDetailBean: ChatroomDetailBean) : BaseItemUIView() {
    /**
     * Both start from the bean, so saving without edits sends the existing values back.
     */
    var name: String? = chatroomDetailBean.property.name
    var announcement: String? = chatroomDetailBean.property.announcement

    override fun getTitleBar(): TitleBarPattern {
        // Captured so the click lambda and the anonymous subscriber below reach this page rather
        // than their own receivers.
        val view = this
        return super.getTitleBar()
                .addRightItem(TitleBarItem.build("保存") {
                    // Builds the update from the current fields, each as a "key:value" string for
                    // Param.buildInfoMap, and passes the subscription to add.
                    view.add(Api.service(ChatroomService::class.java)
                            .chatroomUpdatedetail(Param.buildInfoMap("rid:" + view.rid, "name:" + view.name, "announcement:" + view.announcement))
                            .compose(Rx.transformer(String::class.java))
                            .subscribe(object : BaseSingleSubscriber<String>() {
                                // Closes the page first, then shows the success toast.
                                override fun onSucceed(bean: String?) {
                                    super.onSucceed(bean)
                                    view.finishIView()
                                    T_.show("设置成功")
                                }

                                override fun onStart() {
                                    super.onStart()
                                    // Shown on the page's parent layout when the request starts.
                                    HnLoading.show(view.mParentILayout)
                                }

                                // onEnd receives both error and non-error outcomes through its
                                // flags, so the overlay is hidden in either case.
                                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                    super.onEnd(isError, isNoNetwork, e)
                                    HnLoading.hide()
                                }
                            })
                    )
                })
    }

    override fun getTitleShowString(): String {
        return "房间设置"
    }

    override fun createItems(items: MutableList<SingleItem>) {

        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // Fills the fields from the bean before the change listeners below are attached.
                holder.tv(R.id.name_view).setText(chatroomDetailBean.property.name)
                holder.tv(R.id.announcement_view).setText(chatroomDetailBean.property.announcement)

                val view = this@GameChatSettingUIView
                // Each edit is written back to name, which the Save button reads when clicked.
                holder.exV<ExEditText>(R.id.name_view).onTextChange {
                    view.name = it
                }
                holder.exV<ExEditText>(R.id.announcement_view).onTextChange {
                    view.announcement = it
                }
                // Binds the indicator to the announcement field only.
                val textIndicator = holder.v<TextIndicator>(R.id.text_indicator_view)
                textIndicator.setupEditText(holder.exV<ExEditText>(R.id.announcement_view))
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_game_chat_setting
            }
        })

        // Second row, of Type.TOP. Tapping it opens CommunityChatBgSettingUIView with this room's
        // rid and detail bean.
        items.add(object : SingleItem(SingleItem.Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)
                        .setItemText("设置聊天背景")
                val view = this@GameChatSettingUIView

                holder.clickItem {
                    view.startIView(CommunityChatBgSettingUIView(view.rid, view.chatroomDetailBean))
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }
        })
    }
}
