package com.hn.d.valley.bean;

/**
 * How the money of a rent order splits: the seller's income and the fee (poundage) in cents, the
 * fee rate and the order title.
 */
public class MoneyHelpBean {

    private int income;
    private int poundage;
    private String rate = "0";
    private String title;

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getPoundage() {
        return poundage;
    }

    public void setPoundage(int poundage) {
        this.poundage = poundage;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
