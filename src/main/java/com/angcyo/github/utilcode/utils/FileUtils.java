/*
 * Static helpers for file existence, renaming within a folder, copying, path splitting and a
 * temporary recording folder. The existence, rename and path helpers return false for null or
 * empty input, or hand it back unchanged, rather than throwing.
 */
package com.angcyo.github.utilcode.utils;

import android.content.Context;
import android.text.TextUtils;

import com.angcyo.uiview.RApplication;

import java.io.File;

/**
 * 文件相关
 */
public class FileUtils {

    public static boolean isFileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 在同一个目录下重命名
     *
     * @param newName 新的文件名 (不含路径)
     * @return 是否成功, 新名字和旧名字相同也算成功
     */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || TextUtils.isEmpty(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent(), newName);
        // An existing file at the new name is never overwritten; false is returned instead.
        return !newFile.exists() && file.renameTo(newFile);
    }

    public static boolean rename(String filePath, String newName) {
        return !TextUtils.isEmpty(filePath) && rename(new File(filePath), newName);
    }

    /**
     * 复制文件, 目标文件已存在时覆盖
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        // Missing parent folders are created, and FileOutputStream then truncates any existing
        // target before writing.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (java.io.InputStream is = new java.io.FileInputStream(src);
             java.io.OutputStream os = new java.io.FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (java.io.IOException e) {
            // Any read or write error is reported as false.
            return false;
        }
    }

    /**
     * 文件所在的目录, 以分隔符结尾
     */
    public static String getFileParentPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int index = filePath.lastIndexOf(File.separator);
        // Keeps the trailing separator: with / as separator, a/b/c.txt gives a/b/, and a bare name
        // gives an empty string.
        return index < 0 ? "" : filePath.substring(0, index + 1);
    }

    /**
     * 不带后缀的文件名
     */
    public static String getFileNameNoEx(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int slash = filePath.lastIndexOf(File.separator);
        String name = slash < 0 ? filePath : filePath.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        // Only the last dot is cut: a/b/c.tar.gz gives c.tar, and a name with no dot comes back
        // whole.
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * 录制视频/音频的临时目录
     */
    public static String getRecordTempDirPath() {
        Context context = RApplication.getApp();
        // Falls back to the app's internal files folder when the external one comes back null.
        File folder = context.getExternalFilesDir("record_temp");
        if (folder == null) {
            folder = new File(context.getFilesDir(), "record_temp");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
