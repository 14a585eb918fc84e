/*
 * Declares the getter and setter pairs for a stored game chat message: activity, rid and uid
 * strings, message text, and a boxed Long createTime that can hold null.
 */
package io.realm;

public interface com_hn_d_valley_game_GameChatMessageRealmRealmProxyInterface {
    public String realmGet$activityId();
    public void realmSet$activityId(String value);
    public String realmGet$rid();
    public void realmSet$rid(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public Long realmGet$createTime();
    public void realmSet$createTime(Long value);
    public String realmGet$message();
    public void realmSet$message(String value);
}
