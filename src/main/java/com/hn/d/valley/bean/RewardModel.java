/*
 * Holds a page of gifts as a list of DataListBean rows, each pairing a UserInfoBean for the giver
 * with a GiftInfoBean for the gift. All three levels are plain holders filled by setters, and
 * nothing here counts or groups gifts.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the gifts given to a video.
 */
public class RewardModel {

    /**
     * Starts empty, so an unset page has no rows; setData_list stores the given list itself.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A gift given: who gave it and which gift.
     */
    public static class DataListBean {

        /**
         * Both parts are null until set, so a row can lack either one, and callers must check
         * before reading inner fields.
         */
        private UserInfoBean user_info;
        private GiftInfoBean gift_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public GiftInfoBean getGift_info() {
            return gift_info;
        }

        public void setGift_info(GiftInfoBean gift_info) {
            this.gift_info = gift_info;
        }

        public static class UserInfoBean {

            private String uid;
            private String username;
            private String avatar;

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

        public static class GiftInfoBean {

            /**
             * The gift id is kept as a string, so it is matched as text, not as a number.
             */
            private String id;
            private String name;
            /**
             * Null until set, like every string field here.
             */
            private String thumb;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
