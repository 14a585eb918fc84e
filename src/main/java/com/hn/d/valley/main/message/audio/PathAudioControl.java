/*
 * Shares one control across the app. getInstance builds it on the first call and is synchronized,
 * so two first calls cannot build two; later calls ignore their context.
 */
package com.hn.d.valley.main.message.audio;

import android.content.Context;

/**
 * 按路径 (本地文件或网络地址) 播放语音, 全局一个
 */
public class PathAudioControl extends BaseAudioControl<Playable> {

    private static PathAudioControl sInstance;

    private PathAudioControl(Context context) {
        super(context);
    }

    public static synchronized PathAudioControl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PathAudioControl(context);
        }
        return sInstance;
    }
}
