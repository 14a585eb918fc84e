package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops near the user, as the home map marks them.
 */
public class HomeNearShopModel {

    private List<DataListBean> data_list = new ArrayList<>();

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A shop on the map: id, marker key (uuid), category (filter) and place. shopDetailModel is the
     * outline the card loads later; it is not sent.
     */
    public static class DataListBean {

        private String id;
        private String uuid;
        private int filter;
        private String lat;
        private String lng;

        private transient HomeShopDetailModel shopDetailModel;

        public HomeShopDetailModel getShopDetailModel() {
            return shopDetailModel;
        }

        public void setShopDetailModel(HomeShopDetailModel shopDetailModel) {
            this.shopDetailModel = shopDetailModel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getFilter() {
            return filter;
        }

        public void setFilter(int filter) {
            this.filter = filter;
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
    }
}
