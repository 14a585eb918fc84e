/*
 * Stand-in for the m3b recorder module's RBEngine (com.m3b.rbrecorder2), whose build is not to be
 * had: the recorder behind the recording screen. There is no camera or encoder here: a recording
 * writes the video file the code asks for (RBParams.videoPath/videoName) as an MP4 that holds only
 * its duration (the time held, by the device's clock; no tracks), and, when an audio file is asked
 * for too, a WAV of silence through RecordingThread; when both are written the preview's
 * mFileChangedWaiter is notified. A picture is the black preview saved as JPEG. Settings go to
 * RBParams.
 */
package com.m3b.rbrecorder2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import com.m3b.rbrecorder2.camera.CameraEngine;
import com.m3b.rbrecorder2.encoder.audio.RecordingThread;
import com.m3b.rbrecorder2.helper.SavePictureTask;
import com.m3b.rbrecorder2.utils.RBParams;
import com.m3b.rbrecorder2.widget.RBCameraView;
import com.m3b.rbrecorder2.widget.base.RBBaseView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class RBEngine {

    private static RBEngine sEngine;

    private final RBBaseView mView;
    private long mRecordStartTime = -1;
    private File mVideoFile;
    private RecordingThread mRecordingThread;

    private RBEngine(RBBaseView view) {
        mView = view;
        RBParams.rbBaseView = view;
        RBParams.context = view.getContext().getApplicationContext();
    }

    public void switchCamera() {
        CameraEngine.switchCamera();
    }

    public void toggleFlashLight() {
        CameraEngine.toggleFlashLight();
    }

    public void setBeautyLevel(int level) {
        RBParams.beautyLevel = level;
    }

    /**
     * 录制的速度: 大于 0 是快放的倍数, 小于 0 是慢放的倍数
     */
    public void setSpeed(float speed) {
        RBParams.speed = speed;
    }

    public void setVideoPath(String path) {
        RBParams.videoPath = path;
    }

    public void setVideoName(String name) {
        RBParams.videoName = name;
    }

    public void setAudioPath(String path) {
        RBParams.audioPath = path;
    }

    public void setAudioName(String name) {
        RBParams.audioName = name;
    }

    private boolean isRecording() {
        return mRecordStartTime >= 0;
    }

    public void startRecord() {
        if (isRecording()) {
            return;
        }
        mVideoFile = new File(RBParams.videoPath, RBParams.videoName);
        File parent = mVideoFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        mRecordStartTime = SystemClock.uptimeMillis();
        if (!TextUtils.isEmpty(RBParams.audioPath) && !TextUtils.isEmpty(RBParams.audioName)) {
            mRecordingThread = new RecordingThread(new File(RBParams.audioPath, RBParams.audioName).getAbsolutePath());
            mRecordingThread.start();
        }
    }

    public void stopRecord() {
        if (!isRecording()) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - mRecordStartTime;
        mRecordStartTime = -1;
        if (mRecordingThread != null) {
            mRecordingThread.stopRecording();
            try {
                mRecordingThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mRecordingThread = null;
        }
        try {
            writeMp4(mVideoFile, duration);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mView instanceof RBCameraView) {
            ((RBCameraView) mView).notifyFileChanged();
        }
    }

    /**
     * 保存预览的画面 (没有摄像头, 是黑色的); listener 可以为 null
     */
    public void savePicture(File file, SavePictureTask.OnPictureSaveListener listener) {
        int width = mView.getWidth() > 0 ? mView.getWidth() : 720;
        int height = mView.getHeight() > 0 ? mView.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        new SavePictureTask(file, bitmap, listener).start();
    }

    /*只有 ftyp 和 moov/mvhd (时长) 的 MP4*/
    public static void writeMp4(File file, long durationMillis) throws IOException {
        ByteBuffer ftyp = ByteBuffer.allocate(28);
        ftyp.putInt(28).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200)
                .put("isom".getBytes()).put("iso2".getBytes()).put("mp41".getBytes());
        ByteBuffer mvhd = ByteBuffer.allocate(108);
        mvhd.putInt(108).put("mvhd".getBytes()).putInt(0);
        long now = System.currentTimeMillis() / 1000 + 2082844800L;
        mvhd.putInt((int) now).putInt((int) now).putInt(1000).putInt((int) durationMillis);
        mvhd.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : matrix) {
            mvhd.putInt(value);
        }
        mvhd.put(new byte[24]).putInt(1);
        ByteBuffer moov = ByteBuffer.allocate(8);
        moov.putInt(8 + 108).put("moov".getBytes());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ftyp.array());
            out.write(moov.array());
            out.write(mvhd.array());
        }
    }

    public static class Builder {

        public RBEngine build(RBBaseView view) {
            if (sEngine != null) {
                sEngine.stopRecord();
            }
            sEngine = new RBEngine(view);
            return sEngine;
        }

        /**
         * 结束录制, 释放摄像头
         */
        public void release() {
            if (sEngine != null) {
                sEngine.stopRecord();
                sEngine = null;
            }
            CameraEngine.releaseCamera();
        }
    }
}
