/*
 * Realm model of one queued post. From these fields, PublishControl reads the content, type,
 * selected tags, allow_download and one kind of media: video info first, then voice, then the
 * photos list. The remaining fields are only stored here and returned by their accessors.
 */
package com.hn.d.valley.control;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A post waiting to be published (or being published): its text, pictures, video or voice, tags,
 * place and options; uuid identifies the task, publishStatus tells how far it got and createTime
 * (ms) when it was made.
 */
public class PublishTaskRealm extends RealmObject {

    /**
     * Both lists start empty, so publishing can call isEmpty() and map on them without a null
     * check. Setters should not pass null for them.
     */
    private RealmList<ImageItemRealm> photos = new RealmList<>();
    private RealmList<TagRealm> mSelectorTags = new RealmList<>();
    private boolean isTop;
    private boolean shareLocation;
    /**
     * Sent as the post text; a null value is sent as an empty string.
     */
    private String content;
    private String showContent;
    private String showContent2;
    private String address;
    /**
     * The coordinates are kept as strings, not numbers.
     */
    private String lng;
    private String lat;
    /**
     * Sent unchanged as media_type; the item binder treats "2" as video, "3" as pictures and "4"
     * as voice.
     */
    private String type;
    /**
     * When set, this takes priority over voice and photos during upload.
     */
    private VideoStatusInfo mVideoStatusInfo;
    /**
     * Used only when there is no video info.
     */
    private VoiceStatusInfo mVoiceStatusInfo;
    /**
     * Sent as allow_download; the item binder lets pictures and video be saved for any value other
     * than "0".
     */
    private int allow_download;
    private int scan_type;
    private String scan_user;
    @PrimaryKey
    private String uuid;
    private int publishStatus;
    private long createTime;
    private String package_id;
    private String item_id;
    private String uid;
    private String area_code;
    private String range_type;

    /**
     * No-argument constructor, which Realm needs in order to create instances.
     */
    public PublishTaskRealm() {
    }

    /**
     * Returns the live list held by the task, so adding to it changes the task itself.
     */
    public RealmList<ImageItemRealm> getPhotos() {
        return photos;
    }

    public void setPhotos(RealmList<ImageItemRealm> photos) {
        this.photos = photos;
    }

    /**
     * Publishing sends only the id of each tag in this list, joined in list order.
     */
    public RealmList<TagRealm> getSelectorTags() {
        return mSelectorTags;
    }

    public void setSelectorTags(RealmList<TagRealm> mSelectorTags) {
        this.mSelectorTags = mSelectorTags;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isShareLocation() {
        return shareLocation;
    }

    public void setShareLocation(boolean shareLocation) {
        this.shareLocation = shareLocation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getShowContent2() {
        return showContent2;
    }

    public void setShowContent2(String showContent2) {
        this.showContent2 = showContent2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public VideoStatusInfo getVideoStatusInfo() {
        return mVideoStatusInfo;
    }

    public void setVideoStatusInfo(VideoStatusInfo mVideoStatusInfo) {
        this.mVideoStatusInfo = mVideoStatusInfo;
    }

    public VoiceStatusInfo getVoiceStatusInfo() {
        return mVoiceStatusInfo;
    }

    public void setVoiceStatusInfo(VoiceStatusInfo mVoiceStatusInfo) {
        this.mVoiceStatusInfo = mVoiceStatusInfo;
    }

    public int getAllow_download() {
        return allow_download;
    }

    public void setAllow_download(int allow_download) {
        this.allow_download = allow_download;
    }

    public int getScan_type() {
        return scan_type;
    }

    public void setScan_type(int scan_type) {
        this.scan_type = scan_type;
    }

    public String getScan_user() {
        return scan_user;
    }

    public void setScan_user(String scan_user) {
        this.scan_user = scan_user;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }
}
