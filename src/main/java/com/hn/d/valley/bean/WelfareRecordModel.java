/*
 * Wraps one page of invited-friend entries in a list that starts empty. Each DataListBean stores
 * text fields through plain accessors. Only created has a default, "0"; the rest start as null.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the friends the user invited.
 */
public class WelfareRecordModel {

    /**
     * Starts empty, so a page with no entries iterates zero times. Only setData_list(null) can
     * make the getter return null.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * An invited friend: activated (is_active "1") earns point; created in seconds. An empty one
     * stands for "no friends yet".
     */
    public static class DataListBean {

        private String uid;
        private String username;
        private String phone;
        /**
         * Seconds as text, starting at "0", so parsing a bean that was never given a time still
         * yields 0.
         */
        private String created = "0";
        /**
         * Text flag that must be compared as a string such as "1". A null value matches none of
         * these strings.
         */
        private String is_active;
        /**
         * Points as text with no default, so an entry with no points set returns null.
         */
        private String point;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }
}
