/*
 * Shows a recorded or picked video looping full screen, lets the user choose background music,
 * trim its start point and set the original-sound and music volumes, then remixes the file with
 * FFmpeg and moves on. The music picker, trim panel and volume panel all feed shared fields
 * (musicRealm, bgmPath, initBgmPath, cutBgmPath, startTime, aVol, bVol) into the cutBgm, aMix,
 * addBgm, mergeBgm and mergeBgm2 commands. Each successful command ends in previewVideo, which
 * points videoInfo at the new file and restarts playback. The next button then passes the result
 * to publishAction, uploads it as an answer, or opens cover selection. onViewLoad must create the
 * BgmMixer before any merge, and recordVideoFileDirPath must be set before any mix.
 */
package com.hn.d.valley.base.iview

import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIProgressDialog
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.ThreadExecutor
import com.angcyo.uiview.view.UIIViewImpl
import com.angcyo.uiview.widget.BlockSeekBar
import com.angcyo.uiview.widget.RSeekBar
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.realm.MusicRealm
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.control.VideoStatusInfo
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderRedPacket
import com.hn.d.valley.main.status.PostStatusUIDialog
import com.hn.d.valley.service.PaidqaService
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.widget.HnLoading
import com.m3b.rbrecorder2.ffmpeg.FFmpegCmd
import com.m3b.rbvideolib.listener.BgmMixerListener
import com.m3b.rbvideolib.listener.InitListener
import com.m3b.rbvideolib.processor.BgmMixer
import com.m3b.rbvideolib.widget.TextureVideoView
import java.io.File
import java.io.IOException
import java.util.UUID
import rx.functions.Action0
import rx.functions.Action2

/**
 * videoInfo is changed in place by previewVideo, so callers holding it see the latest mixed path;
 * haveVoice says whether the video's own sound can be adjusted.
 */
