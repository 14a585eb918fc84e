/*
 * Holds one entry of the phone code list: a country or region name, the dial code with its plus
 * sign, and the ISO code, all as text with plain accessors.
 */
package com.hn.d.valley.bean;

/**
 * 国家和地区的电话区号 (user/countryCode 返回的一项)
 */
public class CountryCodeBean {

    /**
     * country : 中国大陆
     * code : +86
     * iso_code : CN
     */
    private String country;
    /**
     * The code keeps its leading "+", as in "+86", so it has to be stripped wherever a bare number
     * is needed.
     */
    private String code;
    private String iso_code;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIso_code() {
        return iso_code;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }
}
