package com.hn.d.valley.bean;

/**
 * A gift that can be sent: its picture, price in coins (as text) and frame animation (a zip url).
 * localPath is the folder the animation is unpacked to; it is not sent.
 */
public class GiftBean {

    private String gift_id;
    private String name;
    private String thumb;
    private String coins;
    private String animation;

    private transient String localPath;

    /**
     * The gift of a received one, to send it again.
     */
    public static GiftBean create(GiftReceiveBean bean) {
        GiftBean giftBean = new GiftBean();
        giftBean.gift_id = bean.getGift_id();
        giftBean.name = bean.getName();
        giftBean.thumb = bean.getThumb();
        giftBean.coins = bean.getCoins();
        return giftBean;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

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

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }
}
