/*
 * Keeps the shared gift list in memory and manages each gift's animation archive, which is
 * downloaded into the app's internal "gift" directory and unzipped after it completes. giftList is
 * filled from outside this object. localPath is assigned only in downGiftList, so getGiftImages
 * and logGiftAnimationFile depend on that method having run over the list. getGiftImages turns a
 * gift's unzipped folder and its config.ini into an ordered list of frame paths, and it starts a
 * download when that folder is missing.
 */
package com.hn.d.valley.control

import android.text.TextUtils
import com.angcyo.github.utilcode.utils.FileUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.Root
import com.angcyo.uiview.kotlin.isFileExists
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.ConstanLog
import com.hn.d.valley.bean.GiftBean
import com.hn.d.valley.main.message.gift.GiftConfig
import com.liulishuo.FDown
import com.liulishuo.FDownListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.model.FileDownloadStatus
import rx.Subscription
import java.io.File

/**
 *
 * 礼物管理
 */
object GiftManager {

    /**
     * When this is null, init() logs and returns without starting any download.
     */
    var subscribe: Subscription? = null

    val giftList = mutableListOf<GiftBean>()

    fun init() {
        if (subscribe == null) {
            ConstanLog.e("这里注释了init")
            return
        }
        if (RUtils.isWifi()) {
            //wifi, 触发礼物下载
            downGiftList()
        }
    }

    /**
     * 下载所有需要动画的礼物
     * */
    fun downGiftList() {
        val appInternalDir = Root.getAppInternalDir("gift")
        val urlList = mutableListOf<String>()
        giftList.forEach {
            if (TextUtils.isEmpty(it.animation)) {
            } else {
                // localPath is the folder named after the archive without its extension. An
                // archive named rose.zip maps to the gift directory plus "rose", which is where
                // getGiftImages looks for frames.
                it.localPath = "$appInternalDir${File.separator}${FileUtils.getFileNameNoEx(RUtils.getFileNameFromUrl(it.animation))}"
                urlList.add(it.animation)
            }
        }
        // All collected URLs download into the same directory. Each finished archive is unzipped
        // inside Rx.back, and the unzip result is written to the log.
        FDown.downloads(object : FDownListener() {
            override fun onCompleted(task: BaseDownloadTask) {
                super.onCompleted(task)
                Rx.back {
                    L.i("解压: \n${task.targetFilePath}\n至:${RUtils.unzip(task.path)}")
                }
            }
        }, appInternalDir, false, urlList)
    }

    /**
     *
     * 下载礼物的动画
     * */
    fun downGift(url: String, listener: FDownListener? = null) {
        // The target is the same path that getGiftPathFromUrl builds, so getGiftDownStatus and
        // isGiftDownload check this exact file.
        FDown.build(url)
                .setFullPath(getGiftPathFromUrl(url))
                .download(object : FDownListener() {
                    override fun onStarted(task: BaseDownloadTask) {
                        super.onStarted(task)
                        listener?.onStarted(task)
                    }

                    override fun onProgress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, progress: Float, scale: String?) {
                        super.onProgress(task, soFarBytes, totalBytes, progress, scale)
                        listener?.onProgress(task, soFarBytes, totalBytes, progress, scale)
                    }

                    override fun onCompleted(task: BaseDownloadTask) {
                        super.onCompleted(task)
                        // The caller's onCompleted is passed as the second block, after the unzip
                        // block.
                        Rx.base({
                            L.i("解压: \n${task.targetFilePath}\n至:${RUtils.unzip(task.path)}")
                        }, {
                            listener?.onCompleted(task)
                        })
                    }
                })
    }

    /**
     * 获取礼物的下载状态, 返回值的含义请查看[com.liulishuo.filedownloader.model.FileDownloadStatus.class]
     * */
    fun getGiftDownStatus(url: String): Byte {
        return FDown.getStatus(url, getGiftPathFromUrl(url)).toByte()
    }

    /**
     * 判断礼物是否下载完成
     * */
    fun isGiftDownload(url: String): Boolean {
        // An existing archive file counts as downloaded even when the downloader reports no
        // completed status. This checks the archive, not the unzipped folder.
        return isFileExists(getGiftPathFromUrl(url)) || getGiftDownStatus(url) == FileDownloadStatus.completed
    }

    /**url转换成本地保存路径*/
    fun getGiftPathFromUrl(url: String): String {
        // Unlike localPath, this keeps the file extension and points at the archive itself.
        return "${Root.getAppInternalDir("gift")}${File.separator}${RUtils.getFileNameFromUrl(url)}"
    }

    /**在日志中输出礼物的所有帧动画图片*/
    fun logGiftAnimationFile() {
        //打印加载的礼物列表
        giftList.forEach {
            val file = File(it.localPath)
            // Gifts whose folder does not exist are skipped, and each existing folder produces its
            // own log entry.
            if (file.exists()) {
                val allFileFromFolder = RUtils.getAllFileFromFolder(it.localPath)
                StringBuilder().apply {
                    allFileFromFolder.forEach {
                        append(it).append("\n")
                    }
                    L.e("礼物图片列表 -> \n$this")
                }
            }
        }
    }

    /**转换成动画需要的图片列表*/
    fun getGiftImages(giftId: String): GiftPlayParam {
        val images = mutableListOf<String>()
        var config: GiftConfig? = null //gif动画配置
        // The loop does not stop at the first match. If several gifts share the id, their frames
        // are all appended and the config from the last one with a readable config wins.
        giftList.forEach {
            if (TextUtils.equals(it.gift_id, giftId)) {
                if (TextUtils.isEmpty(it.animation)) {
                    //没有动画需要显示
                } else {
                    if (File(it.localPath).exists()) {
                        val file = File("${it.localPath}${File.separator}config.ini")
                        if (file.exists()) {
                            GiftConfig.get(RUtils.readFile(file.absolutePath))?.also { giftConfig ->
                                for (i in 0 until (giftConfig.img_count.toIntOrNull()
                                        ?: 0)) {
                                    images.add("${it.localPath}${File.separator}${giftConfig.prefix}${i}.png")
                                }
                                config = giftConfig
                            }
                        }
                    } else {
                        // A missing folder starts a download with no listener, and this call
                        // returns an empty list with a null config.
                        downGift(it.animation)
                    }
                }
            }
        }
        return GiftPlayParam(
                images,
                config
        )
    }
}
