/*
 * Plays one voice clip at a time, each through a new MediaPlayer. startPlayAudioDelay stops the
 * current clip, then after the delay creates a player and prepares it asynchronously. Once
 * prepared, the clip starts, the listener hears it is ready and a 500 ms progress loop runs.
 * Completion, error or a failed start each end in stopAudio, which cancels pending work, releases
 * the player and calls onEndPlay. mPlayer is both the is-playing flag and the check that a
 * callback belongs to the current player.
 */
package com.hn.d.valley.main.message.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 语音播放控制: 同一时间只播放一段语音, 回调准备好, 播放进度和结束.
 */
public abstract class BaseAudioControl<T extends Playable> {

    /**
     * 播放的回调 (主线程)
     */
    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    private static final long PROGRESS_INTERVAL = 500;

    protected final Context mContext;
    /**
     * Bound to the main looper, so the delayed start and the progress loop run on the UI thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 听筒模式 (关闭时用扬声器)
     */
    protected boolean mEarPhoneModeEnable = true;

    private MediaPlayer mPlayer;
    private Playable mPlayingPlayable;
    private AudioControlListener mListener;
    /**
     * The pending delayed start, kept so stopAudio can cancel it before any player exists.
     */
    private Runnable mStartRunnable;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mListener != null) {
                mListener.updatePlayingProgress(mPlayingPlayable, mPlayer.getCurrentPosition());
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    protected BaseAudioControl(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setEarPhoneModeEnable(boolean enable) {
        mEarPhoneModeEnable = enable;
    }

    public boolean isPlayingAudio() {
        return mPlayer != null;
    }

    /**
     * 延迟 delayMillis 毫秒后播放, 正在播放的先停止
     */
    public void startPlayAudioDelay(long delayMillis, final T playable, final AudioControlListener listener) {
        // Ends the current clip first, so its listener gets onEndPlay, and drops any start still
        // pending.
        stopAudio();
        if (playable == null) {
            return;
        }
        mStartRunnable = new Runnable() {
            @Override
            public void run() {
                mStartRunnable = null;
                play(playable, listener);
            }
        };
        mHandler.postDelayed(mStartRunnable, delayMillis);
    }

    private void play(Playable playable, AudioControlListener listener) {
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mPlayingPlayable = playable;
        mListener = listener;
        // Earpiece mode uses voice-communication usage, otherwise media usage. The flag is read
        // when the player is created, so changing the mode affects the next clip only.
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(mEarPhoneModeEnable ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mPlayer != mp) {
                    return;
                }
                mp.start();
                if (mListener != null) {
                    mListener.onAudioControllerReady(mPlayingPlayable);
                }
                mHandler.post(mProgressRunnable);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mPlayer == mp) {
                    stopAudio();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mPlayer == mp) {
                    stopAudio();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(playable.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or data source ends the clip at once, releasing the player and calling
            // onEndPlay.
            stopAudio();
        }
    }

    /**
     * 停止播放, 回调 onEndPlay
     */
    public void stopAudio() {
        if (mStartRunnable != null) {
            mHandler.removeCallbacks(mStartRunnable);
            mStartRunnable = null;
        }
        mHandler.removeCallbacks(mProgressRunnable);
        // mPlayer is cleared before stop and release, so later callbacks from this player fail
        // their identity check.
        MediaPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        mPlayer = null;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        // The listener and clip are read and cleared before the callback, so a listener that
        // starts a new clip from onEndPlay is not wiped out.
        AudioControlListener listener = mListener;
        Playable playable = mPlayingPlayable;
        mListener = null;
        mPlayingPlayable = null;
        if (listener != null) {
            listener.onEndPlay(playable);
        }
    }
}
