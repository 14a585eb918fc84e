/*
 * Settings read by the media picker: which media type to query, the selection cap and whether
 * images and videos may be mixed; defaults are images plus videos, up to 9, mixed.
 */
package com.angcyo.picker.media.bean

/**
 * 媒体选择的配置
 */
class MediaLoaderConfig {
    /**
     * The loader treats any type value other than image, video, audio or image-plus-video as all,
     * which also includes audio.
     */
    companion object {
        /**所有媒体*/
        const val LOADER_TYPE_ALL = 1
        /**只有图片*/
        const val LOADER_TYPE_IMAGE = 2
        /**只有视频*/
        const val LOADER_TYPE_VIDEO = 3
        /**只有音频*/
        const val LOADER_TYPE_AUDIO = 4
        /**图片和视频*/
        const val LOADER_TYPE_IMAGE_VIDEO = 5

        /**图片和视频可以一起选择*/
        const val MIX_MODEL_MIX = 1
        /**图片和视频不能一起选择: 先选的类型决定之后能选的类型*/
        const val MIX_MODEL_SINGLE = 2
    }

    /**加载的媒体类型*/
    var mediaLoaderType = LOADER_TYPE_IMAGE_VIDEO

    /**最多选择的数量*/
    var maxSelectorLimit = 9

    /**图片和视频混合选择的模式*/
    var mixSelectorModel = MIX_MODEL_MIX
}
