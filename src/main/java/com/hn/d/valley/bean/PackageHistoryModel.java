/*
 * Holds one page of packet history: two running totals as text, plus a list of DataListBean rows,
 * each a plain holder of one packet's sender, text, media and status. Defaults of "0" on the
 * totals and on several row fields keep them non-null before any setter runs.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the square red packets the user sent or grabbed, with the totals spent (expense) and
 * got (income) in cents.
 */
public class PackageHistoryModel {

    /**
     * Totals are strings in cents, so showing them needs a parse and a divide: "150" becomes 150
     * and then 1.50.
     */
    private String expense = "0";
    private String income = "0";
    /**
     * Empty rather than null unless setData_list is passed null; the list is stored as given.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A packet: who sent it, its text and media (media_type 3 images), time in seconds and status
     * (1 still handing out).
     */
    public static class DataListBean {

        private String package_id;
        private String uid;
        private String username;
        private String avatar;
        private String content;
        private String media;
        /**
         * Defaults to "0", which matches none of the documented types, so an unset row compares
         * unequal to "3".
         */
        private String media_type = "0";
        /**
         * Seconds as text, "0" until set; to make a date, parse it and multiply by 1000, so
         * "1500000000" becomes 1500000000000 ms.
         */
        private String created = "0";
        /**
         * An int status that reads 0 until set, which differs from the documented handing-out
         * value 1.
         */
        private int status;

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
