package com.hn.d.valley.bean;

/**
 * The detail of a rent order: the order plus the evaluation state of both sides and the times of
 * paying, closing and confirming in seconds (0 not yet).
 */
public class OrderDetailBean extends RentOrderBean {

    private int grade_buyer;
    private int grade_seller;
    private int pay_time;
    private int close_time;
    private long confirm_time;

    public int getGrade_buyer() {
        return grade_buyer;
    }

    public void setGrade_buyer(int grade_buyer) {
        this.grade_buyer = grade_buyer;
    }

    public int getGrade_seller() {
        return grade_seller;
    }

    public void setGrade_seller(int grade_seller) {
        this.grade_seller = grade_seller;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public int getClose_time() {
        return close_time;
    }

    public void setClose_time(int close_time) {
        this.close_time = close_time;
    }

    public long getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(long confirm_time) {
        this.confirm_time = confirm_time;
    }
}
