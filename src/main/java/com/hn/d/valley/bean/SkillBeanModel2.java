/*
 * Holds one rentable skill as plain values read and written through accessors, with no checks
 * between them. Its weekly idle hours reuse the HourDuration type from RentMsgUIView, tying this
 * bean to that view's time ranges.
 */
package com.hn.d.valley.bean;

import com.hn.d.valley.main.rent.RentMsgUIView;

import java.util.List;

/**
 * A skill a user offers for rent: its kind (type, subtype), title, price in cents (between
 * min_price and max_price) per hour, description, pictures (joined by ","), voice intro (audio),
 * score of 100, review state (status 0 in review, 1 passed, 2 refused) and weekly idle hours.
 */
public class SkillBeanModel2 {

    private int type;
    private int subtype;
    private String title;
    /**
     * Nothing here keeps money between min_price and max_price; a caller must check it, e.g. with
     * min 5000 and max 20000, a money of 25000 is stored as given.
     */
    private int money;
    private int min_price;
    private int max_price;
    /**
     * desc and pictures default to empty text rather than null, while title and audio have no
     * default and stay null until set.
     */
    private String desc = "";
    private String pictures = "";
    private String audio;
    /**
     * score is out of 100 and status follows the 0, 1, 2 codes above; both are plain ints and any
     * value is accepted.
     */
    private int score;
    private int status;
    /**
     * Unlike desc and pictures there is no default here, so idle is null until set and must be
     * checked before iterating.
     */
    private List<RentMsgUIView.HourDuration> idle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RentMsgUIView.HourDuration> getIdle() {
        return idle;
    }

    public void setIdle(List<RentMsgUIView.HourDuration> idle) {
        this.idle = idle;
    }
}
