package com.hn.d.valley.main.message

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.base.UIBaseView.LayoutState
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RRecyclerView
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.main.friend.ItemTypes
import com.hn.d.valley.main.message.search.GlobalSearchUIView2

/**
 * 聊天: the chat list page of HomeMessageUIView. The conversations come from the IM layer, which
 * is not in the build yet, so the page shows its empty state; search and scroll-to-top work.
 */
class MessageUIView : BaseContentUIView() {

    private lateinit var recyclerView: RRecyclerView

    /**The page sits in HomeMessageUIView's pager, under its title.*/
    override fun getTitleBar(): TitleBarPattern? = null

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        recyclerView = RRecyclerView(mActivity)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        baseContentLayout.addView(recyclerView, FrameLayout.LayoutParams(-1, -1))
    }

    override fun getEmptyTipString(): String = "暂无会话"

    /**No conversation source yet: the page opens on its empty state.*/
    override fun getDefaultLayoutState(): LayoutState = LayoutState.EMPTY

    /**搜索聊天: chat messages, friends and groups*/
    fun startSearch() {
        GlobalSearchUIView2.start(mParentILayout, GlobalSearchUIView2.Options.sOptions,
                intArrayOf(ItemTypes.MSG, ItemTypes.FRIEND, ItemTypes.GROUP))
    }

    fun scrollToTop() {
        if (::recyclerView.isInitialized) {
            recyclerView.scrollToPosition(0)
        }
    }
}
