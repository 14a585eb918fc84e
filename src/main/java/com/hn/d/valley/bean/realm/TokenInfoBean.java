package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * The session token of the logged-in account and its expiry time (unix seconds, as text). TokenControl
 * keeps the last one saved.
 */
public class TokenInfoBean extends RealmObject {

    private String token;
    private String expire;

    public TokenInfoBean() {
    }

    public TokenInfoBean(String token, String expire) {
        this.token = token;
        this.expire = expire;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
