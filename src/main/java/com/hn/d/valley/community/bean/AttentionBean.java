/*
 * Holds two string values, agree and fans_count, with plain getters and setters; both stay null
 * until set.
 */
package com.hn.d.valley.community.bean;

public class AttentionBean {
    private String agree;
    private String fans_count;

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }
}
