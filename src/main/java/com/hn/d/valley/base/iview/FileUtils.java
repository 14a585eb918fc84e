package com.hn.d.valley.base.iview;

import com.angcyo.uiview.Root;

import java.io.File;

/**
 * 录制用的文件: 分段录制的临时文件夹, 删除文件
 */
public class FileUtils {

    /**
     * 分段录制的临时文件夹 (每段 0.mp4/0.wav, 1.mp4/1.wav ... 和拼接列表), 不存在时创建
     */
    public static String getRecordTempDirPath() {
        return Root.getAppExternalFolder("record_temp");
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
