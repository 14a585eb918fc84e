/*
 * Describes the packets around one place for a map: a list-wide enable flag plus one DataListBean
 * per packet, each with its own enable flag and coordinates. Each row also carries two fields that
 * are not part of the received data, which let a map screen mark one packet for animation and
 * attach its loaded PackageDetailBean to the row.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packets around a place. enable 0 means the user can pick none of them now.
 */
public class PakageListModel {

    /**
     * A list-wide flag that reads 0 until set; it is read apart from each row's enable, and
     * nothing here makes the two agree.
     */
    private int enable;
    /**
     * Starts empty, so an unset list iterates zero times; the list is stored as given.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A red packet on the map: its id, publisher, place and enable (1 can be picked, 0
     * picked/empty). isAnimationMarker and packageDetailBean are kept by the map; they are not
     * sent.
     */
    public static class DataListBean {

        private String package_id;
        private String uid;
        private String username;
        private String avatar;
        /**
         * The VIP flag is kept as a string here, unlike the int in PackageInfoBean, so it is
         * compared as text.
         */
        private String is_vip;
        /**
         * String coordinates must be parsed to doubles for a marker, and a null makes that parse
         * throw.
         */
        private String lat;
        private String lng;
        private int enable;

        /**
         * transient keeps both fields out of Java serialization and out of serializers that honour
         * the modifier; they default to false and null until the map sets them.
         */
        private transient boolean isAnimationMarker;
        private transient PackageDetailBean packageDetailBean;

        public boolean isAnimationMarker() {
            return isAnimationMarker;
        }

        public void setAnimationMarker(boolean animationMarker) {
            isAnimationMarker = animationMarker;
        }

        public PackageDetailBean getPackageDetailBean() {
            return packageDetailBean;
        }

        public void setPackageDetailBean(PackageDetailBean packageDetailBean) {
            this.packageDetailBean = packageDetailBean;
        }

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

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }
    }
}
