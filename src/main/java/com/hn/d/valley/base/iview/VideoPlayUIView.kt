/*
 * Plays a video full screen. The cover, taken from the drawable if given or else from the URL,
 * shows first. If resetViewLocation was called, the cover grows from the thumbnail's rectangle.
 * Once the player is prepared, the cover is hidden, playback seeks to playPosition and starts. A
 * click closes the view, and a long press goes to the listener set through either setter. On
 * unload the position is stored with AutoPlayVideoControl under the video path. The setters return
 * this for chaining.
 */
package com.hn.d.valley.base.iview

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.widget.groupView.AutoPlayVideoControl

/**
 * 全屏播放视频: 先显示封面 (列表中的图片), 准备好后播放; 点击关闭, 长按交给 [OnVideoLongPressListener].
 * 退出时记下播放的位置.
 */
class VideoPlayUIView(val videoPath: String, val thumbUrl: String, val thumbDrawable: Drawable?, val videoSize: IntArray?) : UIBaseView() {

    /**长按视频*/
    interface OnVideoLongPressListener {
        /**
         * Called with this view and its video path, and only when a listener has been set.
         */
        fun onLongPress(uiView: VideoPlayUIView, videoPath: String)
    }

    /**
     * Start position in ms. It is reset to 0 when playback completes.
     */
    private var playPosition = 0L
    private var longPressListener: OnVideoLongPressListener? = null

    /**从 position (毫秒) 开始播放*/
    fun setVideoPlayPosition(position: Long): VideoPlayUIView {
        playPosition = position
        return this
    }

    private var fromRect: Rect? = null

    /**封面从缩略图 view 所在的位置放大到全屏*/
    fun resetViewLocation(view: View): VideoPlayUIView {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Window coordinates of the thumbnail. If the view has not been laid out yet, its width
        // and height are 0, the rectangle is empty and the grow animation is skipped.
        fromRect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return this
    }

    /**视频所在的红包和动态*/
    private var hotPackageId: String? = null
    private var discussId: String? = null

    fun setHotPackageId(id: String?): VideoPlayUIView {
        hotPackageId = id
        return this
    }

    fun setDiscuss_id(id: String?): VideoPlayUIView {
        discussId = id
        return this
    }

    fun setRelayVideoLongClickListener(listener: OnVideoLongPressListener?): VideoPlayUIView {
        longPressListener = listener
        return this
    }

    /**
     * Alias that forwards to setRelayVideoLongClickListener.
     */
    fun setOnLongPress(listener: OnVideoLongPressListener?) = setRelayVideoLongClickListener(listener)

    override fun getTitleBar(): TitleBarPattern? = null

    override fun getDefaultBackgroundColor(): Int = Color.BLACK

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_video_play_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val coverView: GlideImageView = v(R.id.image_view)
        if (thumbDrawable != null) {
            coverView.setImageDrawable(thumbDrawable)
        } else {
            coverView.setUrl(thumbUrl)
        }
        fromRect?.let { rect ->
            coverView.post {
                if (coverView.width > 0 && coverView.height > 0 && !rect.isEmpty) {
                    val location = IntArray(2)
                    coverView.getLocationInWindow(location)
                    // With the pivot at the top-left, translation plus scale place the cover
                    // exactly on the thumbnail. Example: a 200x150 thumbnail at (40, 300) and a
                    // 1080x1920 cover at (0, 0) give translation (40, 300) and scale 0.185 x
                    // 0.078. The cover then animates back to normal over 300 ms.
                    coverView.pivotX = 0f
                    coverView.pivotY = 0f
                    coverView.translationX = (rect.left - location[0]).toFloat()
                    coverView.translationY = (rect.top - location[1]).toFloat()
                    coverView.scaleX = rect.width().toFloat() / coverView.width
                    coverView.scaleY = rect.height().toFloat() / coverView.height
                    coverView.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(300).start()
                }
            }
        }
        val videoView: VideoView = v(R.id.video_view)
        //按视频的宽高比显示
        if (videoSize != null && videoSize[0] > 0 && videoSize[1] > 0) {
            // Sets the height to screen width × video height / video width, using integer
            // division. A 1280x720 video on a 1080 px wide screen gets 1080*720/1280 = 607 px.
            UI.setViewHeight(videoView, ScreenUtil.screenWidth * videoSize[1] / videoSize[0])
        }
        videoView.setOnPreparedListener {
            coverView.visibility = View.GONE
            // The position is narrowed to an int for seekTo, which takes milliseconds.
            videoView.seekTo(playPosition.toInt())
            videoView.start()
        }
        // After the video ends, both a replay and the saved progress start from 0.
        videoView.setOnCompletionListener { playPosition = 0 }
        videoView.setVideoPath(videoPath)
        val root = v<View>(R.id.video_root_layout)
        root.setOnClickListener { finishIView() }
        root.setOnLongClickListener {
            longPressListener?.onLongPress(this, videoPath)
            // The long press is consumed only when a listener exists. Otherwise the touch goes on
            // to a normal click on release.
            longPressListener != null
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        val videoView: VideoView = v(R.id.video_view)
        // While playing, the live position is saved. Otherwise the stored position is saved, which
        // is 0 after completion.
        AutoPlayVideoControl.setVideoPlayProgress(videoPath, if (videoView.isPlaying) videoView.currentPosition.toLong() else playPosition)
        videoView.stopPlayback()
    }
}
