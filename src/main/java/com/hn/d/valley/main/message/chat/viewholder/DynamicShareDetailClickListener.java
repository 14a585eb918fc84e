/*
 * Opens DynamicDetailUIView2 for the shared dynamic's item_id when the share card is tapped.
 * MsgVHDynamicShareDetail attaches it for every extension other than "19".
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.message.attachment.DynamicDetailMsg;
import com.hn.d.valley.sub.user.DynamicDetailUIView2;

// 动态的消息
class DynamicShareDetailClickListener implements View.OnClickListener {
    final MsgVHDynamicShareDetail holder;
    final DynamicDetailMsg detailMsg;

    DynamicShareDetailClickListener(final MsgVHDynamicShareDetail holder, final DynamicDetailMsg msg) {
        this.holder = holder;
        detailMsg = msg;
    }

    @Override
    public void onClick(View v) {
        holder.mUIBaseView.startIView(new DynamicDetailUIView2(detailMsg.getItem_id()));
    }
}
