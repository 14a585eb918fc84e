/*
 * Carries one goods item of a shop together with that shop's state, using plain getters and
 * setters and no logic. Every field is a String that starts null, so numeric values such as price
 * and favourite count have to be parsed by whoever reads them.
 */
package com.hn.d.valley.bean;

/**
 * A goods item of a shop: name, images (joined by ","), price in cents (as text), unit, brief,
 * link, favourite count and the states of the goods and of its shop (shop_status 0 blocked, 4
 * closed).
 */
public class CommodityListBean {

    private String good_id;
    private String shop_id;
    private String uid;
    private String name;
    /**
     * Several image urls are held in one string, so splitting "a.jpg,b.jpg" on "," gives two
     * entries.
     */
    private String images;
    /**
     * The price is a number of cents kept as text: "1999" parses to 1999 cents, which is 19.99 in
     * whole units.
     */
    private String price;
    private String unit;
    private String brief;
    private String url;
    private String fav_cnt;
    private String status;
    /**
     * shop_status is text, so it has to be compared with "0" or "4" as strings; it is kept
     * separately from the goods' own status.
     */
    private String shop_status;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFav_cnt() {
        return fav_cnt;
    }

    public void setFav_cnt(String fav_cnt) {
        this.fav_cnt = fav_cnt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }
}
