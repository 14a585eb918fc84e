/*
 * Declares Realm accessor pairs for a community record with fourteen String fields and one int,
 * btn_join. When the object is managed, each pair reads from or writes to the stored row.
 */
package io.realm;

public interface com_hn_d_valley_community_bean_CommunityRealmRealmProxyInterface {
    public String realmGet$login_uid();
    public void realmSet$login_uid(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    /**
     * attention_cnt and discuss_cnt hold counts as text, so comparing them as strings misorders
     * values: "100" sorts before "20".
     */
    public String realmGet$attention_cnt();
    public void realmSet$attention_cnt(String value);
    public String realmGet$brief();
    public void realmSet$brief(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$check_status();
    public void realmSet$check_status(String value);
    public String realmGet$cover();
    public void realmSet$cover(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$discuss_cnt();
    public void realmSet$discuss_cnt(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    /**
     * is_private is a String flag, unlike the int btn_join below, so checks against it compare
     * text.
     */
    public String realmGet$is_private();
    public void realmSet$is_private(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$comm_id();
    public void realmSet$comm_id(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    /**
     * As a primitive int, btn_join reads back 0 when never set and is never null.
     */
    public int realmGet$btn_join();
    public void realmSet$btn_join(int value);
}
