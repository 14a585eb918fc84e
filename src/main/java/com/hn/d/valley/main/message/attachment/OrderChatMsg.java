/*
 * Builds a chat card for a rent order: create copies the order's id, status, title, money, count
 * and start time from an OrderDetailBean and adds the sender and a buyer flag. The setters let
 * each field be filled or changed on its own, for example on a card made without create.
 */
package com.hn.d.valley.main.message.attachment;

import com.hn.d.valley.bean.OrderDetailBean;

/**
 * A rent order as a chat card: the order, who sent it (uid, username) and whether the sender buys
 * (is_buyer 1).
 */
public class OrderChatMsg extends BaseCustomMsg {

    private long orderid;
    private int status;
    private String title;
    private int money;
    private int num;
    private long start_time;
    private String uid;
    private String username;
    private int is_buyer;

    /**
     * Takes a snapshot of the order at call time: primitives and strings are copied into fields,
     * so later changes to the bean do not reach the card. order must not be null, as its getters
     * are called at once.
     */
    public static OrderChatMsg create(OrderDetailBean order, String uid, String username, int isBuyer) {
        OrderChatMsg msg = new OrderChatMsg();
        // A card built here always carries the "rent_order_chat" type; one made with the
        // no-argument constructor gets no type from this class.
        msg.setExtend_type("rent_order_chat");
        msg.orderid = order.getOrderid();
        msg.status = order.getStatus();
        msg.title = order.getTitle();
        msg.money = order.getMoney();
        msg.num = order.getNum();
        msg.start_time = order.getStart_time();
        msg.uid = uid;
        msg.username = username;
        msg.is_buyer = isBuyer;
        return msg;
    }

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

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

    public int getIs_buyer() {
        return is_buyer;
    }

    public void setIs_buyer(int is_buyer) {
        this.is_buyer = is_buyer;
    }
}
