/*
 * Holds one shop category as four text fields, id, name, desc and icon, each set and read through
 * plain accessors with no checks or defaults, so any may be null.
 */
package com.hn.d.valley.bean;

/**
 * A shop category: id, name, its description and icon.
 */
public class ShopTypeBean {

    private String id;
    private String name;
    private String desc;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
