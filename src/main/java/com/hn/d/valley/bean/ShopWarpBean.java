/*
 * Wraps the user's shop list with the state of the shop order, its renewal order and the package,
 * as one value read back through plain accessors. The two orders are full ShopOrderBean records,
 * so their amounts and pay deadlines come from that class. The defaults below mark values that
 * were never set.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shops with the state of the shop order (status 0 unpaid, 1 paid, 2 failed), its
 * renewal (renew_status) and the package (combo_status, combo_deadline in seconds, renew_day: days
 * before the deadline from which renewing is offered).
 */
public class ShopWarpBean {

    private List<ShopListBean> data_list = new ArrayList<>();
    private String code;
    /**
     * Starts at -1, none of the listed 0, 1 or 2, so a bean whose status is never set reads as no
     * order state at all.
     */
    private int status = -1;
    /**
     * Same -1 default as status, but held as text, so compare it with "-1" as a string, not with
     * an int.
     */
    private String renew_status = "-1";
    private ShopOrderBean trade_info;
    private ShopOrderBean renew_trade_info;
    private String combo_status;
    /**
     * Seconds as text, defaulting to "0"; multiply by 1000L after parsing to get milliseconds,
     * e.g. "60" gives 60000.
     */
    private String combo_deadline = "0";
    private int renew_day;

    public List<ShopListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<ShopListBean> data_list) {
        this.data_list = data_list;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRenew_status() {
        return renew_status;
    }

    public void setRenew_status(String renew_status) {
        this.renew_status = renew_status;
    }

    public ShopOrderBean getTrade_info() {
        return trade_info;
    }

    public void setTrade_info(ShopOrderBean trade_info) {
        this.trade_info = trade_info;
    }

    public ShopOrderBean getRenew_trade_info() {
        return renew_trade_info;
    }

    public void setRenew_trade_info(ShopOrderBean renew_trade_info) {
        this.renew_trade_info = renew_trade_info;
    }

    public String getCombo_status() {
        return combo_status;
    }

    public void setCombo_status(String combo_status) {
        this.combo_status = combo_status;
    }

    public String getCombo_deadline() {
        return combo_deadline;
    }

    public void setCombo_deadline(String combo_deadline) {
        this.combo_deadline = combo_deadline;
    }

    public int getRenew_day() {
        return renew_day;
    }

    public void setRenew_day(int renew_day) {
        this.renew_day = renew_day;
    }
}
