/*
 * Shows a receipts notice in the shared wallet card layout. The custom element JSON is parsed with
 * Json.from into a ReceiptsNotice. Its message fills the name line, and its money value, divided
 * by 100, fills the description line with a ¥ prefix. Tapping the card opens the bill detail
 * through MsgVHReceiptsNoticeClick, which gets the parsed notice.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.kotlin.FloatExKt;
import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.ReceiptsNotice;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.widget.HnGlideImageView;

public class MsgVHReceiptsNoticeMsg extends MsgViewHolderBase {

    public MsgVHReceiptsNoticeMsg(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_wallet_layout;
    }

    @Override
    protected void bindContentView() {
        HnGlideImageView headView = (HnGlideImageView) findViewById(R.id.iv_item_head);
        TextView nameView = (TextView) findViewById(R.id.tv_pc_name);
        TextView descView = (TextView) findViewById(R.id.tv_pc_desc);
        LinearLayout cardLayout = (LinearLayout) findViewById(R.id.msg_card_layout);
        // The parse happens on every bind, so the text and the click target always match the
        // message now bound to this holder.
        ReceiptsNotice notice = Json.from(message.orgMsg.getCustomElem().getData(), ReceiptsNotice.class);
        nameView.setText(notice.getMsg());
        // Dividing by 100f keeps the fraction. For example, a money value of 1250 becomes 12.5
        // before decimal formats it to two places after the ¥ sign.
        descView.setText("¥ " + FloatExKt.decimal(notice.getMoney() / 100f, 2, false));
        cardLayout.setOnClickListener(new MsgVHReceiptsNoticeClick(this, notice));
    }

    @Override
    protected void inflateContentView() {

    }
}
