/*
 * Carries a set of whole-number counters plus one float rate as plain fields, each with a getter
 * and setter, with no checks or derived values between them.
 */
package com.hn.d.valley.bean;

public class VcDetailBean {
    /**
     * An int rather than a boolean, so any value is accepted; the class does not limit it to 0 or
     * 1.
     */
    private int has_pin;
    private int profit;
    private int exchange_doorsill;
    private int exchange_limit;
    private int exchanged_profit;
    /**
     * The only float field; the others are ints.
     */
    private float exchange_rate;

    public float getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(float exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public int getHas_pin() {
        return has_pin;
    }

    public void setHas_pin(int has_pin) {
        this.has_pin = has_pin;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public int getExchange_doorsill() {
        return exchange_doorsill;
    }

    public void setExchange_doorsill(int exchange_doorsill) {
        this.exchange_doorsill = exchange_doorsill;
    }

    public int getExchange_limit() {
        return exchange_limit;
    }

    public void setExchange_limit(int exchange_limit) {
        this.exchange_limit = exchange_limit;
    }

    public int getExchanged_profit() {
        return exchanged_profit;
    }

    public void setExchanged_profit(int exchanged_profit) {
        this.exchanged_profit = exchanged_profit;
    }
}
