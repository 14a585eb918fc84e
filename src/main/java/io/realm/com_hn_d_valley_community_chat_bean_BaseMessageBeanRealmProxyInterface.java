/*
 * Declares Realm accessor pairs for a chat message record with ten fields. id and created are
 * long, type is int, receive is boolean, and the rest are Strings.
 */
package io.realm;

public interface com_hn_d_valley_community_chat_bean_BaseMessageBeanRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$rid();
    public void realmSet$rid(String value);
    /**
     * created is a long here, unlike the String created of other models, so it sorts numerically:
     * 9 comes before 10.
     */
    public long realmGet$created();
    public void realmSet$created(long value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$login_uid();
    public void realmSet$login_uid(String value);
    public boolean realmGet$receive();
    public void realmSet$receive(boolean value);
}
