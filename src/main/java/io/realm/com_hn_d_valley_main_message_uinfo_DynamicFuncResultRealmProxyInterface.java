/*
 * Declares the getter and setter pairs for a stored record of ten String fields: a version plus
 * nine further named entries, from alipay_package through vip. Because every field is a String,
 * any of them can be null.
 */
package io.realm;

public interface com_hn_d_valley_main_message_uinfo_DynamicFuncResultRealmProxyInterface {
    /**
     * version is a String here, unlike the int version fields of the chat and answer records.
     */
    public String realmGet$version();
    public void realmSet$version(String value);
    public String realmGet$alipay_package();
    public void realmSet$alipay_package(String value);
    public String realmGet$package_promote();
    public void realmSet$package_promote(String value);
    public String realmGet$video_red_package();
    public void realmSet$video_red_package(String value);
    public String realmGet$billboard_reward();
    public void realmSet$billboard_reward(String value);
    public String realmGet$reward();
    public void realmSet$reward(String value);
    public String realmGet$skill();
    public void realmSet$skill(String value);
    public String realmGet$wallet();
    public void realmSet$wallet(String value);
    public String realmGet$private_room();
    public void realmSet$private_room(String value);
    public String realmGet$vip();
    public void realmSet$vip(String value);
}
