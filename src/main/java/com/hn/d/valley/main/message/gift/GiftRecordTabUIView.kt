/*
 * Gift-exchange screen with two tabs, in this order. Each tab is a GiftReceivedListUIView for the
 * same uid without its own title bar: the first is built with 1, the second with 2.
 */
package com.hn.d.valley.main.message.gift

import com.angcyo.uiview.base.UISlidingTabView
import com.hn.d.valley.main.me.sub.GiftReceivedListUIView

/**
 * 礼物往来: 收到的礼物和送出的礼物
 */
class GiftRecordTabUIView(val uid: String) : UISlidingTabView() {

    override fun getTitleString(): String = "礼物往来"

    override fun createPages(pages: ArrayList<TabPageBean>) {
        pages.add(TabPageBean(GiftReceivedListUIView(uid, 1).setHaveTitleBar(false), "收到的礼物"))
        pages.add(TabPageBean(GiftReceivedListUIView(uid, 2).setHaveTitleBar(false), "送出的礼物"))
    }
}
