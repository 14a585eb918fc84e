/*
 * Holds one rent order as a plain holder, and serves as the base that the evaluation and detail
 * beans extend with their own fields. Ids, times and money are numbers, while the money split
 * travels as raw JSON text in extend for a caller to parse.
 */
package com.hn.d.valley.bean;

/**
 * A rent order: id, skill title, the other party, amount in cents for num hours, status, start time
 * and pay deadline (remain_pay_time) in seconds, the two sides (seller, buyer) and the money split
 * (extend, MoneyHelpBean json).
 */
public class RentOrderBean {

    /**
     * id and orderid are separate values, and nothing here sets one from the other.
     */
    private long id;
    private long orderid;
    private String title;
    private String username;
    private String avatar;
    /**
     * Cents for the whole order: money 6000 with num 2 reads as 60.00 for two hours, or 30.00 an
     * hour once divided by num; a num of 0 makes that int division throw.
     */
    private int money;
    private int num;
    private int status;
    private long start_time;
    /**
     * Seconds, like start_time; times in milliseconds need a factor of 1000.
     */
    private long remain_pay_time;
    private int seller;
    private int buyer;
    /**
     * Starts as an empty string rather than null, so an order with no split set reads as empty
     * text, and parsing it into a MoneyHelpBean must allow for that.
     */
    private String extend = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getRemain_pay_time() {
        return remain_pay_time;
    }

    public void setRemain_pay_time(long remain_pay_time) {
        this.remain_pay_time = remain_pay_time;
    }

    public int getSeller() {
        return seller;
    }

    public void setSeller(int seller) {
        this.seller = seller;
    }

    public int getBuyer() {
        return buyer;
    }

    public void setBuyer(int buyer) {
        this.buyer = buyer;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
