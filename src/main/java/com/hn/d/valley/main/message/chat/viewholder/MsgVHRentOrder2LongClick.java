/*
 * Forwards a long press to the MsgVHRentOrder2 holder's onItemLongClick. It returns false, so the
 * long press is reported to the view as not consumed.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

class MsgVHRentOrder2LongClick implements View.OnLongClickListener {
    private final MsgVHRentOrder2 holder;

    MsgVHRentOrder2LongClick(MsgVHRentOrder2 holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.onItemLongClick();
        return false;
    }
}
