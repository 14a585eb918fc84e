package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * A filter tag of the recommend lists (id, name, type) or a community's tag; type 3 and 4 are the day
 * and week lists, type 5 the city list of area_code.
 */
public class Tag extends RealmObject {

    private String id;
    private String name;
    private String type;
    private String v_id;
    private String area_code;

    public Tag() {
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
}
