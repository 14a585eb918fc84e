/*
 * Records microphone audio into an MPEG-4 file with AAC encoding through one shared instance. The
 * Context overload builds a timestamped .m4a path in the external cache directory, or in the
 * internal cache if there is none, and passes it to the String overload. That overload configures
 * a new MediaRecorder, prepares and starts it, and notes the start time. stopRecording reports the
 * path and the wall-clock duration and always releases the recorder; cancelRecording stops,
 * releases and deletes the file. Listener callbacks are posted to the main looper.
 */
package com.hn.d.valley.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 录音辅助类
 * <p>
 * 职责：
 * 1. 单例模式，管理全局录音功能
 * 2. 控制录音的开始和停止
 * 3. 录音达到上限时自动停止
 * 4. 提供录音状态监听
 * 5. 支持开始/停止/取消操作
 * </p>
 * <p>
 * 使用方法：
 * AudioRecorderHelper.getInstance().startRecording(context);
 * AudioRecorderHelper.getInstance().stopRecording();
 * </p>
 */
public class AudioRecorderHelper {
    private static final String TAG = "AudioRecorderHelper";
    /**
     * Created lazily on the first getInstance call with no synchronization; all callers share its
     * recorder, file path, flag and listener.
     */
    private static AudioRecorderHelper instance;

    private MediaRecorder mediaRecorder;
    private String currentFilePath;
    private boolean isRecording = false;
    /**
     * Wall-clock start time used to compute the duration; releaseRecorder resets it to 0.
     */
    private long startTimeMs = 0;
    private RecordingListener listener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 录音监听器
     */
    public interface RecordingListener {
        void onRecordingStarted();
        void onRecordingStopped(String filePath, long durationMs);
        void onRecordingError(Exception e);
    }

    /**
     * 获取单例实例
     */
    public static AudioRecorderHelper getInstance() {
        if (instance == null) {
            instance = new AudioRecorderHelper();
        }
        return instance;
    }

    /**
     * 设置录音监听器
     */
    public void setRecordingListener(RecordingListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前录音状态
     * @return 是否正在录音
     */
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Each call names its file recording_<current millis>.m4a, so separate recordings do not
     * overwrite each other unless two start in the same millisecond.
     */
    public void startRecording(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String audioFileName = "recording_" + System.currentTimeMillis() + ".m4a";
        File audioFile = new File(cacheDir, audioFileName);
        startRecording(audioFile.getAbsolutePath());
    }

    public void startRecording(String filePath) {
        // A second start while recording is ignored, and the first file path is kept.
        if (isRecording) {
            android.util.Log.w(TAG, "正在录音中，请先停止");
            return;
        }

        this.currentFilePath = filePath;
        // MediaRecorder requires the audio source, then the output format, then the encoder and
        // output file, all before prepare; a different order throws IllegalStateException outside
        // the try below.
        mediaRecorder = new MediaRecorder();

        // 设置音频源为麦克风
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        // 设置输出格式为 MPEG-4
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        // 设置音频编码为 AAC
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        mediaRecorder.setOutputFile(filePath);

        // 监听录音达到上限的事件
        mediaRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED ||
                    what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                android.util.Log.i(TAG, "录音达到上限，自动停止");
                stopRecording();
            }
        });

        mediaRecorder.setOnErrorListener((mr, what, extra) -> {
            android.util.Log.e(TAG, "录音错误，what=" + what + ", extra=" + extra);
            // The error path reports through onRecordingError and releases the recorder, but
            // leaves the file in place.
            isRecording = false;
            if (listener != null) {
                mainHandler.post(() -> listener.onRecordingError(
                        new Exception("录音错误，错误码：" + what)));
            }
            releaseRecorder();
        });

        // If prepare or start fails, the error is reported and the recorder released, and
        // isRecording stays false.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            startTimeMs = System.currentTimeMillis();
            android.util.Log.i(TAG, "录音已开始，文件：" + filePath);

            if (listener != null) {
                mainHandler.post(() -> listener.onRecordingStarted());
            }
        } catch (IOException | IllegalStateException e) {
            android.util.Log.e(TAG, "录音启动失败", e);
            if (listener != null) {
                mainHandler.post(() -> listener.onRecordingError(e));
            }
            releaseRecorder();
        }
    }

    /**
     * 停止录音，通过监听器回调录音文件路径和时长
     */
    public void stopRecording() {
        // Stopping when not recording only logs a warning; no callback is posted.
        if (!isRecording || mediaRecorder == null) {
            android.util.Log.w(TAG, "未在录音，无法停止");
            return;
        }

        try {
            // Measured before stop. For example, a start at 10000 ms and a stop call at 13500 ms
            // give a duration of 3500 ms.
            long durationMs = System.currentTimeMillis() - startTimeMs;
            mediaRecorder.stop();
            isRecording = false;

            android.util.Log.i(TAG, "录音已停止，文件：" + currentFilePath + "，时长：" + durationMs + "ms");

            if (listener != null) {
                mainHandler.post(() -> listener.onRecordingStopped(currentFilePath, durationMs));
            }
        } catch (RuntimeException e) {
            android.util.Log.e(TAG, "stop 失败", e);
            if (listener != null) {
                mainHandler.post(() -> listener.onRecordingError(e));
            }
        } finally {
            // Runs on both the success and failure paths, so the recorder is released and the flag
            // is cleared either way.
            releaseRecorder();
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        if (mediaRecorder != null) {
            try {
                // stop can throw if nothing was recorded; the error is ignored because the file is
                // deleted next anyway.
                mediaRecorder.stop();
            } catch (Exception e) {
                // 忽略错误
            }
            releaseRecorder();

            // 删除已录制的文件
            if (currentFilePath != null) {
                // The result of delete is not checked, and no listener event is sent for a cancel.
                new java.io.File(currentFilePath).delete();
            }
            currentFilePath = null;

            android.util.Log.i(TAG, "录音已取消");
        }
    }

    /**
     * 释放录音器
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
        startTimeMs = 0;
    }
}
