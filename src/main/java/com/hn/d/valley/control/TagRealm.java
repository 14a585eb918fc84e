/*
 * Realm model of one tag picked for a post; publishing sends only its id, joined with the ids of
 * the other picked tags.
 */
package com.hn.d.valley.control;

import io.realm.RealmObject;

/**
 * A tag chosen for a post being published.
 */
public class TagRealm extends RealmObject {

    private String id;
    private String name;

    public TagRealm() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
