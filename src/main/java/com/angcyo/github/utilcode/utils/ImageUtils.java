/*
 * Writes a bitmap to a file at quality 100, optionally recycling it afterwards; both string-path
 * overloads pass through to the File version.
 */
package com.angcyo.github.utilcode.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片相关
 */
public class ImageUtils {

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return save(src, new File(filePath), format, false);
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        return save(src, new File(filePath), format, recycle);
    }

    /**
     * 保存图片到文件
     *
     * @param recycle 保存后是否回收图片
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        // A null or already recycled bitmap, or a null file, gives false without touching the
        // disk.
        if (src == null || src.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean result;
        try (FileOutputStream os = new FileOutputStream(file)) {
            // 100 is the highest quality; lossless formats such as PNG ignore it.
            result = src.compress(format, 100, os);
        } catch (IOException e) {
            result = false;
        }
        // Recycling happens whether or not saving worked, after the stream is closed.
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return result;
    }
}
