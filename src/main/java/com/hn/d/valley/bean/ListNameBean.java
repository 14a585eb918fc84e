/*
 * Holds one ranking board as plain data: the top-level fields describe the viewing user, and items
 * holds one ItemsBean per ranked user, each read and written only through its getters and setters.
 * Nothing here sorts, counts or checks ranks, so the list keeps whatever order it was given.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking board: the user's own value and rank (0 none) and the ranked users.
 */
public class ListNameBean {

    private long myvalue;
    private int myrank;
    /**
     * Starts as an empty list, so getItems never yields null unless setItems is passed null;
     * setItems keeps the given list itself, so later changes to it show through.
     */
    private List<ItemsBean> items = new ArrayList<>();

    public long getMyvalue() {
        return myvalue;
    }

    public void setMyvalue(long myvalue) {
        this.myvalue = myvalue;
    }

    public int getMyrank() {
        return myrank;
    }

    public void setMyrank(int myrank) {
        this.myrank = myrank;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A ranked user: rank, how the rank moved (change) and the value ranked by.
     */
    public static class ItemsBean {

        private int rank;
        private String uid;
        private String username;
        private String avatar;
        /**
         * A plain int with no sign rule here: whatever value is set is returned unchanged, and an
         * unset item reads 0.
         */
        private int change;
        private long value;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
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

        public int getChange() {
            return change;
        }

        public void setChange(int change) {
            this.change = change;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }
}
