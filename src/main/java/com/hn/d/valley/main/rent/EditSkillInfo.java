/*
 * A plain bean for editing a skill listing. It holds photo URLs, an audio URL, a description, a
 * list of weekly rent times and a money amount, with getters and setters that store and return
 * fields directly. There is no validation or copying, so callers share the lists they pass in.
 */
package com.hn.d.valley.main.rent;

import java.util.List;

public class EditSkillInfo {

   private List<String> photoUrs;

    public List<String> getPhotoUrs() {
        return photoUrs;
    }

    public void setPhotoUrs(List<String> photoUrs) {
        this.photoUrs = photoUrs;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public void setSkillDesc(String skillDesc) {
        this.skillDesc = skillDesc;
    }

    public List<RentWeekTime> getWeekTimeList() {
        return weekTimeList;
    }

    public void setWeekTimeList(List<RentWeekTime> weekTimeList) {
        this.weekTimeList = weekTimeList;
    }

    private String audioUrl;

    private String skillDesc;
    private List<RentWeekTime> weekTimeList;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * A float with no unit fixed by this class.
     */
    private float money;

}
