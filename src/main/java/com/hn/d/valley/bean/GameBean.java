/*
 * Carries the title, subtitle and icon that describe one game. These are text fields that start
 * null and have plain getters and setters with no logic.
 */
package com.hn.d.valley.bean;

/**
 * A game in the game list carousel.
 */
public class GameBean {

    private String sort_title;
    private String subtitle;
    private String icon;

    public String getSort_title() {
        return sort_title;
    }

    public void setSort_title(String sort_title) {
        this.sort_title = sort_title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
