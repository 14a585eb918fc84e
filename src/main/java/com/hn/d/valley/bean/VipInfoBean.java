/*
 * Groups three parsed sections, a VIP configuration, a normal configuration and a my_info block,
 * each held as its own static nested class. The two configuration classes share five identically
 * named String fields, and only the VIP one adds a list of price options. Every leaf value, counts
 * and amounts included, is a String, so callers must parse before comparing or doing arithmetic.
 * The holder does no work of its own; each getter returns whatever was last set, null by default.
 */
package com.hn.d.valley.bean;

import java.util.List;

public class VipInfoBean  {
    /**
     * All three sections start null and stay null until their setters run, so callers check before
     * reading nested fields.
     */
    private VipConfigBean vip_config;
    private NormalConfigBean normal_config;
    private MyInfoBean my_info;

    public VipConfigBean getVip_config() {
        return vip_config;
    }

    public void setVip_config(VipConfigBean vip_config) {
        this.vip_config = vip_config;
    }

    public NormalConfigBean getNormal_config() {
        return normal_config;
    }

    public void setNormal_config(NormalConfigBean normal_config) {
        this.normal_config = normal_config;
    }

    public MyInfoBean getMy_info() {
        return my_info;
    }

    public void setMy_info(MyInfoBean my_info) {
        this.my_info = my_info;
    }

    /**
     * Same five fields as NormalConfigBean plus price_detail; the two classes share no supertype,
     * so code handling both must read each separately.
     */
    public static class VipConfigBean {
        private String package_pick_count;
        private String add_group_count;
        private String shop_visitor;
        private String group_member_count;
        private String user_visitor;
        /**
         * The only field built from java.util.List, which is why that import exists; it is null
         * until set, not an empty list.
         */
        private List<PriceDetailBean> price_detail;

        public String getPackage_pick_count() {
            return package_pick_count;
        }

        public void setPackage_pick_count(String package_pick_count) {
            this.package_pick_count = package_pick_count;
        }

        public String getAdd_group_count() {
            return add_group_count;
        }

        public void setAdd_group_count(String add_group_count) {
            this.add_group_count = add_group_count;
        }

        public String getShop_visitor() {
            return shop_visitor;
        }

        public void setShop_visitor(String shop_visitor) {
            this.shop_visitor = shop_visitor;
        }

        public String getGroup_member_count() {
            return group_member_count;
        }

        public void setGroup_member_count(String group_member_count) {
            this.group_member_count = group_member_count;
        }

        public String getUser_visitor() {
            return user_visitor;
        }

        public void setUser_visitor(String user_visitor) {
            this.user_visitor = user_visitor;
        }

        public List<PriceDetailBean> getPrice_detail() {
            return price_detail;
        }

        public void setPrice_detail(List<PriceDetailBean> price_detail) {
            this.price_detail = price_detail;
        }

        /**
         * One price option; money, diamond and month are strings, so ordering them numerically
         * needs parsing first, e.g. "12" sorts before "3" as text.
         */
        public static class PriceDetailBean {
            private String money;
            private String diamond;
            private String month;
            private String appStoreID;
            /**
             * Kept as a String rather than a boolean, so tests on it compare text; the class
             * defines no accepted values.
             */
            private String is_best;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getAppStoreID() {
                return appStoreID;
            }

            public void setAppStoreID(String appStoreID) {
                this.appStoreID = appStoreID;
            }

            public String getIs_best() {
                return is_best;
            }

            public void setIs_best(String is_best) {
                this.is_best = is_best;
            }
        }
    }

    /**
     * Mirrors VipConfigBean's five String fields without a price list.
     */
    public static class NormalConfigBean {
        private String package_pick_count;
        private String add_group_count;
        private String shop_visitor;
        private String group_member_count;
        private String user_visitor;

        public String getPackage_pick_count() {
            return package_pick_count;
        }

        public void setPackage_pick_count(String package_pick_count) {
            this.package_pick_count = package_pick_count;
        }

        public String getAdd_group_count() {
            return add_group_count;
        }

        public void setAdd_group_count(String add_group_count) {
            this.add_group_count = add_group_count;
        }

        public String getShop_visitor() {
            return shop_visitor;
        }

        public void setShop_visitor(String shop_visitor) {
            this.shop_visitor = shop_visitor;
        }

        public String getGroup_member_count() {
            return group_member_count;
        }

        public void setGroup_member_count(String group_member_count) {
            this.group_member_count = group_member_count;
        }

        public String getUser_visitor() {
            return user_visitor;
        }

        public void setUser_visitor(String user_visitor) {
            this.user_visitor = user_visitor;
        }
    }

    /**
     * Its five fields, expire, month, money, end_day and status, are all text, with no parsing or
     * validation here.
     */
    public static class MyInfoBean {
        private String expire;
        private String month;
        private String money;
        private String end_day;
        /**
         * A String, so any status check compares text rather than a numeric or enum code.
         */
        private String status;

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getEnd_day() {
            return end_day;
        }

        public void setEnd_day(String end_day) {
            this.end_day = end_day;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
