/*
 * Chat row that supplies the message_item_vip_deadline_arrived layout; onBindContentView reads
 * nothing from the message, so its content comes from the layout alone.
 */
package com.hn.d.valley.main.message.chat.viewholder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.bl.agent.entity.IMMessage
import com.hn.d.valley.R
import com.hn.d.valley.main.message.chat.BaseMultiAdapter

class MsgVHVipDeadlineArrived(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderBaseKt(adapter) {
    override fun getContentResId(): Int {
        return R.layout.message_item_vip_deadline_arrived
    }

    override fun onBindContentView(holder: RBaseViewHolder, data: IMMessage?) {

    }

}
