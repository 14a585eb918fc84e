package com.hn.d.valley.bean.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The people both the viewer and a user follow: how many there are, and some of them.
 */
public class RelationDataBean extends RealmObject {

    private int count;
    private RealmList<IcoInfoBean> list = new RealmList<>();

    public RelationDataBean() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RealmList<IcoInfoBean> getList() {
        return list;
    }

    public void setList(RealmList<IcoInfoBean> list) {
        this.list = list;
    }
}
