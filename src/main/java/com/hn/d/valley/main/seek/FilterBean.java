/*
 * A plain holder of the seek filter values. All values are kept as strings with defaults, and
 * SeekUIView sends each one unchanged in every nearUser request.
 */
package com.hn.d.valley.main.seek;

/**
 * What the seek list filters by: distance, age range, sex (0 all), c, the skill (type, subtype) and
 * the city code.
 */
public class FilterBean {

    /**
     * Empty by default; an empty value is still sent, as a blank field.
     */
    private String distance = "";
    /**
     * The default age range is 0 to 50.
     */
    private String age_start = "0";
    private String age_end = "50";
    /**
     * Both sex and c default to "0".
     */
    private String sex = "0";
    private String c = "0";
    /**
     * The skill type, subtype and city default to empty.
     */
    private String type = "";
    private String subtype = "";
    private String city = "";

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAge_start() {
        return age_start;
    }

    public void setAge_start(String age_start) {
        this.age_start = age_start;
    }

    public String getAge_end() {
        return age_end;
    }

    public void setAge_end(String age_end) {
        this.age_end = age_end;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
