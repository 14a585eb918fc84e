/*
 * Click listener tied to a MsgVHRentOrder holder. Its onClick body is empty, so a tap on a view
 * using it does nothing.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

class MsgVHRentOrderClick implements View.OnClickListener {
    private final MsgVHRentOrder holder;

    MsgVHRentOrderClick(MsgVHRentOrder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
