/*
 * Holds a community's id, name and cover as a Realm model with direct field accessors and no
 * realmGet$ forwarding. All three fields are strings that start as null.
 */
package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A community a user belongs to, as the user's profile lists it.
 */
public class CommInfoBean extends RealmObject {

    private String comm_id;
    private String comm_name;
    private String cover;

    /**
     * Realm needs this public no-argument constructor to build instances.
     */
    public CommInfoBean() {
    }

    public String getComm_id() {
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public String getComm_name() {
        return comm_name;
    }

    public void setComm_name(String comm_name) {
        this.comm_name = comm_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
