package com.hn.d.valley.control;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An unread count, kept per key (a conversation or a kind of notice).
 */
public class UnreadMessage extends RealmObject {

    @PrimaryKey
    private String key;
    private int count;

    public UnreadMessage() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