class PublishNearbyVideoUIView(
    private val videoInfo: VideoStatusInfo,
    var musicRealm: MusicRealm? = null,
    val questionBean: QuestionBean? = null,
    val haveVoice: Boolean
) : BaseContentUIView() {
    /**
     * Decides the flow: when set, next hands the video to it and delete leaves or goes back to the
     * publish dialog; when null, next uploads an answer or opens cover selection.
     */
    var publishAction: Action2<UIIViewImpl, VideoStatusInfo>? = null
    /**
     * Only passed on to the publish dialog rebuilt by the delete button.
     */
    var mPublishAction: Action0? = null
    /**
     * Built after both uploads as "thumbUrl?videoUrl" and sent as the url parameter.
     */
    private var video: String? = null
    /**
     * When true, volume changes and merges replace the audio with the music (mergeBgm2) instead of
     * mixing both tracks.
     */
    var isFromImages = false
    /**
     * Directory for every intermediate and output file (out.aac, out.mp4, mix.aac, cut music,
     * merged videos); a null value becomes the text "null" inside every path.
     */
    var recordVideoFileDirPath: String? = null

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_publish_nearby_video_layout)
    }

    private var progressDialog: UIProgressDialog? = null

    /**
     * Keeps the picked file's first path, because previewVideo overwrites videoInfo.videoPath
     * after each merge; remixes start from this file so music is not layered on music.
     */
    private var oldSelectorVideoPath = ""

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        // Captured once, before any merge can change videoPath.
        if (videoInfo.isFromSelectorFile) {
            oldSelectorVideoPath = videoInfo.videoPath
        }

        //删除
        mViewHolder.click(R.id.delete_view) {
            // With a publish callback, a picked file just closes this view and a recorded one goes
            // back to the publish dialog; without one, the recorder is opened again with the same
            // music and question.
            if (publishAction != null) {
                if (videoInfo.isFromSelectorFile) {
                    finishIView()
                } else {
                    replaceIView(
                        PostStatusUIDialog.createPublishVideoUIView(mPublishAction).apply {
                            setMusicRealm(this@PublishNearbyVideoUIView.musicRealm)
                            setQuestionBean(this@PublishNearbyVideoUIView.questionBean)
                        }
                    )
                }
            } else {
                replaceIView(
                    VideoRecordUIView2().apply {
                        setMusicRealm(this@PublishNearbyVideoUIView.musicRealm)
                        setQuestionBean(this@PublishNearbyVideoUIView.questionBean)
                    })
            }
        }
        //下一步
        mViewHolder.tv(R.id.publish_view).text = "下一步"
        mViewHolder.click(R.id.publish_view) {
            // The callback gets a new VideoStatusInfo with the current, possibly merged, path.
            // An answer to a question is uploaded from here; otherwise the flow moves on to
            // choosing a cover.
            if (publishAction != null) {
                // A fresh object is sent so the callback gets the thumbnail, the current path and
                // the chosen music together.
                publishAction?.call(this, VideoStatusInfo().apply {
                    videoThumbPath = videoInfo.videoThumbPath
                    videoPath = videoInfo?.videoPath
                    musicRealm = this@PublishNearbyVideoUIView.musicRealm
                })
            } else if (!TextUtils.isEmpty(questionBean?.qid)) {
                // Only a non-empty qid starts the upload; a question without one still goes to
                // cover selection.
                uploadStart()
            } else {
                //上传视频封面
                replaceIView(
                    PublishNearbyVideoSelectorCoverUIView(
                        videoInfo,
                        musicRealm,
                        questionBean,
                        haveVoice
                    )
                )
            }

        }

        //设置问题名字
        if (questionBean != null) {
            // Only shown when the view was opened for a question.
            v<TextView>(R.id.question_name).text = questionBean.question
        }

        //视频背景音乐选择
        click(R.id.bt_music_selector) {
            // A newly picked track resets the trim start to the beginning and points both bgmPath
            // and initBgmPath at the raw file, then rebuilds the trim and volume panels for it.
            startIView(SelectorMusicUIView {
                mViewHolder.visible(R.id.bt_vol_selector)
                musicRealm = it
                bgmPath = it.filePath
                initBgmPath = it.filePath
                startTime = "00:00:00"

                checkCurMusic()
                initCurMusicControlLayout()
                initVolControlLayout()
                if (videoInfo.isFromSelectorFile) {
                    // A picked video is merged at once from its first file; the output name joins
                    // the current file name with a name built from the whole-second duration, e.g.
                    // 12.7 s gives 12.
                    allMix(
                        oldSelectorVideoPath, bgmPath, "$recordVideoFileDirPath/${RUtils.getFileName(videoInfo.videoPath)}" + OssHelper.createVideoFileName(getVideoDuration(oldSelectorVideoPath).toInt())
                    )
                } else {
                    // A recorded video first cuts the music from startTime, and cutBgm then calls
                    // addBgm.
                    cutBgm(RUtils.getFileName(bgmPath))
                }
            })
        }
        //背景音乐裁剪
        click(R.id.bt_music_cut) {
            // Cleared on each entry; onTouchEnd sets it only if the block was dragged to a new
            // position.
            needCurMusic = false
            hideAllControlLayout()
            view(R.id.music_cut_control_layout).visibility = View.VISIBLE
            pausePlay()
            //播放音乐
            musicPlayer = MediaPlayer()
            try {
                // An IOException from setDataSource is only printed, and the panel stays open
                // without sound.
                musicPlayer?.setDataSource(musicRealm?.filePath)
                musicPlayer?.prepareAsync()
                musicPlayer?.setOnPreparedListener {
                    musicPlayer?.start()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        click(R.id.bt_vol_selector) {
            hideAllControlLayout()
            view(R.id.vol_control_layout).visibility = View.VISIBLE
            // Snapshot so confirming the volume panel can tell whether anything changed.
            aVolOld = aVol
            bVolOld = bVol
        }
        //没音乐没声音 要隐藏拖拽
        if (!haveVoice && videoInfo.isFromSelectorFile && musicRealm == null) {
            mViewHolder.invisible(R.id.bt_vol_selector)
        }
        //确定剪切了背景音乐
        click(R.id.queding_cur_view) {
            hideAllControlLayout()
            view(R.id.content_control_layout).visibility = View.VISIBLE
            view(R.id.control_control_layout).visibility = View.VISIBLE
            // The preview player is stopped and dropped before any remix starts.
            musicPlayer?.apply {
                pause()
                release()
            }
            musicPlayer = null
            // Only a moved trim block triggers a new cut or merge; otherwise the video restarts
            // after a 300 ms delay.
            if (needCurMusic) {
                if (videoInfo.isFromSelectorFile) {
                    allMix(
                        oldSelectorVideoPath, bgmPath, "$recordVideoFileDirPath/${RUtils.getFileName(videoInfo.videoPath)}"
                    )
                } else {
                    cutBgm(RUtils.getFileName(initBgmPath))
                }
            } else {
                stopPlay()
                postDelayed(300) {
                    startPlay()
                }
            }
        }
        click(R.id.vol_cur_view) {
            hideAllControlLayout()
            view(R.id.content_control_layout).visibility = View.VISIBLE
            view(R.id.control_control_layout).visibility = View.VISIBLE
            // Seek progress 0..100 becomes a 0..1 factor, e.g. 80 gives 0.8; a missing bar falls
            // back to 0.5.
            aVol = seekBar1?.curProgress?.div(100f) ?: 0.5f
            bVol = seekBar2?.curProgress?.div(100f) ?: 0.5f
            // Exact float compare with the snapshot; no change means no FFmpeg work.
            if (aVol == aVolOld && bVol == bVolOld) {
                //未改变
                return@click
            }
            // Music chosen: image videos and picked videos are remixed from the first file, and
            // recorded videos mix audio tracks first.
            musicRealm?.apply {
                if (isFromImages) {
                    allMix(oldSelectorVideoPath, filePath, "$recordVideoFileDirPath/${RUtils.getFileName(videoInfo.videoPath)}")
                    return@click
                }
                if (haveVoice) {
                    if (videoInfo.isFromSelectorFile) {
                        allMix(oldSelectorVideoPath, musicRealm!!.filePath, "$recordVideoFileDirPath/${RUtils.getFileName(videoInfo.videoPath)}")
                    } else {
                        // Mixes the recorded voice out.aac with the trimmed music, or the raw file
                        // if it was never trimmed, into mix.aac; aMix then calls addBgm.
                        aMix(
                            "$recordVideoFileDirPath/out.aac",
                            cutBgmPath ?: musicRealm!!.filePath, aVol, bVol
                        )
                    }
                } else {
                    // No original sound, so only the music is rescaled.
                    aMix("", cutBgmPath ?: musicRealm!!.filePath, aVol, bVol)
                }
                return@click
            }
            // No music: only the voice track can change, and without voice there is nothing to do.
            if (musicRealm == null) {
                //没有选中音乐
                if (haveVoice) {
                    aMix("$recordVideoFileDirPath/out.aac", "", aVol, bVol)
                }
                return@click
            }
        }
        // Runs on every show so bars and buttons match the current music and volumes.
        initVolControlLayout()
        initCurMusicControlLayout()
        checkCurMusic()
    }

    /**
     * INVISIBLE rather than GONE keeps each panel's space, so switching panels does not shift the
     * layout.
     */
    private fun hideAllControlLayout() {
        view(R.id.content_control_layout).visibility = View.INVISIBLE
        view(R.id.control_control_layout).visibility = View.INVISIBLE
        view(R.id.music_cut_control_layout).visibility = View.INVISIBLE
        view(R.id.vol_control_layout).visibility = View.INVISIBLE
    }

    /**
     * Trimming is only offered once a track exists.
     */
    private fun checkCurMusic() {
        view(R.id.bt_music_cut).visibility = if (musicRealm == null) View.INVISIBLE else View.VISIBLE
    }

    private fun stopPlay() {
        v<TextureVideoView?>(R.id.videoView)?.apply {
            stop()
        }
    }

    private fun pausePlay() {
        v<TextureVideoView?>(R.id.videoView)?.apply {
            pause()
        }
    }

    /**
     * Always plays videoInfo.videoPath, so after previewVideo it shows the latest merge.
     */
    private fun startPlay() {
        v<TextureVideoView?>(R.id.videoView)?.apply {
            //循环播放
            isRepeatPlay = true
            val param = UserDiscussItemControl.getVideoParams(videoInfo.videoPath)
            val thumbUrl = param[0]
            // Used only in the log lines of the callback.
            val videoUrl = param[1]

            setMediaPlayerCallback(object : TextureVideoView.SimpleMediaPlayerCallback() {
                override fun onPrepared(mp: MediaPlayer?) {
                    L.e("call: 视频 -> ${videoUrl} 解析完成")
                }

                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    T_.error("视频播放失败, 请稍后重试.")
                    L.e("视频播放失败, 请稍后重试. $videoUrl")
                    return super.onError(mp, what, extra)
                }
            })
            L.e("准备播放:${videoInfo.videoPath} ${File(videoInfo.videoPath).exists()}")
            setVideoPath(videoInfo.videoPath)
            start()
        }
    }

    /**
     * seekBar1 drives aVol (original sound) and seekBar2 drives bVol (music).
     */
    private var seekBar1: RSeekBar? = null
    private var seekBar2: RSeekBar? = null

    /**
     * Puts both bars at the stored volumes, e.g. 0.5 becomes 50. The voice bar works only for
     * recorded videos with sound, and the music bar only once music is chosen.
     */
    private fun initVolControlLayout() {
        seekBar1 = v<RSeekBar>(R.id.seek_bar1)
        seekBar2 = v<RSeekBar>(R.id.seek_bar2)

        seekBar1?.apply {
            curProgress = (aVol * 100).toInt()
        }
        seekBar2?.apply {
            curProgress = (bVol * 100).toInt()
        }
        //禁止没声音拖拽
        seekBar1?.isEnabled = haveVoice && !videoInfo.isFromSelectorFile
        //禁止没音乐拖拽
        seekBar2?.isEnabled = musicRealm != null
        //禁止就隐藏bar
        mViewHolder.invisible(R.id.seek_bar1_layout, haveVoice && !videoInfo.isFromSelectorFile)
        mViewHolder.invisible(R.id.seek_bar2_layout, musicRealm != null)

    }

    /**
     * Multiplied by 1000 by its caller to match the seek bar's millisecond scale.
     */
    protected fun getMaxRecordLength(): Int {
        return resources.getInteger(R.integer.max_video_record_length)
    }

    private var musicPlayer: MediaPlayer? = null
    /**
     * True only when the trim block ended in a new place, so confirming the trim panel remixes.
     */
    private var needCurMusic: Boolean = false
    /**
     * Does nothing without music. The bar spans the track's time in milliseconds, e.g. time 180
     * gives 180000, and its block cannot be narrower than the maximum record length.
     */
    private fun initCurMusicControlLayout() {
        musicRealm ?: return
        val musicSeekBar = v<View>(R.id.music_seekbar) as BlockSeekBar
        mViewHolder.tv(R.id.music_start_end_view).text = RUtils.formatTime(musicRealm!!.time.toLong() * 1000)
        musicSeekBar.let {
            it.setBlockMaxProgress(musicRealm!!.time.toInt() * 1000)
            it.blockMinWidth = getMaxRecordLength() * 1000
            it.blockSeekListener = object : BlockSeekBar.OnBlockSeekListener {
                override fun onTouchStart(bar: BlockSeekBar) {
                    super.onTouchStart(bar)
                    musicPlayer?.pause()
                    // Stored so onTouchEnd can tell whether the drag moved the block.
                    startSeekBarX = bar.blockProgress
                }

                override fun onSeekChange(bar: BlockSeekBar, startX: Int, endX: Int) {
                    super.onSeekChange(bar, startX, endX)
                    musicPlayer?.apply {
                        // startTime is updated only while the trim player exists, so the cut
                        // offset follows the audible seek position.
                        seekTo(startX)
                        startTime = getFormatTime(startX.toLong())
                    }
                    mViewHolder?.tv(R.id.music_start_time_view)?.text = RUtils.formatTime(startX.toLong())
                    Log.d("!!!", "starttimre; $startTime")
                }

                override fun onTouchEnd(bar: BlockSeekBar) {
                    super.onTouchEnd(bar)
                    musicPlayer?.start()
                    // Returning to the same position counts as no change.
                    needCurMusic = startSeekBarX != bar.blockProgress
                }
            }
        }
    }

    /**
     * Block position at touch start, compared in onTouchEnd.
     */
    private var startSeekBarX = 0

    /**
     * Resumes trim music, restarts the looping video and asks for audio focus each time the view
     * appears.
     */
    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        musicPlayer?.start()
        startPlay()
        audioFocus(true)
    }

    /**
     * Pauses music only if playing, to avoid calling pause on a player in another state.
     */
    override fun onViewHide() {
        super.onViewHide()
        musicPlayer?.apply {
            if (isPlaying) {
                pause()
            }
        }
        stopPlay()
        audioFocus(false)
    }

    /**
     * Stops the video and releases the trim player when the view is torn down.
     */
    override fun onViewUnload() {
        super.onViewUnload()
        stopPlay()
        musicPlayer?.apply {
            release()
        }
    }

    /**
     * Chains three async steps: upload the video, then the thumbnail, then publish. It uses
     * PaidqaService when a qid exists and VideoService otherwise, and any failed step ends in
     * uploadFailed.
     */
    private fun uploadVideo() {
        val ossControl = OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadSucceed(list: MutableList<String>?) {
                // An empty success list is treated as a failure.
                if (list.isNullOrEmpty()) {
                    uploadFailed()
                } else {
                    val videoUrl = list[0]
                    L.e("视频上传成功:$videoUrl")
                    OssControl(object : OssControl.OnUploadListener {
                        override fun onUploadSucceed(list: MutableList<String>) {
                            val thumbUrl = list[0]
                            // e.g. thumbnail "t" and video "v" give "t?v".
                            video = "$thumbUrl?$videoUrl"
                            L.e("视频缩略图上传成功:$thumbUrl")
                            if (questionBean != null && !TextUtils.isEmpty(questionBean.qid)) {
                                add(
                                    Api.api(PaidqaService::class.java)
                                        .publish(
                                            Param.buildMap(
                                                "url:$video",
                                                "qid:${questionBean.qid}",
                                                "song_id:${musicRealm?.song_id ?: ""}"
                                            )
                                        )
                                        .compose(Rx.transformer(String::class.java))
                                        .subscribe(object : BaseSingleSubscriber<String>() {
                                            override fun onSucceed(bean: String?) {
                                                super.onSucceed(bean)
                                                finishIView()
                                                // An empty response is shown as a resubmission; a
                                                // non-empty one is passed to the red-packet status
                                                // check.
                                                if (TextUtils.isEmpty(bean)) {
                                                    T_.show("重新提交成功")
                                                } else {
                                                    T_.show("视频回答成功")
                                                    MsgViewHolderRedPacket.checkRedPacketStatus(mParentILayout, bean!!, "")
                                                }
                                            }

                                            // Runs after success or error, so the loading view
                                            // from uploadStart is hidden on both paths.
                                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                                super.onEnd(isError, isNoNetwork, e)
                                                HnLoading.hide()
                                                if (isError) {
                                                    uploadFailed()
                                                }
                                            }
                                        })
                                )
                            } else {
                                add(
                                    Api.api(VideoService::class.java)
                                        .publish(
                                            Param.buildMap(
                                                "url:$video",
                                                "title:${questionBean?.question ?: ""}",
                                                "song_id:${musicRealm?.song_id ?: ""}"
                                            )
                                        )
                                        .compose(Rx.transformer(String::class.java))
                                        .subscribe(object : BaseSingleSubscriber<String>() {
                                            // The view closes before the toast, since nothing else
                                            // remains to do here.
                                            override fun onSucceed(bean: String?) {
                                                super.onSucceed(bean)
                                                finishIView()
                                                T_.show("发布成功")
                                            }

                                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                                super.onEnd(isError, isNoNetwork, e)
                                                HnLoading.hide()
                                                if (isError) {
                                                    uploadFailed()
                                                }
                                            }
                                        })
                                )
                            }
                        }

                        // A thumbnail failure is reported like a video failure; the uploaded video
                        // is not removed.
                        override fun onUploadFailed(code: Int, msg: String) {
                            uploadFailed()
                        }

                        override fun onUploadStart() {
                        }
                    }).uploadCircleImg(videoInfo.videoThumbPath)
                }
            }

            override fun onUploadFailed(code: Int, msg: String) {
                uploadFailed()
            }

            override fun onUploadStart() {
            }
        }).uploadVideo(videoInfo.videoPath)
    }

    /**
     * Blocks the layout with a loading view until onEnd or uploadFailed hides it.
     */
    private fun uploadStart() {
        HnLoading.show(mParentILayout, false)
        uploadVideo()
    }

    /**
     * Shared end of every upload failure path.
     */
    private fun uploadFailed() {
        HnLoading.hide()
        T_.error("上传失败, 请重试.")
    }

    /**
     * Mixes two audio tracks into mix.aac at the given volumes. On success it becomes bgmPath and
     * addBgm muxes it; on failure the dialog is closed on the main thread.
     */
    fun aMix(audio: String, bgm: String, aVol: Float, bVol: Float) {
        startProgressDialog()
        ThreadPoolUtils.execute {
            FFmpegCmd.aMix(
                audio, bgm, aVol, bVol, "$recordVideoFileDirPath/mix.aac"
            ) { success ->
                if (success) {
                    Log.d("!!!!", "混音成功...")
                    bgmPath = "$recordVideoFileDirPath/mix.aac"
                    addBgm()
                } else {
                    Log.d("!!!!", "混音失败...")
                    ThreadExecutor.instance().onMain {
                        progressDialog?.finishDialog {}
                    }
                }
            }
        }
    }

    /**
     * Trim start as HH:MM:SS for cutBgm; reset to zero when new music is picked.
     */
    var startTime = "00:00:00"
    /**
     * Null until a cut succeeds; the volume panel then falls back to the raw music file.
     */
    private var cutBgmPath: String? = null
    /**
     * Turns milliseconds into HH:MM:SS, dropping fractions, e.g. 3725000 ms is 3725 s, which gives
     * 01:02:05.
     */
    fun getFormatTime(msTime: Long): String {
        val dateTime = msTime / 1000
        return String.format("%02d:%02d:%02d", dateTime / 3600, (dateTime - dateTime / 3600 * 3600) / 60, dateTime - (dateTime / 3600 * 3600 + (dateTime - dateTime / 3600 * 3600) / 60 * 60))
    }

    /**
     * Original-sound and music volumes, 0..1, passed to FFmpeg; the Old pair is the snapshot taken
     * when the volume panel opens.
     */
    private var aVol = 0.5f
    private var bVol = 0.5f
    private var aVolOld = 0.5f
    private var bVolOld = 0.5f
    /**
     * Track that addBgm and allMix use; reassigned to the raw pick, the cut file or mix.aac.
     */
    var bgmPath = Environment.getExternalStorageDirectory().absolutePath + "/test.mp3"
    /**
     * Raw picked file; cutBgm always reads from it, so repeated trims start from the full track.
     */
    var initBgmPath = Environment.getExternalStorageDirectory().absolutePath + "/test.mp3"

    /**
     * Reads duration metadata in milliseconds and returns seconds, e.g. "12345" gives 12.345.
     */
    fun getVideoDuration(path: String): Double {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val duration2 = duration.toInt().toDouble() / 1000
        retriever.release()
        return duration2
    }

    /**
     * A random UUID prefix gives each merge its own output file instead of overwriting the one
     * being played.
     */
    private fun getOutPutName(videoDuration: Int): String {
        val uuid = UUID.randomUUID()
        val outPutName = OssHelper.createVideoFileName(videoDuration)
        return uuid.toString() + outPutName
    }

    /**
     * Stops playback, takes the duration from the picked file or out.mp4, and muxes bgmPath into a
     * new file; success goes to previewVideo and failure closes the dialog and restarts playback.
     */
    fun addBgm() {
        stopPlay()
        val videoDuration = if (videoInfo.isFromSelectorFile) {
            getVideoDuration(oldSelectorVideoPath)
        } else {
            getVideoDuration("$recordVideoFileDirPath/out.mp4")
        }
        val outPutName = getOutPutName(videoDuration.toInt())
        ThreadPoolUtils.execute {
            FFmpegCmd.addBgm(
                recordVideoFileDirPath,
                bgmPath,
                recordVideoFileDirPath,
                outPutName,
                videoDuration
            ) { success ->
                if (success) {
                    previewVideo("$recordVideoFileDirPath/$outPutName")
                } else {
                    ThreadExecutor.instance().onMain {
                        progressDialog?.finishDialog {
                            startPlay()
                        }
                    }
                }
            }
        }
    }

    /**
     * cutBgmPath is cleared first so a failed cut leaves no old path. The cut reads initBgmPath
     * from startTime, and on success both bgmPath and cutBgmPath point at the cut file before
     * addBgm.
     */
    fun cutBgm(fileName: String) {
        startProgressDialog()
        cutBgmPath = null
        ThreadPoolUtils.execute {
            FFmpegCmd.cutBgm(initBgmPath, startTime, "$recordVideoFileDirPath/$fileName") { success ->
                if (success) {
                    Log.d("!!!!", "背景音乐裁剪成功...")
                    bgmPath = "$recordVideoFileDirPath/$fileName"
                    cutBgmPath = bgmPath
                    addBgm()
                } else {
                    Log.d("!!!!", "背景音乐裁剪失败...")
                    ThreadExecutor.instance().onMain {
                        progressDialog?.finishDialog {}
                    }
                }
            }
        }
    }

    private fun startProgressDialog() {
        // This dialog cannot be cancelled. It is closed when a command fails or by previewVideo.
        progressDialog = UIProgressDialog.build().apply {
            isCanCancel = false
            isIncertitudeProgress = true
            tipText = "合成中"
            showDialog(mParentILayout)
        }
    }

    /**
     * Mixes out.aac at volume 1 with an empty second source at 0.5 over the length of out.mp4; the
     * result is only logged.
     */
    fun all() {
        ThreadPoolUtils.execute {
            FFmpegCmd.all("$recordVideoFileDirPath/out.aac", "",
                "0", "${getVideoDuration("$recordVideoFileDirPath/out.mp4")}",
                1f, 0.5f, recordVideoFileDirPath) {
                Log.e("@@@@@", "all  oncompletion..... $it")
            }
        }
    }

    /**
     * Image videos replace their audio with the music at bVol; other videos mix both tracks. A
     * null bgmPath throws here.
     */
    fun allMix(videoPath: String, bgmPath: String?, outFilePath: String) {
        if (isFromImages) {
            mergeBgm2(videoPath, bgmPath!!, bVol, outFilePath)
            return
        }
        mergeBgm(
            videoPath, bgmPath!!, aVol, bVol, outFilePath, true
        )

    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.BLACK
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * The mixer must exist before mergeBgm or mergeBgm2 run; both skip the command when it is
     * null.
     */
    override fun onViewLoad() {
        super.onViewLoad()
        initBgmMixer()
    }

    /**
     * Loading the FFmpeg binary is async and its result is only logged.
     */
    private fun initBgmMixer() {
        mBgmmixer = BgmMixer(mActivity)
        mBgmmixer!!.loadBinary(object : InitListener {
            override fun onLoadSuccess() {
                Log.v("###", "load library succeed")
            }

            override fun onLoadFail(reason: String) {
                Log.i("###", "load library fail:" + reason)
            }
        })
    }

    /**
     * Set once in onViewLoad and shared by both merge methods.
     */
    var mBgmmixer: BgmMixer? = null

    /**
     * 利用FFmpeg将视频原声与背景音乐按音量混合
     */
    fun mergeBgm(srcVideo: String, srcBGM: String, aVol: Float, bVol: Float, dst: String, hasBGM: Boolean) {
        stopPlay()
        startProgressDialog()
        L.e("mergeBgm -> $srcVideo\n$srcBGM\n$aVol\n$bVol\n$dst\n$hasBGM\n")
        val cmd: Array<String>
        // Without music only the original sound is rescaled: -vol is volume times 256, e.g. 0.5
        // gives 128, and the video stream is copied.
        if (!hasBGM) {
            cmd = "-y -i $srcVideo -map 0:a:0 -vol ${(aVol * 256).toInt()} -vcodec copy -acodec aac -map 0:v $dst".split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            // Both inputs are converted to 48 kHz stereo float so amix can combine them;
            // duration=first makes the output last as long as the video's audio.
            val filter = String.format("[0:a]aformat=sample_fmts=fltp:sample_rates=48000:channel_layouts=stereo,volume=%f[a0];[1:a]aformat=sample_fmts=fltp:sample_rates=48000:channel_layouts=stereo,volume=%f[a1];[a0][a1]amix=inputs=2:duration=first[aout]", aVol, bVol)
            val cmdLine = "-threads 8 -y -i $srcVideo -i $srcBGM -filter_complex $filter -map [aout] -c:v copy -map 0:v:0 -strict -2 -c:a aac -f mp4 -movflags faststart $dst"
            // Passed as an argument array, so the filter string stays one argument.
            cmd = arrayOf(
                "-threads", "8", "-y", "-i", srcVideo, "-i", srcBGM, "-filter_complex",
                String.format("[0:a]aformat=sample_fmts=fltp:sample_rates=48000:channel_layouts=stereo,volume=%f[a0];[1:a]aformat=sample_fmts=fltp:sample_rates=48000:channel_layouts=stereo,volume=%f[a1];[a0][a1]amix=inputs=2:duration=first[aout]", aVol, bVol),
                "-map", "[aout]", "-c:v", "copy", "-map", "0:v:0", "-strict", "-2", "-c:a", "aac",
                "-f", "mp4", "-movflags", "faststart", dst
            )
        }
        // Failure closes the dialog and success hands the output to previewVideo, which closes it
        // and replays.
        mBgmmixer?.execCommand(cmd, object : BgmMixerListener {
            override fun onExecFail(resion: String) {
                L.e("mergeBgm: onExecFail -> $resion")
                progressDialog?.finishDialog {}
            }

            override fun onExecStart() {
                L.e("mergeBgm: onExecStart -> ")
            }

            override fun onExecSuccess(resion: String) {
                L.e("mergeBgm: onExecSuccess -> $resion")
                previewVideo(dst)
            }

            override fun onExecProgress(p: String) {
                L.e("mergeBgm: onExecProgress -> $p")
            }
        })
    }

    /**
     * Keeps only the music's audio (input 1) at bVol times 256, e.g. 0.8 gives 204, copies the
     * video, and -shortest stops at whichever stream ends first.
     */
    fun mergeBgm2(srcVideo: String, srcBGM: String, bVol: Float, dst: String) {
        stopPlay()
        startProgressDialog()
        L.e("mergeBgm -> $srcVideo\n$srcBGM\n$aVol\n$bVol\n$dst\n")
        val cmd = arrayOf(
            "-y", "-i", srcVideo, "-i", srcBGM, "-map", "1:a:0", "-vol", "${(bVol * 256).toInt()}",
            "-vcodec", "copy", "-map", "0:v", "-acodec", "aac", "-shortest", dst
        )
        mBgmmixer?.execCommand(cmd, object : BgmMixerListener {
            override fun onExecFail(resion: String) {
                L.e("mergeBgm: onExecFail -> $resion")
                progressDialog?.finishDialog {}
            }

            override fun onExecStart() {
                L.e("mergeBgm: onExecStart -> ")
            }

            override fun onExecSuccess(resion: String) {
                L.e("mergeBgm: onExecSuccess -> $resion")
                previewVideo(dst)
            }

            override fun onExecProgress(p: String) {
                L.e("mergeBgm: onExecProgress -> $p")
            }
        })
    }

    /**
     * Makes the merged file the current video, so the next button, later merges and startPlay all
     * use it, then closes the dialog on the main thread before replaying.
     */
    fun previewVideo(path: String) {
        L.e("合成完成:$path")
        videoInfo.videoPath = path
        ThreadExecutor.instance().onMain {
            progressDialog?.finishDialog {
                startPlay()
            }
        }
    }
}
