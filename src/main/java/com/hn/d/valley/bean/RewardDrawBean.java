package com.hn.d.valley.bean;

/**
 * The prize of a reward draw: its type and value.
 */
public class RewardDrawBean {

    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
