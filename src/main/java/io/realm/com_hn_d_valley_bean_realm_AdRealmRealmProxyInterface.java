/*
 * Declares get/set accessor pairs for five String properties: content_type, image, title, value
 * and filePath. The static helpers and proxies read and write AdRealm fields through these
 * accessors.
 */
package io.realm;

public interface com_hn_d_valley_bean_realm_AdRealmRealmProxyInterface {
    public String realmGet$content_type();
    public void realmSet$content_type(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
}
