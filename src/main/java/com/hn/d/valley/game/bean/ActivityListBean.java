/*
 * Holds one loaded set of running activities: a featured entry, a list that starts empty, and an
 * int alipay flag. ListBean entries are plain records filled through setters, with no checks and
 * no values worked out from one another. A static needAlipay flag sits beside the instance data
 * and is shared by the whole process.
 */
package com.hn.d.valley.game.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The running game activities: the one on top, the list, and whether playing needs an alipay
 * account (alipay 1, kept in needAlipay for the game rooms).
 */
public class ActivityListBean {

    /**
     * Kept as an int; setAlipay does not touch needAlipay, so the two can disagree until something
     * copies one into the other.
     */
    private int alipay;
    private ListBean top;
    /**
     * Starts empty so getList is not null unless setList(null) was called; setList replaces the
     * reference and does not copy entries.
     */
    private List<ListBean> list = new ArrayList<>();

    /**
     * Set from the last list loaded.
     */
    public static boolean needAlipay = false;

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public ListBean getTop() {
        return top;
    }

    public void setTop(ListBean top) {
        this.top = top;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An activity: its room (rid) and host, type (0 red packet rain, 1 quiz), reward in cents,
     * online count, password, place and allowed range, the seconds to its start (count_down) and
     * the start time in seconds the list works out from it.
     */
    public static class ListBean {

        private long id;
        /**
         * Starts as an empty string, not null like the other strings, so it stays non-null unless
         * setUid(null) is called.
         */
        private String uid = "";
        private String rid;
        private String username;
        private String avatar;
        private int type;
        private int reward;
        private int online_count;
        private String password;
        /**
         * lat and lng default to 0.0 and allow_range to 0 when not set; the class does no distance
         * check with them.
         */
        private double lat;
        private double lng;
        private int allow_range;
        /**
         * count_down and start_time are separate fields set on their own; nothing in this class
         * works one out from the other.
         */
        private int count_down;
        /**
         * An int here while ActivityHistoryBean keeps start_time as a long, so copying from that
         * class to this one needs a narrowing cast.
         */
        private int start_time;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getOnline_count() {
            return online_count;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getAllow_range() {
            return allow_range;
        }

        public void setAllow_range(int allow_range) {
            this.allow_range = allow_range;
        }

        public int getCount_down() {
            return count_down;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }
    }
}
