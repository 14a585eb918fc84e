/*
 * Shows a video Q&A message as a line of text in the text layout. bindContentView decodes the
 * custom element data into a VideoQAMsg and displays its message text. It then gives that message
 * to MsgVHVideoQAClickListener, which decides which ask screen a tap opens. convert only defers to
 * the base class.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.NewQAQuestionAttachment;
import com.hn.d.valley.main.message.attachment.msg.VideoQAMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

/**
 * 视频问答消息
 */
public class MsgVHVideoQA extends MsgViewHolderBase {

    public MsgVHVideoQA(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(RBaseViewHolder holder, IMMessage message, int position, boolean payloads) {
        super.convert(holder, message, position, payloads);
    }

    @Override
    protected void bindContentView() {
        TextView textView = (TextView) findViewById(R.id.msg_text_view);

        // Assumes the message has a custom element; the attachment is rebuilt from its data on
        // each bind.
        NewQAQuestionAttachment attachment = new NewQAQuestionAttachment(message.orgMsg.getCustomElem().getData());
        VideoQAMsg shareMsg = attachment.getVideoQAMsg();
        textView.setText(shareMsg.getMsg());

        textView.setOnClickListener(new MsgVHVideoQAClickListener(this, shareMsg));
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_text_layout;
    }
}
