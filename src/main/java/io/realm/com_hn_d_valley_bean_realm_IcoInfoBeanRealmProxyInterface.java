package io.realm;

/**
 * IcoInfoBean's Realm proxy implements this interface: one realmGet$/realmSet$ pair per stored
 * field, named exactly as the field.
 */
public interface com_hn_d_valley_bean_realm_IcoInfoBeanRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
}
