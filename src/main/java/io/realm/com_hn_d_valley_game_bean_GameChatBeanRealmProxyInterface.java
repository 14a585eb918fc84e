/*
 * Declares the getter and setter pairs for a stored game chat entry with nine fields. The numeric
 * fields id, type and version are primitive int and created is primitive long, so none of them can
 * hold null. The fields data, msg, uid, avatar and userName are strings.
 */
package io.realm;

public interface com_hn_d_valley_game_bean_GameChatBeanRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public long realmGet$created();
    public void realmSet$created(long value);
    public String realmGet$data();
    public void realmSet$data(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public int realmGet$version();
    public void realmSet$version(int value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
}
