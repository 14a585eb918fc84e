/*
 * Receives the text typed into the passcode dialog and compares it with the password from the sync
 * result. A match opens the game chat through the click listener's holder; a mismatch shows an
 * error toast.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextUtils;

import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.game.bean.SyncGameBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ActivitySharePasswordListener implements Function1<String, Unit> {
    final ActivityShareSyncSubscriber subscriber;
    final SyncGameBean bean;

    ActivitySharePasswordListener(final ActivityShareSyncSubscriber subscriber, final SyncGameBean bean) {
        this.subscriber = subscriber;
        this.bean = bean;
    }

    @Override
    public Unit invoke(String password) {
        // The comparison is exact and case-sensitive, and the dialog already limits input to the
        // password's length.
        if (TextUtils.equals(bean.getPassword(), password)) {
            subscriber.clickListener.holder.toGameChat(subscriber.clickListener.activityShareMsg);
        } else {
            T_.error("暗号不对");
        }
        // Returning null satisfies the Function1<String, Unit> signature from Java.
        return null;
    }
}
