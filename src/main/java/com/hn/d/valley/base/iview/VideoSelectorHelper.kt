/*
 * Takes a video picked from the gallery, previews it, and sends it on to the publish screen.
 * onActivityResult hands the first picked video to onVideoSelector, which shows a preview whose
 * buttons depend on the clip's length. The user can open the editor, or compress the clip directly
 * with rVideoEdit. Either path ends in fixVideoPath/fixVideoPathDelay, which fills in missing
 * metadata, makes a thumbnail (a still or a GIF), renames both files with UUID-based names and
 * opens the publish view through onPushAction. A single progress dialog held in the companion
 * object is shared by every step; each step updates it and the last step dismisses it.
 */
package com.hn.d.valley.base.iview

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import com.angcyo.github.utilcode.utils.FileUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.UIViewConfig
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIProgressDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.media.BitmapDecoder
import com.angcyo.uiview.view.UIIViewImpl
import com.hn.d.valley.R
import com.hn.d.valley.ValleyApp
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.control.VideoStatusInfo
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem
import java.io.File
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action2
import rx.schedulers.Schedulers

/**
 * 选择视频/录制视频 辅助类
 */
class VideoSelectorHelper(val iLayout: ILayout) {

    /**
     * Runs the compression in onVideoSelector and the GIF creation in fixVideoPathDelay; both
     * report back through OnExecCommandListener callbacks.
     */
    val rVideoEdit = RVideoEdit()

    /**
     * Not called here; onPushAction copies it onto each PublishNearbyVideoUIView it creates.
     */
    var publishAction: Action2<UIIViewImpl, VideoStatusInfo>? = null

    /**
     * Invoked in onVideoSelector after the preview's video path is set and just before the preview
     * view is started.
     */
    var onPreviewVideoAction: (() -> Unit)? = null


    /**
     * When true, the thumbnail is produced by rVideoEdit.makeGIF and given a GIF-style name; when
     * false, an existing thumbnail is renamed or a frame is extracted from the video.
     */
    var makeGif = false

    companion object {

        /**
         * 最大可编辑的时长
         */
        val maxEditLength: Int get() = ValleyApp.getApp().resources.getInteger(R.integer.max_video_edit_record_length)

        /**
         * The companion holds one shared slot, so only the most recent dialog can be updated or
         * dismissed through these helpers.
         */
        private var mProgressDialog: UIProgressDialog? = null


        /**
         * Clearing the field makes later updateDialogProgress calls no-ops until a new dialog is
         * shown.
         */
        fun dismissDialogProgress() {
            mProgressDialog?.finishDialog()
            mProgressDialog = null
        }

        fun updateDialogProgress(progress: Int) {
            mProgressDialog?.setProgress(progress)
        }

        fun showDialogProgress(tip: String, iLayout: ILayout) {
            mProgressDialog = UIProgressDialog.build().setTipText(tip)
            mProgressDialog?.setCanCancel(false)?.setDimBehind(false)
            mProgressDialog?.showDialog(iLayout)
        }

        /**更新滚动条*/
        fun updateDialogProgressStep(step: Int) {
            // The step is mapped to a random value in that step's band, so the bar moves forward
            // without real progress figures.
            updateDialogProgress(getRandomProgress(step))
        }

        private var random: Random? = null

        /**
         * Bands: a step of 1 or less gives 0..29, step 2 gives 30..79, step 3 gives 80..98 and
         * anything higher gives 100. For example, step 2 is nextInt(50)+30, so a draw of 12 shows
         * 42. The generator is created lazily and seeded from nanoTime on first use.
         */
        fun getRandomProgress(step: Int): Int {
            if (random == null) {
                random = Random(System.nanoTime())
            }
            if (step <= 1) {
                return random!!.nextInt(30)
            }
            if (step <= 2) {
                return random!!.nextInt(50) + 30
            }
            if (step <= 3) {//重命名
                return random!!.nextInt(19) + 80
            }
            //完成
            return 100
        }
    }

    /**
     * Resolves the string from the host layout's resources, so iLayout's layout must already be
     * available.
     */
    fun getString(id: Int): String = iLayout.layout.resources.getString(id)

