/*
 * Holds one skill entry as a Realm-persisted object: a category flag, type and subtype codes,
 * display text, an icon reference and several pricing and status numbers. The overloaded
 * constructors fill progressively more of type, title, categoryTitle and icon. Every other field
 * is reached only through its getter and setter.
 */
package com.hn.d.valley.bean;

import io.realm.RealmObject;

public class SkillSubBean extends RealmObject {

    /**是否是分类*/
    boolean isCategory;

    /**专区type*/
    int type = -1;

    /**标题*/
    String title = "";

    /**区域标题*/
    String categoryTitle = "";

    String icon = "";

    /**默认描述*/
    private String default_desc;
    /**
     * Also starts at -1, and no constructor sets it.
     */
    private int subtype = -1;

    /**获取种子数*/
    private int money;

    private int min_price;
    private int max_price;

    /**服务率*/
    private float service_rate;

    private int offline;

    private int abadon;


    /**
     * Realm needs a public no-argument constructor to build instances itself; this one leaves type
     * and subtype at -1 and the strings at their defaults.
     */
    public SkillSubBean() {
    }

    public SkillSubBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public SkillSubBean(int type, String title, String icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    public SkillSubBean(int type, String title, String categoryTitle, String icon) {
        this.type = type;
        this.title = title;
        this.categoryTitle = categoryTitle;
        this.icon = icon;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }


    public String getDefault_desc() {
        return default_desc;
    }

    public void setDefault_desc(String default_desc) {
        this.default_desc = default_desc;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public float getService_rate() {
        return service_rate;
    }

    /**
     * Takes an int although the field is a float, so values passed here are widened and carry no
     * fraction.
     */
    public void setService_rate(int service_rate) {
        this.service_rate = service_rate;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getAbadon() {
        return abadon;
    }

    public void setAbadon(int abadon) {
        this.abadon = abadon;
    }
}
