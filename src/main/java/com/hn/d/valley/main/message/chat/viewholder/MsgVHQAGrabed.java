/*
 * Shows a question-and-answer red-bag notice as a centered line with no bubble. On each bind the
 * custom element data is parsed through NewQARedBagAttachment into a VideoQARedBagMsg and its text
 * is shown. The parsed message is then handed to MsgVHQAGrabedClick, so a tap opens the status
 * dialog for that message's question id.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.TextView;

import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.msg.NewQARedBagAttachment;
import com.hn.d.valley.main.message.attachment.msg.VideoQARedBagMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

public class MsgVHQAGrabed extends MsgViewHolderBase {

    public MsgVHQAGrabed(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_redpacket_grabedmsg;
    }

    @Override
    protected void bindContentView() {
        TextView tvNotice = (TextView) findViewById(R.id.tv_hongbao_notice);
        // The data is parsed again on every bind, because the same holder is reused for different
        // messages as the list scrolls.
        VideoQARedBagMsg msg = new NewQARedBagAttachment(message.orgMsg.getCustomElem().getData()).getVideoQAMsg();
        tvNotice.setText(msg.getMsg());
        // A new listener replaces the old one on each bind, so a tap always refers to the message
        // bound last.
        tvNotice.setOnClickListener(new MsgVHQAGrabedClick(this, msg));
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean needShowTime(long nowTime, long lastTime) {
        return super.needShowTime(nowTime, lastTime);
    }

    @Override
    protected void inflateContentView() {

    }
}
