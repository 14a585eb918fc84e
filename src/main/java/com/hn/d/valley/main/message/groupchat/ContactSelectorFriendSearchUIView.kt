/*
 * A friend picker driven by a search box. The whole friend list is loaded once into datas, and the
 * title bar is replaced by a search field with a cancel button. Each non-empty query filters datas
 * locally and shows the matches as "recent" rows, or a single "tip" row when nothing matches. Tip
 * rows get no divider gap through the getItemOffsets override. Picking a row goes through the base
 * onSelectorItem.
 */
package com.hn.d.valley.main.message.groupchat

import android.graphics.Rect
import android.os.Bundle

import com.angcyo.uiview.kotlin.onTextChangeFilter
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.main.message.groupchat.bean.TipBean
import com.hn.d.valley.main.message.groupchat.holder.RecentItemHolder
import com.hn.d.valley.main.message.groupchat.holder.TipItemHolder
import com.hn.d.valley.service.ContactService

class ContactSelectorFriendSearchUIView : BaseContactSelectorUIView() {

    /**
     * Unfiltered friends, replaced wholesale when the load succeeds. A query typed before that
     * finds nothing and shows the tip.
     */
    private var datas = mutableListOf<FriendBean>()
    /**
     * Holds the last non-empty query. Clearing the field does not reset it.
     */
    public var searchWord: String = ""
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setCustomLayoutId(R.layout.item_searchview_layout) { which, holder, titleBarPattern, titleBarItem ->
                    holder.exV<ExEditText>(R.id.edit_text_view).apply {
                        hint = "搜索好友"
                        // A null or empty word does nothing, so the previous results stay on
                        // screen.
                        onTextChangeFilter { word ->
                            if (word.isNullOrEmpty()) {

                            } else {
                                searchWord = word
                                val list = mutableListOf<IExBaseDataType>()
                                datas.forEach {
                                    //昵称
                                    if (it.trueName.contains(word) || it.uid.contains(word)) {
                                        list.add(it)
                                    }
                                }
                                if (list.isNullOrEmpty()) {
                                    // The single TipBean maps to the "tip" type, laid out with
                                    // item_contacts_empty_tip.
                                    getExItemAdapter()?.resetAllData(listOf(TipBean("暂无搜索结果")))
                                } else {
                                    getExItemAdapter()?.resetAllData(list)
                                }
                            }
                        }
                    }
                    // Cancel closes the screen without selecting anything.
                    holder.click(R.id.cancel_view) {
                        finishIView()
                    }
                }
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // Focuses the search field and raises the keyboard on first show.
        showSoftInput(view(R.id.edit_text_view))
    }

    override fun getItemOffsets(outRect: Rect, position: Int, edge: Int) {
        // The !! assumes the adapter exists whenever the decoration asks for offsets.
        val item = getExItemAdapter()!!.getDataByIndex(position)
        val type = getItemTypeFromData(item, position)
        // Tip rows keep a zero offset, so no divider gap is drawn under the empty-result message.
        if ("tip" != type) {
            super.getItemOffsets(outRect, position, edge)
        }
    }

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExBaseDataType>>) {
        allRegItems.add(RExItem("recent", R.layout.item_contacts_func, RecentItemHolder::class.java))
        allRegItems.add(RExItem("tip", R.layout.item_contacts_empty_tip, TipItemHolder::class.java))
    }

    /**
     * The returned keys must match those added in registerItems. Any other data type yields null.
     */
    override fun getItemTypeFromData(data: IExBaseDataType?, position: Int): String? {
        if (data is FriendBean) {
            return "recent"
        } else if (data is TipBean) {
            return "tip"
        }
        return null
    }

    override fun onLoadDefaultDataFirst() {
        super.onLoadDefaultDataFirst()
        showContentLayout()
        resetUI()
        add(Api.api(ContactService::class.java)
                .friends(Param.buildMap())
                .compose(Rx.transformer(FriendListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<FriendListModel>() {
                    override fun onStart() {
                        super.onStart()
                        showLoadView()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, exception: RException?) {
                        super.onEnd(isError, isNoNetwork, exception)
                        hideLoadView()
                    }

                    override fun onSucceed(beans: FriendListModel?) {
                        beans?.run {
                            // The list is only stored, not shown, so the screen stays empty until
                            // the user types.
                            this@ContactSelectorFriendSearchUIView.datas = this.data_list.toMutableList()
                        }
                    }
                })
        )
    }

}
