/*
 * Opens RentOrderDetailUIView for the order shown in the chat card. It chooses which side's view
 * to open by comparing the current account with the message's uid.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.attachment.OrderChatMsg;
import com.hn.d.valley.main.rent.RentOrderDetailUIView;

class MsgVHRentOrderChatClick implements View.OnClickListener {
    private final MsgVHRentOrderChat holder;
    private final OrderChatMsg orderStatusMsg;

    MsgVHRentOrderChatClick(MsgVHRentOrderChat holder, OrderChatMsg orderChatMsg) {
        this.holder = holder;
        this.orderStatusMsg = orderChatMsg;
    }

    @Override
    public void onClick(View v) {
        // When the current account differs from uid, the holder's identType is used unchanged.
        // When they match, it is flipped: 1 becomes 0 and any other value becomes 1. For example,
        // a matching uid with identType 1 opens type 0.
        if (!UserCache.getUserAccount().equals(orderStatusMsg.getUid())) {
            // identType and orderId are read from the holder at tap time, so they reflect the most
            // recent bind, not the captured message.
            holder.getUIBaseView().startIView(new RentOrderDetailUIView(holder.identType, holder.orderId));
        } else {
            // the message sender sees the order from the opposite side
            int type = holder.identType == 1 ? 0 : 1;
            holder.getUIBaseView().startIView(new RentOrderDetailUIView(type, holder.orderId));
        }
    }
}
