/*
 * Carries one page of search results as a list of rows, each row able to hold either user fields
 * or shop fields plus a shared brief, tags and distance. The outer model only wraps the list, and
 * each row is a plain holder whose values come in through setters and go out through getters
 * unchanged.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of users or shops found by a key.
 */
public class SearchUserOrShopModel {

    /**
     * Starts as an empty list, so a reader can loop over it before any data arrives; setData_list
     * replaces the reference outright and may store null.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A user (uid, username, avatar) or a shop (shop_id, name, images joined by ","), its brief,
     * tags (joined by ",") and distance in meters (as text).
     */
    public static class DataListBean {

        /**
         * Nothing marks which kind a row is: the fields of the other kind simply stay null, so a
         * caller tells a user row from a shop row by which fields are set.
         */
        private String uid;
        private String username;
        private String avatar;
        private String shop_id;
        private String name;
        private String images;
        private String brief;
        private String tags_name;
        /**
         * Defaults to "0" rather than null, so a row whose distance is never set still reads as
         * zero meters.
         */
        private String distance = "0";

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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getTags_name() {
            return tags_name;
        }

        public void setTags_name(String tags_name) {
            this.tags_name = tags_name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
