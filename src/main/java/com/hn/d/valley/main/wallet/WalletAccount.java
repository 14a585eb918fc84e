package com.hn.d.valley.main.wallet;

import android.text.TextUtils;

/**
 * The user's wallet: the balance in cents, whether a pay password is set (has_pin 1) and the bound
 * alipay account.
 */
public class WalletAccount {

    private int money;
    private int has_pin;
    private String alipay;

    public boolean hasPin() {
        return has_pin == 1;
    }

    public boolean hasAlipay() {
        return !TextUtils.isEmpty(alipay);
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getHas_pin() {
        return has_pin;
    }

    public void setHas_pin(int has_pin) {
        this.has_pin = has_pin;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
