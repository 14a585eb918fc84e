package com.hn.d.valley.bean;

/**
 * A shop of a user: id, name, images (joined by ",") and status (0 blocked, 1 shown, 2 in review, 3
 * failed, 4 deleted) and address.
 */
public class ShopListBean {

    private String shop_id;
    private String name;
    private String images;
    private String status;
    private String address;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
