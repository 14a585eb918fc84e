/*
 * Declares accessor pairs for an object with a String uid, double longitude and latitude, several
 * String address parts, and an int state. Code that copies or inserts these objects goes through
 * these methods rather than through fields.
 */
package io.realm;

public interface com_hn_d_valley_bean_realm_AmapBeanRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    /**
     * The coordinates are primitive doubles, so they can never be null, unlike the String
     * properties.
     */
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public String realmGet$cityCode();
    public void realmSet$cityCode(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$district();
    public void realmSet$district(String value);
    /**
     * state is a primitive int, so it always has a value; unset it reads as 0 on a plain object.
     */
    public int realmGet$state();
    public void realmSet$state(int value);
}
