/*
 * Builds a screen with a two-segment tab control in the title bar and a full-size pager beneath
 * it, where each page is a HomePackageLookListUIView. The title-bar callback inflates the tab
 * control and assigns segmentTabLayout, and inflateContentLayout creates the pager.
 * initOnShowContentLayout then wires both, so it depends on those two lateinit fields already
 * being set. A tab tap moves the pager, and a page swipe selects the matching tab, keeping the two
 * in step.
 */
package com.hn.d.valley.main.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.SingleTitleInit
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.RTitleCenterLayout
import com.angcyo.uiview.widget.viewpager.FadeInOutPageTransformer
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.SimpleTabSelectListener
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView

class HomePackageLookUIView : BaseContentUIView() {

    /**
     * Assigned only inside the title-init callback, so reading it before the title bar is built
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var segmentTabLayout: SegmentTabLayout

    private lateinit var uiViewPager: UIViewPager

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().apply {
            setOnInitTitleLayout(object : SingleTitleInit() {
                override fun onInitLayout(parent: RTitleCenterLayout) {
                    super.onInitLayout(parent)
                    segmentTabLayout = LayoutInflater.from(mActivity)
                        .inflate(R.layout.base_segment_tab_layout, parent, true)
                        .findViewById<SegmentTabLayout>(R.id.tab_layout)
                    segmentTabLayout.apply {
                        // Copies the inflated params into RelativeLayout params so the tab strip
                        // gets a fixed width in density-independent units, for example 400 px at
                        // density 2.0.
                        layoutParams = RelativeLayout.LayoutParams(layoutParams).apply {
                            width = (200 * density()).toInt()
                        }
                    }
                    parent.setTitleView(segmentTabLayout)
                }
            })
        }
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        // Built in code rather than from XML and added to fill the whole content area.
        uiViewPager = UIViewPager(mActivity)
        baseContentLayout.addView(uiViewPager,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // Both listeners set in these two calls reach into the other view, so each view must exist
        // before this method runs.
        initTabLayout()
        initViewPager()
    }

    private fun initTabLayout() {
        segmentTabLayout.setOnTabSelectListener(object : SimpleTabSelectListener() {
            override fun onTabSelect(position: Int) {
                uiViewPager.currentItem = position
            }
        })
        segmentTabLayout.setTextSelectColor(getColor(R.color.main_text_color))
        segmentTabLayout.setTextUnselectColor(getColor(R.color.base_white))
        segmentTabLayout.setTabData(arrayOf("我发出的", "我抢到的"))
    }

    private fun initViewPager() {
        uiViewPager.setPageTransformer(true, FadeInOutPageTransformer())
        // With a limit of 2 and only 2 pages, both list views stay alive once created, so
        // switching tabs does not rebuild either list.
        uiViewPager.offscreenPageLimit = 2
        uiViewPager.adapter = object : UIPagerAdapter() {
            override fun getCount(): Int {
                return 2
            }

            override fun getIView(position: Int): IView {
                val iView: IView
                // list type 1 for the first tab, 2 for the second
                if (position == 0) {
                    iView = HomePackageLookListUIView(1).apply {
                        bindParentILayout(mParentILayout)
                    }
                } else {
                    iView = HomePackageLookListUIView(2).apply {
                        bindParentILayout(mParentILayout)
                    }
                }
                return iView
            }
        }
        uiViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Passing false selects the tab without its switch animation while the pager
                // itself is moving.
                segmentTabLayout.setCurrentTab(position, false)
            }
        })
    }
}
