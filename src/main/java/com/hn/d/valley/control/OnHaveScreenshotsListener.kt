package com.hn.d.valley.control

/**
 * Callback for each new screenshot file, passed by its path.
 */
interface OnHaveScreenshotsListener {

    /**
     * 有截图文件产生
     * @param filePath 截图文件路径
     */
    fun haveScreenshots(filePath: String)
}
