/*
 * Realm-persisted record of the video attached to a post draft, with a link to a MusicRealm object
 * for its music. Values only pass through the constructors and setters, with no checks.
 */
package com.hn.d.valley.control;

import com.hn.d.valley.bean.realm.MusicRealm;

import io.realm.RealmObject;

/**
 * A recorded or picked video of a post being published: its cover (videoThumbPath), file, length in
 * seconds, whether it was picked from the gallery, and the background music recorded with it.
 */
public class VideoStatusInfo extends RealmObject {

    /**
     * Whole seconds as an int; the two-path constructor leaves it 0 and isFromSelectorFile false.
     */
    private int videoTime;
    private String videoThumbPath;
    private String videoPath;
    private boolean isFromSelectorFile;
    /**
     * A link to another Realm object; it stays null until setMusicRealm is called.
     */
    private MusicRealm mMusicRealm;

    /**
     * Realm needs this public no-argument constructor to build instances when reading them back.
     */
    public VideoStatusInfo() {
    }

    public VideoStatusInfo(String videoThumbPath, String videoPath) {
        this.videoThumbPath = videoThumbPath;
        this.videoPath = videoPath;
    }

    /**
     * Sets every field except the music link.
     */
    public VideoStatusInfo(String videoThumbPath, String videoPath, boolean isFromSelectorFile, int videoTime) {
        this.videoThumbPath = videoThumbPath;
        this.videoPath = videoPath;
        this.isFromSelectorFile = isFromSelectorFile;
        this.videoTime = videoTime;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isFromSelectorFile() {
        return isFromSelectorFile;
    }

    public void setFromSelectorFile(boolean isFromSelectorFile) {
        this.isFromSelectorFile = isFromSelectorFile;
    }

    public MusicRealm getMusicRealm() {
        return mMusicRealm;
    }

    public void setMusicRealm(MusicRealm mMusicRealm) {
        this.mMusicRealm = mMusicRealm;
    }
}
