package com.hn.d.valley.sub.other.bean;

/**
 * A dragon bean package: so many beans (coin) for money in yuan (as text).
 */
public class RuleBean {

    private String coin;
    private String money = "0";

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
