/*
 * Stores one track's eleven string fields as a Realm record and works out where to play it from.
 * getPlayPath checks the disk on each call: it returns filePath while that file exists and mp3
 * otherwise, so a deleted download falls back to mp3 without any change to the record. isNull
 * looks only at mp3 and song_id and ignores filePath and the descriptive fields.
 */
package com.hn.d.valley.bean.realm;

import android.text.TextUtils;
import io.realm.RealmObject;

import java.io.File;

/**
 * A piece of background music: the track's data from the music list and, once downloaded, the local
 * file (filePath).
 */
public class MusicRealm extends RealmObject {

    private String signer;
    private String thumb;
    private String uid;
    private String mp3;
    private String singer;
    private String lyric;
    private String name;
    private String album;
    private String time;
    /**
     * Set apart from the track data, and getPlayPath uses it only when it names a file that exists
     * at call time.
     */
    private String filePath;
    private String song_id;

    public MusicRealm() {
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    /**
     * What to play: the downloaded file when it is there, else the track's url (mp3).
     */
    public String getPlayPath() {
        // TextUtils.isEmpty is true for both null and "", so new File is never given a null path.
        // For example, filePath "/a/b.mp3" with no such file on disk falls through to mp3.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            return filePath;
        }
        // Returned even when it is empty or null, so callers must handle a record with no usable
        // source.
        return mp3;
    }

    /**
     * 没有音乐 (服务器返回的空对象)
     */
    public boolean isNull() {
        // True only when both are empty. For example, mp3 "" with song_id null counts as empty,
        // but a record holding only a song_id does not.
        return android.text.TextUtils.isEmpty(mp3) && android.text.TextUtils.isEmpty(song_id);
    }
}
