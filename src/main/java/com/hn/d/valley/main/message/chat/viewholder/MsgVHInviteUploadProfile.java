/*
 * Chat view holder for invite-to-upload-profile messages, drawn with msg_text_invite_layout. When
 * its content view is inflated, it shows the sender's nickname and the invite text. It then makes
 * that text open the profile editing screen through EditInfoClickListener, which reaches
 * mUIBaseView through this holder.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.InviteUploadProfileAttachment;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

public class MsgVHInviteUploadProfile extends MsgViewHolderBase {
    public MsgVHInviteUploadProfile(BaseMultiAdapter adapter) {
        super(adapter);
    }


    @Override
    public void convert(RBaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        super.convert(holder, data, position, isScrolling);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_text_invite_layout;
    }

    @Override
    protected void inflateContentView() {

        TextView tv = (TextView) this.findViewById(R.id.tv_name);
        TextView tvMsg = (TextView) this.findViewById(R.id.tv_msg);

        tv.setText(message.orgMsg.getSenderNickname());
        // Builds an InviteUploadProfileAttachment from the custom element's raw data to read the
        // invite text, so the custom element must be non-null at this point.
        tvMsg.setText(new InviteUploadProfileAttachment(message.orgMsg.getCustomElem().getData()).getInviteUploadMsg().getMsg());
        tvMsg.setOnClickListener(new EditInfoClickListener(this));
    }

    @Override
    protected void bindContentView() {

    }
}
