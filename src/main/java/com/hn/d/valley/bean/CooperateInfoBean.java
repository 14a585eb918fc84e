/*
 * Holds the partner application and the state of its order. The contact fields and status start as
 * empty strings, so they read as "" rather than null before any data is set. trade_no starts null
 * and the numeric fields start at 0. No method validates or derives anything, and endExpireTime is
 * the one value the caller fills in rather than the data.
 */
package com.hn.d.valley.bean;

/**
 * The partner application: contact data, invite code and the state of its order (status 0 unpaid, 1
 * in review, 2 paid, 3 failed, 4 cancelled). expire is in seconds; endExpireTime is the deadline in
 * ms the caller works out when the answer arrives.
 */
public class CooperateInfoBean {

    private String phone = "";
    private String address = "";
    private String code = "";
    private String qq = "";
    private String weixin = "";
    private String email = "";
    private String brief = "";
    /**
     * status is text and is compared with "0" to "4" as strings; the empty default matches none of
     * those states.
     */
    private String status = "";
    private String trade_no;
    private int money;
    private int favorable_money;
    /**
     * expire counts seconds while endExpireTime counts milliseconds, so expire must be converted
     * before the two are combined; for example 900 seconds is 900000 ms.
     */
    private int expire;
    private long endExpireTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public long getEndExpireTime() {
        return endExpireTime;
    }

    public void setEndExpireTime(long endExpireTime) {
        this.endExpireTime = endExpireTime;
    }
}
