package com.angcyo.picker.media

import com.angcyo.picker.media.bean.MediaItem
import com.angcyo.picker.media.uiview.BaseMediaUIView

/**
 * 点击发送按钮
 */
interface OnSendButtonClickObserver {
    /**
     * @return true 表示已经自己处理, 不再回调 [OnMediaSelectorObserver] 也不关闭界面
     */
    fun onSendButtonClick(uiBaseImageView: BaseMediaUIView, selectorDataList: List<MediaItem>): Boolean
}
