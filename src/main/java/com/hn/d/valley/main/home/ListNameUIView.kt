/*
 * Hosts the ranking screen as sliding tabs, one ListNameSubUIView per list, each built with the
 * matching constant so that page requests and formats its own list. Tabs are added in constant
 * order 0 to 4, so defaultIndex can take one of these constants to open that list first.
 */
package com.hn.d.valley.main.home

import android.os.Bundle
import com.angcyo.uiview.base.UISlidingTabView
import com.flyco.tablayout.SlidingTabLayout

class ListNameUIView(val defaultIndex: Int = 0) : UISlidingTabView() {

    companion object {
        const val JZ_LIST = 0
        const val LW_LIST = 1
        const val JJ_LIST = 2
        const val HB_LIST = 3
        const val SY_LIST = 4
    }

    override fun getTitleString(): String = "排行榜"

    override fun createPages(pages: ArrayList<TabPageBean>) {
        super.createPages(pages)
        pages.add(TabPageBean(ListNameSubUIView(JZ_LIST), "金主榜"))
        pages.add(TabPageBean(ListNameSubUIView(LW_LIST), "礼物榜"))
        pages.add(TabPageBean(ListNameSubUIView(JJ_LIST), "奖金榜"))
        pages.add(TabPageBean(ListNameSubUIView(HB_LIST), "红包榜"))
        pages.add(TabPageBean(ListNameSubUIView(SY_LIST), "收益榜"))
    }

    override fun initTabLayout(tabLayout: SlidingTabLayout) {
        super.initTabLayout(tabLayout)
        // No padding plus equal spacing makes the five titles share the tab bar width.
        tabLayout.setTabPadding(0f)
        tabLayout.setTabSpaceEqual(true)
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        setCurrentIndex(defaultIndex, false)
    }
}
