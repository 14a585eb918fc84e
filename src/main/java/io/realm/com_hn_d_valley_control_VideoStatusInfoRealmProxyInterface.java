package io.realm;

/**
 * VideoStatusInfo's Realm proxy implements this interface: one realmGet$/realmSet$ pair per stored
 * field, named exactly as the field. mMusicRealm is a link to a MusicRealm row.
 */
public interface com_hn_d_valley_control_VideoStatusInfoRealmProxyInterface {
    public int realmGet$videoTime();
    public void realmSet$videoTime(int value);
    public String realmGet$videoThumbPath();
    public void realmSet$videoThumbPath(String value);
    public String realmGet$videoPath();
    public void realmSet$videoPath(String value);
    public boolean realmGet$isFromSelectorFile();
    public void realmSet$isFromSelectorFile(boolean value);
    public com.hn.d.valley.bean.realm.MusicRealm realmGet$mMusicRealm();
    public void realmSet$mMusicRealm(com.hn.d.valley.bean.realm.MusicRealm value);
}
