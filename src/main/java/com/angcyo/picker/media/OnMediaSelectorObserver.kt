/*
 * Receives the chosen items after the picker closes; RMediaLoaderUIView passes a snapshot list in
 * selection order.
 */
package com.angcyo.picker.media

import com.angcyo.picker.media.bean.MediaItem

/**
 * 选择完成的回调
 */
interface OnMediaSelectorObserver {
    fun onMediaSelector(mediaItemList: List<MediaItem>)
}
