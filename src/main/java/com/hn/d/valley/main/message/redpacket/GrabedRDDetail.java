/*
 * Carries the detail answer for one red packet: sender fields at the top and one ResultBean per
 * grab. GrabedRDResultUIView reads all of it, while OpenRedPacketUIDialog reads only avatar and
 * username. Every method is a plain getter or setter with no checks.
 */
package com.hn.d.valley.main.message.redpacket;

import java.util.ArrayList;
import java.util.List;

/**
 * A red packet and who grabbed it: the sender, whether the amounts are random (random 1) and the
 * grabs.
 */
public class GrabedRDDetail {

    private String rid;
    /**
     * A String here, while ResultBean.uid is an int; GrabedRDResultUIView compares the grab uid as
     * text with the cached account.
     */
    private String uid;
    private String username;
    private String avatar;
    /**
     * Only the value 1 adds the "(拼)" mark in GrabedRDResultUIView's header; any other value is
     * shown as a plain packet.
     */
    private int random;
    /**
     * Starts empty, so a fresh object can be iterated. setResult stores the given list itself, not
     * a copy.
     */
    private List<ResultBean> result = new ArrayList<>();

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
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

    public int getRandom() {
        return random;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A grab: who (uid), how much in cents and when (seconds); id is the paging cursor.
     */
    public static class ResultBean {

        private long id;
        private int uid;
        private String username;
        private String avatar;
        /**
         * Cents; the views divide by 100, so 250 shows as 2.5 yuan before formatting.
         */
        private int money;
        /**
         * Seconds; multiplied by 1000 before TimeUtil.getDatetime.
         */
        private long created;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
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

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }
    }
}
