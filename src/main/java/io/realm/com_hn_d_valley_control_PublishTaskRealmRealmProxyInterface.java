/*
 * A get/set pair for each persisted field of a pending publish task. The fields cover two Realm
 * lists for photos and selected tags, boolean flags, post text in three forms, location strings,
 * linked video and voice status objects, and numeric and string options.
 */
package io.realm;

/**
 * PublishTaskRealm's Realm proxy implements this interface: one realmGet$/realmSet$ pair per stored
 * field, named exactly as the field. uuid is the primary key.
 */
public interface com_hn_d_valley_control_PublishTaskRealmRealmProxyInterface {
    public RealmList<com.hn.d.valley.control.ImageItemRealm> realmGet$photos();
    public void realmSet$photos(RealmList<com.hn.d.valley.control.ImageItemRealm> value);
    public RealmList<com.hn.d.valley.control.TagRealm> realmGet$mSelectorTags();
    public void realmSet$mSelectorTags(RealmList<com.hn.d.valley.control.TagRealm> value);
    public boolean realmGet$isTop();
    public void realmSet$isTop(boolean value);
    public boolean realmGet$shareLocation();
    public void realmSet$shareLocation(boolean value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$showContent();
    public void realmSet$showContent(String value);
    public String realmGet$showContent2();
    public void realmSet$showContent2(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * Longitude and latitude are stored as strings, so they must be parsed before any numeric use.
     */
    public String realmGet$lng();
    public void realmSet$lng(String value);
    public String realmGet$lat();
    public void realmSet$lat(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public com.hn.d.valley.control.VideoStatusInfo realmGet$mVideoStatusInfo();
    public void realmSet$mVideoStatusInfo(com.hn.d.valley.control.VideoStatusInfo value);
    public com.hn.d.valley.control.VoiceStatusInfo realmGet$mVoiceStatusInfo();
    public void realmSet$mVoiceStatusInfo(com.hn.d.valley.control.VoiceStatusInfo value);
    /**
     * allow_download and scan_type are plain ints, and this interface places no limit on their
     * values.
     */
    public int realmGet$allow_download();
    public void realmSet$allow_download(int value);
    public int realmGet$scan_type();
    public void realmSet$scan_type(int value);
    public String realmGet$scan_user();
    public void realmSet$scan_user(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * The publish status is a bare int with no range enforced at this level.
     */
    public int realmGet$publishStatus();
    public void realmSet$publishStatus(int value);
    /**
     * Creation time is a long, and its unit is whatever the writer uses.
     */
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public String realmGet$package_id();
    public void realmSet$package_id(String value);
    public String realmGet$item_id();
    public void realmSet$item_id(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$area_code();
    public void realmSet$area_code(String value);
    public String realmGet$range_type();
    public void realmSet$range_type(String value);
}
