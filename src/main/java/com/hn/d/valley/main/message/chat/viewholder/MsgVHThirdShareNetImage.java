/*
 * Renders a chat message that shares an image from the network. Its content area uses the image
 * layout; bindContentView decodes the custom element data into a share message, loads the
 * thumbnail from its icon URL, and hands that same message to MsgVHThirdShareNetImageClickListener
 * for taps. The sender label is turned on, and convert only defers to the base class.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.ThirdShareNetImageAttachment;
import com.hn.d.valley.main.message.attachment.msg.ThirdShareNetImageMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.widget.MsgThumbImageView;

/**
 * 第三方分享的图片消息类型
 */
public class MsgVHThirdShareNetImage extends MsgViewHolderBase {

    public MsgVHThirdShareNetImage(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(RBaseViewHolder holder, IMMessage message, int position, boolean payloads) {
        super.convert(holder, message, position, payloads);
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected boolean needShowFrom() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_image_layout;
    }

    /**
     * The attachment is read from the custom element's data, so this holder must only be bound to
     * type 27 messages.
     */
    @Override
    protected void bindContentView() {
        MsgThumbImageView imageView = (MsgThumbImageView) findViewById(R.id.msg_image_view);

        // A new attachment is parsed from the raw data on every bind, so the listener set below
        // carries the message of the row bound at that time.
        ThirdShareNetImageAttachment attachment = new ThirdShareNetImageAttachment(message.orgMsg.getCustomElem().getData());
        final ThirdShareNetImageMsg shareMsg = attachment.getThirdShareMsg();
        imageView.setUrl(shareMsg.getIco());

        imageView.setOnClickListener(new MsgVHThirdShareNetImageClickListener(this, shareMsg));
    }
}
