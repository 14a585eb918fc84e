package com.hn.d.valley.bean;

import com.hn.d.valley.bean.realm.MusicRealm;

/**
 * A page of music found by a key.
 */
public class MusicBean extends ListModel<MusicRealm> {
}
