/*
 * Declares Realm accessor pairs for a community publish task; all fifteen fields are Strings, so
 * flags, coordinates and ids are stored as text.
 */
package io.realm;

public interface com_hn_d_valley_community_iview_publish_PublishCommunityTaskRealmRealmProxyInterface {
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$package_id();
    public void realmSet$package_id(String value);
    public String realmGet$media();
    public void realmSet$media(String value);
    public String realmGet$media_type();
    public void realmSet$media_type(String value);
    /**
     * is_top, push, allow_download and open_location are text flags, so a check must compare
     * strings, and "1" does not equal "01".
     */
    public String realmGet$is_top();
    public void realmSet$is_top(String value);
    public String realmGet$push();
    public void realmSet$push(String value);
    public String realmGet$allow_download();
    public void realmSet$allow_download(String value);
    public String realmGet$open_location();
    public void realmSet$open_location(String value);
    /**
     * lat and lng are text and must be parsed before use; Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on non-numeric text.
     */
    public String realmGet$lat();
    public void realmSet$lat(String value);
    public String realmGet$lng();
    public void realmSet$lng(String value);
    public String realmGet$comm_id();
    public void realmSet$comm_id(String value);
    public String realmGet$package_info();
    public void realmSet$package_info(String value);
    public String realmGet$area_code();
    public void realmSet$area_code(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
}