    /**
     * 选中视频后预览
     */
    fun onVideoSelector(item: ImageItem) {
        ImagePickerHelper.clearAllSelectedImages()
        val previewUIView = VideoPreviewUIView(object : UIViewConfig() {
            override fun initOnShowContentLayout(uiview: UIIViewImpl, viewHolder: RBaseViewHolder) {
                super.initOnShowContentLayout(uiview, viewHolder)

                val videoView = viewHolder.v<View>(R.id.videoView)
                val layoutParams = videoView.layoutParams
                layoutParams.width = ScreenUtil.screenWidth
                // The height is scaled so the preview fills the screen width and keeps the clip's
                // aspect ratio. For example, a 1280x720 clip on a 1080-wide screen gets 720 *
                // (1080 / 1280) = 607 px.
                layoutParams.height = (item.height * (ScreenUtil.screenWidth * 1f / item.width)).toInt()
                videoView.layoutParams = layoutParams

                viewHolder.v<View>(R.id.root_layout).setBackgroundColor(SkinHelper.getSkin().getThemeTranColor(64))
                viewHolder.tv(R.id.ok_view).setTextColor(SkinHelper.getSkin().themeSubColor)
                viewHolder.tv(R.id.edit_view).setTextColor(SkinHelper.getSkin().themeSubColor)

                // videoDuration is in milliseconds and is divided by 1000 to compare in seconds
                // against maxEditLength; the tip shows the limit in whole minutes using integer
                // division.
                if (item.videoDuration / 1000 > maxEditLength) {
                    //时长超过编辑的长度
                    viewHolder.tv(R.id.tip_view).text = "朋友圈只能分享不大于${maxEditLength / 60}分钟的视频."
                    viewHolder.tv(R.id.ok_view).text = "编辑"
                    // Too long to publish as is, so the only choice is the editor. The editor's
                    // callback passes a null thumbnail and zero width and height, which makes
                    // fixVideoPathDelay read those from the file; the callback's time is also
                    // divided by 1000 before it is passed on.
                    viewHolder.click(R.id.ok_view) {
                        finishVideoUIView()
                        uiview.replaceIView(VideoEditUIView(item, { (videoSourcePath, videoTime) ->
                            //压缩完成回调
                            fixVideoPath(videoSourcePath, null, videoTime.toInt() / 1000, 0, 0, 0, true)
                        }))
                    }
                } else {
                    //时长在编辑的范围内
                    if (item.videoDuration / 1000 < 3) {
                        //视频时长需要大于3秒
                        viewHolder.tv(R.id.tip_view).text = "视频时长需要大于3秒."
                        // The button is disabled, so the finish handler below only applies if it
                        // is enabled again.
                        viewHolder.tv(R.id.ok_view).isEnabled = false
                        viewHolder.tv(R.id.ok_view).text = "完成"
                        viewHolder.click(R.id.ok_view) {
                            uiview.finishIView()
                        }
                    } else {
                        //视频时长满足要求
                        viewHolder.tv(R.id.tip_view).text = ""
                        viewHolder.tv(R.id.ok_view).text = "完成"
                        // The edit button is shown only in this branch; it opens the same editor
                        // flow as the too-long branch.
                        viewHolder.visible(R.id.edit_view)
                        viewHolder.click(R.id.edit_view) {
                            finishVideoUIView()
                            uiview.replaceIView(VideoEditUIView(item, { (videoSourcePath, videoTime) ->
                                //压缩完成回调
                                fixVideoPath(videoSourcePath, null, videoTime.toInt() / 1000, 0, 0, 0, true)
                            }))
                        }
                        // Publishes without editing: the clip is compressed straight to the
                        // editor's output path, with VideoEditUIView.shuiyinPath also passed to
                        // compressVideo.
                        viewHolder.click(R.id.ok_view) {

                            //显示编辑的进度
                            val progressDialog = UIProgressDialog.build()
                                    .setTipText(getString(R.string.handing_tip))
                            progressDialog.setCanCancel(false).setDimBehind(false)
                            progressDialog.showDialog(iLayout)

                            val mCutVideoPath = VideoEditUIView.videoOutFilePath

                            rVideoEdit.compressVideo(iLayout.layout.context as Activity
                                    , item.path
                                    , mCutVideoPath
                                    , VideoEditUIView.shuiyinPath
                                    , item.videoDuration / 1000, object : OnExecCommandListener {
                                override fun onExecSuccess(message: String) {
                                    progressDialog.finishDialog()
                                    // fixVideoPath runs in the unload runnable, so it starts only
                                    // after the preview is removed. It receives the picked item's
                                    // thumbnail, duration and size, with rotation 0, so metadata
                                    // is read only if width or height is not positive.
                                    iLayout.finishIView(uiview, UIParam(false).setUnloadRunnable(Runnable {

                                        fixVideoPath(mCutVideoPath, File(item.videoThumbPath), (item.videoDuration / 1000).toInt(), item.width, item.height, 0, true)
                                    }))
                                }

                                override fun onExecFail(reason: String) {
                                    progressDialog.finishDialog()
                                    // On failure the dialog closes and the preview stays open, so
                                    // the user can try again.
                                    T_.error(getString(R.string.handing_error_tip))
                                }

                                override fun onExecProgress(progress: Int) {
                                    progressDialog.setProgress(progress)
                                }

                                override fun onExecStart() {
                                }
                            })
                        }
                    }
                }
            }
        })
        // The path is set before onPreviewVideoAction and startIView, so the preview already has
        // its source when it is shown.
        previewUIView.setVideoPath(item.path)
        onPreviewVideoAction?.invoke()
        iLayout.startIView(previewUIView)
    }

