/*
 * Declares Realm get/set pairs for the nine String fields of one CommunityNewsRealm, the element
 * type held in the news model's data_list.
 */
package io.realm;

public interface com_hn_d_valley_community_bean_CommunityNewsRealmRealmProxyInterface {
    public String realmGet$news_id();
    public void realmSet$news_id(String value);
    public String realmGet$comm_owner();
    public void realmSet$comm_owner(String value);
    public String realmGet$comm_id();
    public void realmSet$comm_id(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$media_type();
    public void realmSet$media_type(String value);
    public String realmGet$media();
    public void realmSet$media(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    /**
     * view_cnt is text, so numeric use needs parsing, and a non-numeric value makes
     * Integer.parseInt throw.
     */
    public String realmGet$view_cnt();
    public void realmSet$view_cnt(String value);
}
