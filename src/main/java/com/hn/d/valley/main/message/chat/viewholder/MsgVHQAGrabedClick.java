/*
 * Opens a QaRedBagStatusUIDialog for the red bag's question id when the notice is tapped. The
 * second argument is false when the current user sent the message and true otherwise.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.attachment.msg.VideoQARedBagMsg;
import com.hn.d.valley.main.message.redpacket.QaRedBagStatusUIDialog;

class MsgVHQAGrabedClick implements View.OnClickListener {
    private final MsgVHQAGrabed holder;
    private final VideoQARedBagMsg redPacket;

    MsgVHQAGrabedClick(MsgVHQAGrabed holder, VideoQARedBagMsg redPacket) {
        this.holder = holder;
        this.redPacket = redPacket;
    }

    @Override
    public void onClick(View v) {
        if (holder.message.getFromAccount().equals(UserCache.getUserAccount())) { //点击自己的红包气泡
            holder.mUIBaseView.startIView(new QaRedBagStatusUIDialog(redPacket.getQid(),false));
        } else {
            // Any other sender takes this branch, including when UserCache returns null, since
            // equals(null) is false.
            holder.mUIBaseView.startIView(new QaRedBagStatusUIDialog(redPacket.getQid(),true));
        }
    }
}