    /**
     * 生成缩略图, 重命名
     */
    protected fun fixVideoPath(videoPath: String
                               , thumbFile: File?
                               , videoTime: Int
                               , videoWidth: Int
                               , videoHeight: Int
                               , rotationRecord: Int
                               , isFromSelectorFile: Boolean/*是否是相册选取的文件*/) {

        // Any earlier shared dialog is closed first, so the slot always holds the dialog for this
        // run; the later steps update and dismiss it through the companion helpers.
        dismissDialogProgress()
        mProgressDialog = UIProgressDialog.build()
                .setTipText(getString(R.string.handing_tip))
        mProgressDialog?.setCanCancel(false)?.setDimBehind(false)
        mProgressDialog?.showDialog(iLayout)

        // Gallery-selected files are processed at once; other sources go through the delayed
        // branch below.
        if (isFromSelectorFile) {
            fixVideoPathDelay(videoPath, thumbFile, videoTime, videoWidth, videoHeight, rotationRecord, isFromSelectorFile)
        } else {
            //延迟160ms, 先显示滚动条
            iLayout.layout.postDelayed({
                fixVideoPathDelay(videoPath, thumbFile, videoTime, videoWidth, videoHeight, rotationRecord, isFromSelectorFile)
            }, 160)
        }
    }

