package com.hn.d.valley.main.redpacketQA;

/**
 * The user's video questions in sum: how many were answered, the money in cents and how many
 * watched.
 */
public class QaSummaryBean {

    private int count;
    private int money;
    private int view_cnt;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getView_cnt() {
        return view_cnt;
    }

    public void setView_cnt(int view_cnt) {
        this.view_cnt = view_cnt;
    }
}
