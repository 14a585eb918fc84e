/*
 * Pairs a uid with a content string as a Realm record; nothing here builds or reads an image, so
 * content stays exactly as set.
 */
package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A user's QR code: the content it encodes.
 */
public class QrCodeBean extends RealmObject {

    private String uid;
    private String content;

    public QrCodeBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
