/*
 * Holds one page of alipay red packet records parsed from the server: the total and the records,
 * each with its cursor id, packet id, direction, sender, amount and time. The list starts empty,
 * so getList returns a non-null list unless setList was given null.
 */
package com.hn.d.valley.main.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of alipay red packets sent or received, with their total in cents.
 */
public class AlipayWalletModel {

    private int total_money;
    /**
     * Starts as an empty list, so a response without a list still gives an empty page.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getTotal_money() {
        return total_money;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A packet: id (paging cursor), the packet (rid), type 0 sent else received from from_username,
     * money in cents and time in seconds.
     */
    public static class ListBean {

        private long id;
        private String rid;
        private int type;
        private String from_username;
        /**
         * In cents, so display divides by 100: 1250 shows as 12.50.
         */
        private int money;
        /**
         * In seconds, so time APIs that take milliseconds need it multiplied by 1000.
         */
        private long created;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFrom_username() {
            return from_username;
        }

        public void setFrom_username(String from_username) {
            this.from_username = from_username;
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
    }
}
