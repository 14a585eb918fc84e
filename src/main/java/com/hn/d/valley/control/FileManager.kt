/*
 * Turns a url into a local path by trying an existing file, then a Realm record of an earlier
 * download, then a fresh download. The result reaches the caller only through the callback.
 */
package com.hn.d.valley.control

import com.hn.d.valley.base.iview.VideoRecordUIView
import com.hn.d.valley.bean.realm.FileUrlRealm
import com.hn.d.valley.realm.RRealm
import com.liulishuo.FDown
import java.io.File

/**
 * 文件管理
 */
object FileManager {
    fun getOutputMediaFile(type: Int): File? {
        return VideoRecordUIView.getOutputMediaFile(type)
    }

    /**
     * 获取本地路径, 本地没有记录时先下载

     * @param onPathResult path
     */
    fun getLocalPath(url: String, onPathResult: (path: String) -> Unit) {
        val file = File(url)
        // A url that already names an existing local file is passed back unchanged.
        if (file.exists()) {
            onPathResult(url)
            return
        }

        RRealm.exe { realm ->
            val all = realm.where(FileUrlRealm::class.java).equalTo("url", url).findAll()
            // Only the newest matching record is used, and only if its file still exists on disk.
            if (all.size > 0 && all.last() != null && File(all.last()!!.absPath).exists()) {
                onPathResult(all.last()!!.absPath)
            } else {
                download(url, onPathResult)
            }
        }
    }

    private fun download(url: String, onDownloadCompleted: (path: String) -> Unit) {
        FDown.build(url)
                .setFullPath(getOutputMediaFile(2)?.absolutePath)
                .download(FileDownloadListener(onDownloadCompleted))
    }
}
