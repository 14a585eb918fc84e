/*
 * Action0 given to EditInfoUIView as its callback, holding the EditInfoClickListener that opened
 * that screen.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import rx.functions.Action0;

class EditInfoCallback implements Action0 {

    final EditInfoClickListener listener;
    EditInfoCallback(final EditInfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call() {

    }
}
