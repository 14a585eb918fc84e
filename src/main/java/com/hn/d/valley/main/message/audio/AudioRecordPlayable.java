/*
 * Wraps a fixed path and duration as a Playable. Both fields are final, so a clip handed to the
 * player cannot change afterwards.
 */
package com.hn.d.valley.main.message.audio;

/**
 * 录制好的语音 (本地文件或上传后的地址) 和它的时长
 */
public class AudioRecordPlayable implements Playable {

    private final String path;
    private final long duration;

    public AudioRecordPlayable(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getPath() {
        return path;
    }
}
