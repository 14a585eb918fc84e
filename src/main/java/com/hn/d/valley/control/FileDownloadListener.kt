/*
 * When a download completes, stores a url-to-path record in Realm and then passes the local path
 * to the caller.
 */
package com.hn.d.valley.control

import com.hn.d.valley.bean.realm.FileUrlRealm
import com.hn.d.valley.realm.RRealm
import com.liulishuo.FDownListener
import com.liulishuo.filedownloader.BaseDownloadTask
import java.util.UUID

/**下载完成后保存记录, 并回调本地路径*/
internal class FileDownloadListener(private val onDownloadCompleted: (path: String) -> Unit) : FDownListener() {

    override fun onCompleted(task: BaseDownloadTask) {
        super.onCompleted(task)
        // The record is saved before the callback runs, so a lookup by url made from inside the
        // callback can find it.
        RRealm.save(FileUrlRealm(UUID.randomUUID().toString(), task.path, task.url))
        onDownloadCompleted(task.path)
    }
}
