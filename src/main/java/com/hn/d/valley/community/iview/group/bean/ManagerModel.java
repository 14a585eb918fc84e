/*
 * Holds a community's admins as the server sends them. data_list carries one DataListBean per
 * admin, each with uid, username, avatar and is_auth as strings. DataListBean implements
 * IExBaseDataType, so the rows can be used where that type is required.
 */
package com.hn.d.valley.community.iview.group.bean;

import com.angcyo.uiview.recycler.adapter.IExBaseDataType;
import java.util.ArrayList;
import java.util.List;

/**
 * The admins of a community.
 */
public class ManagerModel {

    /**
     * Starts empty, so getData_list gives no rows rather than null until setData_list replaces it,
     * which it may do with null.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * An admin.
     */
    public static class DataListBean implements IExBaseDataType {

        private String uid;
        private String username;
        private String avatar;
        private String is_auth;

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

        public String getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }
    }
}
