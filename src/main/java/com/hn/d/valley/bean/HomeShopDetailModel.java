/*
 * Carries the shop data that a card on the home map shows: id, owner uid, name, brief, images and
 * a list of goods. Each goods item has its own id, name, images and price. Both classes only store
 * values. Text fields start null, and the goods list starts empty.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of a shop for the home map card: name, brief, images (joined by ",") and a few goods.
 */
public class HomeShopDetailModel {

    private String id;
    private String uid;
    private String name;
    private String brief;
    /**
     * One string holds several urls, so splitting "a.jpg,b.jpg" on "," gives two.
     */
    private String images;
    /**
     * The list is empty by default, so a shop without goods still yields a list; setGoods_list can
     * still replace it with null.
     */
    private List<GoodsListBean> goods_list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * A goods item: its images and price in cents (as text).
     */
    public static class GoodsListBean {

        private String good_id;
        private String name;
        private String images;
        /**
         * The price is a number of cents kept as text: "500" is 5.00 and has to be parsed before
         * any arithmetic.
         */
        private String price;

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
