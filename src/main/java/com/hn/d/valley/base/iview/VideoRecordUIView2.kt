/*
 * Records a video in several segments through the camera engine, storing each segment as
 * <index>.mp4 and <index>.wav in a working directory while a step-point progress bar tracks the
 * total length against the maximum. Each kept segment is appended to two ffmpeg concat list files,
 * one for video and one for audio; undo deletes the last segment and rewrites both lists from
 * index 0. The speed buttons set the engine speed, the background-music playback speed and a tempo
 * string stored for each segment. After "done", the audio is joined and transcoded, the video is
 * joined and compressed, the background music is mixed in, and the result is previewed and passed
 * to the publish view. Segment paths, step points, tempos, the music-cut offset and the chosen
 * music are saved after every change, so an unfinished recording can be resumed when the view
 * opens again.
 */
package com.hn.d.valley.base.iview

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.angcyo.library.utils.L
import com.angcyo.uiview.RApplication
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UIProgressDialog
import com.angcyo.uiview.kotlin.v
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.ThreadExecutor
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.view.UIIViewImpl
import com.angcyo.uiview.viewgroup.DYRecordView
import com.angcyo.uiview.viewgroup.ExpandRecordLayout
import com.angcyo.uiview.viewgroup.TouchBackLayout
import com.angcyo.uiview.widget.BlockSeekBar
import com.angcyo.uiview.widget.RProgressBar
import com.angcyo.uiview.widget.group.SlideSelectLayout
import com.hn.d.valley.R
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.realm.MusicRealm
import com.hn.d.valley.bean.realm.MusicRecoverRealm
import com.hn.d.valley.control.VideoStatusInfo
import com.hn.d.valley.realm.RRealm
import com.jcodeing.library_exo.IMediaPlayer
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.ImagePickerHelper
import com.m3b.rbrecoderlib.utils.CameraHelper
import com.m3b.rbrecorder2.RBEngine
import com.m3b.rbrecorder2.camera.CameraEngine
import com.m3b.rbrecorder2.encoder.audio.RecordingThread
import com.m3b.rbrecorder2.ffmpeg.FFmpegCmd
import com.m3b.rbrecorder2.filter.helper.RBFilterType
import com.m3b.rbrecorder2.widget.RBCameraView
import com.m3b.rbrecorder2.widget.base.RBBaseView
import com.orhanobut.hawk.Hawk

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * 视频录制
 */
open class VideoRecordUIView2 : VideoRecordUIView(null), IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener {

    /**
     * Record button; it starts disabled and is enabled 160 ms after permission is granted, and
     * only when canRecord is still true.
     */
    private var dyRecordView: DYRecordView? = null

    //视频进度
    private var videoProgress: RProgressBar? = null
    var controlLayout: View? = null

    private lateinit var slideSelectLayout: SlideSelectLayout

    private var cameraView: RBCameraView? = null
    /**
     * Reapplied to the camera view when this view shows again and at the start of every segment.
     */
    internal var mCurrentFilter: RBFilterType? = null


    /**
     * Base path without extension: the working directory, a separator and the segment index;
     * ".mp4" and ".wav" are appended wherever the files are touched.
     */
    private var currentRecordFilePath: String? = null//当前录制文件路径
    private var currentRecordDuration: Long = 0
    /**
     * Built in inflateContentLayout from the camera view, so any engine call before inflation
     * throws.
     */
    lateinit var rbEngine: RBEngine

    private var mRecordingThread: RecordingThread? = null

    /**
     * Background-music player used while recording, with this class as its listener; it loops so
     * the music keeps going past its end. It is separate from musicPlayer, which only previews the
     * cut.
     */
    private var mediaPlayer: IMediaPlayer? = null
    private var blockSeekBar: BlockSeekBar? = null
    /**
     * Preview player for the music-cut panel; it is created on demand and released when recording
     * starts or when the cut is confirmed.
     */
    private var musicPlayer: MediaPlayer? = null
    /**
     * Music start offset in milliseconds chosen on the block seek bar; saved as "start_x" and
     * restored on resume.
     */
    private var startSeekBarX: Int = 0
    private var musicSelectorView: View? = null
    private var progressDialog: UIProgressDialog? = null
    private var speed: RadioGroup? = null

    /**
     * Working directory holding the segments, both concat lists and every ffmpeg output (out.wav,
     * out.aac, out_a.mp4, out.mp4, bgm.mp4).
     */
    private var recordVideoFileDirPath: String? = null

    var questionBean: QuestionBean? = null

    lateinit protected var mEmojiAdapter: RModelAdapter<*>

    private var next: ImageView? = null

    /**
     * Set to false on HM devices that report as very low-end; it gates the record button and the
     * music-cut panel.
     */
    private var canRecord = true//是否可录制

    /**
     * Sonic speed given to the music player in onPrepared; for every speed button it is the
     * reciprocal of videoTime, e.g. 2 paired with 0.5.
     */
    private var initSpeed = 1f//最原始的片段的播放速度

    private enum class UndoType {
        RECORD, DELETE
    }

    init {
        setMakeGif(false)
        setUseFrontCamera(false)
        setCanSelectorVideo(false)
        setHasLogo(false)
        defaultFrontCamera = true
    }

    /**多段拼接所需的参数*/
    private val MODE_PIC = 1
    private val MODE_VIDEO = 2
    private val mode = MODE_VIDEO

    /**
     * Base paths of the kept segments in recording order; undo and the concat lists assume entry i
     * ends in "/i".
     */
    private var recordFilePathList: MutableList<String> = mutableListOf()//每一小段视频的路径
    private val recordTimeList: MutableList<Int> = mutableListOf()//每一小段视频的录制时长

    /**
     * Progress-bar maximum in milliseconds, e.g. a maxRecordLength of 15 gives 15000.
     */
    private val VIDEO_MAX_DU_MS = maxRecordLength * 1000//设置最大录制时间

    override fun setUseFrontCamera(useFrontCamera: Boolean): VideoRecordUIView {
        return super.setUseFrontCamera(useFrontCamera)
    }

    /**
     * Sets up the camera helpers and the looping music player, and picks the default temp
     * directory, which initRecordPath may replace later.
     */
    override fun loadContentViewInit() {
        mCameraHelper = CameraHelper(mActivity.applicationContext)
        mCamera = CameraLoader()

        mediaPlayer = com.pelvatec.media.MediaPlayer(mActivity).apply {
            setOnPreparedListener(this@VideoRecordUIView2)
            setOnErrorListener(this@VideoRecordUIView2)
            setOnCompletionListener(this@VideoRecordUIView2)
            setLooping(true)
        }

        recordVideoFileDirPath = FileUtils.getRecordTempDirPath()
    }

