package com.hn.d.valley.main.message.attachment.msg;

import android.text.TextUtils;
import com.hn.d.valley.main.message.attachment.BaseCustomMsg;

/**
 * A shared game activity: the chat room (rid) and the activity in it, who shares it, when it starts
 * (seconds) and the reward in cents.
 */
public class ActivityShareMsg extends BaseCustomMsg {

    private String avatar;
    private String username;
    private String activityId;
    private String rid;
    private int start_time;
    private int reward;

    /**
     * The share of an activity; null without a room to go to.
     */
    public static ActivityShareMsg create(String avatar, String username, String activityId, String rid, int startTime, int reward) {
        if (TextUtils.isEmpty(rid)) {
            return null;
        }
        ActivityShareMsg msg = new ActivityShareMsg();
        msg.setExtend_type("activity_share");
        msg.avatar = avatar;
        msg.username = username;
        msg.activityId = activityId;
        msg.rid = rid;
        msg.start_time = startTime;
        msg.reward = reward;
        return msg;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
