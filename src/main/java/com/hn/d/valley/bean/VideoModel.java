/*
 * Realm-persisted wrapper around one RealmList of NearVideoBean items; a newly constructed
 * instance holds null until setData_list is called.
 */
package com.hn.d.valley.bean;

import io.realm.RealmList;
import io.realm.RealmObject;

public class VideoModel extends RealmObject {

    private RealmList<NearVideoBean> data_list;

    public RealmList<NearVideoBean> getData_list() {
        return data_list;
    }

    public void setData_list(RealmList<NearVideoBean> data_list) {
        this.data_list = data_list;
    }
}
