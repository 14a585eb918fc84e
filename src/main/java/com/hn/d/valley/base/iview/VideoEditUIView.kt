/*
 * Lets the user choose a start second with a seek bar while the video plays. Tapping 完成 first cuts
 * that window into a temporary file, then compresses it with a watermark into a second file. The
 * compression starts only from the cut step's success callback. A progress dialog that cannot be
 * cancelled covers both steps. On success the temporary file is deleted, the view closes and
 * onEditEnd receives the final path and the kept length in milliseconds.
 */
package com.hn.d.valley.base.iview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.VideoView
import com.angcyo.uiview.Root
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIProgressDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.lzy.imagepicker.bean.ImageItem
import java.io.File
import java.util.UUID

/**
 * 视频编辑: 选一段不超过 maxEditLength 秒的视频, 截取并压缩 (加水印),
 * 完成后回调 (输出文件路径, 时长毫秒)
 */
class VideoEditUIView(val item: ImageItem, val onEditEnd: (Pair<String, Long>) -> Unit) : BaseContentUIView() {

    /**
     * videoOutFilePath is a getter, so each read returns a new random file name. Read it once per
     * output and keep the value.
     */
    companion object {
        /**新的输出文件路径*/
        @JvmStatic
        val videoOutFilePath: String
            get() = Root.getAppExternalFolder("video") + File.separator + UUID.randomUUID().toString() + ".mp4"

        /**水印图片, 没有时生成*/
        @JvmStatic
        val shuiyinPath: String
            get() {
                // The watermark image is made once in the video folder and reused for as long as
                // the file exists.
                val file = File(Root.getAppExternalFolder("video"), "shuiyin.png")
                if (!file.exists()) {
                    // A transparent 120x40 bitmap, with white 28 px text starting at x 10 on
                    // baseline 30.
                    val bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888)
                    Canvas(bitmap).drawText("元界", 10f, 30f, Paint().apply {
                        color = Color.WHITE
                        textSize = 28f
                    })
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                return file.absolutePath
            }
    }

    private val rVideoEdit = RVideoEdit()

    /**截取开始的秒数*/
    private var startSecond = 0L

    override fun getTitleString(): String = "编辑视频"

    override fun getTitleBar(): TitleBarPattern =
            super.getTitleBar().addRightItem(TitleBarItem("完成") { onEditDone() })

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_video_edit_layout)
    }

    /**
     * Returns the window length in seconds: the shorter of the video's duration (stored in ms) and
     * the configured maximum. A 45 000 ms video with a maximum of 15 gives 15, and an 8 000 ms
     * video gives 8.
     */
    private fun editLength(): Long = Math.min(item.videoDuration / 1000, getInteger(R.integer.max_video_edit_record_length).toLong())

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val videoView = mViewHolder.v<VideoView>(R.id.videoView)
        videoView.setVideoPath(item.path)
        videoView.start()

        // The latest start that still leaves a full window. With 45 s and a 15 s window the seek
        // bar runs from 0 to 30. When the video is no longer than the window, it stays at 0.
        val maxStart = Math.max(0L, item.videoDuration / 1000 - editLength())
        mViewHolder.tv(R.id.tip_view).text = "截取 ${editLength()} 秒"
        mViewHolder.v<SeekBar>(R.id.seek_bar).apply {
            max = maxStart.toInt()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress equals the start second. seekTo takes milliseconds, hence the
                    // factor of 1000.
                    startSecond = progress.toLong()
                    videoView.seekTo(progress * 1000)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Stops playback when the view is unloaded, so the player releases the file.
        mViewHolder.v<VideoView>(R.id.videoView)?.stopPlayback()
    }

    /**先截取, 再压缩*/
    private fun onEditDone() {
        val dialog = UIProgressDialog.build().setTipText(getString(R.string.handing_tip))
        // The dialog cannot be cancelled, so the user cannot leave while ffmpeg is writing the
        // files.
        dialog.setCanCancel(false).setDimBehind(false).showDialog(mParentILayout)

        val length = editLength()
        // Two reads of the getter give two different paths, so the cut file and the final file
        // never collide.
        val cutPath = videoOutFilePath
        val outPath = videoOutFilePath
        // One failure handler for both steps: it closes the dialog and shows a generic error. The
        // ffmpeg reason is not shown.
        val onFail: (String) -> Unit = {
            dialog.finishDialog()
            T_.error(getString(R.string.handing_error_tip))
        }
        rVideoEdit.cutVideo(mActivity, item.path, cutPath, startSecond, length, object : ExecListener(dialog, onFail) {
            override fun onExecSuccess(message: String) {
                // Compression works on the cut file with the same length, so the output keeps
                // exactly the chosen window.
                rVideoEdit.compressVideo(mActivity, cutPath, outPath, shuiyinPath, length, object : ExecListener(dialog, onFail) {
                    override fun onExecSuccess(message: String) {
                        // The intermediate file is removed only after the final file has been
                        // written.
                        File(cutPath).delete()
                        dialog.finishDialog()
                        finishIView()
                        // The reported duration is the requested length, not a value measured from
                        // the output: 15 s becomes 15 000 ms.
                        onEditEnd(Pair(outPath, length * 1000))
                    }
                })
            }
        })
    }

    /**
     * Shared base for both steps. It forwards progress to the dialog and failure to onFail, and
     * leaves onExecSuccess to each step.
     */
    private abstract class ExecListener(val dialog: UIProgressDialog, val onFail: (String) -> Unit) : OnExecCommandListener {
        override fun onExecStart() {}

        override fun onExecProgress(progress: Int) {
            dialog.setProgress(progress)
        }

        override fun onExecFail(reason: String) = onFail(reason)
    }
}