    /**
     * An empty argument falls back to the default temp directory; checkRecordInfo passes the saved
     * directory so resumed segments are found where they were written.
     */
    fun initRecordPath(path: String = "") {
        if (TextUtils.isEmpty(path)) {
            recordVideoFileDirPath = FileUtils.getRecordTempDirPath()
        } else {
            recordVideoFileDirPath = path
        }
        L.e("call: initRecordPath -> $recordVideoFileDirPath")
    }

    /**
     * Inflates the second layout and hides the views the base record layout would otherwise show,
     * then binds the engine to the GL camera view.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val parentView = inflate(R.layout.view_video_record_layout2)

        parentView.v<View>(R.id.view_video_record_layout)?.visibility = View.GONE

        parentView.v<View>(R.id.loop_recycler_view)?.visibility = View.GONE

        parentView.v<View>(R.id.surfaceView)?.visibility = View.GONE

        val builder: RBEngine.Builder = RBEngine.Builder()
        cameraView = parentView.findViewById<RBCameraView>(R.id.glsurfaceview_camera)
        mRecordLayout = parentView.v<ExpandRecordLayout>(R.id.record_layout)
        mRecordLayout.setDrawCircle(false)
        mRecordLayout.setListener(object : ExpandRecordLayout.OnRecordListener {
            // Controls and the record button come back only when the layout returns to state 0;
            // every other state hides them.
            override fun onExpandStateChange(fromState: Int, toState: Int) {
                super.onExpandStateChange(fromState, toState)
                if (toState == 0) {
                    showControlLayout()
                    showRecordView()
                } else {
                    hideControlLayout()
                    hideRecordView()
                }
            }
        })

        dyRecordView = parentView.v(R.id.record_view)
        dyRecordView?.isEnabled = false

        rbEngine = builder.build(cameraView as RBBaseView)
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        // Both "HM" and "hm" device prefixes are checked, and recording is disabled only when the
        // device is also very low-end.
        if (Build.DEVICE.startsWith("HM") || Build.DEVICE.startsWith("hm")) {
            if (UIIViewImpl.isLowLowDevice()) {
                T_.info("设备版本太低, 暂不支持录制.")
                canRecord = false
            }
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()

        // Stops any audio thread and the engine recording before the view goes away.
        stopAudio()
        stopVideo()
    }

    override fun onViewUnloadDelay() {
        super.onViewUnloadDelay()
        // Releases the engine and both players after the delayed unload, so no playback survives
        // the view.
        RBEngine.Builder().release()
        mediaPlayer?.release()
        musicPlayer?.release()
    }

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        // Restores the last chosen filter on the camera while the filter list selection is reset
        // to position 0.
        if (mCurrentFilter != null) {
            mLjAdapter.setSelectorPosition(0)
            cameraView?.setFilter(mCurrentFilter)
        }
        // Resumes the cut preview if one was playing when the view was hidden.
        musicPlayer?.start()
    }

    override fun onViewHide() {
        super.onViewHide()
        // Ends any running segment when the view is hidden, then pauses the preview music.
        dyRecordView?.endRecord(true)
        musicPlayer?.pause()
    }


    private var first = 0

    /**
     * The front camera is opened with id 1 and the flash item (right item 2) is switched off and
     * hidden; the back camera shows that item again. first counts how often the camera has been
     * shown.
     */
    override fun showCamera() {
        if (defaultFrontCamera) {
            closeFlashLight(getUITitleBarContainer().getRightView(2) as ImageView)
            getUITitleBarContainer().hideRightItem(2)
            cameraView?.openCamera(1)
        } else {
            getUITitleBarContainer().showRightItem(2)
            cameraView?.openCamera()
        }
        first++
    }

    protected fun showControlLayout() {
        controlLayout?.visibility = View.VISIBLE
    }

    protected fun hideControlLayout() {
        controlLayout?.visibility = View.INVISIBLE
    }

    protected fun showRecordView() {
        dyRecordView?.visibility = View.VISIBLE
    }

    protected fun hideRecordView() {
        dyRecordView?.visibility = View.INVISIBLE
    }

    override fun switchCamera() {
        rbEngine.switchCamera()

        // After switching, the engine's open id decides the flash item: id 0 shows it, id 1 turns
        // the flash off and hides it.
        if (CameraEngine.openID == 0) {
            getUITitleBarContainer().showRightItem(2)
        }
        if (CameraEngine.openID == 1) {
            closeFlashLight(getUITitleBarContainer().getRightView(2) as ImageView)
            getUITitleBarContainer().hideRightItem(2)
        }
    }

    override fun onFlashLightClick(imageView: ImageView) {
        // The image tag marks the current flash state: no tag opens the flash, any tag closes it;
        // the engine toggle follows in both cases.
        if (imageView.tag == null) {
            openFlashLight(imageView)
        } else {
            closeFlashLight(imageView)
        }
        rbEngine.toggleFlashLight()
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setFixStatusHeight(false).setTitleBarPaddingTop(getDimensionPixelOffset(R.dimen.status_bar_height))
    }

    override fun onLvjingItemClick(view: View) {
        // Hides the beauty panel and, if the filter layout is collapsed, the controls as well,
        // before expanding it.
        animHidePrettyLayout()
        if (mRecordLayout.state == 0) {
            hideControlLayout()
            hideRecordView()
        }
        mRecordLayout.expandLayout()
    }

    override fun onBackPressed(): Boolean {
        // Back does nothing while a segment is recording; if the sticker panel is open it is
        // closed instead, and neither case reaches the superclass handling.
        if (mIsRecording) {
            return false
        }
        if (mViewHolder.isVisible(R.id.emoji_selector_control_layout)) {
            hideEmojiLayout()
            return false
        }
        return super.onBackPressed()
    }

    override fun openPretty(imageView: ImageView) {
        super.openPretty(imageView)
        currentLevel = 1
        // Beauty level 1 on open and 0 on close keeps currentLevel and the engine in step.
        rbEngine.setBeautyLevel(currentLevel)
    }

    override fun closePretty(imageView: ImageView) {
        super.closePretty(imageView)
        currentLevel = 0
        rbEngine.setBeautyLevel(currentLevel)
    }

