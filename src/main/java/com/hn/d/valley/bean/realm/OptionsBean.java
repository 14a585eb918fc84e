/*
 * Stores an option's desc text in Realm; with no id field, an option is known only by its list
 * position.
 */
package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * One option of a quiz question.
 */
public class OptionsBean extends RealmObject {

    private String desc;

    public OptionsBean() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
