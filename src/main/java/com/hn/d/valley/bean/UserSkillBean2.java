package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rent settings of a user: the city (code and name) and the skills offered.
 */
public class UserSkillBean2 {

    private String city;
    private String cityname;
    private List<SkillBeanModel2> skill = new ArrayList<>();

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public List<SkillBeanModel2> getSkill() {
        return skill;
    }

    public void setSkill(List<SkillBeanModel2> skill) {
        this.skill = skill;
    }
}