    /**
     * Checks that the file exists, fills in missing metadata, builds new file names, creates the
     * thumbnail, renames the video and finally calls onPushAction on the main thread.
     */
    private fun fixVideoPathDelay(videoPath: String, thumbFile: File?, videoTime: Int, videoWidth: Int, videoHeight: Int, rotationRecord: Int, isFromSelectorFile: Boolean) {

        val videoBean = VideoRecordUIView.VideoBean()
        videoBean.videoPath = videoPath
        val videoFile = File(videoPath)
        // A missing file stops the flow here: an error toast is shown, the dialog is closed and
        // nothing is published.
        if (!videoFile.exists()) {
            T_.error("视频录制失败")
            VideoSelectorHelper.dismissDialogProgress()
            return
        }

        var videoTime = videoTime
        var videoWidth = videoWidth
        var videoHeight = videoHeight
        var rotationRecord = rotationRecord

        val mmr = MediaMetadataRetriever()
        try {
            // The retriever is opened only if a value is missing. Time, width and height count as
            // missing when zero or less, but rotation only when negative, so a passed rotation of
            // 0 is kept as is.
            if (videoTime <= 0 || videoWidth <= 0 || videoHeight <= 0 || rotationRecord < 0) {
                mmr.setDataSource(ValleyApp.getApp(), Uri.fromFile(videoFile))
            }
            if (videoTime <= 0) {
                // The duration metadata is in milliseconds; for example "15320" becomes 15
                // seconds.
                videoTime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt() / 1000//视频时长 秒
            }
            if (videoWidth <= 0) {
                videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
            }
            if (videoHeight <= 0) {
                videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
            }
            if (rotationRecord < 0) {
                rotationRecord = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt()
            }
            L.i("fixVideoPath--> videoTime:$videoTime videoWidth:$videoWidth videoHeight:$videoHeight rotationRecord:$rotationRecord")
        } finally {
            try {
                // The release runs in finally so the retriever is freed even if a read throws; an
                // exception from release itself is ignored.
                mmr.release()
            } catch (e: Exception) {
            }
        }

        // The random UUID prefix keeps names unique, and OssHelper supplies the rest of the name
        // from the duration in seconds.
        val mp4Name = UUID.randomUUID().toString() + OssHelper.createVideoFileName(videoTime)
        // Any rotation other than 0 or 180 swaps the sizes in the thumbnail name. For example, a
        // 1920x1080 stream with rotation 90 is named with 1080 and 1920, matching the upright
        // picture.
        val pngFileName = if (rotationRecord == 0 || rotationRecord == 180)
            if (makeGif) {
                UUID.randomUUID().toString() + OssHelper.createImageFileNameGif(videoWidth, videoHeight)
            } else {
                UUID.randomUUID().toString() + OssHelper.createImageFileName(videoWidth, videoHeight)
            }
        else {//视频的宽高反转
            if (makeGif) {
                UUID.randomUUID().toString() + OssHelper.createImageFileNameGif(videoHeight, videoWidth)
            } else {
                UUID.randomUUID().toString() + OssHelper.createImageFileName(videoHeight, videoWidth)
            }
        }

        // pngPath puts a generated thumbnail in the video's directory; a renamed existing
        // thumbnail stays in its own directory instead (see below).
        val videoParentPath = videoFile.parent//mp4视频所在的父目录
        val pngPath = videoParentPath + File.separator + pngFileName //png文件全路径
        videoBean.thumbPath = pngPath

        VideoSelectorHelper.updateDialogProgressStep(1)

        if (makeGif) { //创建缩略图
            // The GIF is written to pngPath, whose name came from createImageFileNameGif because
            // makeGif is true.
            rVideoEdit.makeGIF(iLayout.layout.context as Activity, videoFile.absolutePath, pngPath, object : OnExecCommandListener {
                override fun onExecStart() {}

                override fun onExecSuccess(message: String) {
                    L.e("gif 创建成功:$pngPath")

                    videoBean.thumbPath = pngPath

                    // After the GIF succeeds, the rename runs on the io scheduler after a 100 ms
                    // delay, and the publish screen opens on the main thread.
                    Observable.just("")
                            .delay(100, TimeUnit.MILLISECONDS)
                            .map {
                                //重命名文件
                                L.i("start--视频重命名")
                                // handle's block receives a count, which the log reports as the
                                // attempt number of the rename.
                                VideoRecordUIView.handle {
                                    L.i("start--视频重命名:$it")
                                    FileUtils.rename(videoFile, mp4Name)
                                }
                                // The new path is built from mp4Name whatever the result of the
                                // rename inside handle.
                                videoBean.videoPath = videoParentPath + File.separator + mp4Name//mp4重命名

                                ImagePicker.galleryAddPic(iLayout.layout.context as Activity, File(videoBean.videoPath))

                                L.i("视频重命名完成: ->" + videoBean.videoPath)
                                videoBean.videoPath
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                VideoSelectorHelper.updateDialogProgressStep(4)
                                VideoSelectorHelper.dismissDialogProgress()
                                onPushAction(videoBean.thumbPath, videoBean.videoPath, videoTime, isFromSelectorFile, false)
                            }

                    // Runs right after subscribing, so the bar shows step 2 while the delayed
                    // rename is still pending.
                    VideoSelectorHelper.updateDialogProgressStep(2)
                }

                override fun onExecProgress(progress: Int) {}
                // A failed GIF ends the flow: the reason is shown and the dialog closed, with no
                // publish.
                override fun onExecFail(reason: String) {
                    T_.error(reason)
                    VideoSelectorHelper.dismissDialogProgress()
                }
            })
        } else {
            // Two stages, each preceded by a 100 ms delay: first the thumbnail, then the video
            // rename. Both run on the io scheduler, and the result is delivered on the main
            // thread.
            Observable.just("")
                    .delay(100, TimeUnit.MILLISECONDS)
                    .map {
                        //缩略图重命名
                        if (thumbFile != null && thumbFile.exists()) {
                            L.i("开始缩略图重命名:")

                            VideoRecordUIView.handle {
                                L.i("缩略图重命名第 $it 次")
                                FileUtils.rename(thumbFile, pngFileName)
                            }
                            // This points at the thumbnail's own parent directory, which may
                            // differ from the video's directory that pngPath uses.
                            videoBean.thumbPath = thumbFile.parent + File.separator + pngFileName
                            L.i("缩略图重命名完成:" + videoBean.thumbPath + " " + Luban.getFileSize(iLayout.layout.context as Activity, File(videoBean.thumbPath!!).length()))
                        } else {
                            //缩略图文件不存在,手动生成
                            L.i("开始视频截图:")
                            //截图操作
                            VideoRecordUIView.handle {
                                L.i("视频截图第 $it 次")
                                BitmapDecoder.extractThumbnailAndCompress(videoFile.absolutePath, pngPath)
                            }
                            L.i("视频截图完成:" + pngPath + " " + Luban.getFileSize(iLayout.layout.context as Activity, File(pngPath).length()))
                        }
                        VideoSelectorHelper.updateDialogProgressStep(2)
                        ""
                    }
                    .delay(100, TimeUnit.MILLISECONDS)
                    .map {
                        L.i("开始视频重命名:")
                        //重命名文件
                        VideoRecordUIView.handle {
                            L.i("视频重命名第 $it 次")
                            FileUtils.rename(videoFile, mp4Name)
                        }
                        videoBean.videoPath = videoParentPath + File.separator + mp4Name//mp4重命名
                        // The renamed video is added to the device gallery so it shows up there
                        // under its new name.
                        ImagePicker.galleryAddPic(iLayout.layout.context as Activity, File(videoBean.videoPath))

                        L.i("视频重命名完成: ->" + videoBean.videoPath + " " + Luban.getFileSize(iLayout.layout.context as Activity, File(videoBean.videoPath).length()))
                        VideoSelectorHelper.updateDialogProgressStep(3)

                        videoBean.videoPath
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The last step sets the bar to 100, closes the dialog and opens the
                        // publish screen with the final thumbnail and video paths.
                        VideoSelectorHelper.updateDialogProgressStep(4)
                        VideoSelectorHelper.dismissDialogProgress()
                        onPushAction(videoBean.thumbPath, videoBean.videoPath, videoTime, isFromSelectorFile, false)
                    })
        }
    }

    protected fun finishVideoUIView() {
        // Both recorder views are closed by class, so whichever of the two is open is removed
        // before the editor replaces the preview.
        iLayout.finishIView(VideoRecordUIView::class.java)
        iLayout.finishIView(VideoRecordUIView2::class.java)
    }

    fun onPushAction(thumbPath: String, videoPath: String, videoTime: Int, isFromSelectorFile: Boolean, isFromImages: Boolean = false) {
        // isFromImages defaults to false, and every call in this class passes false.
        val iPublish = getPublishNearbyVideoUIView(thumbPath, videoPath, videoTime, isFromSelectorFile)
        iPublish.publishAction = publishAction
        iPublish.isFromImages = isFromImages

        if (isFromSelectorFile) {
            //相册选择视频, 录制视频之后的删除操作
            iPublish.recordVideoFileDirPath = VideoRecordUIView.getMediaStorageDir()
        }
        iLayout.startIView(iPublish)
    }

    fun getPublishNearbyVideoUIView(thumbPath: String, videoPath: String, videoTime: Int, isFromSelectorFile: Boolean): PublishNearbyVideoUIView {
        // VideoStatusInfo takes thumbnail, video path, source flag and duration in seconds; the
        // other constructor arguments are fixed to null, null and false.
        return PublishNearbyVideoUIView(VideoStatusInfo(thumbPath, videoPath, isFromSelectorFile, videoTime), null, null, false)
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first returned item is used, and only if it is a video; an empty list or a
        // non-video item does nothing.
        val list = ImagePickerHelper.getItems(activity, requestCode, resultCode, data)
        if (list.size > 0) {
            val item = list[0]
            if (item.loadType == ImagePicker.LOAD_TYPE_VIDEO) {
                //选择了视频
                onVideoSelector(item)
            }
        }
    }
}
