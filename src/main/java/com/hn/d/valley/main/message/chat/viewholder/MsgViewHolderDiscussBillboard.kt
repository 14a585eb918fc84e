/*
 * Chat row shown as a middle item without a bubble, using the item_message_discuss_billboard
 * layout. It binds nothing from the message, and its inflateContentView only calls the base
 * version, which does nothing.
 */
package com.hn.d.valley.main.message.chat.viewholder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.bl.agent.entity.IMMessage
import com.hn.d.valley.R
import com.hn.d.valley.main.message.chat.BaseMultiAdapter

class MsgViewHolderDiscussBillboard(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderBaseKt(adapter) {

    override fun getContentResId(): Int {
        return R.layout.item_message_discuss_billboard;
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
}
