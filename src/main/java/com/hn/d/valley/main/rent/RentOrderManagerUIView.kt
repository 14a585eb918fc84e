/*
 * Shows rent orders in a sliding-tab screen: type picks the title (0 gives the selling side, any
 * other value the buying side), and every tab holds a RentOrderListUIView sharing that type with
 * its own status code.
 */
package com.hn.d.valley.main.rent

import com.angcyo.uiview.base.UISlidingTabView
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.flyco.tablayout.SlidingTabLayout

/**
 * 租赁订单管理
 * 类[type] 0:代表我要出售的 1:代表我要买到的
 *
 */
class RentOrderManagerUIView(val type: Int = 1) : UISlidingTabView() {
    override fun getTitleString(): String {
        // Only 0 selects the selling title, so values such as 2 or -1 fall through to the buying
        // title.
        return if (type == 0) {
            "我出售的"
        } else {
            "我买到的"
        }
    }

    override fun getTitleBar(): TitleBarPattern {
        val items = arrayListOf<TitleBarItem>()
        items.add(TitleBarItem.build().setText("所有评论").setListener {
            //所有评论列表
            startIView(AllOrderEvaluateUIView())
        })

        // The evaluations item goes on the right of the base title bar.
        return super.getTitleBar().setRightItems(items)
    }

    override fun initTabLayout(tabLayout: SlidingTabLayout) {
        super.initTabLayout(tabLayout)
        tabLayout.apply {
            setTabSpaceEqual(true)
            setTabPadding(density().toFloat())
        }
    }

    override fun createPages(pages: ArrayList<TabPageBean>) {
        // Tab position is not the status code: the second tab passes 4, and 1, 2 and 3 fill the
        // following tabs.
        pages.add(TabPageBean(RentOrderListUIView(type, 0), "全部"))
        pages.add(TabPageBean(RentOrderListUIView(type, 4), "待支付"))
        pages.add(TabPageBean(RentOrderListUIView(type, 1), "进行中"))
        pages.add(TabPageBean(RentOrderListUIView(type, 2), "待评价"))
        pages.add(TabPageBean(RentOrderListUIView(type, 3), "已结束"))
    }
}
