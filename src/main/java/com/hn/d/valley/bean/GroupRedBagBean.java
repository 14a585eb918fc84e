/*
 * Sums up one member's red packets in a group. It gives the count of packets sent and grabbed,
 * each with a total in cents, plus the member's avatar. The ints start at 0, and nothing ties a
 * total to its count.
 */
package com.hn.d.valley.bean;

/**
 * A member's red packets in a group: sent and grabbed, count and total in cents.
 */
public class GroupRedBagBean {

    private String avatar;
    private int send_redbag_num;
    /**
     * For example, send_total_money 1050 with send_redbag_num 3 means 10.50 was sent in 3 packets.
     * Working out an average needs a count above 0, or it divides by zero.
     */
    private int send_total_money;
    private int grab_redbag_num;
    private int grab_total_money;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSend_redbag_num() {
        return send_redbag_num;
    }

    public void setSend_redbag_num(int send_redbag_num) {
        this.send_redbag_num = send_redbag_num;
    }

    public int getSend_total_money() {
        return send_total_money;
    }

    public void setSend_total_money(int send_total_money) {
        this.send_total_money = send_total_money;
    }

    public int getGrab_redbag_num() {
        return grab_redbag_num;
    }

    public void setGrab_redbag_num(int grab_redbag_num) {
        this.grab_redbag_num = grab_redbag_num;
    }

    public int getGrab_total_money() {
        return grab_total_money;
    }

    public void setGrab_total_money(int grab_total_money) {
        this.grab_total_money = grab_total_money;
    }
}
