package com.hn.d.valley.bean;

import com.hn.d.valley.bean.realm.AdRealm;

/**
 * The ads of one ads_key, as the banners show them.
 */
public class AdModel extends ListModel<AdRealm> {
}
