package com.hn.d.valley.bean;

import io.realm.RealmObject;

/**
 * A seller's rent application as stored by the server: the skill and idle time as JSON text, and the
 * city.
 */
public class SkillBeanModel extends RealmObject {

    private String skill;
    private String idle_time;
    private String city;
    private String city_code;

    public SkillBeanModel() {
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getIdle_time() {
        return idle_time;
    }

    public void setIdle_time(String idle_time) {
        this.idle_time = idle_time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}
