package com.hn.d.valley.community.iview.detail.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the community album.
 */
public class PhotoModel {

    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A photo: its id, url (src) and upload time in seconds. toString gives the id, so a list of
     * them joins into the ids to delete.
     */
    public static class DataListBean {

        private String id;
        private String src;
        private String created;

        @Override
        public String toString() {
            return id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
