/*
 * Stand-in for OpenIM ouicore's SPlayer (not served): plays a voice message's file with
 * android.media.MediaPlayer, one at a time.
 */
package io.openim.android.ouicore.voice;

import android.content.Context;
import android.media.MediaPlayer;

public class SPlayer {

    private static SPlayer instance;
    private String cacheDirPath;
    private MediaPlayer player;

    public static void init(Context context) {
        instance = new SPlayer();
    }

    public static SPlayer instance() {
        return instance;
    }

    public void setCacheDirPath(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
    }

    public void playByUrl(String url) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.prepare();
            player.start();
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
