/*
 * Holds a money-received notice as a bean: the bill id, its text and the amount as an int, each
 * read and written through its own getter and setter.
 */
package com.hn.d.valley.main.message.attachment;

/**
 * A notice of money received into the wallet: the bill (id).
 */
public class ReceiptsNotice extends BaseCustomMsg {

    private String id;
    private String msg;
    private int money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
