/*
 * Hosts the collections screen as two sliding tabs, collected dynamics first and collected shops
 * second, under the my_collect title. Both pages are built with their own title bar turned off
 * because this container supplies the title. The tab strip spaces tabs equally, drops item
 * backgrounds and uses a fixed indicator width of 100 instead of the title width.
 */
package com.hn.d.valley.main.me

import android.view.LayoutInflater
import com.angcyo.uiview.base.UISlidingTabView
import com.angcyo.uiview.container.ContentLayout
import com.flyco.tablayout.SlidingTabLayout
import com.hn.d.valley.R

class MyCollectUIView2 : UISlidingTabView() {

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.my_collect_sliding_tab_view)
    }

    override fun createPages(pages: ArrayList<TabPageBean>) {
        pages.add(TabPageBean(MyCollectDynamicStateUIView().setHaveTitleBar(false), getString(R.string.动态)))
        pages.add(TabPageBean(MyCollectShopUIView().setHaveTitleBar(false), getString(R.string.店铺)))
    }

    override fun initTabLayout(tabLayout: SlidingTabLayout) {
        super.initTabLayout(tabLayout)
        tabLayout.setTabSpaceEqual(true)
        tabLayout.setItemNoBackground(true)
        tabLayout.setIndicatorWidthEqualTitle(false)
        tabLayout.setIndicatorWidth(100f)
    }

    override fun getTitleResource(): Int = R.string.my_collect
}
