/*
 * Base chat screen typed on String and IChatDataType whose refresh layout gets HnRefreshLayout's
 * top view as its header.
 */
package com.hn.d.valley.community.chat

import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.iview.UIChatIView
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.angcyo.uiview.rsen.RefreshLayout
import com.hn.d.valley.widget.HnRefreshLayout

abstract class BaseChatUIView : UIChatIView<String, IChatDataType>() {

    override fun initRefreshLayout(refreshLayout: RefreshLayout?, baseContentLayout: ContentLayout?) {
        super.initRefreshLayout(refreshLayout, baseContentLayout)
        // Assigned after the base setup runs, so this header is the one left on the layout.
        refreshLayout?.topView = HnRefreshLayout.HnTopView(mActivity)
    }

}
