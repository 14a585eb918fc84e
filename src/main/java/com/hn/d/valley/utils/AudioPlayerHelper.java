/*
 * Plays one audio file at a time through a MediaPlayer that is built fresh on each start and
 * released on completion, error, stop or failed setup. setDataSource must be called before
 * startPlaying. Preparation is asynchronous, and the prepared callback starts playback, sets the
 * isPlaying and isPaused flags and begins a once-a-second progress loop. pausePlaying,
 * resumePlaying and stopPlaying move between these flag states and stop or restart that loop.
 * Listener events other than progress are posted to the main looper, while progress ticks run on
 * the handler created with the helper.
 */
package com.hn.d.valley.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hn.d.valley.ConstanLog;

import java.io.IOException;

/**
 * 音频播放辅助类
 * <p>
 * 职责：
 * 1. 播放单个音频文件
 * 2. 支持播放、暂停、停止、恢复操作
 * 3. 支持实时显示播放时长
 * 4. 提供播放进度回调
 * </p>
 */
public class AudioPlayerHelper {
    private static final String TAG = "AudioPlayerHelper";

    /**
     * Null whenever no playback is set up; releasePlayer nulls it, and the getters and seekTo then
     * fall back to 0 or do nothing.
     */
    private MediaPlayer mediaPlayer;
    private String currentFilePath;
    /**
     * In this class's own code, isPlaying and isPaused are never both true; both false means idle
     * or still preparing.
     */
    private boolean isPlaying = false;
    private boolean isPaused = false;
    private PlaybackListener listener;

    // 实时播放进度
    private Handler mainHandler;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the helper; progress callbacks run there, which need not be the main thread.
     */
    private Handler progressHandler;
    /**
     * The pending progress task; it is non-null only while the loop is scheduled.
     */
    private Runnable progressRunnable;

