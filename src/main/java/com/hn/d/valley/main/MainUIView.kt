/*
 * Hosts the four main tabs in a UIViewPager. The tabs list pairs each tab view id with a factory
 * for its page, and both the adapter and the click handlers are built from that list, so its order
 * is the page order. selectTab marks the tab views and moves the pager. It needs
 * initOnShowContentLayout to have run, because viewPager is lateinit. The center button opens the
 * post dialog, and its view is kept in a companion field for getCenterViewRect until the view
 * unloads.
 */
package com.hn.d.valley.main

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.main.found.FoundUIView3
import com.hn.d.valley.main.home.HomeUIView3
import com.hn.d.valley.main.me.MeUIView2
import com.hn.d.valley.main.message.HomeMessageUIView
import com.hn.d.valley.main.status.PostStatusUIDialog

/**
 * 主界面: 底部 4 个 tab (首页, 发现, 消息, 我的) 和中间的发布按钮, 上面是 tab 对应界面的 ViewPager
 */
class MainUIView : BaseContentUIView() {

    /**tab 的 id 和它的界面, 按顺序就是 ViewPager 的页*/
    private val tabs: List<Pair<Int, () -> IView>> = listOf(
            R.id.main_tab_home to { HomeUIView3() },
            R.id.main_tab_found to { FoundUIView3() },
            R.id.main_tab_message to { HomeMessageUIView() },
            R.id.main_tab_me to { MeUIView2() }
    )

    private lateinit var viewPager: UIViewPager

    /**当前选中的 tab id*/
    var currentTabId = 0
        private set

    override fun getTitleBar(): TitleBarPattern? = null

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflater.inflate(R.layout.view_main_layout, baseContentLayout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        viewPager = v(R.id.main_view_pager)
        viewPager.setParentUIView(this)
        // A limit equal to the tab count keeps every page alive once it has been created,
        // whichever tab is current.
        viewPager.offscreenPageLimit = tabs.size
        viewPager.adapter = object : UIPagerAdapter() {
            override fun getIView(position: Int): IView = tabs[position].second()

            override fun getCount(): Int = tabs.size
        }
        for ((id, _) in tabs) {
            click(id) { selectTab(id) }
        }
        centerView = v(R.id.main_center_view)
        click(R.id.main_center_view) { startIView(PostStatusUIDialog()) }
        // Starts on the first tab in the list, the home tab.
        selectTab(tabs.first().first)
    }

    /**盖在上面的界面关闭后, 当前 tab 的界面也重新显示*/
    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        (viewPager.adapter as UIPagerAdapter).getCreatedIView(viewPager.currentItem)?.onShowInPager(viewPager)
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Clears the static reference so getCenterViewRect stops reading a view that has been
        // unloaded.
        centerView = null
    }

    /**选中 tab, 显示它的界面*/
    fun selectTab(tabId: Int) {
        // An id that is not in tabs gives -1. It is still stored as currentTabId and leaves every
        // tab deselected, and ViewPager treats page -1 as the first page.
        val page = tabs.indexOfFirst { it.first == tabId }
        currentTabId = tabId
        for ((id, _) in tabs) {
            v<View>(id).isSelected = id == tabId
        }
        // smoothScroll is false, so a tab tap jumps straight to its page with no swipe animation.
        viewPager.setCurrentItem(page, false)
    }

    companion object {
        private var centerView: View? = null

        /**中间发布按钮在屏幕上的位置 (引导图用)*/
        @JvmStatic
        fun getCenterViewRect(): Rect {
            val rect = Rect()
            // Before initOnShowContentLayout or after onViewUnload, centerView is null and the
            // Rect comes back with all sides 0.
            centerView?.getGlobalVisibleRect(rect)
            return rect
        }
    }
}
