/*
 * Handles a long press on a playing video by showing a one-item bottom dialog. Choosing the item
 * downloads the video URL into the app's Movies folder, and a toast with the saved path appears
 * when the download completes.
 */
package com.hn.d.valley.base.iview

import com.angcyo.uiview.Root
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.liulishuo.FDown
import com.liulishuo.FDownListener
import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.File

/**
 * 长按视频: 允许下载时, 保存视频到 应用文件夹/Movies
 */
class RelayVideoLongClickListener @JvmOverloads constructor(val iLayout: ILayout, val allowDownload: Boolean = true) :
        VideoPlayUIView.OnVideoLongPressListener {

    override fun onLongPress(uiView: VideoPlayUIView, videoPath: String) {
        // When downloads are not allowed, the long press shows nothing.
        if (!allowDownload) {
            return
        }
        UIBottomItemDialog.build()
                .addItem("保存视频") {
                    // The file name comes from the URL, so saving the same URL twice writes to the
                    // same path.
                    val target = Root.getAppExternalFolder("Movies") + File.separator + RUtils.getFileNameFromUrl(videoPath)
                    FDown.build(videoPath).setFullPath(target).download(object : FDownListener() {
                        // Only completion is handled here. Every other download outcome falls back
                        // to FDownListener's own behaviour.
                        override fun onCompleted(task: BaseDownloadTask) {
                            super.onCompleted(task)
                            T_.ok("已保存到 $target")
                        }
                    })
                }
                .showDialog(iLayout)
    }
}
