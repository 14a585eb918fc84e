/*
 * Declares Realm accessors for a model that pairs a login_uid String with a list of
 * CommunityNewsRealm objects; the list is live while the object is managed.
 */
package io.realm;

import com.hn.d.valley.community.bean.CommunityNewsRealm;

public interface com_hn_d_valley_community_bean_CommunityNewsModelRealmProxyInterface {
    public String realmGet$login_uid();
    public void realmSet$login_uid(String value);
    public RealmList<CommunityNewsRealm> realmGet$data_list();
    public void realmSet$data_list(RealmList<CommunityNewsRealm> value);
}
