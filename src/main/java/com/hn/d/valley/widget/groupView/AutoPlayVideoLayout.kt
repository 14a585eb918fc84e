/*
 * Muted auto-playing video container. Attach, visibility changes and, when isInRecyclerView is
 * set, scroll events all funnel into checkPlay. checkPlay starts playback once at least 80% of the
 * view's height is on screen and pauses a playing video otherwise. Starting creates a TextureView
 * behind the other children, waits for its surface, prepares a MediaPlayer asynchronously and
 * seeks to the position saved in AutoPlayVideoControl. stopPlay tears down the player, surface and
 * TextureView together, saving the position if the video is playing; it runs on a path change,
 * detach, surface loss or player error.
 */
package com.hn.d.valley.widget.groupView

import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 自动静音播放视频的布局: 设置了视频地址, 并且在屏幕上完全可见时开始播放, 不可见时暂停.
 * 视频画在最底层的 TextureView 上, 其他子 View (封面, 播放标识) 在上面; 开始播放后封面之外的内容不变.
 * 播放的位置记录在 [AutoPlayVideoControl] 中.
 */
class AutoPlayVideoLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    private var videoPath = ""
    /**视频的宽高, 用来按比例显示*/
    private var videoSize: IntArray? = null

    /**在 RecyclerView 中时, 滚动时检查是否可见*/
    var isInRecyclerView = true
        /**
         * The custom JVM setter name avoids a clash with the explicit setInRecyclerView method
         * below. The flag is only read on attach, so a change takes effect at the next attach.
         */
        @JvmName("setInRecyclerViewValue") set

    private var textureView: TextureView? = null
    private var mediaPlayer: MediaPlayer? = null
    private var isPrepared = false
    private var surface: Surface? = null
    private var onCompletion: ((MediaPlayer?) -> Unit)? = null

    /**
     * Fires on any scroll in this view's tree and re-runs the visibility check. It is registered
     * on attach only when isInRecyclerView is true.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { checkPlay() }

    fun setInRecyclerView(inRecyclerView: Boolean) {
        isInRecyclerView = inRecyclerView
    }

    fun setVideoSize(size: IntArray?) {
        videoSize = size
        requestLayout()
    }

    /**设置视频地址, 空字符串停止播放*/
    fun setVideoPath(path: String?) {
        val newPath = path ?: ""
        // Setting the same path does nothing, so rebinding a recycled row with its current video
        // does not restart playback.
        if (newPath == videoPath) {
            return
        }
        // Stopping runs before videoPath changes, so the old video's position is saved under the
        // old URL.
        stopPlay()
        videoPath = newPath
        checkPlay()
    }

    /**播放完成的回调 (参数可能为空)*/
    fun setOnCompletion(listener: (MediaPlayer?) -> Unit) {
        onCompletion = listener
    }

    private fun isFullVisible(): Boolean {
        if (!isShown || measuredHeight <= 0) {
            return false
        }
        val rect = Rect()
        // At least 80% of the height must be on screen. A 500px-tall view plays with 400px visible
        // and pauses at 399px.
        return getLocalVisibleRect(rect) && rect.height() >= measuredHeight * 0.8f
    }

    private fun checkPlay() {
        if (videoPath.isEmpty()) {
            return
        }
        if (isFullVisible()) {
            startPlay()
        } else if (mediaPlayer?.isPlaying == true) {
            pausePlay()
        }
    }

    private fun startPlay() {
        val player = mediaPlayer
        if (player != null) {
            // For an existing player, playback resumes only once it is prepared; before that, the
            // prepared listener decides whether to start.
            if (isPrepared && !player.isPlaying) {
                player.start()
            }
            return
        }
        // The TextureView is created lazily and inserted at index 0, so the cover and badge
        // children stay drawn on top.
        val texture = textureView ?: TextureView(context).also {
            textureView = it
            addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // If the surface already exists the player opens now; otherwise the listener below opens
        // it when the surface becomes available.
        if (texture.isAvailable) {
            openPlayer(texture.surfaceTexture!!)
        } else {
            texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                    openPlayer(st)
                }

                override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {
                }

                // Losing the surface tears everything down. Returning true lets the TextureView
                // release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                    stopPlay()
                    return true
                }

                override fun onSurfaceTextureUpdated(st: SurfaceTexture) {
                }
            }
        }
    }

    private fun openPlayer(surfaceTexture: SurfaceTexture) {
        // Skips the open if the path was cleared in the meantime or a player already exists, so a
        // late surface callback cannot create a second player.
        if (videoPath.isEmpty() || mediaPlayer != null) {
            return
        }
        // The path is captured now, so the prepare and completion callbacks use this video's URL
        // even if videoPath changes later.
        val path = videoPath
        val player = MediaPlayer()
        mediaPlayer = player
        surface = Surface(surfaceTexture)
        try {
            player.setSurface(surface)
            player.setDataSource(path)
            player.setVolume(0f, 0f)
            player.setOnPreparedListener {
                // Resumes from the saved position, or 0 for a new URL. Playback starts only if the
                // view is still at least 80% visible when preparation finishes.
                it.seekTo(AutoPlayVideoControl.getVideoPlayProgress(path).toInt())
                isPrepared = true
                if (isFullVisible()) {
                    it.start()
                }
            }
            player.setOnCompletionListener {
                // Finishing clears the saved position, so the next play starts from the beginning;
                // the completion callback then receives the player.
                AutoPlayVideoControl.clearVideoPlayProgress(path)
                onCompletion?.invoke(it)
            }
            player.setOnErrorListener { _, _, _ ->
                stopPlay()
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            // A failure during setup, such as a bad data source, releases everything; the path is
            // kept for the next attempt.
            stopPlay()
        }
    }

    private fun pausePlay() {
        mediaPlayer?.takeIf { it.isPlaying }?.let {
            // The position is saved before pausing, so a new player for the same URL can resume
            // from it.
            AutoPlayVideoControl.setVideoPlayProgress(videoPath, it.currentPosition.toLong())
            it.pause()
        }
    }

    private fun stopPlay() {
        mediaPlayer?.let {
            try {
                // Only a playing player saves its position here; a paused one already saved it in
                // pausePlay.
                if (it.isPlaying) {
                    AutoPlayVideoControl.setVideoPlayProgress(videoPath, it.currentPosition.toLong())
                }
                // stop throws IllegalStateException in some player states, such as while still
                // preparing. The exception is ignored so that release still runs.
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        mediaPlayer = null
        isPrepared = false
        surface?.release()
        surface = null
        // The TextureView is removed as well, so the next start builds a fresh view and surface.
        textureView?.let { removeView(it) }
        textureView = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = videoSize
        // Aspect-ratio sizing applies only when the size has positive width and height and the
        // parent does not fix the height exactly.
        if (size != null && size.size >= 2 && size[0] > 0 && size[1] > 0 &&
                MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Height follows the video ratio with integer division. A 1080px width and a 1920x1080
            // video give 1080*1080/1920 = 607px.
            val height = width * size[1] / size[0]
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInRecyclerView) {
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        // Posted so the visibility check runs after layout, when the visible rect reflects the
        // final position.
        post { checkPlay() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        // Detaching, for example when a recycled row leaves the screen, saves the position and
        // frees the player, the surface and the TextureView.
        stopPlay()
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be this view or any ancestor. Becoming visible re-checks after a post;
        // any other visibility only pauses, so the prepared player is kept.
        if (visibility == VISIBLE) {
            post { checkPlay() }
        } else {
            pausePlay()
        }
    }
}
