/*
 * Declares Realm accessor pairs for a recommended-community record. It has the community model's
 * columns except status, plus the int fields is_attention and attention_role. The two interfaces
 * are separate types, so an object of one cannot be passed where the other is expected, even
 * though most accessors match.
 */
package io.realm;

public interface com_hn_d_valley_community_bean_RecommendCommunityRealmRealmProxyInterface {
    public String realmGet$login_uid();
    public void realmSet$login_uid(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$attention_cnt();
    public void realmSet$attention_cnt(String value);
    public String realmGet$brief();
    public void realmSet$brief(String value);
    public String realmGet$discuss_cnt();
    public void realmSet$discuss_cnt(String value);
    public int realmGet$is_attention();
    public void realmSet$is_attention(int value);
    public String realmGet$company();
    public void realmSet$company(String value);
    /**
     * attention_role and is_attention are primitive ints, so an unset value reads back 0, not
     * null.
     */
    public int realmGet$attention_role();
    public void realmSet$attention_role(int value);
    public String realmGet$check_status();
    public void realmSet$check_status(String value);
    public String realmGet$cover();
    public void realmSet$cover(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$is_private();
    public void realmSet$is_private(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$comm_id();
    public void realmSet$comm_id(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public int realmGet$btn_join();
    public void realmSet$btn_join(int value);
}
