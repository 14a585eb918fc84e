/*
 * Holds one shop as Realm-persisted text fields, with its owner linked as a user record and its
 * goods kept in a separate in-memory list. Almost every value, coordinates and counts included, is
 * stored as text and returned unchanged, so callers parse and validate it themselves.
 * getShotAddress builds a short address from the region parts, and each goods item hands its first
 * picture to a nine-grid layout through getImageUrl.
 */
package com.hn.d.valley.bean;

import com.angcyo.uiview.utils.RUtils;
import com.angcyo.uiview.widget.RNineImageLayout;
import com.hn.d.valley.bean.realm.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * A shop: its owner, name, brief, pictures (joined urls), category, place (address parts and
 * coordinates, as text), contact, web page and counts (as text). new_visitor is the count of new
 * visitors.
 */
public class ShopDetailBean extends RealmObject {

    private String shop_id;
    /**
     * shop_id and id are separate fields with no link between them in this class; each is set and
     * read on its own.
     */
    private String id;
    private String uid;
    private String name;
    private String brief;
    private String images;
    /**
     * category_ids and category_name are separate text fields, and nothing here keeps them in
     * step.
     */
    private String category_ids;
    private String category_name;
    private String province;
    private String city;
    private String county;
    private String address;
    private String address_title;
    private String address_detail;
    /**
     * Latitude and longitude are text; a caller needing numbers must parse them and cope with null
     * or non-numeric values, since nothing here checks them.
     */
    private String lat;
    private String lng;
    private String contact_number;
    private String url;
    private String distance;
    /**
     * fav_cnt, goods_num, is_hot and new_visitor are text too, null until set, with no "0"
     * default.
     */
    private String fav_cnt;
    private String goods_num;
    private String is_hot;
    private String new_visitor;
    /**"0" 没有收藏, 其他值已收藏*/
    private String is_collected;
    /**店主*/
    private UserInfoBean user_info;
    /**店里的商品 (is_detail:1 时才有)*/
    @Ignore
    private List<ShopSubBean> goods_list = new ArrayList<>();

    /**
     * Realm needs a public constructor without arguments to create instances, so this stays even
     * though it does nothing.
     */
    public ShopDetailBean() {
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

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

    public String getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_title() {
        return address_title;
    }

    public void setAddress_title(String address_title) {
        this.address_title = address_title;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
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

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFav_cnt() {
        return fav_cnt;
    }

    public void setFav_cnt(String fav_cnt) {
        this.fav_cnt = fav_cnt;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getNew_visitor() {
        return new_visitor;
    }

    public void setNew_visitor(String new_visitor) {
        this.new_visitor = new_visitor;
    }

    /**
     * The province, city and county of the shop, one after another.
     */
    public String getShotAddress() {
        // Joins the parts with no separator: province "A", city null and county "C" give "AC", and
        // all three null give an empty string.
        StringBuilder builder = new StringBuilder();
        // Order matters here: province first, then city, then county, from the widest region to
        // the narrowest.
        for (String part : new String[]{province, city, county}) {
            // Skipping null matters because StringBuilder.append of a null String would add the
            // four letters "null" to the address.
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    /**
     * The owner is held as a UserInfoBean link, null until set.
     */
    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Returns the field itself, so adding to or clearing the returned list changes this bean's
     * goods.
     */
    public List<ShopSubBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ShopSubBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * A goods of the shop (id is the goods id, price in fen, images joined urls), shown in a nine
     * grid by its first image.
     */
    public static class ShopSubBean implements RNineImageLayout.INineItemData {

        /**
         * price is text in fen; turning it into yuan means parsing it and dividing by 100, e.g.
         * "1250" is 12.50.
         */
        private String id;
        private String name;
        private String images;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        @Override
        public String getImageUrl() {
            // The images text goes through RUtils.split, and only the first entry of the resulting
            // list is used as this goods item's picture.
            List<String> urls = RUtils.split(images);
            // An empty list yields "" instead of a get(0) call, which would throw
            // IndexOutOfBoundsException on an empty list.
            return urls.isEmpty() ? "" : urls.get(0);
        }
    }
}
