package com.hn.d.valley.main.wallet;

/**
 * A dragon bean record: what for (action_desc), in_out "1" gained / "2" spent, the value, the coins
 * in detail and the time in seconds; id of the record (bills of the wallet).
 */
public class LDRecordBean {

    private String id = "";
    private String action_desc;
    private String in_out;
    private String value;
    private String created = "0";
    private DetailBean detail = new DetailBean();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction_desc() {
        return action_desc;
    }

    public void setAction_desc(String action_desc) {
        this.action_desc = action_desc;
    }

    public String getIn_out() {
        return in_out;
    }

    public void setIn_out(String in_out) {
        this.in_out = in_out;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        private String coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
