/*
 * Declares the getter and setter pair for the uuid string that ApplyFormInfo proxies store.
 */
package io.realm;

public interface com_hn_d_valley_main_rent_ApplyFormInfoRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
