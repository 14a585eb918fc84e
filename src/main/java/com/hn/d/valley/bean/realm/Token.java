package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * The IM login of an account (accid and its token), as the log-in answer carries it in im_token.
 */
public class Token extends RealmObject {

    private String accid;
    private String token;

    public Token() {
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
