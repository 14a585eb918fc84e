/*
 * Hosts two nearby-video child pages inside an embedded UILayoutImpl and switches between them
 * with a checkable tab group. Once the content is shown, the child layout is bound and page 0, the
 * scroll-play view, is started. Checking a tab enlarges its text, shrinks the previous tab, and
 * starts the matching child. Each child is bound to this page's parent layout and launched in
 * single-task mode without animation. Separate buttons go back or open video recording.
 */
package com.hn.d.valley.main.home.nearby

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UILayoutImpl
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.widget.RCheckGroup
import com.angcyo.uiview.widget.RTextCheckView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.main.status.PostStatusUIDialog

/**
 * 附近视频主页
 */
class NearbyVideoUIView2 : BaseContentUIView() {
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_nearby_video_play2)
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    /**
     * Must be set before any call to switchIView, which reads it; initOnShowContentLayout assigns
     * it first for that reason.
     */
    lateinit var subUILayout: UILayoutImpl

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        subUILayout = v<UILayoutImpl>(R.id.ui_layout)
        setChildILayout(subUILayout)
        // Starts with the play view, whatever tab the check group shows at this point.
        switchIView(0)

        mViewHolder.gone(R.id.over_layout)
        click(R.id.back_view) {
            requestBackPressed()
        }

        val checkGroupView = v<RCheckGroup>(R.id.check_group_view)
        checkGroupView.setOnCheckChangedListener(object : RCheckGroup.OnCheckChangedListener {
            // Only a move to a different tab switches pages; re-checking the current tab does
            // nothing.
            override fun onChecked(from: View?, to: View?) {
                applyCheckText(from, to, true)
            }

            override fun onReChecked(view: View?) {
            }
        })

        click(R.id.record_video_view) {
            PostStatusUIDialog.openVideoRecord(mParentILayout)
        }
    }

    /**
     * from may be null when nothing was checked before. In that case only the new tab is restyled.
     */
    private fun applyCheckText(from: View?, to: View?, checkIView: Boolean) {
        if (to is RTextCheckView) {
            to.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.default_text_size).toFloat())
            if (checkIView) {
                // check_1 maps to the play view, and any other tab id maps to the preview view.
                if (to.id == R.id.check_1) {
                    switchIView(0)
                } else {
                    switchIView(1)
                }
            }
        }
        if (from is RTextCheckView) {
            from.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.default_text_little_size).toFloat())
        }
    }

    /**
     * Type 0 opens the scroll-play view with loadType 1, and type 1 opens the preview view with
     * loadType 2. Other values are ignored. SINGLE_TASK is used so that moving back and forth
     * between tabs does not stack up duplicate child pages.
     */
    private fun switchIView(type: Int) {
        when (type) {
            0 -> {
                subUILayout.startIView(NearbyVideoScrollPlayUIView().apply {
                    // Binding to the outer layout lets a child open full pages over this whole
                    // screen rather than inside the embedded subUILayout.
                    bindParentILayout(mParentILayout)
                    loadType = 1
                }, UIParam.get().setAnim(false).setLaunchMode(UIParam.SINGLE_TASK))
            }
            1 -> {
                subUILayout.startIView(NearbyVideoScrollPreviewUIView().apply {
                    bindParentILayout(mParentILayout)
                    loadType = 2
                }, UIParam.get().setAnim(false).setLaunchMode(UIParam.SINGLE_TASK))
            }
        }

    }
}
