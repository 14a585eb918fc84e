/*
 * Tap handler for the red-bag bubble. It extends DelayClick and implements onRClick rather than
 * onClick. Whoever sent the message, it opens QaRedBagStatusUIDialog for the message's question id
 * with true as the second argument.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.angcyo.uiview.view.DelayClick;
import com.hn.d.valley.main.message.attachment.msg.VideoQARedBagMsg;
import com.hn.d.valley.main.message.redpacket.QaRedBagStatusUIDialog;

class MsgVHQARedBegClick extends DelayClick {
    private final MsgVHQARedBeg holder;
    private final VideoQARedBagMsg redPacket;

    MsgVHQARedBegClick(MsgVHQARedBeg holder, VideoQARedBagMsg redPacket) {
        this.holder = holder;
        this.redPacket = redPacket;
    }

    @Override
    public void onRClick(View v) {
        holder.mUIBaseView.startIView(new QaRedBagStatusUIDialog(redPacket.getQid(), true));
    }
}
