package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A user's rent (seller) profile as last loaded, kept as the server's text.
 */
public class RentInfoRealm extends RealmObject {

    private String uid;
    private String info;

    public RentInfoRealm() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
