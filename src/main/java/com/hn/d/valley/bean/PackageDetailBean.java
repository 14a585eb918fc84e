/*
 * Models one red packet as three nested layers: the top level carries the id and state flags,
 * DetailBean carries the content, place and optional shop part, and PackageInfoBean carries the
 * sender, share counts, money and picker list. Each layer is a plain holder filled by setters and
 * read by getters; nothing here computes or validates, and no inner layer links back to its
 * parent. Most codes in DetailBean are strings while the top-level codes are ints, so comparisons
 * must match each type.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A square red packet: what it shows (detail), who sent it and who picked it (package_info), its
 * state (package_status 101 expired, 102 handing out) and whether a diamond hides in it.
 */
public class PackageDetailBean {

    /**
     * Kept apart from detail.package_id; setting one leaves the other untouched, so a caller
     * holding only the top level reads the id from here.
     */
    private String packageId;//红包id
    /**
     * Reads 0 until set, which matches neither of the two documented codes.
     */
    private int package_status;
    /**
     * An int flag that reads 0 when unset, so an unfilled packet reads as having no diamond.
     */
    private int has_diamond;
    /**
     * Both nested parts are null until set, so a caller must check them before reading their inner
     * fields.
     */
    private DetailBean detail;
    private PackageInfoBean package_info;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getPackage_status() {
        return package_status;
    }

    public void setPackage_status(int package_status) {
        this.package_status = package_status;
    }

    public int getHas_diamond() {
        return has_diamond;
    }

    public void setHas_diamond(int has_diamond) {
        this.has_diamond = has_diamond;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public PackageInfoBean getPackage_info() {
        return package_info;
    }

    public void setPackage_info(PackageInfoBean package_info) {
        this.package_info = package_info;
    }

    /**
     * The packet content: type 1 is a shop packet (extra), media_type 2 video / 3 images,
     * range_type 0 2 km, 1 country, 2 city.
     */
    public static class DetailBean {

        private String package_id;
        private String uid;
        /**
         * Codes here are strings: the shop case must be tested as the text "1", and an unset code
         * is null rather than "0".
         */
        private String type;
        private String content;
        private String package_content;
        private String media;
        /**
         * Compared as text, so "2" and the int 2 do not match; media is read according to this
         * code.
         */
        private String media_type;
        /**
         * Kept as one string; any splitting into separate tags is up to the caller.
         */
        private String user_tags;
        /**
         * Compared as text, and a null here matches none of the three documented codes.
         */
        private String range_type;
        /**
         * Coordinates are strings, so a map caller must parse them, for example "31.23" to the
         * double 31.23; Double.parseDouble throws on a null.
         */
        private String lat;
        private String lng;
        /**
         * Null until set; only a shop packet is described as having this part.
         */
        private ExtraBean extra;

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPackage_content() {
            return package_content;
        }

        public void setPackage_content(String package_content) {
            this.package_content = package_content;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getUser_tags() {
            return user_tags;
        }

        public void setUser_tags(String user_tags) {
            this.user_tags = user_tags;
        }

        public String getRange_type() {
            return range_type;
        }

        public void setRange_type(String range_type) {
            this.range_type = range_type;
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

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        /**
         * The shop part of a shop packet.
         */
        public static class ExtraBean {

            /**
             * Every shop field is a nullable string with no default, so a caller joining city,
             * county and address into one line must guard each of them.
             */
            private String shop_name;
            private String brief;
            private String images;
            private String url;
            private String city;
            private String county;
            private String address;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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
        }
    }

    /**
     * The sender, the shares (num, grabnum), the amounts in cents and the pickers.
     */
    public static class PackageInfoBean {

        private String uid;
        private String username;
        private String avatar;
        private int is_vip;
        /**
         * Neither count is checked against the other, so nothing keeps grabnum at or below num; a
         * remaining count, such as 10 - 3 = 7, must be worked out by the caller.
         */
        private int num;
        private int grabnum;
        /**
         * Amounts are in cents: money 1000 shows as 10.00 once divided by 100, and mygrabmoney
         * reads 0 until set, the same as a grab of nothing.
         */
        private int money;
        private int mygrabmoney;
        /**
         * Starts empty, so a packet with no pickers gives an empty list rather than null unless
         * setResult is passed null; the list is stored as given, not copied.
         */
        private List<ResultBean> result = new ArrayList<>();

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

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGrabnum() {
            return grabnum;
        }

        public void setGrabnum(int grabnum) {
            this.grabnum = grabnum;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getMygrabmoney() {
            return mygrabmoney;
        }

        public void setMygrabmoney(int mygrabmoney) {
            this.mygrabmoney = mygrabmoney;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * A picker.
         */
        public static class ResultBean {

            /**
             * A picker holds only identity fields; no amount per picker is kept here.
             */
            private String uid;
            private String username;
            private String avatar;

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
        }
    }
}
