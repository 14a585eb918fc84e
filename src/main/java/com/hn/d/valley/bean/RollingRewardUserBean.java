package com.hn.d.valley.bean;

/**
 * A winner in the rolling list of game rewards: type 0 red packet rain, else quiz; reward in cents.
 */
public class RollingRewardUserBean {

    private String username;
    private String avatar;
    private int type;
    private int reward;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
