/*
 * Base for media picker screens, holding the configuration and the two result callbacks that a
 * subclass reads when the user sends. The companion finish closes an open RMediaLoaderUIView in a
 * given ILayout, and mActivity exposes the host activity through mILayout.
 */
package com.angcyo.picker.media.uiview

import androidx.appcompat.app.AppCompatActivity
import com.angcyo.picker.media.OnMediaSelectorObserver
import com.angcyo.picker.media.OnSendButtonClickObserver
import com.angcyo.picker.media.bean.MediaLoaderConfig
import com.angcyo.uiview.base.UIContentView
import com.angcyo.uiview.container.ILayout

/**
 * 媒体选择界面的基类
 */
abstract class BaseMediaUIView : UIContentView() {

    companion object {
        /**关闭 iLayout 中打开的媒体选择界面*/
        fun finish(iLayout: ILayout) {
            // Closes by class, so it targets RMediaLoaderUIView specifically, not other subclasses
            // of this base.
            iLayout.finishIView(RMediaLoaderUIView::class.java)
        }
    }

    /**所在的 Activity, 界面外部也可以使用 (如选择完成后压缩图片)*/
    val mActivity: AppCompatActivity
        get() = mILayout.layoutActivity

    /**
     * Set before the screen shows: RMediaLoaderUIView reads the type when loading starts and the
     * limit and mix mode on each tap.
     */
    var mediaLoaderConfig = MediaLoaderConfig()

    var onMediaSelectorObserver: OnMediaSelectorObserver? = null

    var onSendButtonClickObserver: OnSendButtonClickObserver? = null
}
