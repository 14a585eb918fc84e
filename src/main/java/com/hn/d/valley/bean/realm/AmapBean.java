/*
 * Stores a located place as a Realm model. Each getter and setter forwards to a realmGet$ or
 * realmSet$ accessor, and only those accessors touch the private fields. On a managed object
 * Realm's proxy subclass overrides these accessors to read from and write to the database, so the
 * forwarding makes the public getters and setters work for both managed and unmanaged objects. The
 * numeric fields default to zero and the strings to null.
 */
package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;
import io.realm.com_hn_d_valley_bean_realm_AmapBeanRealmProxyInterface;

/**
 * A located place: the user, coordinates, the city code and the address parts; state tells how the
 * fix was obtained. Its fields are read and written through the realmGet$/realmSet$ accessors, as
 * Realm's transformer leaves a model (callers use them directly).
 */
public class AmapBean extends RealmObject implements com_hn_d_valley_bean_realm_AmapBeanRealmProxyInterface {

    /**
     * Each field has a matching realmGet$/realmSet$ pair. A new field needs the same pair and the
     * proxy interface method, or it will not persist through the getters.
     */
    private String uid;
    /**
     * The longitude and latitude are doubles that default to 0.0, so a place that was never given
     * a position reads as 0,0 and not as missing.
     */
    private double longitude;
    private double latitude;
    private String cityCode;
    private String title;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    /**
     * An int that defaults to 0, so an unset state cannot be told apart from a stored 0.
     */
    private int state;

    /**
     * Realm needs a public no-argument constructor to create instances and proxies.
     */
    public AmapBean() {
    }

    /**
     * Goes through realmGet$ instead of reading the field directly. On a managed object the field
     * itself is never filled.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    /**
     * Reads the field here only for an unmanaged object. On a managed object the proxy's override
     * is called instead.
     */
    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String value) {
        uid = value;
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double value) {
        longitude = value;
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double value) {
        latitude = value;
    }

    public String getCityCode() {
        return realmGet$cityCode();
    }

    public void setCityCode(String cityCode) {
        realmSet$cityCode(cityCode);
    }

    @Override
    public String realmGet$cityCode() {
        return cityCode;
    }

    @Override
    public void realmSet$cityCode(String value) {
        cityCode = value;
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String value) {
        address = value;
    }

    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$country(String value) {
        country = value;
    }

    public String getProvince() {
        return realmGet$province();
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public void realmSet$province(String value) {
        province = value;
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        city = value;
    }

    public String getDistrict() {
        return realmGet$district();
    }

    public void setDistrict(String district) {
        realmSet$district(district);
    }

    @Override
    public String realmGet$district() {
        return district;
    }

    @Override
    public void realmSet$district(String value) {
        district = value;
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(int value) {
        state = value;
    }
}
