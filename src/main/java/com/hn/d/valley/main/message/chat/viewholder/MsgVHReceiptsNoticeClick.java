/*
 * Opens BillDetailUIView for the receipts notice's id when its card is tapped. The notice is
 * captured at bind time, so the bill opened belongs to the message bound when this listener was
 * set.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.message.attachment.ReceiptsNotice;
import com.hn.d.valley.main.wallet.BillDetailUIView;

class MsgVHReceiptsNoticeClick implements View.OnClickListener {
    private final MsgVHReceiptsNoticeMsg holder;
    private final ReceiptsNotice notice;

    MsgVHReceiptsNoticeClick(MsgVHReceiptsNoticeMsg holder, ReceiptsNotice notice) {
        this.holder = holder;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        holder.mUIBaseView.startIView(new BillDetailUIView(notice.getId()));
    }
}
