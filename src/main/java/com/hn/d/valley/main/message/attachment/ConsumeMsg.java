/*
 * A payment notice held as plain fields with getters and setters; the kind comes from extend_type
 * in BaseCustomMsg.
 */
package com.hn.d.valley.main.message.attachment;

/**
 * A payment notice: what was bought (goods dragon_coin / diamond, extend.coins of it), the amount
 * in cents and the time in seconds.
 */
public class ConsumeMsg extends BaseCustomMsg {

    private String msg;
    private String goods;
    /**
     * An int of cents: 1050 means 10.50.
     */
    private int money;
    /**
     * Seconds, not milliseconds, so multiply by 1000 before building a java.util.Date.
     */
    private long created;
    private ExtendBean extend;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * A nested bean read through getExtend(). It is null until set, so getExtend().getCoins()
     * needs a null check first.
     */
    public static class ExtendBean {

        private int coins;

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }
    }
}
