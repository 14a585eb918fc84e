package com.hn.d.valley.bean;

/**
 * An order for a shop or a partnership: the amount and the discount in cents, the invite code, the
 * buyer, the trade number and the seconds left to pay (expire).
 */
public class ShopOrderBean {

    private String trade_no;
    private int money;
    private int favorable_money;
    private String code;
    private int expire;
    private UserInfoBean user_info;

    /**
     * When the order arrived; the pay deadline counts from here.
     */
    private transient long receiveTime = System.currentTimeMillis();
    private transient long endExpireTime;

    /**
     * The order built from a partner application that is still unpaid.
     */
    public static ShopOrderBean get(CooperateInfoBean infoBean) {
        ShopOrderBean bean = new ShopOrderBean();
        if (infoBean != null) {
            bean.trade_no = infoBean.getTrade_no();
            bean.money = infoBean.getMoney();
            bean.favorable_money = infoBean.getFavorable_money();
            bean.code = infoBean.getCode();
            bean.expire = infoBean.getExpire();
            bean.endExpireTime = infoBean.getEndExpireTime();
        }
        return bean;
    }

    /**
     * The price before the discount.
     */
    public int allMoney() {
        return money + favorable_money;
    }

    /**
     * The pay deadline in ms: set from the application, or expire seconds after the order arrived.
     */
    public long getEndExpireTime() {
        if (endExpireTime > 0) {
            return endExpireTime;
        }
        return receiveTime + expire * 1000L;
    }

    public void setEndExpireTime(long endExpireTime) {
        this.endExpireTime = endExpireTime;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getFavorable_money() {
        return favorable_money;
    }

    public void setFavorable_money(int favorable_money) {
        this.favorable_money = favorable_money;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * The buyer.
     */
    public static class UserInfoBean {

        private String uid;
        private String username;
        private String true_name;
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

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
