/*
 * Keeps the list files that ffmpeg's concat step reads, one list per directory for video segments
 * and one for audio segments. clearTxtFile deletes a list before a new recording, and writeTxtFile
 * appends one line per segment. Both methods find the file through txtFile.
 */
package com.hn.d.valley.base.iview;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * ffmpeg 拼接用的列表文件: 视频段写在 dir/video.txt, 音频段写在 dir/audio.txt
 */
public class FileUtil {

    private static File txtFile(String dir, boolean isVideo) {
        return new File(dir, isVideo ? "video.txt" : "audio.txt");
    }

    /**
     * 清空列表
     */
    public static void clearTxtFile(String dir, boolean isVideo) {
        File file = txtFile(dir, isVideo);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 在列表后面追加一行, 如 file '/dir/0.mp4'
     */
    public static void writeTxtFile(String dir, String content, boolean isVideo) {
        // Creates the directory first, so that opening the writer does not fail because the parent
        // is missing.
        new File(dir).mkdirs();
        // The file is opened in append mode, so each call adds to the earlier lines. No newline is
        // added here, so the content must carry its own line break.
        try (FileWriter writer = new FileWriter(txtFile(dir, isVideo), true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
