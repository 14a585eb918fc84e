/*
 * Declares a getter and setter pair for each of twenty-two fields of a stored user record with
 * position data, using Realm's realmGet$ and realmSet$ naming. Three fields are int: is_attention,
 * is_blacklist and is_contact. The rest are String, including coordinates, distances and times.
 * Each setter takes the type its getter returns.
 */
package io.realm;

public interface com_hn_d_valley_bean_realm_NearUserInfoRealmProxyInterface {
    public String realmGet$auth_desc();
    public void realmSet$auth_desc(String value);
    /**
     * is_attention is an int, while the similarly named is_auth further down is a String. Code
     * that compares these flags must treat the two types differently.
     */
    public int realmGet$is_attention();
    public void realmSet$is_attention(int value);
    public int realmGet$is_blacklist();
    public void realmSet$is_blacklist(int value);
    public String realmGet$auth_type();
    public void realmSet$auth_type(String value);
    /**
     * distance and show_distance are two separate String fields, so one can be changed without
     * affecting the other.
     */
    public String realmGet$distance();
    public void realmSet$distance(String value);
    public String realmGet$is_auth();
    public void realmSet$is_auth(String value);
    public String realmGet$show_time();
    public void realmSet$show_time(String value);
    /**
     * lat and lng are stored as String, so they must be parsed into numbers before any distance
     * math.
     */
    public String realmGet$lat();
    public void realmSet$lat(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$job();
    public void realmSet$job(String value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$grade();
    public void realmSet$grade(String value);
    public int realmGet$is_contact();
    public void realmSet$is_contact(int value);
    public String realmGet$signature();
    public void realmSet$signature(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$lng();
    public void realmSet$lng(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$industry();
    public void realmSet$industry(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$show_distance();
    public void realmSet$show_distance(String value);
}
