package com.hn.d.valley.main.message.audio;

/**
 * 可以播放的一段语音: 文件路径 (或网络地址) 和时长
 */
public interface Playable {

    long getDuration();

    String getPath();
}
