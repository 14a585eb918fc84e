package com.hn.d.valley.base.iview

/**
 * 选择的视频信息
 */
data class EditVideoInfo(var videoPath: String, var videoDuration: Long)
