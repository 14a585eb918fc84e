/*
 * Holds the helpers for the recording screens. CameraLoader opens and releases the hardware
 * camera. FilterTools builds the filter list that LjAdapter shows and applies to the camera view.
 * DoneThread and ChangeAudioTempoThread order the finishing of a segmented recording on
 * VideoRecordUIView2, using a latch and a wait/notify object. The AsyncTasks create empty concat
 * list files. Two extension functions hand the chosen music and question to VideoRecordUIView2.
 */
package com.hn.d.valley.base.iview

import android.app.Activity
import android.hardware.Camera
import android.os.AsyncTask
import android.widget.ImageView
import com.angcyo.library.utils.L
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.hn.d.valley.R
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.realm.MusicRealm
import com.m3b.rbrecorder2.filter.helper.RBFilterType
import com.m3b.rbrecorder2.widget.base.RBBaseView
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 录制界面的摄像头 (拍照用): 打开, 关闭, 切换, 闪光灯
 */
class CameraLoader {
    @JvmField
    var mCameraInstance: Camera? = null
    private var cameraId = 0

    fun onResume(id: Int) {
        // Does nothing while a camera is open, so repeated calls keep the current id. Call onPause
        // first to change cameras.
        if (mCameraInstance != null) {
            return
        }
        cameraId = id
        // If opening fails, for example because the camera is busy or permission is missing, the
        // error is logged and mCameraInstance stays null. setFlash then has no effect.
        mCameraInstance = try {
            Camera.open(id).apply { startPreview() }
        } catch (e: Exception) {
            L.e("CameraLoader -> ${e.message}")
            null
        }
    }

    fun onPause() {
        mCameraInstance?.apply {
            stopPreview()
            release()
        }
        mCameraInstance = null
    }

    fun switchCamera() {
        // The next id wraps around: with 2 cameras, 0 becomes 1 and 1 becomes 0. max(1, …) keeps
        // the modulus above zero when no cameras are reported.
        val count = Math.max(1, Camera.getNumberOfCameras())
        onPause()
        onResume((cameraId + 1) % count)
    }

    fun setFlash(on: Boolean) {
        mCameraInstance?.apply {
            // Camera parameters must be read, changed and written back as a whole.
            parameters = parameters.apply {
                flashMode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            }
        }
    }
}

/**
 * 滤镜和表情贴纸
 */
object FilterTools {
    class FilterBean(@JvmField val name: String, @JvmField val filterType: RBFilterType,
                     @JvmField val icoRes: Int, @JvmField val color: Int)

    private val names = arrayOf("原图", "童话", "日出", "日落", "白猫", "黑猫", "美白", "健康", "甜美", "浪漫", "樱花",
            "温暖", "复古", "怀旧", "平静", "拿铁", "温柔", "清凉", "翡翠", "常青", "蜡笔", "素描")

    /**滤镜列表: 原图和前面的滤镜*/
    @JvmStatic
    fun createFilterList2(): MutableList<FilterBean> {
        val types = RBFilterType.values()
        /**
         * Each name is paired with the RBFilterType at the same index, in declaration order. The
         * icon and colour are 0, which makes the list show the default icon.
         */
        return names.mapIndexed { index, name -> FilterBean(name, types[index], 0, 0) }.toMutableList()
    }
}

/**
 * 滤镜列表, 单选; 选中的滤镜用到预览上
 */
open class LjAdapter(datas: List<FilterTools.FilterBean>, val recordView: VideoRecordUIView, context: Activity) :
        RModelAdapter<FilterTools.FilterBean>(context, datas) {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_video_filter_layout

    override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: FilterTools.FilterBean) {
        holder.tv(R.id.text_view).text = bean.name
        val imageView = holder.v<ImageView>(R.id.image_view)
        // An icon of 0 means none, so the shared default drawable is shown.
        if (bean.icoRes == 0) {
            imageView.setImageResource(R.drawable.video_filter_item)
        } else {
            imageView.setImageResource(bean.icoRes)
        }
        holder.itemView.setOnClickListener {
            // In single-select mode this marks only this position as selected, then applies the
            // filter.
            setSelectorPosition(position)
            onFilterSelected(bean)
        }
    }

    override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, position: Int, bean: FilterTools.FilterBean) {
        // The selected state drives the item's selected drawable.
        holder.itemView.isSelected = isSelector
    }

    protected open fun onFilterSelected(bean: FilterTools.FilterBean) {
        // VideoRecordUIView2 also records the current filter. The filter is then applied to the
        // camera view found by id, but only if that view is an RBBaseView.
        if (recordView is VideoRecordUIView2) {
            recordView.mCurrentFilter = bean.filterType
        }
        (recordView.view(R.id.glsurfaceview_camera) as? RBBaseView)?.setFilter(bean.filterType)
    }
}

/**
 * 表情贴纸列表
 */
class EmojiAdapter(datas: List<FilterTools.FilterBean>, recordView: VideoRecordUIView, context: Activity) :
        LjAdapter(datas, recordView, context)

/**
 * 完成录制: 每段录音按录制时的速度变速 (i.wav -> i.wav.temp -> i.wav), 都完成后拼接音频, 再拼接视频
 */
class DoneThread(val view: VideoRecordUIView2) : Thread() {
    override fun run() {
        val dir = FileUtils.getRecordTempDirPath()
        // One count per recorded segment. The latch is given to the view before the tempo work
        // starts. The wait is capped at 10 s, and the audio is joined afterwards even if the count
        // has not reached zero.
        val latch = CountDownLatch(view.speedList.size)
        view.latch = latch
        for (i in view.speedList.indices) {
            // Each segment's i.wav is moved to i.wav.temp, so the tempo step can write its result
            // back under i.wav.
            File(dir, "$i.wav").renameTo(File(dir, "$i.wav.temp"))
        }
        view.changeAudioTempo()
        latch.await(10, TimeUnit.SECONDS)
        view.concatAudio()
    }
}

/**
 * 创建视频拼接的列表文件
 */
class CreateVideoTxtTask : AsyncTask<String, Unit, Unit>() {
    /**
     * params[0] is the recording folder. createNewFile leaves an existing list unchanged.
     */
    override fun doInBackground(vararg params: String) {
        File(params[0]).mkdirs()
        File(params[0], "video.txt").createNewFile()
    }
}

/**
 * 创建音频拼接的列表文件
 */
class CreateAudioTxtTask : AsyncTask<String, Unit, Unit>() {
    override fun doInBackground(vararg params: String) {
        File(params[0]).mkdirs()
        File(params[0], "audio.txt").createNewFile()
    }
}

/**
 * 等录音文件写好 (waiter 被通知, 最多 3 秒) 之后再变速
 */
class ChangeAudioTempoThread(val waiter: java.lang.Object, val input: String, val runnable: Runnable,
                             val view: VideoRecordUIView2) : Thread() {
    override fun run() {
        // Waits up to 3 s for a notify on waiter, and only while the input file is still missing.
        // Checking inside the lock means a notify sent under the same lock cannot fall between the
        // check and the wait.
        synchronized(waiter) {
            if (!File(input).exists()) {
                waiter.wait(3000)
            }
        }
        // Runs whether or not the file appeared.
        runnable.run()
    }
}

/**创建发布界面时带上选择的音乐*/
fun VideoRecordUIView2.setMusicRealm(musicRealm: MusicRealm?) {
    this.musicRealm = musicRealm
}

/**创建录制界面时带上回答的问题*/
fun VideoRecordUIView2.setQuestionBean(questionBean: QuestionBean?) {
    this.questionBean = questionBean
}
