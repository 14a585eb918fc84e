/*
 * Declares the getter and setter pairs for a stored group record with eighteen fields. These cover
 * identifiers, display names and avatars with their defaults, an introduction, admin, counts,
 * privacy and mute flags, membership, and invite, join and timing values. Every field except
 * is_member is a String.
 */
package io.realm;

public interface com_hn_d_valley_main_friend_GroupBeanRealmProxyInterface {
    public String realmGet$yxGid();
    public void realmSet$yxGid(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$gid();
    public void realmSet$gid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$defaultName();
    public void realmSet$defaultName(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$defaultAvatar();
    public void realmSet$defaultAvatar(String value);
    public String realmGet$introduce();
    public void realmSet$introduce(String value);
    public String realmGet$comm_id();
    public void realmSet$comm_id(String value);
    public String realmGet$admin();
    public void realmSet$admin(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    /**
     * memberCount and created are typed as String, so callers must parse them before doing
     * arithmetic or ordering.
     */
    public String realmGet$memberCount();
    public void realmSet$memberCount(String value);
    public String realmGet$is_private();
    public void realmSet$is_private(String value);
    public String realmGet$is_mute();
    public void realmSet$is_mute(String value);
    /**
     * is_member is the only primitive int field here, so unlike the string flags is_private and
     * is_mute it cannot be null.
     */
    public int realmGet$is_member();
    public void realmSet$is_member(int value);
    public String realmGet$invite_mode();
    public void realmSet$invite_mode(String value);
    public String realmGet$join_mode();
    public void realmSet$join_mode(String value);
    public String realmGet$join_time();
    public void realmSet$join_time(String value);
}
