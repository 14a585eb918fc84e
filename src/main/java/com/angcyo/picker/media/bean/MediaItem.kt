/*
 * Describes one media row from the device store; equality and hashing use only path, so two items
 * with the same path count as the same selection even if other fields differ.
 */
package com.angcyo.picker.media.bean

/**
 * 手机中的一个媒体文件 (图片或视频)
 */
class MediaItem {
    /**文件路径*/
    var path: String = ""
    var mimeType: String = ""
    var width: Int = 0
    var height: Int = 0
    /**视频的时长, 毫秒*/
    var duration: Long = 0
    /**文件大小, 字节*/
    var size: Long = 0
    /**添加的时间, 秒*/
    var addTime: Long = 0
    /**视频的缩略图路径, 没有时为空*/
    var videoThumbPath: String = ""

    /**
     * Type checks are prefix matches on the MIME type, e.g. "video/mp4"; an empty mimeType is
     * neither image nor video.
     */
    fun isVideoItem(): Boolean = mimeType.startsWith("video")

    fun isImageItem(): Boolean = mimeType.startsWith("image")

    override fun equals(other: Any?): Boolean = other is MediaItem && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
