/*
 * Takes one frame of a video with MediaMetadataRetriever and can write it to an image file.
 * extractThumbnail returns null on any runtime failure. extractThumbnailAndCompress creates the
 * missing parent folders and writes PNG when the path ends in ".png" in any case, or JPEG
 * otherwise, at quality 80. It then recycles the bitmap, whether or not the write succeeded.
 */
package com.angcyo.uiview.utils.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频缩略图
 */
public class BitmapDecoder {

    /**
     * 取视频的第一帧, 压缩保存到 thumbPath (后缀 png 保存为 PNG, 否则 JPEG)
     *
     * @return 是否保存成功
     */
    public static boolean extractThumbnailAndCompress(String videoPath, String thumbPath) {
        Bitmap bitmap = extractThumbnail(videoPath);
        if (bitmap == null) {
            return false;
        }
        File file = new File(thumbPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The suffix check is case-insensitive: "a.PNG" gives PNG, and "a.jpg" or "a" gives JPEG.
        Bitmap.CompressFormat format = thumbPath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream os = new FileOutputStream(file)) {
            return bitmap.compress(format, 80, os);
        } catch (IOException e) {
            return false;
        } finally {
            // Runs after both success and failure, so the decoded bitmap can't be used after this
            // method returns.
            bitmap.recycle();
        }
    }

    public static Bitmap extractThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // The retriever is released on every path, and exceptions from release are
                // swallowed so they can't replace the return value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
