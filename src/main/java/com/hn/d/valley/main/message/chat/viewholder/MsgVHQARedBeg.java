/*
 * Binds a question-and-answer red-bag message as a bubble. The custom element data is parsed via
 * NewQARedBagAttachment into a VideoQARedBagMsg, and its text goes into tv_red_content. A tap on
 * the content container opens the status dialog through MsgVHQARedBegClick. The sender's name is
 * shown only for received messages.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.library.utils.L;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.msg.NewQARedBagAttachment;
import com.hn.d.valley.main.message.attachment.msg.VideoQARedBagMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

public class MsgVHQARedBeg extends MsgViewHolderBase {

    public MsgVHQARedBeg(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_qa_redbag_layout;
    }


    @Override
    protected void bindContentView() {

        TextView tvContent = (TextView) findViewById(R.id.tv_red_content);
        LinearLayout layoutCard = (LinearLayout) findViewById(R.id.msg_card_layout);

        String redid = "null";
        L.d("MsgViewHolderRedPacket" + " redid " + redid + " 可能复用");

        // The message is parsed fresh on each bind, so a recycled holder never keeps the previous
        // message's text.
        VideoQARedBagMsg msg = new NewQARedBagAttachment(message.orgMsg.getCustomElem().getData()).getVideoQAMsg();
        tvContent.setText(msg.getMsg());

        // The listener covers the whole content container and is replaced on every bind with one
        // that captures the current message.
        contentContainer.setOnClickListener(new MsgVHQARedBegClick(this, msg));
    }

    @Override
    protected boolean needShowFrom() {
        return isReceivedMessage();
    }

    @Override
    protected void inflateContentView() {

    }
}
