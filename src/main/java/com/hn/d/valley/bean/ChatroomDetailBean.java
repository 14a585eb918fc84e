/*
 * Data holder for a chat room's detail: the room settings in PropertyBean, the online users as
 * OnlinelistBean entries, and the current user's blacklist state. Beyond field access it only sets
 * defaults, including a display-only group label on each online user.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat room (chat square): its settings (property), who is online, how many are blacklisted and
 * whether the user is (in_black 1).
 */
public class ChatroomDetailBean {

    /**
     * Only 1 is documented as blacklisted; 0, the int default, is what an instance holds until it
     * is set.
     */
    private int in_black;
    private int blacklist_count;
    /**
     * property and onlinelist start non-null, so a fresh instance can be read without checks.
     * Their setters still accept null.
     */
    private PropertyBean property = new PropertyBean();
    private List<OnlinelistBean> onlinelist = new ArrayList<>();

    public int getIn_black() {
        return in_black;
    }

    public void setIn_black(int in_black) {
        this.in_black = in_black;
    }

    public int getBlacklist_count() {
        return blacklist_count;
    }

    public void setBlacklist_count(int blacklist_count) {
        this.blacklist_count = blacklist_count;
    }

    public PropertyBean getProperty() {
        return property;
    }

    public void setProperty(PropertyBean property) {
        this.property = property;
    }

    public List<OnlinelistBean> getOnlinelist() {
        return onlinelist;
    }

    public void setOnlinelist(List<OnlinelistBean> onlinelist) {
        this.onlinelist = onlinelist;
    }

    /**
     * The settings: name, announcement, background picture and the switches (1 on, -1 off): only
     * admins speak (word_not_allow), visitors may join (visitor_joinable).
     */
    public static class PropertyBean {

        private String name;
        private String announcement;
        private String bg_picture;
        /**
         * Both switches use 1 and -1, so the int default 0 is neither on nor off.
         */
        private int word_not_allow;
        private int visitor_joinable;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getBg_picture() {
            return bg_picture;
        }

        public void setBg_picture(String bg_picture) {
            this.bg_picture = bg_picture;
        }

        public int getWord_not_allow() {
            return word_not_allow;
        }

        public void setWord_not_allow(int word_not_allow) {
            this.word_not_allow = word_not_allow;
        }

        public int getVisitor_joinable() {
            return visitor_joinable;
        }

        public void setVisitor_joinable(int visitor_joinable) {
            this.visitor_joinable = visitor_joinable;
        }
    }

    /**
     * A user in the room. groupText is the group the member list shows the user under; it is not
     * sent.
     */
    public static class OnlinelistBean {

        private String uid;
        private String username;
        private String avatar;

        /**
         * transient keeps the field out of Java serialization and out of any serializer that
         * honours that keyword. Every new entry starts under the same member group until
         * setGroupText moves it.
         */
        private transient String groupText = "广场成员";

        public String getGroupText() {
            return groupText;
        }

        /**
         * Changes the heading for this entry only; other entries keep their own value.
         */
        public void setGroupText(String groupText) {
            this.groupText = groupText;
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
    }
}
