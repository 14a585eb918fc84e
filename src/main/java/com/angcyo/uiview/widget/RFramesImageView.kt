/*
 * Decodes the local image file path given to each onDataIndex call into a bitmap and shows it as
 * the current frame. A null path or a file that fails to decode leaves the previous frame on
 * screen.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet

/**
 * 播放本地图片文件序列的帧动画 (如礼物动画)
 */
class RFramesImageView(context: Context, attributeSet: AttributeSet? = null) :
        BaseFramesImageView<String>(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    override fun onDataIndex(data: String?, index: Int) {
        val bitmap = BitmapFactory.decodeFile(data ?: return)
        if (bitmap != null) {
            setImageBitmap(bitmap)
        }
    }
}
