/*
 * Plays one audio source at a time with a MediaPlayer and reports state changes, preparation,
 * progress, completion and errors to one listener. startPlay releases any previous player,
 * prepares the new one asynchronously and starts it when ready. A main-thread runnable then
 * reports progress every 300 ms while the state stays PLAYING. stopPlay releases the player, and
 * every state change goes through setPlayState.
 */
package com.angcyo.uiview.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * MediaPlayer 的封装, 播放状态和进度通过 {@link OnPlayerListener} 回调
 */
public class RPlayer {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_INIT = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_STOP = 3;
    public static final int STATE_ERROR = 4;

    private MediaPlayer mMediaPlayer;
    private OnPlayerListener mOnPlayerListener;
    private String mPlayUrl = "";
    private int mPlayState = STATE_NORMAL;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself every 300 ms and stops on its own once the player is gone or the state leaves
     * PLAYING.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPlayState == STATE_PLAYING) {
                if (mOnPlayerListener != null) {
                    mOnPlayerListener.onPlayProgress(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                }
                mHandler.postDelayed(this, 300);
            }
        }
    };

    public void setOnPlayerListener(OnPlayerListener listener) {
        mOnPlayerListener = listener;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    /**
     * 播放url或本地文件, 正在播放的会先停止
     */
    public void startPlay(String url) {
        // Stopping first releases the old player and reports its STOP under the old URL, before
        // mPlayUrl changes.
        stopPlay();
        mPlayUrl = url;
        mMediaPlayer = new MediaPlayer();
        setPlayState(STATE_INIT);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mOnPlayerListener != null) {
                    mOnPlayerListener.onPreparedCompletion(mp.getDuration());
                }
                mp.start();
                setPlayState(STATE_PLAYING);
                mHandler.post(mProgressRunnable);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The duration is read before setPlayState, because the listener callback inside
                // setPlayState runs first and may stop the player.
                int duration = mp.getDuration();
                setPlayState(STATE_STOP);
                if (mOnPlayerListener != null) {
                    mOnPlayerListener.onPlayCompletion(duration);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR);
                if (mOnPlayerListener != null) {
                    mOnPlayerListener.onPlayError(what, extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
            if (mOnPlayerListener != null) {
                mOnPlayerListener.onPlayError(-1, -1);
            }
        }
    }

    public void stopPlay() {
        // Progress updates are cancelled first so the runnable cannot touch a released player.
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player was never prepared; the
                // exception is ignored so that release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            setPlayState(STATE_STOP);
        }
    }

    private void setPlayState(int state) {
        int old = mPlayState;
        mPlayState = state;
        // Only real transitions reach the listener; setting the same state twice is silent.
        if (old != state && mOnPlayerListener != null) {
            mOnPlayerListener.onPlayStateChange(mPlayUrl, old, state);
        }
    }

    public interface OnPlayerListener {
        void onPlayStateChange(String playUrl, int from, int to);

        void onPlayProgress(int progress, int duration);

        void onPlayError(int what, int extra);

        void onPreparedCompletion(int duration);

        void onPlayCompletion(int duration);
    }
}
