/*
 * Holds one Realm-persisted skill group, whose skills list links the SkillSubBean items in it,
 * while type, title and icon describe the group itself.
 */
package com.hn.d.valley.bean;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A skill group of the rent service: its type, title, icon and the skills in it.
 */
public class SkillBean extends RealmObject {

    private int type;
    private String title;
    private String icon;
    /**
     * Starts as an empty RealmList so skills can be added before the object is saved; getSkills
     * hands out this same list.
     */
    private RealmList<SkillSubBean> skills = new RealmList<>();

    /**
     * Realm needs a public constructor without arguments.
     */
    public SkillBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public RealmList<SkillSubBean> getSkills() {
        return skills;
    }

    public void setSkills(RealmList<SkillSubBean> skills) {
        this.skills = skills;
    }
}
