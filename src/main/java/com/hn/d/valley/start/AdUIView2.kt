/*
 * Shows an ad page with a white background, no title bar and the view_ad_layout2 layout; once the
 * content is shown, a jump progress bar is started and this page closes itself when the bar fires
 * its jump listener.
 */
package com.hn.d.valley.start

import android.graphics.Color
import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.widget.JumpAdProgressBar
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView

/**
 * 广告页面
 */
class AdUIView2 : BaseContentUIView() {

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_ad_layout2)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        // The bar starts here, after content is shown, so its countdown begins only when the ad is
        // visible.
        mViewHolder.v<JumpAdProgressBar>(R.id.ad_progress_bar).let {
            it.start()
            it.setOnJumpListener {
                finishIView(this@AdUIView2, false)
            }
        }
    }

    override fun canTryCaptureView() = false


    override fun getTitleBar(): TitleBarPattern? {
        return null
    }


    /**
     * Always returns false, whatever the back state.
     */
    override fun onBackPressed(): Boolean = false

    override fun getDefaultBackgroundColor(): Int = Color.WHITE

}
