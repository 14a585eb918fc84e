package com.hn.d.valley.bean;

/**
 * A gift the user received: which gift, its picture, price in coins, how many the user owns and
 * whether it can be sent (enable "1").
 */
public class GiftReceiveBean {

    private String gift_id;
    private String name;
    private String thumb;
    private String coins;
    private String own_count;
    private String enable;

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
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

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getOwn_count() {
        return own_count;
    }

    public void setOwn_count(String own_count) {
        this.own_count = own_count;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
