/*
 * Action0 given to EditInfoUIView when it is opened from an EditInfoSpan, holding that span.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import rx.functions.Action0;

class EditInfoSpanCallback implements Action0 {

    final EditInfoSpan span;
    EditInfoSpanCallback(final EditInfoSpan span) {
        this.span = span;
    }

    @Override
    public void call() {

    }
}
