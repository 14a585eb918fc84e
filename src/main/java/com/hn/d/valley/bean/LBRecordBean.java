package com.hn.d.valley.bean;

/**
 * A dragon coin record: in_out "1" gained, else spent; coins, what for (brief) and time in seconds.
 */
public class LBRecordBean {

    private String in_out;
    private String coins;
    private String brief;
    private String created;

    public String getIn_out() {
        return in_out;
    }

    public void setIn_out(String in_out) {
        this.in_out = in_out;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
