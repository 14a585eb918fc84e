package com.hn.d.valley.main.message.attachment;

/**
 * A refund of a red packet: the text, amount in cents, accounting time in seconds, reason, the
 * alipay remark and the wallet transfer it went to; extend_type containing "alipay" marks an alipay
 * packet.
 */
public class RefundMsg extends BaseCustomMsg {

    private String msg;
    private int money;
    private long accounting_data;
    private String reason;
    private String remark;
    private String transferid;
    private ExtendBean extend;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public long getAccounting_data() {
        return accounting_data;
    }

    public void setAccounting_data(long accounting_data) {
        this.accounting_data = accounting_data;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTransferid() {
        return transferid;
    }

    public void setTransferid(String transferid) {
        this.transferid = transferid;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * The red packet refunded.
     */
    public static class ExtendBean {

        private String rid;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }
    }
}
