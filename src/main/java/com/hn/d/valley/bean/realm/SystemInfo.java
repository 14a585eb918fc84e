/*
 * Stores one system account's profile as a Realm record of seven strings and one int, with plain
 * getters and setters and no checks or derived values. Contact fields such as telephone and email
 * are kept as given, without validation.
 */
package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * The profile of a system account (the assistant, account 13, or a news account): name, logo,
 * background, contacts and introduction; package_push is the red-packet push switch (1 on).
 */
public class SystemInfo extends RealmObject {

    private String name;
    private String logo;
    private String background;
    private String telephone;
    private String email;
    /**
     * Free text kept as given; it reads null when never set.
     */
    private String introduce;
    private String qq;
    /**
     * An int, so a record whose switch was never set reads 0, not 1.
     */
    private int package_push;

    /**
     * Realm needs this public no-argument constructor; all the strings start out null.
     */
    public SystemInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getPackage_push() {
        return package_push;
    }

    public void setPackage_push(int package_push) {
        this.package_push = package_push;
    }
}
