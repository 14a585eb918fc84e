/*
 * Carries one group red packet as a plain holder filled by setters, with money, count and time as
 * numbers and the game rules as raw text. Nothing here parses gameextra or works out an amount per
 * share.
 */
package com.hn.d.valley.bean;

/**
 * A red packet of a group: the sender, greeting (content), count and money in cents, time in
 * seconds, whether it is random / expired / looted out (1) and its game rules (gameextra json).
 */
public class RedbagListBean {

    private String rid;
    private String username;
    private String avatar;
    private String content;
    private int num;
    /**
     * Cents for the whole packet: money 500 with num 5 is 5.00 overall, which comes to 100 cents
     * per share if split evenly.
     */
    private int money;
    /**
     * Seconds; multiply by 1000 to get milliseconds, so 1500000000 becomes 1500000000000.
     */
    private long created;
    /**
     * Flags are ints that read 0 until set, so an unfilled packet reads as not random, not expired
     * and not looted out.
     */
    private int random;
    private int expired;
    private int lootout;
    /**
     * Raw JSON text that is null when unset; a caller must handle null before parsing it.
     */
    private String gameextra;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    public int getRandom() {
        return random;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public int getLootout() {
        return lootout;
    }

    public void setLootout(int lootout) {
        this.lootout = lootout;
    }

    public String getGameextra() {
        return gameextra;
    }

    public void setGameextra(String gameextra) {
        this.gameextra = gameextra;
    }
}
