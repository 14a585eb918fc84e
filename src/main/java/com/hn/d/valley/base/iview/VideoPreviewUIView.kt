/*
 * Plays a chosen video in a loop. The UIViewConfig is registered as the view's listener in the
 * constructor. setVideoPath must be called before the content is shown, because the path is read
 * there.
 */
package com.hn.d.valley.base.iview

import android.view.LayoutInflater
import android.widget.VideoView
import com.angcyo.uiview.base.UIViewConfig
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView

/**
 * 选中的视频预览: 循环播放 videoPath; 提示, 完成和编辑按钮由 config 在内容显示时设置
 */
class VideoPreviewUIView(config: UIViewConfig) : BaseContentUIView() {

    private var videoPath: String? = null

    init {
        setOnUIViewListener(config)
    }

    fun setVideoPath(path: String) {
        videoPath = path
    }

    override fun getTitleBar(): TitleBarPattern? = null

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_video_preview_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        mViewHolder.click(R.id.cancel_view) { finishIView() }
        mViewHolder.v<VideoView>(R.id.videoView).apply {
            // Looping is switched on once the player is prepared, so the preview restarts by
            // itself.
            setOnPreparedListener { it.isLooping = true }
            setVideoPath(videoPath)
            start()
        }
    }

    override fun onViewHide() {
        super.onViewHide()
        // The video pauses when the view is hidden. stopPlayback on unload then releases the
        // player.
        mViewHolder.v<VideoView>(R.id.videoView)?.pause()
    }

    override fun onViewUnload() {
        super.onViewUnload()
        mViewHolder.v<VideoView>(R.id.videoView)?.stopPlayback()
    }
}
