/*
 * Shows all order evaluations as two equal-width tabs. Each tab is a RentOrderEvaluateUIView, and
 * the constructor argument is sent as the request "type".
 */
package com.hn.d.valley.main.rent

import com.angcyo.uiview.base.UISlidingTabView
import com.angcyo.uiview.model.TitleBarPattern
import com.flyco.tablayout.SlidingTabLayout

/**
 * 所有订单评论
 */
class AllOrderEvaluateUIView : UISlidingTabView() {

    override fun getTitleString(): String {
        return "所有评论"
    }

    override fun getTitleBar(): TitleBarPattern? {
        return super.getTitleBar()
    }

    override fun initTabLayout(tabLayout: SlidingTabLayout) {
        super.initTabLayout(tabLayout)
        tabLayout.setTabSpaceEqual(true)
        tabLayout.setTabPadding(density().toFloat())
    }

    /**
     * Page order sets tab order. The first tab (type 1) lists what the user bought, and the second
     * (type 0) lists what the user sold.
     */
    override fun createPages(pages: ArrayList<TabPageBean>) {
        pages.add(TabPageBean(RentOrderEvaluateUIView(1), "我买到的"))
        pages.add(TabPageBean(RentOrderEvaluateUIView(0), "我出售的"))
    }
}
