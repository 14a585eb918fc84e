/*
 * Click listener that opens the post detail screen for the shared item through the holder's
 * mUIBaseView. The item id is read from the message only when the click happens.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.message.attachment.DynamicDetailMsg2;
import com.hn.d.valley.sub.user.DynamicDetailUIView2;

class OpenDynamicDetailClickListener implements View.OnClickListener {

    final MsgVHDynamicShareDetail2 viewHolder;

    final DynamicDetailMsg2 detailMsg;

    OpenDynamicDetailClickListener(MsgVHDynamicShareDetail2 viewHolder, DynamicDetailMsg2 dynamicDetailMsg2) {
        this.viewHolder = viewHolder;
        detailMsg = dynamicDetailMsg2;
    }

    @Override
    public void onClick(View view) {
        viewHolder.mUIBaseView.startIView(new DynamicDetailUIView2(detailMsg.getItem_id()));
    }
}
