/*
 * Opens the dynamic detail screen for a recommended discussion when its chat text is tapped. It
 * passes the message's discuss_id to DynamicDetailUIView2 through the holder's UI view.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.message.attachment.DiscussRecommendMsg;
import com.hn.d.valley.sub.user.DynamicDetailUIView2;

// 话题推荐
class DiscussRecommendClickListener implements View.OnClickListener  {
    final MsgVHDiscussRecommend holder;
    final DiscussRecommendMsg msg;

    DiscussRecommendClickListener(final MsgVHDiscussRecommend holder, final DiscussRecommendMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        holder.mUIBaseView.startIView(new DynamicDetailUIView2(msg.getDiscuss_id()));
    }
}
