/*
 * Returns whole seconds since the chronometer's base on the elapsedRealtime clock, truncated, and
 * 0 for a null chronometer.
 */
package com.hn.d.valley.main.avchat;

import android.os.SystemClock;
import android.widget.Chronometer;

/**
 * 通话/录音计时
 */
public class AVChatAudio {

    /**
     * 计时器从 base 开始走过的秒数
     */
    public static int getCountTime(Chronometer chronometer) {
        if (chronometer == null) {
            return 0;
        }
        return (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
    }
}
