/*
 * Stand-in for the m3b recorder module's FFmpegCmd (com.m3b.rbrecorder2.ffmpeg), whose build (and
 * its native FFmpeg) is not to be had: each command runs on the calling thread and does no
 * processing; it hands its input file on as its output file (a copy), and reports success or
 * failure to the listener. Joining WAV segments is done for real (the PCM data is appended);
 * joining MP4 segments writes an MP4 as long as the segments together (the recorder's MP4s hold
 * only their duration).
 */
package com.m3b.rbrecorder2.ffmpeg;

import com.m3b.rbrecorder2.RBEngine;
import com.m3b.rbrecorder2.encoder.audio.RecordingThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FFmpegCmd {

    private static final int WAV_HEADER_SIZE = 44;

    public interface OnCompletionListener {
        void onCompletion(boolean success);
    }

    /**
     * 音频变速 (speed 如 "0.5", "2")
     */
    public static void changeAudioTempo(String input, String speed, String output, OnCompletionListener listener) {
        done(listener, copy(input, output));
    }

    /**
     * 把 dir 中编号的视频段 (0.mp4, 1.mp4 ...) 拼接成 dir/out_a.mp4
     */
    public static void concatVideo(String dir, OnCompletionListener listener) {
        List<File> segments = segments(dir, ".mp4");
        try {
            long duration = 0;
            for (File segment : segments) {
                duration += mp4Duration(segment);
            }
            if (!segments.isEmpty()) {
                RBEngine.writeMp4(new File(dir, "out_a.mp4"), duration);
            }
            done(listener, !segments.isEmpty());
        } catch (IOException e) {
            e.printStackTrace();
            done(listener, false);
        }
    }

    /*moov/mvhd 里写的时长, 毫秒*/
    private static long mp4Duration(File file) throws IOException {
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        for (int at = 0; at + 8 <= data.limit(); ) {
            String type = new String(data.array(), at + 4, 4);
            if (type.equals("mvhd")) {
                return (data.getInt(at + 24) & 0xffffffffL) * 1000 / data.getInt(at + 20);
            }
            at += type.equals("moov") ? 8 : Math.max(8, data.getInt(at));
        }
        return 0;
    }

    /**
     * 把 dir 中编号的音频段 (0.wav, 1.wav ...) 拼接成 dir/out.wav
     */
    public static void concatAudio(String dir, OnCompletionListener listener) {
        List<File> segments = segments(dir, ".wav");
        if (segments.isEmpty()) {
            done(listener, false);
            return;
        }
        File output = new File(dir, "out.wav");
        try (RandomAccessFile out = new RandomAccessFile(output, "rw")) {
            out.setLength(0);
            out.write(new byte[WAV_HEADER_SIZE]);
            long dataSize = 0;
            byte[] buffer = new byte[8192];
            for (File segment : segments) {
                try (FileInputStream in = new FileInputStream(segment)) {
                    if (in.skip(WAV_HEADER_SIZE) < WAV_HEADER_SIZE) {
                        continue;
                    }
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        dataSize += read;
                    }
                }
            }
            RecordingThread.writeHeader(out, dataSize);
            done(listener, true);
        } catch (IOException e) {
            e.printStackTrace();
            done(listener, false);
        }
    }

    public static void transcodeAudio(String input, String output, OnCompletionListener listener) {
        done(listener, copy(input, output));
    }

    /**
     * 给 videoDir/out.mp4 加上背景音乐, 输出 outDir/bgm.mp4
     *
     * @param duration 视频的时长, 秒
     */
    public static void addBgm(String videoDir, String bgmPath, String outDir, double duration, boolean loop, OnCompletionListener listener) {
        done(listener, copy(videoDir + "/out.mp4", outDir + "/bgm.mp4"));
    }

    /**
     * 给 videoDir/out.mp4 加上背景音乐, 输出 outDir/outPutName
     */
    public static void addBgm(String videoDir, String bgmPath, String outDir, String outPutName, double duration, OnCompletionListener listener) {
        done(listener, copy(videoDir + "/out.mp4", outDir + "/" + outPutName));
    }

    /**
     * 从 startTime (HH:mm:ss) 开始裁剪音乐
     */
    public static void cutBgm(String input, String startTime, String output, OnCompletionListener listener) {
        done(listener, copy(input, output));
    }

    /**
     * 按音量混合两段音频
     */
    public static void aMix(String audio, String bgm, float aVol, float bVol, String output, OnCompletionListener listener) {
        done(listener, copy(audio, output));
    }

    /**
     * 原声和背景音乐混合后加到 dir/out.mp4 上, 输出 dir/all.mp4
     */
    public static void all(String audio, String bgm, String startTime, String duration, float aVol, float bVol, String dir, OnCompletionListener listener) {
        done(listener, copy(dir + "/out.mp4", dir + "/all.mp4"));
    }

    private static void done(OnCompletionListener listener, boolean success) {
        if (listener != null) {
            listener.onCompletion(success);
        }
    }

    private static boolean copy(String input, String output) {
        if (input == null || output == null) {
            return false;
        }
        File in = new File(input);
        if (!in.isFile()) {
            return false;
        }
        File out = new File(output);
        if (in.getAbsolutePath().equals(out.getAbsolutePath())) {
            return true;
        }
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /*dir 中 0.ext, 1.ext ... 连续编号的文件*/
    private static List<File> segments(String dir, String ext) {
        List<File> result = new ArrayList<>();
        if (dir == null) {
            return result;
        }
        for (int i = 0; ; i++) {
            File file = new File(dir, i + ext);
            if (!file.isFile()) {
                break;
            }
            result.add(file);
        }
        return result;
    }
}
