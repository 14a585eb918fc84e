/*
 * Chat row for the item_community_message_push layout, placed as a middle item without a bubble.
 * Its needShowTime and inflateContentView overrides only call the base versions, so timestamp
 * rules come from MsgViewHolderBase, and onBindContentView reads nothing from the message.
 */
package com.hn.d.valley.main.message.chat.viewholder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.bl.agent.entity.IMMessage
import com.hn.d.valley.R
import com.hn.d.valley.main.message.chat.BaseMultiAdapter

import rx.Subscription

class MsgViewHolderMessagePush(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderBaseKt(adapter) {

    override fun getContentResId(): Int {
        return R.layout.item_community_message_push; // 推送消息
    }

    override fun needShowTime(oldTime: Long, nowTime: Long): Boolean {
        return super.needShowTime(oldTime, nowTime)
    }

    override fun onBindContentView(holder: RBaseViewHolder, data: IMMessage?) {

    }

    override fun inflateContentView() {
        super.inflateContentView()
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    var mySubscribe: Subscription? = null
}
