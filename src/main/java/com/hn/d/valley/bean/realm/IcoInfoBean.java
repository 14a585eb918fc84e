package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;
import io.realm.com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxyInterface;

/**
 * A user as a small avatar icon: id, avatar and name. Its fields are read and written through the
 * realmGet$/realmSet$ accessors, as Realm's transformer leaves a model (callers use them directly).
 */
public class IcoInfoBean extends RealmObject implements com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxyInterface {

    private String uid;
    private String avatar;
    private String username;

    public IcoInfoBean() {
    }

    public IcoInfoBean(String uid, String avatar) {
        realmSet$uid(uid);
        realmSet$avatar(avatar);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String value) {
        uid = value;
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String value) {
        avatar = value;
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String value) {
        username = value;
    }
}
