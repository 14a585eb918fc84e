package com.hn.d.valley.control;

import io.realm.RealmObject;

/**
 * A recorded voice of a post being published: the voice file, its cover image and title.
 */
public class VoiceStatusInfo extends RealmObject {

    private String voiceImagePath;
    private String voicePath;
    private String voiceTitle;

    public VoiceStatusInfo() {
    }

    public String getVoiceImagePath() {
        return voiceImagePath;
    }

    public void setVoiceImagePath(String voiceImagePath) {
        this.voiceImagePath = voiceImagePath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceTitle() {
        return voiceTitle;
    }

    public void setVoiceTitle(String voiceTitle) {
        this.voiceTitle = voiceTitle;
    }
}