    /**
     * Runs the main setup once camera permission exists: beauty, progress bar, record listeners,
     * speed buttons, filter list, music, question text, undo/done buttons, stickers, and finally
     * the resume check, which relies on all of these being ready.
     */
    override fun onPermissionGranted() {

        rotationListener()


        getUITitleBarContainer().showRightItem(0)
        getUITitleBarContainer().showRightItem(1)

        prettyLayout = mViewHolder.v(R.id.pretty_layout)

        // Beauty is switched on by default except on low-end devices.
        if (!RApplication.isLowDevice) {
            openPretty(getUITitleBarContainer().getRightView(1) as ImageView)
        }

        /*进度*/
        videoProgress = v(R.id.video_progress)

        videoProgress?.let {
            // Progress is kept in milliseconds of output video, capped at VIDEO_MAX_DU_MS.
            it.maxProgress = VIDEO_MAX_DU_MS
            it.curProgress = 0
            it.rDrawProgress.progressColor = SkinHelper.getSkin().themeSubColor
        }

        /**布局容器*/
        controlLayout = v(R.id.control_layout)


        // The record button is enabled after a short delay, and only if the device check left
        // canRecord true.
        postDelayed(160) {
            dyRecordView?.isEnabled = canRecord
        }


        slideSelectLayout = v(R.id.slide_select_layout) as SlideSelectLayout

        slideSelectLayout.setOnSlideSelectChangeListener(object : SlideSelectLayout.OnSlideSelectChangeListener {
            override fun onSlideSelectChange(from: Int, to: Int) {
                when (to) {
                    // Slide position 0 selects hold-to-record and position 1 selects
                    // tap-to-record.
                    0 -> dyRecordView!!.recordType = DYRecordView.RECORD_TYPE_LONG
                    1 -> dyRecordView!!.recordType = DYRecordView.RECORD_TYPE_CLICK
                }
            }
        })
        dyRecordView?.setOnRecordListener(object : DYRecordView.OnRecordListener {

            override fun onClickTap() {
                super.onClickTap()
                //点击录制
                if (dyRecordView!!.recordType == DYRecordView.RECORD_TYPE_LONG) {
                    videoProgress!!.apply {
                        if (lastStepPoint == 0) {
                            onTick(mRecordLayout)
                        }
                    }
                }

            }

            override fun onRecordStart() {
                super.onRecordStart()
                //开始录制

                if (videoProgress!!.curProgress >= videoProgress!!.maxProgress) {
                    dyRecordView?.endRecord(false)
                    T_.info("录制时长已满")
                    return
                }

                // Music cannot be changed or cut once recording starts, so both buttons are hidden
                // and the preview player is freed.
                mViewHolder.v<View>(R.id.bt_music_cut).visibility = View.INVISIBLE
                mViewHolder.v<View>(R.id.bt_music_selector).visibility = View.INVISIBLE
                musicPlayer?.release()
                musicPlayer = null
                mIsRecording = true
                getUITitleBarContainer().hide(true)
                animHidePrettyLayout()
                hideControlLayout()
                hideVideoSelector()

                L.e("call: onRecordStart -> ")


                // Background music starts before the engine so the two begin together; startBgm
                // either prepares the track or resumes it at the saved position.
                if (hasBgm) {
                    startBgm()
                }


                startRecord()
            }

            override fun onRecordEnd(second: Int, millisecond: Int) {

                getUITitleBarContainer().show(true)
                showControlLayout()

                // mIsRecording is copied here because it is set to false below, before a delayed
                // end() runs; the copy keeps end() acting on the state at release time.
                val recording = mIsRecording
                fun end(view: VideoRecordUIView2) {
                    if (recording) {
                        view.stopRecord()
                        view.hasBgm.apply {
                            if (this) {
                                view.pauseBgm()
                            }
                        }

                        view.videoProgress?.apply {
                            // The current progress becomes a new step point, which undo removes
                            // and saveRecordInfo stores.
                            addStepPoint(curProgress)
                        }
                    }
                }

                // A segment shorter than 300 ms is stopped late, e.g. 120 ms waits another 180 ms,
                // so stopRecord never runs sooner than about 300 ms after the start; a hidden view
                // stops at once.
                if (millisecond < 300 && iViewShowState == IView.IViewShowState.STATE_VIEW_SHOW) {
                    postDelayed((300 - millisecond).toLong()) {
                        end(this@VideoRecordUIView2)
                    }
                } else {
                    end(this@VideoRecordUIView2)
                }

                mIsRecording = false

                onProgressChange()

                //录制结束

                saveRecordInfo()

                L.e("call: onRecordEnd ->总录制时长:" + videoProgress?.lastStepPoint + "毫秒 " +
                        "本次录制时长:" + second + "秒 " + millisecond + "毫秒")
            }

            override fun onRecording(second: Int, millisecond: Int) {
                // Converts recording time to output time by dividing by videoTime, e.g. 2000 ms at
                // videoTime 0.5 counts as 4000 ms, and at 4 counts as 500 ms.
                val point = (millisecond / videoTime).toInt()

                L.d("call: onRecording -> $millisecond $point")

                //录制中
                videoProgress?.apply {
                    // Progress is the sum of finished segments plus the running one; reaching the
                    // maximum ends the segment automatically.
                    curProgress = lastStepPoint + point
                    if (curProgress >= maxProgress) {
                        dyRecordView?.endRecord()
                    }
                }
            }
        })

        //恢复正常速度
        fun default() {
            rbEngine.setSpeed(1f)
            mediaPlayer?.setSonicSpeed(1f)
            initSpeed = 1f
            videoTime = 1f
            audioTempo = "1.0"
        }

        speed = v(R.id.radioGroup1)
        // Each button sets the same four values together: a negative engine speed pairs with a
        // faster music playback, e.g. btn_0 gives engine -2, music 2, videoTime 0.5 and tempo
        // "0.5"; btn_4 gives engine 4, music 0.25, videoTime 4 and tempo "4.0".
        speed?.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.btn_0 -> {
                    rbEngine.setSpeed(-2f)
                    mediaPlayer?.setSonicSpeed(2f)
                    initSpeed = 2f
                    videoTime = 0.5f
                    audioTempo = "0.5"
                }
                R.id.btn_1 -> {
                    rbEngine.setSpeed(-1.25f)
                    mediaPlayer?.setSonicSpeed(1.25f)
                    initSpeed = 1.25f
                    videoTime = 0.8f
                    audioTempo = "0.8"
                }
                R.id.btn_2 -> default()
                R.id.btn_3 -> {
                    rbEngine.setSpeed(2f)
                    mediaPlayer?.setSonicSpeed(0.5f)
                    initSpeed = 0.5f
                    videoTime = 2f
                    audioTempo = "2.0"
                }
                R.id.btn_4 -> {
                    rbEngine.setSpeed(4f)
                    mediaPlayer?.setSonicSpeed(0.25f)
                    initSpeed = 0.25f
                    videoTime = 4f
                    audioTempo = "4.0"
                }
            }
        }



        // Applies normal speed at setup, whatever button the layout shows as checked.
        default()

        val filterList = FilterTools.createFilterList2()
        val filterRecyclerView = mViewHolder.v(R.id.lj_recycler_view) as RRecyclerView

        // Single-select filter list with the first entry chosen.
        mLjAdapter = LjAdapter(filterList, this, mActivity).setModel(RModelAdapter.MODEL_SINGLE)
        mLjAdapter.addSelectorPosition(0)
        filterRecyclerView.adapter = mLjAdapter

        showControlLayout()

        initMusicCutLayout()

        musicSelectorView = mViewHolder.v(R.id.bt_music_selector)
        musicSelectorView?.visibility = View.VISIBLE
        click(musicSelectorView) {
            // The music chosen in the selector goes through the musicRealm setter, which rebuilds
            // the music-cut panel.
            startIView(SelectorMusicUIView {
                musicRealm = it
            })
        }


        /*指定的问题信息*/
        questionBean?.let {
            (v(R.id.question_name) as TextView).text = it.question
        }


        /*操作*/
        click(R.id.undo) {
            UIDialog.build().setDialogContent("确定删除上一段视频?").setOkListener {
                // On confirmation the last step point is removed first, then the buttons are
                // updated, then the files and lists are rolled back and the state is saved.
                videoProgress?.apply {
                    removeLastStepPoint()
                }
                onProgressChange()
                undo()
                saveRecordInfo()
            }.showDialog(mParentILayout)
        }

        click(R.id.done) {
            // Integer seconds are compared, so 2999 ms becomes 2 and is rejected; at least 3000 ms
            // is required.
            if (videoProgress!!.curProgress / 1000 < 3) {
                T_.ok("视频时长不能低于3秒")
                return@click
            }
            // The saved resume state is cleared before merging, so a finished recording is not
            // offered for editing again.
            clearSaveRecordInfo()
            val dialog = UIProgressDialog.build()
            dialog.setCanCancel(false)
            dialog.setIncertitudeProgress(true)
            dialog.setTipText("合成中")

            dialog.showDialog(mParentILayout)
            progressDialog = dialog

            // The camera filter is cleared before the merge thread starts.
            cameraView?.setFilter(RBFilterType.NONE)

            DoneThread(this).start()
        }

        if (canSelectorVideo) {
            mViewHolder.click(R.id.video_selector_view2) {
                ImagePickerHelper.startImagePicker(mActivity, false, false, 0, ImagePicker.LOAD_TYPE_VIDEO)
            }
        } else {
            hideVideoSelector()
        }

        mViewHolder.visible(R.id.ico_emoji)
        initEmojiLayout()
        click(R.id.ico_emoji) { showEmojiLayout() }

        checkRecordInfo()
    }

    /**
     * 每一段录制的音频变速值
     */
    val speedList = mutableListOf<String>()

    /**
     * Runs one tempo change per recorded segment: segment i reads "i.wav.temp" and writes "i.wav"
     * with the tempo stored at index i. Every completion counts down latch if it is set, whether
     * it succeeded or not, so a waiter gets one count per segment.
     */
    fun changeAudioTempo() {

        var i = 0
        for (s in speedList) {
            val input = recordVideoFileDirPath + "/$i.wav.temp"
            val output = recordVideoFileDirPath + "/$i.wav"
            Log.e("!!!!! speed:", " " + s + " input:" + input)
            i++
            ThreadPoolUtils.execute {
                FFmpegCmd.changeAudioTempo(input, s, output) {
                    latch?.countDown()
                    if (it) {
                        Log.e("!!!!", "录音变速成功..." + input)
                    } else {
                        Log.e("!!!!", "录音变速失败...")
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the music-cut controls for the current musicRealm; with no music the cut button is
     * hidden and only an existing preview player is released.
     */
    private fun initMusicCutLayout() {
        if (mViewHolder == null) {
            return
        }
        mViewHolder.v<View>(R.id.bt_music_cut).visibility = if (hasBgm) View.VISIBLE else View.INVISIBLE
        if (musicPlayer != null) {
            release()
        }
        if (hasBgm) {
            // Both paths start at the original file; bgmPath is later pointed at the cut copy or
            // at the recorded audio, while initBgmPath stays the uncut source for cutBgm.
            bgmPath = musicRealm!!.filePath
            initBgmPath = musicRealm!!.filePath
            mViewHolder.tv(R.id.music_start_end_view).text = RUtils.formatTime(musicRealm!!.time.toLong() * 1000L)

            click(R.id.bt_music_cut) {

                // The cut panel opens only on devices that can record; it hides the other controls
                // and lazily starts a preview of the full track.
                if (canRecord) {
                    animHidePrettyLayout()
                    hideControlLayout()
                    hideRecordView()

                    getUITitleBarContainer().hide(true)

                    mViewHolder.v<View>(R.id.music_cut_control_layout).visibility = View.VISIBLE
                    if (musicPlayer == null) {
                        musicPlayer = MediaPlayer()
                        try {
                            musicPlayer?.setDataSource(musicRealm?.filePath)
                            musicPlayer?.prepareAsync()
                            musicPlayer?.setOnPreparedListener { musicPlayer?.start() }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }

                }
            }

            // Confirming frees the preview, restores the controls and cuts the track from
            // startTime into the working directory under the same file name.
            click(R.id.queding_cur_view) {
                showControlLayout()
                showRecordView()
                musicPlayer?.pause()
                musicPlayer?.release()
                musicPlayer = null

                getUITitleBarContainer().show(true)

                mViewHolder.v<View>(R.id.music_cut_control_layout).visibility = View.INVISIBLE
                val audioName = RUtils.getFileName(bgmPath)
                cutBgm(audioName)
            }

            blockSeekBar = v(R.id.music_seekbar)
            blockSeekBar?.apply {
                // The bar spans the whole track in milliseconds, and the selected block is at
                // least as long as the maximum recording.
                blockMaxProgress = musicRealm!!.time.toInt() * 1000//设置进度条滑动总长度
                blockMinWidth = maxRecordLength * 1000//设置默认的进度块宽度
                setBlockSeekListener(object : BlockSeekBar.OnBlockSeekListener {
                    override fun onTouchStart(view: BlockSeekBar) {
                        super.onTouchStart(view)
                        musicPlayer?.pause()
                    }

                    // Dragging seeks the preview and stores the start both as milliseconds
                    // (startSeekBarX) and as "HH:MM:SS" (startTime) for cutBgm.
                    override fun onSeekChange(view: BlockSeekBar, startX: Int, endX: Int) {
                        super.onSeekChange(view, startX, endX)
                        startSeekBarX = startX
                        musicPlayer?.apply {
                            seekTo(startX)
                            startTime = getFormatTime(startX.toLong())
                        }
                        mViewHolder.tv(R.id.music_start_time_view).text = RUtils.formatTime(startX.toLong())

                        Log.d("!!!", "starttimre; " + startTime)

                    }

                    override fun onTouchEnd(view: BlockSeekBar) {
                        super.onTouchEnd(view)
                        musicPlayer?.start()
                    }
                })
            }

        }
    }


    /**
     * Undo and done are shown only once at least one step point exists; with none, the music
     * selector is shown again.
     */
    private fun onProgressChange() {
        videoProgress?.let {
            if (it.lastStepPoint > 0) {
                view(R.id.undo).visibility = View.VISIBLE
                view(R.id.done).visibility = View.VISIBLE
            } else {
                view(R.id.undo).visibility = View.INVISIBLE
                view(R.id.done).visibility = View.INVISIBLE
                musicSelectorView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reset to RECORD after every undo.
     */
    private var undoType = UndoType.RECORD


    /**
     * Count-down latch that the per-segment tempo changes count down when each one completes.
     */
    var latch: CountDownLatch? = null

    /**
     * 撤消, 回到上一次录制的点
     */
    private fun undo() {
        if (mIsRecording) {
            return
        }
        if (recordFilePathList.isNotEmpty() && recordFilePathList.size > 0) {
            val deleteMp4File = recordFilePathList[recordFilePathList.size - 1] + ".mp4"
            val deleteWavFile = recordFilePathList[recordFilePathList.size - 1] + ".wav"

            if (File(deleteMp4File).exists()) {
                FileUtils.deleteFile(deleteMp4File)
                FileUtils.deleteFile(deleteWavFile)
                recordFilePathList.removeAt(recordFilePathList.size - 1)
                speedList.removeAt(speedList.size - 1)
                FileUtil.clearTxtFile(recordVideoFileDirPath, true)
                FileUtil.clearTxtFile(recordVideoFileDirPath, false)
                val recordSize = recordFilePathList.size
                for (i in 0 until recordSize) {
                    FileUtil.writeTxtFile(recordVideoFileDirPath, "file '" + recordVideoFileDirPath + File.separator + i + ".mp4'\n", true)
                    FileUtil.writeTxtFile(recordVideoFileDirPath, "file '" + recordVideoFileDirPath + File.separator + i + ".wav'\n", false)
                }
            }
        }
        undoType = UndoType.RECORD
    }


    /**
     * Placeholder paths; initMusicCutLayout replaces both whenever music is chosen.
     */
    private var bgmPath = Environment.getExternalStorageDirectory().absolutePath + "/test.mp3"

    private var initBgmPath = Environment.getExternalStorageDirectory().absolutePath + "/test.mp3"

    /**
     * Divisor from recording milliseconds to progress milliseconds, set by the speed buttons.
     */
    private var videoTime = 1f

    /**
     * Setting music resets cnt so the next startBgm prepares the new track from the start, and
     * rebuilds the cut panel.
     */
    var musicRealm: MusicRealm? = null
        set(value) {
            field = value
            cnt = 0
            initMusicCutLayout()
        }

    private val hasBgm: Boolean
        get() = musicRealm != null


    private fun takePhoto() {
        rbEngine.savePicture(getOutputMediaFile(), null)
    }

    /**
     * Toggles between the video-only start and stop below, based on mIsRecording.
     */
    private fun takeVideo() {
        if (mIsRecording) {
            stopVideo()
        } else {
            startVideo()
        }
    }

    /**
     * Video-only variant of startRecord: names the file after the current segment count, removes a
     * stale file of that name, and starts the engine without an audio path.
     */
    fun startVideo() {
        currentRecordFilePath = recordVideoFileDirPath + File.separator + recordFilePathList.size
        val file = File("$currentRecordFilePath.mp4")
        if (file.exists()) {
            file.delete()
        }
        rbEngine.setVideoPath(recordVideoFileDirPath)
        rbEngine.setVideoName(recordFilePathList.size.toString() + ".mp4")
        creatVideoTXT(recordVideoFileDirPath ?: "")
        rbEngine.startRecord()
    }

    fun stopVideo() {
        rbEngine.stopRecord()
        // isNew is taken before checkVideoDuration adds the path, so a segment's line is written
        // to the video list only the first time it is kept.
        val isNew = !recordFilePathList.contains(currentRecordFilePath)
        if (checkVideoDuration() && isNew) {
            FileUtil.writeTxtFile(recordVideoFileDirPath, "file '" + currentRecordFilePath + ".mp4'\n", true)
        }
    }

    /**
     * Records audio on a separate thread into "<count>.wav" next to the video segment of the same
     * index.
     */
    fun startAudio() {
        creatAudioTXT(recordVideoFileDirPath ?: "")
        mRecordingThread = RecordingThread(recordVideoFileDirPath + File.separator + recordFilePathList.size + ".wav")
        mRecordingThread?.start()
    }

    /**
     * Adds the wav entry to the audio list only if an audio thread was ever started.
     */
    fun stopAudio() {
        if (mRecordingThread != null) {
            mRecordingThread?.stopRecording()
            FileUtil.writeTxtFile(recordVideoFileDirPath, "file '" + currentRecordFilePath + ".wav'\n", false)
        }
    }

    /**
     * Returns Pictures/ttap/IMG_yyyyMMdd_HHmmss.jpg, creating the folder if needed, or null if the
     * folder cannot be created.
     */
    fun getOutputMediaFile(): File? {
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ttap")
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(Date())
        val mediaFile = File(mediaStorageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")

        return mediaFile
    }

    /**
     * Keeps the segment when either of its files exists and at least one has content, adding its
     * path once; if both exist only as empty files it shows a permission toast and returns false,
     * as it does when neither exists.
     */
    private fun checkVideoDuration(): Boolean {
        if (File("$currentRecordFilePath.mp4").exists() || File("$currentRecordFilePath.wav").exists()) {

            if (File("$currentRecordFilePath.mp4").length() <= 0 && File("$currentRecordFilePath.wav").length() <= 0) {
                T_.show("未开启权限")
            } else {
                Log.e("%%%%%%%", " $currentRecordFilePath")

                if (!recordFilePathList.contains(currentRecordFilePath)) {
                    recordFilePathList.add(currentRecordFilePath ?: "")
                }
                return true
            }
        }
        return false
    }


    /**
     * Returns the duration in whole seconds (milliseconds divided by 1000); a missing duration
     * returns 0.
     */
    fun getMediaDuration(path: String): Long {
        val retr = MediaMetadataRetriever()
        retr.setDataSource(path)
        val duration = retr.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION)
        retr.release()
        try {
            return duration!!.toLong() / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Sum of recordTimeList in milliseconds.
     */
    private fun getAllProgress(): Int {
        var allProgress = 0
        for (time in recordTimeList) {
            allProgress += time
        }
        return allProgress
    }


    fun creatVideoTXT(path: String) {
        CreateVideoTxtTask().execute(path)
    }

    fun creatAudioTXT(path: String) {
        CreateAudioTxtTask().execute(path)
    }


    /**
     * Joins the video list, then compresses out_a.mp4 into out.mp4, then mixes in the music; each
     * step starts in the completion of the one before.
     */
    fun concatVideo() {
        ThreadPoolUtils.execute {
            FFmpegCmd.concatVideo(recordVideoFileDirPath) {
                Log.d("@@@@@", "oncompletion..... " + it)
                compressVideo("$recordVideoFileDirPath/out_a.mp4", "$recordVideoFileDirPath/out.mp4") { addBgm() }
            }
        }
    }

    /**
     * First stage after done: joins the audio list into out.wav, then transcodes it to AAC, which
     * in turn starts the video join.
     */
    fun concatAudio() {
        ThreadPoolUtils.execute {
            FFmpegCmd.concatAudio(recordVideoFileDirPath) {
                Log.d("@@@@@", "oncompletion..... " + it)
                transcodeAudio("$recordVideoFileDirPath/out.wav", "$recordVideoFileDirPath/out.aac")
            }
        }
    }

    /**
     * Mixes bgmPath over out.mp4 for the length of out.mp4 and previews bgm.mp4 when it finishes.
     */
    fun addBgm() {
        ThreadPoolUtils.execute {
            FFmpegCmd.addBgm(recordVideoFileDirPath, bgmPath, recordVideoFileDirPath, getVideoDuration("$recordVideoFileDirPath/out.mp4"), true) {
                previewVideo("$recordVideoFileDirPath/bgm.mp4")
            }
        }
    }


    private var currentposition: Long = 0

    /**
     * Cuts the original track from startTime into the working directory; bgmPath changes only on
     * success, so a failed cut leaves the previous path in use.
     */
    fun cutBgm(fileName: String) {

        ThreadPoolUtils.execute {
            FFmpegCmd.cutBgm(initBgmPath, startTime, recordVideoFileDirPath + "/" + fileName, FFmpegCmd.OnCompletionListener {
                if (it) {
                    Log.d("!!!!", "背景音乐裁剪成功...")
                    bgmPath = recordVideoFileDirPath + "/" + fileName
                } else {
                    Log.d("!!!!", "背景音乐裁剪失败...")
                }
            })
        }

    }

    private var cnt = 0
    private var audioTempo = "1"

    /**
     * Changes one file's tempo into output and deletes the input on success; the work is handed to
     * ChangeAudioTempoThread with the camera view's mFileChangedWaiter object.
     */
    fun changeAudioTempo(input: String, output: String, speed: String) {
        val runnable = Runnable {
            FFmpegCmd.changeAudioTempo(input, speed, output,
                    FFmpegCmd.OnCompletionListener {
                        if (it) {
                            Log.e("!!!!", "录音变速成功...")
                            File(input).delete()
                        } else {
                            Log.e("!!!!", "录音变速失败...")
                        }
                    })
        }
        val cameraView = cameraView!!
        ChangeAudioTempoThread(cameraView.mFileChangedWaiter as java.lang.Object, input, runnable, this).start()

    }

    /**
     * With no music chosen, the transcoded recording itself becomes bgmPath, so addBgm always has
     * an audio track to mix; on failure the progress dialog is closed on the main thread and the
     * chain stops.
     */
    fun transcodeAudio(input: String, output: String) {
        ThreadPoolUtils.execute {
            FFmpegCmd.transcodeAudio(input, output, FFmpegCmd.OnCompletionListener {
                if (it) {
                    Log.d("!!!!", "录音转码成功...")
                    if (!hasBgm) {
                        bgmPath = "$recordVideoFileDirPath/out.aac"
                    }
                    concatVideo()
                } else {
                    Log.d("!!!!", "录音转码失败...")
                    ThreadExecutor.instance().onMain {
                        progressDialog?.finishDialog {}
                    }
                }
            })
        }
    }

    /**
     * Saves the position so the next startBgm resumes where this segment stopped.
     */
    fun pauseBgm() {
        mediaPlayer?.pause()
        currentposition = mediaPlayer?.currentPosition ?: 0
    }

    /**
     * The first call after a music change prepares the track (playback starts in onPrepared);
     * later calls resume and seek to the saved position.
     */
    fun startBgm() {
        if (cnt == 0) {
            goPlay(bgmPath)
        } else {
            mediaPlayer?.start()
            mediaPlayer?.seekTo(currentposition)
        }
        cnt++
    }


    /**
     * Stops and resets the player before loading a new source; an empty path leaves it reset and
     * not prepared.
     */
    fun goPlay(path: String) {
        try {
            // 根据Url地址播放音频
            mediaPlayer?.apply {
                if (isPlaying) {
                    stop()
                }
                reset()
                if (!TextUtils.isEmpty(path)) {
                    setDataSource(path)
                    prepareAsync()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies the current speed once the track is ready, and starts it unless needPlay was cleared
     * by a resume; the flag is always set back afterwards, so only one prepare is skipped.
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        mediaPlayer?.setSonicSpeed(initSpeed)
        if (needPlay) {
            mp?.start()
        }
        needPlay = true

    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onCompletion(mp: IMediaPlayer?) {
    }

    override fun onViewLoadInit() {
    }

    override fun pauseCamera() {
    }


    /**
     * Cut start in "HH:MM:SS", passed to cutBgm and to the publish view.
     */
    private var startTime = "00:00:00"

    private val handler = object : Handler(Looper.getMainLooper()) {}

    private val types = arrayOf(RBFilterType.NONE, RBFilterType.FAIRYTALE, RBFilterType.SUNRISE, RBFilterType.SUNSET,
            RBFilterType.WHITECAT, RBFilterType.BLACKCAT, RBFilterType.SKINWHITEN, RBFilterType.HEALTHY,
            RBFilterType.SWEETS, RBFilterType.ROMANCE, RBFilterType.SAKURA, RBFilterType.WARM, RBFilterType.ANTIQUE,
            RBFilterType.NOSTALGIA, RBFilterType.CALM, RBFilterType.LATTE, RBFilterType.TENDER, RBFilterType.COOL,
            RBFilterType.EMERALD, RBFilterType.EVERGREEN, RBFilterType.CRAYON, RBFilterType.SKETCH,
            RBFilterType.AMARO, RBFilterType.BRANNAN, RBFilterType.BROOKLYN, RBFilterType.EARLYBIRD,
            RBFilterType.FREUD, RBFilterType.HEFE, RBFilterType.HUDSON, RBFilterType.INKWELL, RBFilterType.KEVIN,
            RBFilterType.LOMO, RBFilterType.N1977, RBFilterType.NASHVILLE, RBFilterType.PIXAR, RBFilterType.RISE,
            RBFilterType.SIERRA, RBFilterType.SUTRO, RBFilterType.TOASTER2, RBFilterType.VALENCIA,
            RBFilterType.WALDEN, RBFilterType.XPROII)

    private val lock = Any()

    /** 根据毫秒时间戳格式化字符串 */
    fun getFormatTime(msTime: Long): String {
        val seconds = msTime / 1000
        val hour = seconds / (60 * 60)
        val minute = (seconds - hour * 60 * 60) / 60
        val second = seconds - hour * 60 * 60 - minute * 60
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }

    /*预览视频*/
    fun previewVideo(path: String) {
        Log.e("previewVideo-action", "previewVideo  合成完成: $path")
        ThreadExecutor.instance().onMain {
            progressDialog?.finishDialog {
                fixVideoPath(path, null, (videoProgress?.curProgress ?: 0) / 1000, -1, -1, -1, false)
            }
        }
    }

    /**
     * Without a publish action this view is replaced by the publish view; otherwise the superclass
     * handles it.
     */
    override fun onPushAction(thumbPath: String, videoPath: String, videoTime: Int, isFromSelectorFile: Boolean) {
        if (publishAction == null) {
            replaceIView(getPublishNearbyVideoUIView(thumbPath, videoPath, videoTime, isFromSelectorFile))
        } else {
            super.onPushAction(thumbPath, videoPath, videoTime, isFromSelectorFile)
        }
    }

    /**
     * Passes the music and question along, with a flag set when no music was chosen, and copies
     * the cut start, both music paths and the working directory into the new view.
     */
    override fun getPublishNearbyVideoUIView(thumbPath: String, videoPath: String, videoTime: Int, isFromSelectorFile: Boolean): PublishNearbyVideoUIView {
        return PublishNearbyVideoUIView(VideoStatusInfo(thumbPath, videoPath, isFromSelectorFile, videoTime), musicRealm, questionBean, musicRealm == null).apply {
            startTime = this@VideoRecordUIView2.startTime
            initBgmPath = this@VideoRecordUIView2.initBgmPath
            bgmPath = this@VideoRecordUIView2.bgmPath
            recordVideoFileDirPath = this@VideoRecordUIView2.recordVideoFileDirPath
        }
    }


    /**
     * Begins segment N (N = number of kept segments), sets both the engine video and audio names
     * to N, reapplies the filter, and records the tempo in effect so speedList stays index-aligned
     * with the segments.
     */
    fun startRecord() {
        currentRecordFilePath = recordVideoFileDirPath + File.separator + recordFilePathList.size
        val file = File("$currentRecordFilePath.mp4")
        if (file.exists()) {
            file.delete()
        }
        rbEngine.setVideoPath(recordVideoFileDirPath)
        rbEngine.setVideoName(recordFilePathList.size.toString() + ".mp4")
        rbEngine.setAudioPath(recordVideoFileDirPath)
        rbEngine.setAudioName(recordFilePathList.size.toString() + ".wav")
        creatVideoTXT(recordVideoFileDirPath!!)
        creatAudioTXT(recordVideoFileDirPath!!)
        if (mCurrentFilter != null) {
            Log.d("!!!", "onResume")
            cameraView?.setFilter(mCurrentFilter)
        }
        rbEngine.startRecord()

        speedList.add(audioTempo)
    }

    /**
     * Adds both list entries only when checkVideoDuration keeps the segment; a dropped segment
     * still leaves its tempo in speedList.
     */
    fun stopRecord() {
        rbEngine.stopRecord()
        if (checkVideoDuration()) {
            FileUtil.writeTxtFile(recordVideoFileDirPath, "file '$currentRecordFilePath.mp4'\n", true)
            FileUtil.writeTxtFile(recordVideoFileDirPath, "file '$currentRecordFilePath.wav'\n", false)
        }
    }

    override fun showVideoSelector() {
        mViewHolder.v<View>(R.id.video_selector_view2).visibility = View.VISIBLE
    }

    override fun hideVideoSelector() {
        mViewHolder.v<View>(R.id.video_selector_view2).visibility = View.INVISIBLE
    }

    /**
     * 获取视频的时长用的
     */
    fun getVideoDuration(path: String): Double {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(path)
        val time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val timeValue = time.toInt()
        mmr.release()
        return timeValue.toDouble() / 1000
    }

    /**
     * Overwrites the saved directory with a blank value and removes the saved music record.
     */
    private fun clearSaveRecordInfo() {
        Hawk.put("last_path", "")

        RRealm.delete(MusicRecoverRealm::class.java)
    }

    /**
     * The lists are stored as joined strings and split again in checkRecordInfo; only one
     * MusicRecoverRealm is kept, since earlier rows are deleted first.
     */
    private fun saveRecordInfo() {
        Hawk.put("last_path", recordVideoFileDirPath)
        Hawk.put("path_list", RUtils.connect(recordFilePathList))
        Hawk.put("point_list", RUtils.connect(videoProgress!!.pointList))
        Hawk.put("start_x", startSeekBarX)

        Hawk.put("audio_tempo", RUtils.connect(speedList))

        musicRealm?.apply {
            //只保存一条记录
            RRealm.delete(MusicRecoverRealm::class.java)

            val recoverRealm = MusicRecoverRealm()

            RBaseViewHolder.fill(this, recoverRealm)
            RRealm.save(recoverRealm)

        }
    }

    private var needPlay = true

    /**
     * Offers to resume when the saved directory still exists and holds files, and the saved paths,
     * points and tempos are non-empty, with as many paths as points.
     */
    private fun checkRecordInfo() {
        val lastPath: String = Hawk.get("last_path", "")
        val audioTempo: String = Hawk.get("audio_tempo", "")
        val pathString: String = Hawk.get("path_list", "")
        val pointString: String = Hawk.get("point_list", "")

        val startX: Int = Hawk.get("start_x", 0)

        val pathList = RUtils.split(pathString)
        val pointList = RUtils.split(pointString)
        val speedList = RUtils.split(audioTempo)

        val file = File(lastPath)
        if (file.exists() && file.isDirectory) {

            val list = file.list()

            if (list.isNotEmpty()) {
                if (pathList.isNotEmpty() && pointList.isNotEmpty() && speedList.isNotEmpty() && pathList.size == pointList.size) {

                    UIDialog.build()
                            .setDialogContent("是否编辑上一次的视频?")
                            .setCancelListener { clearSaveRecordInfo() }
                            .setOkListener {
                                // Resuming must set the directory before anything else so new
                                // segments continue numbering after the restored ones.
                                initRecordPath(lastPath)

                                recordFilePathList.addAll(pathList)
                                this.speedList.addAll(speedList)

                                // Rebuilds the step points, e.g. "3000" and "5200" give a current
                                // progress of 5200, and the music resume position is set to the
                                // same 5200 ms.
                                videoProgress?.let {
                                    for (point in pointList) {
                                        it.addStepPoint(point.toInt())
                                    }
                                    it.curProgress = it.lastStepPoint

                                    currentposition = it.lastStepPoint.toLong()
                                }

                                // The saved music is copied out of Realm into a new MusicRealm;
                                // assigning it resets cnt and rebuilds the cut panel.
                                RRealm.where { realm ->
                                    val results = realm.where(MusicRecoverRealm::class.java).findAll()
                                    if (results.size > 0) {
                                        val restoredMusic = MusicRealm()
                                        RBaseViewHolder.fill(realm.copyFromRealm(results[0]), restoredMusic)
                                        musicRealm = restoredMusic
                                    }
                                }

                                blockSeekBar?.setBlockProgressAndNotify(startX)

                                // Prepares the music without playing it (needPlay false) so the
                                // next segment resumes it at currentposition.
                                if (hasBgm) {
                                    startBgm()
                                    needPlay = false
                                }

                                onProgressChange()

                                if (canSelectorVideo) {
                                    mViewHolder.gone(R.id.video_selector_view2)
                                }

                            }.showDialog(mParentILayout)
                }
            }
        }
    }

    /**
     * Makes the panel visible, moves it down by the list's height, and slides it up over 300 ms.
     */
    private fun showEmojiLayout() {
        mViewHolder.v<View>(R.id.emoji_selector_control_layout).apply {
            mViewHolder.visible(R.id.emoji_selector_control_layout)
            translationY = mViewHolder.reV<RRecyclerView>(R.id.emoji_recycler_view).measuredHeight.toFloat()
            animate().translationY(0f).setDuration(300).start()
        }
    }

    /**
     * Slides the panel down over 300 ms, then hides it and resets the touch-back layout's scroll.
     */
    private fun hideEmojiLayout() {
        mViewHolder.v<View>(R.id.emoji_selector_control_layout).animate()
                .translationY(mViewHolder.reV<RRecyclerView>(R.id.emoji_recycler_view).measuredHeight.toFloat())
                .setDuration(300)
                .withEndAction {
                    mViewHolder.invisible(R.id.emoji_selector_control_layout)
                    mViewHolder.v<TouchBackLayout>(R.id.touch_back_layout).scrollToDefaultOffset(false)
                }.start()
    }

    private fun initEmojiLayout() {

        val controlLayout = v<View>(R.id.emoji_selector_control_layout)
        click(controlLayout) {
            hideEmojiLayout()
        }

        // A tap on the touch-back layout is forwarded to the control layout, which closes the
        // panel.
        click(R.id.touch_back_layout) {
            mViewHolder.clickView(controlLayout)
        }

        // Sticker entries are built as filter beans with fixed sticker types and icons; "无" (none)
        // comes first.
        val filterList: MutableList<FilterTools.FilterBean> = mutableListOf()
        filterList.add(FilterTools.FilterBean("无", RBFilterType.NONE,
                R.drawable.icon_biaoqing_wu, 0))


        filterList.add(FilterTools.FilterBean("四只喵咪", RBFilterType.SZMM,
                R.drawable.icon_biaoqing_sizhimaomi, 0))

        filterList.add(FilterTools.FilterBean("喵咪", RBFilterType.MM,
                R.drawable.icon_biaoqing_maomi, 0))

        filterList.add(FilterTools.FilterBean("大吉大利", RBFilterType.DJDL,
                R.drawable.icon_biaoqing_dajidali, 0))

        filterList.add(FilterTools.FilterBean("新年快乐", RBFilterType.DUILIAN,
                R.drawable.icon_xinniankuaile, 0))

        filterList.add(FilterTools.FilterBean("狗年快乐", RBFilterType.GNKL,
                R.drawable.icon_gouniankuaile, 0))
        mEmojiAdapter = EmojiAdapter(filterList, this, mActivity).apply { setModel(RModelAdapter.MODEL_SINGLE) }
        mViewHolder.reV<RRecyclerView>(R.id.emoji_recycler_view).adapter = mEmojiAdapter
        v<TouchBackLayout>(R.id.touch_back_layout).setOnTouchBackListener(object : TouchBackLayout.OnTouchBackListener {
            override fun onTouchBackListener(layout: TouchBackLayout, oldScrollY: Int, scrollY: Int, maxScrollY: Int) {
                // Dragging the panel to its maximum scroll closes it.
                if (scrollY >= maxScrollY) {
                    hideEmojiLayout()
                }
            }
        })
    }

    private fun hideFilters() {
    }

    private fun showFilters() {
    }


}