    public AudioPlayerHelper() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.progressHandler = new Handler();
    }

    /**
     * 播放监听器
     */
    public interface PlaybackListener {
        void onPlayStarted();

        void onPlayPaused();

        void onPlayResumed();

        void onPlayStopped();

        void onPlayCompleted();

        /**
         * 播放进度更新（实时回调）
         *
         * @param currentPosition  当前播放位置（毫秒）
         * @param totalDuration    总时长（毫秒）
         */
        void onPlayProgressUpdate(long currentPosition, long totalDuration);

        void onPlayError(Exception e);
    }

    /**
     * 设置播放监听器
     */
    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * 获取播放监听器
     */
    public PlaybackListener getOnPlayListener() {
        return listener;
    }

    /**
     * 获取播放状态
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 是否暂停中
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * 设置音频文件路径
     */
    public void setDataSource(String filePath) {
        this.currentFilePath = filePath;
    }

    /**
     * 开始播放
     * 注意：必须先调用 setDataSource(String path) 设置音频文件路径
     */
    public void startPlaying() {
        // A paused helper gets past this check, so startPlaying while paused restarts the file
        // from the beginning with a new player instead of resuming.
        if (isPlaying && !isPaused) {
            android.util.Log.w(TAG, "正在播放中，请先暂停或停止");
            return;
        }

        if (TextUtils.isEmpty(currentFilePath)) {
            ConstanLog.e("播放音频是空的，请先设置音频路径");
            return;
        }

        try {
            // 释放之前的播放器
            releasePlayer();

            // The previous player has just been released, so each start builds a new MediaPlayer.
            // Both flags stay false until the prepared callback below runs.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(currentFilePath);
            // Runs once prepareAsync finishes, so isPlaying() reads false during preparation.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                isPlaying = true;
                isPaused = false;
                android.util.Log.i(TAG, "播放开始，文件：" + currentFilePath);

                if (listener != null) {
                    // The progress loop starts only when a listener is set; with no listener,
                    // playback runs without ticks.
                    mainHandler.post(() -> listener.onPlayStarted());

                    // 启动实时进度更新
                    startProgressUpdates();
                }
            });

            mediaPlayer.setOnCompletionListener(mp -> {
                android.util.Log.i(TAG, "播放完成");
                isPlaying = false;
                isPaused = false;

                // 停止进度更新
                stopProgressUpdates();

                if (listener != null) {
                    mainHandler.post(() -> listener.onPlayCompleted());
                }

                // Natural completion releases the player here, so afterwards getCurrentPosition
                // and getDuration return 0.
                releasePlayer();
            });

            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                android.util.Log.e(TAG, "播放错误: what=" + what + ", extra=" + extra);
                isPlaying = false;
                isPaused = false;

                // 停止进度更新
                stopProgressUpdates();

                if (listener != null) {
                    mainHandler.post(() -> listener.onPlayError(
                            new Exception("播放错误，错误码：" + what)));
                }

                releasePlayer();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });

            // Returns at once; playback starts later in the prepared callback.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            // Only an IOException from setDataSource is caught here. The listener receives it on
            // the main thread and the half-built player is released.
            android.util.Log.e(TAG, "设置数据源失败", e);
            if (listener != null) {
                mainHandler.post(() -> listener.onPlayError(e));
            }
            releasePlayer();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlaying() {
        // Acts only from the playing state; pausing while preparing, already paused or idle does
        // nothing and posts no event.
        if (mediaPlayer != null && isPlaying && !isPaused) {
            mediaPlayer.pause();
            isPaused = true;
            // Clearing isPlaying also makes any tick that is already queued end the loop at its
            // own check.
            isPlaying = false;

            // 停止进度更新
            stopProgressUpdates();

            android.util.Log.i(TAG, "播放暂停");

            if (listener != null) {
                mainHandler.post(() -> listener.onPlayPaused());
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlaying() {
        // Needs an existing player in the paused state; after stop or completion the player is
        // gone, and startPlaying must be used instead.
        if (mediaPlayer != null && isPaused) {
            mediaPlayer.start();
            isPlaying = true;
            isPaused = false;
            android.util.Log.i(TAG, "播放恢复");

            if (listener != null) {
                mainHandler.post(() -> listener.onPlayResumed());

                // 重新启动进度更新
                startProgressUpdates();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlaying() {
        if (mediaPlayer != null) {
            // The stopped event fires only if playback was playing or paused; stopping during
            // preparation releases the player without any event.
            if (isPlaying || isPaused) {
                mediaPlayer.stop();
                isPlaying = false;
                isPaused = false;
                android.util.Log.i(TAG, "播放停止");

                if (listener != null) {
                    // Keeps a local reference so that the posted callback still has the listener
                    // after release() nulls the field right after stopPlaying returns.
                    final PlaybackListener stoppedListener = listener;
                    mainHandler.post(() -> stoppedListener.onPlayStopped());
                }
            }
            releasePlayer();
        }

        // 停止进度更新
        stopProgressUpdates();
    }

    /**
     * 获取当前播放位置（毫秒）
     */
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            try {
                // Returns 0 when there is no player, or when MediaPlayer throws because its
                // current state does not allow the query.
                return mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 获取总时长（毫秒）
     */
    public long getDuration() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 跳转到指定位置
     */
    public void seekTo(int position) {
        // With no player the call is ignored; a seek in a state MediaPlayer rejects is logged and
        // swallowed.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo(position);
            } catch (IllegalStateException e) {
                android.util.Log.e(TAG, "seekTo 失败", e);
            }
        }
    }

    /**
     * 启动实时进度更新
     */
    private void startProgressUpdates() {
        // Cancels any earlier loop first, so a resume never leaves two loops running.
        stopProgressUpdates();

        if (listener != null && mediaPlayer != null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // The loop ends itself once isPlaying is false or the player is gone. For a
                    // 5000 ms file the listener gets roughly (0, 5000), (1000, 5000), (2000, 5000)
                    // and so on, called directly on the progressHandler thread.
                    if (mediaPlayer != null && isPlaying) {
                        long position = getCurrentPosition();
                        long duration = getDuration();

                        // 更新进度
                        listener.onPlayProgressUpdate(position, duration);

                        // 继续下一次更新（每秒更新一次）
                        progressHandler.postDelayed(this, 1000);
                    }
                }
            };
            // The first tick runs as soon as the handler gets to it, and each later tick follows
            // 1000 ms after the previous one.
            progressHandler.post(progressRunnable);
        }
    }

    /**
     * 停止实时进度更新
     */
    private void stopProgressUpdates() {
        if (progressRunnable != null) {
            progressHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Also called from inside MediaPlayer callbacks; the flags and the progress loop are reset
        // even when no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        isPaused = false;

        // 释放资源时停止进度更新
        stopProgressUpdates();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops and releases before dropping the listener; onPlayStopped still arrives through the
        // reference captured in stopPlaying.
        stopPlaying();
        listener = null;
    }
}
