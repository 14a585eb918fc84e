package com.angcyo.uiview.iview

import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.base.UIExItemUIView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.angcyo.uiview.rsen.RefreshLayout

/**
 * 聊天界面: 每种消息一种 item ([BaseChatItemHolder]), 新消息在最下面, 下拉加载更早的消息
 */
abstract class UIChatIView<ItemType, DataType : IChatDataType> : UIExItemUIView<ItemType, DataType>() {

    override fun initRefreshLayout(refreshLayout: RefreshLayout?, baseContentLayout: ContentLayout?) {
        super.initRefreshLayout(refreshLayout, baseContentLayout)
        refreshLayout?.setRefreshDirection(RefreshLayout.TOP)
    }

    override fun initRecyclerView(recyclerView: RRecyclerView?, baseContentLayout: ContentLayout?) {
        super.initRecyclerView(recyclerView, baseContentLayout)
        recyclerView?.layoutManager = LinearLayoutManager(mActivity).apply { stackFromEnd = true }
    }
}
