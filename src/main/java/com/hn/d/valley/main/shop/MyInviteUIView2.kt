/*
 * Shows the invite screen as two tabs, open shop and partner, each an InviteSubUIView given a type
 * of 1 or 3 and the same cooperateInfoBean. The relationship button opens the web relation page
 * for the current user, using the type of the selected tab.
 */
package com.hn.d.valley.main.shop

import android.view.LayoutInflater

import com.angcyo.uiview.base.UISlidingTabView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.flyco.tablayout.SlidingTabLayout
import com.hn.d.valley.R
import com.hn.d.valley.bean.CooperateInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.x5.X5WebUIView

class MyInviteUIView2(val cooperateInfoBean: CooperateInfoBean?) : UISlidingTabView() {

    override fun getTitleBar(): TitleBarPattern = super.getTitleBar().setTitleString("我的邀请")

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_my_invite_layout2)
    }

    override fun initTabLayout(tabLayout: SlidingTabLayout) {
        super.initTabLayout(tabLayout)
        centerTabLayout(tabLayout)
        mTabWrapperLayout.setBackgroundColor(getColor(R.color.chat_bg_color))
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        click(R.id.relationship_button) {
            // Tab index 0 is the open shop page (type 1) and any other index the partner page
            // (type 3). This matches the order in createPages, so the two must change together.
            if (currentIndex == 0) {
                startIView(X5WebUIView(Api.h5Url("agent/relation?uid=${UserCache.getUserAccount()}&type=1")))
            } else {
                startIView(X5WebUIView(Api.h5Url("agent/relation?uid=${UserCache.getUserAccount()}&type=3")))
            }
        }
    }

    override fun createPages(pages: ArrayList<TabPageBean>) {
        // The order of adds sets each tab's index.
        pages.add(TabPageBean(InviteSubUIView(1, cooperateInfoBean), "开店"))
        pages.add(TabPageBean(InviteSubUIView(3, cooperateInfoBean), "合伙人"))
    }
}
