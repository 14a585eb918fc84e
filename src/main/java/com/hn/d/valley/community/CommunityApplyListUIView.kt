/*
 * Hosts two tab pages of application records under a title bar titled "申请记录". Each page is a
 * CommunityApplyListSubUIView whose type comes from getItemType.
 */
package com.hn.d.valley.community

import android.widget.FrameLayout
import com.angcyo.uiview.base.UIBaseTabPagerView
import com.angcyo.uiview.container.UITitleBarContainer
import com.angcyo.uiview.view.IView
import com.hn.d.valley.R

class CommunityApplyListUIView : UIBaseTabPagerView() {

    override fun initAfterInflateView(container: FrameLayout) {
        super.initAfterInflateView(container)

        container.findViewById<UITitleBarContainer>(R.id.title_bar_layout).setTitleBarPattern(createTitleBarPattern().setTitleString("申请记录"))
    }

    override fun getItemType(position: Int): Int {
        // Position 0 maps to type 1 and every other position to 2. That number becomes the sub
        // view's type string, so only the first tab shows cover-and-company cards.
        return if (position == 0) {
            1//元界
        } else {
            2
            //社群
        }
    }

    /**
     * This count must stay within the positions getItemType maps.
     */
    override fun getPagerCount(): Int {
        return 2
    }

    override fun getPagerIView(position: Int, itemType: Int): IView? {
        return CommunityApplyListSubUIView(itemType.toString())
    }

    override fun getBaseLayoutId(): Int {
        return R.layout.view_community_apply
    }

}
