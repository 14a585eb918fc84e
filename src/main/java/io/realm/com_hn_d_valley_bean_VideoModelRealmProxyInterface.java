/*
 * Declares the data_list accessors that VideoModel proxies implement and the static helpers call.
 */
package io.realm;

public interface com_hn_d_valley_bean_VideoModelRealmProxyInterface {
    public RealmList<com.hn.d.valley.bean.NearVideoBean> realmGet$data_list();
    public void realmSet$data_list(RealmList<com.hn.d.valley.bean.NearVideoBean> value);
}
