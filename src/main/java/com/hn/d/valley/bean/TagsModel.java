package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags a user can pick: the user's own (cust, joined by ",") and the system groups (sys).
 */
public class TagsModel {

    private String cust = "";
    private List<SysBean> sys = new ArrayList<>();

    public String getCust() {
        return cust;
    }

    public void setCust(String cust) {
        this.cust = cust;
    }

    public List<SysBean> getSys() {
        return sys;
    }

    public void setSys(List<SysBean> sys) {
        this.sys = sys;
    }

    /**
     * A group of tags: its title and tags (joined by ",").
     */
    public static class SysBean {

        private String title;
        private String tags_name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTags_name() {
            return tags_name;
        }

        public void setTags_name(String tags_name) {
            this.tags_name = tags_name;
        }
    }
}
