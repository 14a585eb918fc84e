/*
 * Holds shared chat state. The static INSTANCE records which conversation is open and keeps a map
 * from group member keys to values, while static fields hold login and recent-contact state.
 */
package com.bl.agent;

import android.text.TextUtils;

import com.bl.agent.entity.RecentContact;

import java.util.HashMap;

public class IMMarkCode {

    public static IMMarkCode INSTANCE = new IMMarkCode();
    public static boolean once = false;//是否第一次登陆
    public static String CurrUid;//当前登陆的id
    public String mSessionId;
    public int sessionType;
    public static RecentContact recentContact;

    /**
     * Created in the instance initializer, before the constructor body runs, so every instance
     * starts with its own empty map.
     */
    private  HashMap<String,String> curr_group_data;
    {
        curr_group_data = new HashMap<>();
    }

    public IMMarkCode() {

    }

    public void putGroupUserData(String key, String value) {
        curr_group_data.put(key,value);
    }


    /**
     * Returns the stored value if it is non-empty, otherwise the key itself. For example, after
     * putGroupUserData("u1","Ann") it returns "Ann", but an unknown "u2", or "u2" stored as "",
     * gives back "u2".
     */
    public String getGroupUserData(String key) {
        if (curr_group_data.containsKey(key)){
            String value = curr_group_data.get(key);
            if (!TextUtils.isEmpty(value) && !value.equals("")){
                return value;
            }
        }
        return key;
    }

    public void setChattingAccount(String mSessionId, int sessionType) {
        this.mSessionId = mSessionId;
        this.sessionType = sessionType;
    }

    /**
     * Resets the chatting account to "" and -1, undoing setChattingAccount.
     */
    public void clearUnreadCount() {
        this.mSessionId = "";
        this.sessionType = -1;
    }





}
