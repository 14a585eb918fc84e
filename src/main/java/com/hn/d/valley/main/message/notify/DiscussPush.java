/*
 * A notification that adds a need_push flag to the fields from BaseNotification.
 */
package com.hn.d.valley.main.message.notify;

public class DiscussPush extends BaseNotification {
    private boolean need_push;

    public boolean isNeed_push() {
        return need_push;
    }

    public void setNeed_push(boolean need_push) {
        this.need_push = need_push;
    }
}
