/*
 * Keeps one nearby user's profile, position and distance as a flat Realm record with plain getters
 * and setters and no logic of its own. Nearly every field is text as received. Only is_attention,
 * is_blacklist and is_contact are ints, so an unset flag reads as 0 while an unset string reads as
 * null. Position and distance stay strings, so any sorting or map use needs parsing by the caller,
 * and nothing here checks that lat and lng are present together.
 */
package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A user near the viewer, as the nearby list answers it: profile, position and distance.
 */
public class NearUserInfo extends RealmObject {

    private String auth_desc;
    /**
     * These flags are ints while is_auth is kept as a string, so compare these as numbers and
     * is_auth as text.
     */
    private int is_attention;
    private int is_blacklist;
    private String auth_type;
    /**
     * distance and show_distance are both stored as sent; nothing here derives one from the other
     * or from lat and lng.
     */
    private String distance;
    private String is_auth;
    private String show_time;
    /**
     * Kept as text, like lng. Double.parseDouble throws on null or "", so check the value before
     * converting it.
     */
    private String lat;
    /**
     * No field is marked as a Realm primary key, so the store does not deduplicate records by uid.
     */
    private String uid;
    private String job;
    private String sex;
    private String status;
    private String grade;
    private int is_contact;
    private String signature;
    private String company;
    private String lng;
    private String avatar;
    private String created;
    private String industry;
    private String username;
    private String show_distance;

    /**
     * Realm needs a public no-argument constructor to build instances; no field is given a default
     * here.
     */
    public NearUserInfo() {
    }

    public String getAuth_desc() {
        return auth_desc;
    }

    public void setAuth_desc(String auth_desc) {
        this.auth_desc = auth_desc;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(int is_contact) {
        this.is_contact = is_contact;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShow_distance() {
        return show_distance;
    }

    public void setShow_distance(String show_distance) {
        this.show_distance = show_distance;
    }
}
