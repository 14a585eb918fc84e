/*
 * Wraps one page of point-history entries in a list that starts empty. Each entry is a nested
 * DataListBean with text fields and an optional InfoBean for the source. Every accessor stores or
 * returns its field as is, with no parsing or checks.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's welfare point history.
 */
public class WelfareHistoryModel {

    /**
     * Starts as an empty list, so code that loops over a page with no entries runs zero times
     * instead of hitting null. Calling setData_list(null) brings null back.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A change of points: what for (type, sub_type, item_id, info), in_out "1" gained else spent,
     * the points and the time in seconds.
     */
    public static class DataListBean {

        /**
         * The type and sub_type strings are kept as given. Nothing here checks or combines them.
         */
        private String type;
        private String sub_type;
        private String item_id;
        /**
         * Text flag, so a caller must compare it against the string "1". Any other value, null
         * included, falls to the other branch.
         */
        private String in_out;
        /**
         * The amount is text with no default, so it is null until set. Callers must parse it
         * themselves.
         */
        private String point;
        /**
         * Seconds as text, starting at "0", so an entry with no time still parses. For display,
         * "0" reads as the epoch start.
         */
        private String created = "0";
        /**
         * Null when an entry has no source details, so callers must check it before reading
         * username or project_name.
         */
        private InfoBean info;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getIn_out() {
            return in_out;
        }

        public void setIn_out(String in_out) {
            this.in_out = in_out;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * The user or project the change came from.
         */
        public static class InfoBean {

            /**
             * Each part of the source is a separate string. Any of them can be null, depending on
             * whether the source was a user or a project.
             */
            private String username;
            private String phone;
            private String project_name;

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

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }
        }
    }
}
