/*
 * Keeps the logged-in account as one Realm model. It holds about thirty string fields, two int
 * fields and two nested objects: a Token and a TokenInfoBean. Every getter and setter reads or
 * writes its field directly, with no parsing, defaults or checks. Most values are strings, so
 * callers must parse or compare them as text themselves.
 */
package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * The account answered by a log-in: the user's profile, the IM token (im_token) and the session token
 * (token_info). Counts and flags are kept as text, except is_reward and reward_coins.
 */
public class LoginBean extends RealmObject {

    /**
     * The uid has no default and no check for uniqueness here, so it is null until set.
     */
    private String uid;
    private String username;
    private String truename;
    private String phone;
    private String avatar;
    /**
     * Points and coins are text, so any arithmetic needs a parse first. An unset value returns
     * null, not "0".
     */
    private String points;
    private String coins;
    private String grade;
    /**
     * An int, so when unset it reads 0. That cannot be told apart from an explicit 0.
     */
    private int is_reward;
    /**
     * Like is_reward, this defaults to 0 when unset.
     */
    private int reward_coins;
    /**
     * A plain string, kept apart from the im_token object. Each one is set and read on its own.
     */
    private String yx_token;
    /**
     * A nested object that is null until set. Callers must check it before reading any token field
     * from it.
     */
    private Token im_token;
    /**
     * Stored as a single string, so any list of photos has to be split or parsed by the caller.
     */
    private String photos;
    private String sex;
    private String company;
    /**
     * The province, city and county ids and names are stored as text pairs. Nothing here keeps an
     * id and its name in step.
     */
    private String province_id;
    private String city_id;
    private String county_id;
    private String province_name;
    private String city_name;
    private String county_name;
    /**
     * A text flag compared as a string. It is null when unset.
     */
    private String is_auth;
    private String auth_type;
    private String introduce;
    private String job;
    private String industry;
    private String signature;
    private String openid;
    private String birthday;
    /**
     * The field and accessor names are spelled as here. A rename would change the stored field
     * name.
     */
    private String constelletion;
    /**
     * Null until set, so callers must check it before reading the session token.
     */
    private TokenInfoBean token_info;
    private String shop;
    private String discuss_bg;
    /**
     * A text flag with no default, so an account without it returns null.
     */
    private String is_vip;

    /**
     * Realm needs this public no-argument constructor to create and load instances.
     */
    public LoginBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getIs_reward() {
        return is_reward;
    }

    public void setIs_reward(int is_reward) {
        this.is_reward = is_reward;
    }

    public int getReward_coins() {
        return reward_coins;
    }

    public void setReward_coins(int reward_coins) {
        this.reward_coins = reward_coins;
    }

    public String getYx_token() {
        return yx_token;
    }

    public void setYx_token(String yx_token) {
        this.yx_token = yx_token;
    }

    public Token getIm_token() {
        return im_token;
    }

    public void setIm_token(Token im_token) {
        this.im_token = im_token;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstelletion() {
        return constelletion;
    }

    public void setConstelletion(String constelletion) {
        this.constelletion = constelletion;
    }

    public TokenInfoBean getToken_info() {
        return token_info;
    }

    public void setToken_info(TokenInfoBean token_info) {
        this.token_info = token_info;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getDiscuss_bg() {
        return discuss_bg;
    }

    public void setDiscuss_bg(String discuss_bg) {
        this.discuss_bg = discuss_bg;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }
}
