/*
 * Keeps a process-wide, in-memory map from video URL to the last playback position in
 * milliseconds. The map is lost when the process ends, and a URL that was never stored reads as 0.
 */
package com.hn.d.valley.widget.groupView

/**
 * 记录自动播放的视频播放到的位置, 打开全屏播放时从这个位置继续
 */
object AutoPlayVideoControl {

    private val progressMap = mutableMapOf<String, Long>()

    /**视频播放到的位置, 毫秒; 没有播放过返回 0*/
    @JvmStatic
    fun getVideoPlayProgress(url: String?): Long = progressMap[url ?: ""] ?: 0L

    fun setVideoPlayProgress(url: String, progress: Long) {
        progressMap[url] = progress
    }

    fun clearVideoPlayProgress(url: String) {
        progressMap.remove(url)
    }
}
