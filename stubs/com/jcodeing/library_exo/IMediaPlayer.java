/*
 * Stand-in for the jcodeing ExoPlayer wrapper's IMediaPlayer (com.jcodeing.library_exo), which is
 * not served: a media player as the recording screen uses it (pelvatec's MediaPlayer implements it
 * with android.media.MediaPlayer).
 */
package com.jcodeing.library_exo;

public interface IMediaPlayer {

    void setDataSource(String path) throws java.io.IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long positionMs);

    long getCurrentPosition();

    boolean isPlaying();

    void setLooping(boolean looping);

    /**
     * 播放的速度 (音调不变), 1 为正常
     */
    void setSonicSpeed(float speed);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * @return true 表示已经处理
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
