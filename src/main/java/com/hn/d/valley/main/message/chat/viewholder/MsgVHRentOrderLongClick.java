/*
 * Passes a long press to the MsgVHRentOrder holder's onItemLongClick. It returns false, reporting
 * the long press to the view as not consumed.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

class MsgVHRentOrderLongClick implements View.OnLongClickListener {
    private final MsgVHRentOrder holder;

    MsgVHRentOrderLongClick(MsgVHRentOrder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.onItemLongClick();
        return false;
    }
}
