/*
 * Builds file-system paths under the app's storage, reaching the Context through RApplication.
 * getAppExternalFolder picks the app-specific external files dir, falls back to the internal files
 * dir, and then to a folder named APP_FOLDER on public external storage. The subfolder and
 * file-path helpers all build on it and create the directories whose paths they return.
 */
package com.angcyo.uiview;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件路径相关的根目录
 */
public class Root {

    /**
     * 应用外部存储的根文件夹名
     */
    public static String APP_FOLDER = "valley";

    private static Context context() {
        return RApplication.getApp();
    }

    /**
     * 外部存储根目录下的应用文件夹, 不存在时会创建
     */
    public static String getAppExternalFolder() {
        File root = null;
        Context context = context();
        if (context != null) {
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        // Reached when no Application instance exists yet, or when both app directories came back
        // null.
        if (root == null) {
            root = new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
        }
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /**
     * 应用外部文件夹下的子文件夹, 不存在时会创建
     */
    public static String getAppExternalFolder(String folder) {
        File file = new File(getAppExternalFolder(), folder);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 应用内部文件夹下的子文件夹, 不存在时会创建
     */
    public static String getAppInternalDir(String folder) {
        File file = new File(context().getFilesDir(), folder);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 以当前时间生成文件名, 如 20180101_120000_123.jpg
     */
    public static String createFileName(String ext) {
        // The timestamp includes milliseconds, so calls more than 1 ms apart get different names;
        // ext must include its dot, e.g. createFileName(".jpg").
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        return name + ext;
    }

    /**
     * 外部文件夹 folder 下, 以当前时间命名的文件路径
     */
    public static String createExternalFilePath(String folder) {
        // Uses an empty extension, so the file name is the bare timestamp.
        return getAppExternalFolder(folder) + File.separator + createFileName("");
    }

    /**
     * 外部文件夹 folder 下, 名为 name 的文件路径
     */
    public static String createExternalFilePath(String folder, String name) {
        return getAppExternalFolder(folder) + File.separator + name;
    }

    /**
     * 系统截屏保存的目录
     */
    public static String getScreenshotsDirectory() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictures, "Screenshots").getAbsolutePath();
    }
}
