/*
 * Stand-in for the pelvatec player (com.pelvatec.media.MediaPlayer), which is not served: the
 * jcodeing IMediaPlayer backed by android.media.MediaPlayer; the sonic speed is the playback
 * speed of its PlaybackParams (pitch kept). Errors while preparing are reported to the error
 * listener.
 */
package com.pelvatec.media;

import android.content.Context;
import android.media.PlaybackParams;

import com.jcodeing.library_exo.IMediaPlayer;

import java.io.IOException;

public class MediaPlayer implements IMediaPlayer {

    private final android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private float mSpeed = 1f;
    private boolean isPrepared = false;

    public MediaPlayer(Context context) {
        mPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                isPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(MediaPlayer.this);
                }
            }
        });
        mPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(MediaPlayer.this);
                }
            }
        });
        mPlayer.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return mOnErrorListener != null && mOnErrorListener.onError(MediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(this, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void start() {
        if (isPrepared) {
            mPlayer.start();
            applySpeed();
        }
    }

    @Override
    public void pause() {
        if (isPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (isPrepared) {
            mPlayer.stop();
            isPrepared = false;
        }
    }

    @Override
    public void reset() {
        isPrepared = false;
        mPlayer.reset();
    }

    @Override
    public void release() {
        isPrepared = false;
        mPlayer.release();
    }

    @Override
    public void seekTo(long positionMs) {
        if (isPrepared) {
            mPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public long getCurrentPosition() {
        return isPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isPrepared && mPlayer.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    @Override
    public void setSonicSpeed(float speed) {
        mSpeed = speed > 0 ? speed : 1f;
        if (isPlaying()) {
            applySpeed();
        }
    }

    /*PlaybackParams 在暂停时设置会开始播放, 所以只在播放时设置*/
    private void applySpeed() {
        try {
            PlaybackParams params = mPlayer.getPlaybackParams();
            mPlayer.setPlaybackParams(params.setSpeed(mSpeed).setPitch(1f));
        } catch (RuntimeException e) {
            //不支持变速
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }
}
