/*
 * Declares a getter and setter pair for each field of a stored user record, named with Realm's
 * realmGet$ and realmSet$ prefixes for field access. The fields hold account, profile, location,
 * reward and token data. Most are String, two are int, and two are of the imported Token and
 * TokenInfoBean types. Each setter takes the same type that its getter returns.
 */
package io.realm;

import com.hn.d.valley.bean.realm.Token;
import com.hn.d.valley.bean.realm.TokenInfoBean;

/**
 * Any class implementing this must supply every pair. Changing a field's type means editing both
 * of its signatures together, or the getter and setter stop matching.
 */
public interface com_hn_d_valley_bean_realm_LoginBeanRealmProxyInterface {
    public String realmGet$introduce();
    public void realmSet$introduce(String value);
    public String realmGet$signature();
    public void realmSet$signature(String value);
    /**
     * Location is stored as id and name pairs for province, city and county, and all of them are
     * String.
     */
    public String realmGet$city_id();
    public void realmSet$city_id(String value);
    public String realmGet$province_id();
    public void realmSet$province_id(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$auth_type();
    public void realmSet$auth_type(String value);
    public String realmGet$county_name();
    public void realmSet$county_name(String value);
    public String realmGet$city_name();
    public void realmSet$city_name(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$grade();
    public void realmSet$grade(String value);
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public String realmGet$discuss_bg();
    public void realmSet$discuss_bg(String value);
    public String realmGet$constelletion();
    public void realmSet$constelletion(String value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public String realmGet$truename();
    public void realmSet$truename(String value);
    public String realmGet$openid();
    public void realmSet$openid(String value);
    /**
     * Coins and points are typed String, not numbers, so callers must parse them before doing any
     * arithmetic.
     */
    public String realmGet$coins();
    public void realmSet$coins(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$yx_token();
    public void realmSet$yx_token(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$points();
    public void realmSet$points(String value);
    public String realmGet$is_vip();
    public void realmSet$is_vip(String value);
    public String realmGet$county_id();
    public void realmSet$county_id(String value);
    public String realmGet$is_auth();
    public void realmSet$is_auth(String value);
    public String realmGet$shop();
    public void realmSet$shop(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$photos();
    public void realmSet$photos(String value);
    public String realmGet$industry();
    public void realmSet$industry(String value);
    public String realmGet$job();
    public void realmSet$job(String value);
    /**
     * is_reward and reward_coins are the only int fields here. Unlike the String getters, their
     * getters cannot return null.
     */
    public int realmGet$is_reward();
    public void realmSet$is_reward(int value);
    public int realmGet$reward_coins();
    public void realmSet$reward_coins(int value);
    /**
     * im_token and token_info return objects of the imported Token and TokenInfoBean types instead
     * of plain values.
     */
    public Token realmGet$im_token();
    public void realmSet$im_token(Token value);
    public TokenInfoBean realmGet$token_info();
    public void realmSet$token_info(TokenInfoBean value);
    public String realmGet$province_name();
    public void realmSet$province_name(String value);
}
