/*
 * Tap handler for video Q&A text that opens the ask screen, choosing its constructor by the
 * message's extend type.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.message.attachment.msg.VideoQAMsg;
import com.hn.d.valley.main.redpacketQA.VideoQAAskUIView;

class MsgVHVideoQAClickListener implements View.OnClickListener {

    final MsgVHVideoQA owner;
    final VideoQAMsg msg;

    MsgVHVideoQAClickListener(MsgVHVideoQA owner, VideoQAMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        // The literal comes first, so a null extend type falls through to the no-argument screen.
        if ("new_question".equals(msg.getExtend_type())) {
            owner.mUIBaseView.startIView(new VideoQAAskUIView(1));
        } else {
            owner.mUIBaseView.startIView(new VideoQAAskUIView());
        }
    }
}
