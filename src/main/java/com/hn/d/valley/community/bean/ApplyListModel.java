/*
 * Holds the user's join applications as a list of rows, each about either a community or a group.
 * A community row carries comm_id, cover and company. A group row carries gid, avatar and
 * community_info, the community the group belongs to. The list starts empty, so a model whose list
 * was never set gives zero rows, but setData_list can still put null in.
 */
package com.hn.d.valley.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user applied to join: communities (type "1") or groups.
 */
public class ApplyListModel {

    /**
     * Starts empty rather than null so that iterating an unset model does nothing.
     */
    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * An application: the community (comm_id, cover, company) or the group (gid, avatar, its
     * community), the time in seconds and whether joining can be asked again (btn_join 1).
     */
    public static class DataListBean {

        private String comm_id;
        private String gid;
        private String name;
        private String cover;
        private String avatar;
        private String company;
        private String apply_time;
        /**
         * An int, so a missing value reads 0, which does not allow a new request.
         */
        private int btn_join;
        /**
         * Group rows use this. It may be null on community rows, so check before reading its
         * fields.
         */
        private CommunityInfoBean community_info;

        public String getComm_id() {
            return comm_id;
        }

        public void setComm_id(String comm_id) {
            this.comm_id = comm_id;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public int getBtn_join() {
            return btn_join;
        }

        public void setBtn_join(int btn_join) {
            this.btn_join = btn_join;
        }

        public CommunityInfoBean getCommunity_info() {
            return community_info;
        }

        public void setCommunity_info(CommunityInfoBean community_info) {
            this.community_info = community_info;
        }

        /**
         * Only the id and name of the community a group belongs to.
         */
        public static class CommunityInfoBean {

            private String comm_id;
            private String name;

            public String getComm_id() {
                return comm_id;
            }

            public void setComm_id(String comm_id) {
                this.comm_id = comm_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
