package com.hn.d.valley;

import com.angcyo.uiview.Root;

/**
 * 热更新: 补丁文件保存的位置
 */
public class HotUpdateHelperAgent {

    /**补丁文件的文件夹*/
    public static String patchFilePath = Root.getAppExternalFolder("patch");

    /**补丁文件名*/
    public static String patchFileName = "patch.zip";
}
