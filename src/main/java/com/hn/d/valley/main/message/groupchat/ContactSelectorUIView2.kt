/*
 * Entry screen for choosing a chat target, built from a fixed list: a search row, two function
 * rows that open the group or friend selector, a "最近" header and an empty-state row. Each bean
 * class maps to a string key, and each key is registered with a layout and a holder.
 * getItemOffsets uses the same mapping to leave spacing off the empty row. Both sub-selectors are
 * given this view's observer and selectorList before they start, so they share those objects.
 */
package com.hn.d.valley.main.message.groupchat

import android.graphics.Rect
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.hn.d.valley.R
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.main.message.groupchat.bean.EmptyBean
import com.hn.d.valley.main.message.groupchat.bean.FuncBean
import com.hn.d.valley.main.message.groupchat.bean.SearchBean
import com.hn.d.valley.main.message.groupchat.bean.TipBean
import com.hn.d.valley.main.message.groupchat.holder.EmptyItemHolder
import com.hn.d.valley.main.message.groupchat.holder.FuncItemHolder
import com.hn.d.valley.main.message.groupchat.holder.RecentItemHolder
import com.hn.d.valley.main.message.groupchat.holder.SearchItemHolder
import com.hn.d.valley.main.message.groupchat.holder.TipItemHolder

/**
 * 选择聊天对象2，包括 搜索、选择群聊、选择好友 入口 + 最近会话
 */
class ContactSelectorUIView2 : BaseContactSelectorUIView() {

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExBaseDataType>>) {
        // The keys must match getItemTypeFromData; "func" and "recent" share one layout but use
        // different holders.
        allRegItems.add(RExItem("search", R.layout.item_recent_search2, SearchItemHolder::class.java))
        allRegItems.add(RExItem("func", R.layout.item_contacts_func, FuncItemHolder::class.java))
        allRegItems.add(RExItem("tip", R.layout.item_contacts_tip, TipItemHolder::class.java))
        allRegItems.add(RExItem("recent", R.layout.item_contacts_func, RecentItemHolder::class.java))
        allRegItems.add(RExItem("empty", R.layout.item_contacts_empty_tip, EmptyItemHolder::class.java))
    }

    override fun getItemTypeFromData(data: IExBaseDataType?, position: Int): String? {
        // FriendBean rows map to "recent", although the list built in onLoadDefaultDataFirst
        // contains none.
        return when (data) {
            is FriendBean -> "recent"
            is SearchBean -> "search"
            is FuncBean -> "func"
            is TipBean -> "tip"
            is EmptyBean -> "empty"
            else -> null
        }
    }

    override fun getTitleShowString(): String? {
        // Used only when the base class gives no title.
        return super.getTitleShowString() ?: "选择好友"
    }

    override fun getItemOffsets(outRect: Rect, position: Int, edge: Int) {
        // Position 0, the search row, never gets an offset. For example, position 4 holds the
        // EmptyBean, which maps to "empty", so super is skipped and outRect is left as passed in.
        if (position > 0) {
            // The !! assumes the adapter exists whenever the decoration asks for offsets.
            val item = exItemAdapter!!.getDataByIndex(position)
            //空态条目不加间隔
            if ("empty" != getItemTypeFromData(item, position)) {
                super.getItemOffsets(outRect, position, edge)
            }
        }
    }

    override fun onLoadDefaultDataFirst() {
        super.onLoadDefaultDataFirst()
        showContentLayout()
        resetUI()

        // The order sets positions: the search row must stay at index 0, because getItemOffsets
        // skips that index.
        val list = mutableListOf<IExBaseDataType>()

        list.add(SearchBean())


        // A new selector is built on each click; the click argument v is not used.
        list.add(FuncBean("选择群聊") { v ->
            val groupSelectorUIView = ContactSelectorGroupUIView()
            // The fields are set before startIView so that the started view already shares this
            // view's observer and selection list.
            groupSelectorUIView.onContactsSelectorObserver = onContactsSelectorObserver
            groupSelectorUIView.selectorList = selectorList
            startIView(groupSelectorUIView)
        })

        list.add(FuncBean("选择好友") { v ->
            val friendSelectorUIView = ContactSelectorFriendUIView()
            friendSelectorUIView.onContactsSelectorObserver = onContactsSelectorObserver
            friendSelectorUIView.selectorList = selectorList
            startIView(friendSelectorUIView)
        })

        list.add(TipBean("最近"))

        // Nothing here loads recent conversations, so this empty-state row always follows the
        // header.
        list.add(EmptyBean("最近暂无会话"))

        // The whole adapter content is replaced with the five fixed rows.
        exItemAdapter?.resetAllData(list)
    }

}
