/*
 * Holds the user's welfare page state: an inviter object and a point value, each with a plain
 * getter and setter. Both start as null. The nested MyInviterBean keeps its time as a long, not as
 * text.
 */
package com.hn.d.valley.bean;

/**
 * The welfare page of the user: who invited the user.
 */
public class WelfareInfoBean {

    /**
     * Null until set, for example when no inviter was recorded, so callers must check before
     * reading its fields.
     */
    private MyInviterBean my_inviter;
    /**爱心值*/
    private String point;

    public MyInviterBean getMy_inviter() {
        return my_inviter;
    }

    public void setMy_inviter(MyInviterBean my_inviter) {
        this.my_inviter = my_inviter;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        // Stored as text with no parsing, so an unset value returns null and not "0".
        this.point = point;
    }

    /**
     * The inviter and when the invitation was (seconds).
     */
    public static class MyInviterBean {

        private String uid;
        private String username;
        private String avatar;
        /**
         * Seconds held as a long that defaults to 0. The record models keep their time as a string
         * instead.
         */
        private long created;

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

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }
    }
}
