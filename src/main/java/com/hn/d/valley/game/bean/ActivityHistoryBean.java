/*
 * Plain holder for one past activity, filled through setters and read back through getters with no
 * checks or conversion. The top-level reward and the one in the nested ExtendBean are separate
 * fields, and neither is derived from the other. getExtend returns null until setExtend is called.
 */
package com.hn.d.valley.game.bean;

/**
 * A past activity: its room (rid) and host, type (0 red packet rain, 1 quiz), reward in cents,
 * start time in seconds and its outcome (extend).
 */
public class ActivityHistoryBean {

    private long id;
    private String uid;
    private String rid;
    private String username;
    private String avatar;
    private int type;
    /**
     * An int count of cents: 1000 stands for 10.00 in the main unit.
     */
    private int reward;
    /**
     * A long of seconds, so turning it into a java.util.Date, which takes milliseconds, means
     * multiplying by 1000 first.
     */
    private long start_time;
    private ExtendBean extend;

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

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * The money handed out (cents) and to how many.
     */
    public static class ExtendBean {

        /**
         * Unset fields read 0, so an ExtendBean with no data reads as nothing paid to nobody.
         */
        private int reward;
        private int award_num;

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getAward_num() {
            return award_num;
        }

        public void setAward_num(int award_num) {
            this.award_num = award_num;
        }
    }
}
