/*
 * Base for attachments: each subclass constructor sets an int type tag once, and toJson returns
 * null unless a subclass overrides it.
 */
package com.hn.d.valley.main.message.attachment;

public abstract class CustomAttachment {

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String toJson(boolean send) {
        return null;
    }
}
