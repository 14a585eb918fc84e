/*
 * Screen for picking one of the user's group chats: every GroupBean is drawn as a "recent" row
 * with RecentItemHolder. On first default load it requests the user's groups through
 * GroupChatService. Rx.transformer converts the response into a GroupList. A loading view covers
 * the request, and a successful result replaces the whole adapter content with its data_list.
 */
package com.hn.d.valley.main.message.groupchat

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.friend.GroupBean
import com.hn.d.valley.main.message.groupchat.holder.RecentItemHolder
import com.hn.d.valley.service.GroupChatService

/**
 * 选择群聊
 */
class ContactSelectorGroupUIView : BaseContactSelectorUIView() {

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExBaseDataType>>) {
        // The "recent" key must match the string returned by getItemTypeFromData; this row type
        // reuses the function-row layout.
        allRegItems.add(RExItem("recent", R.layout.item_contacts_func, RecentItemHolder::class.java))
    }

    override fun getItemTypeFromData(data: IExBaseDataType?, position: Int): String? {
        // Any item that is not a GroupBean gets null, so it has no registered row type.
        return when (data) {
            is GroupBean -> "recent"
            else -> null
        }
    }

    override fun getTitleShowString(): String? {
        // A title from the base class wins; "选择群聊" is used only when that returns null.
        return super.getTitleShowString() ?: "选择群聊"
    }

    override fun onLoadDefaultDataFirst() {
        super.onLoadDefaultDataFirst()
        showContentLayout()
        resetUI()

        add(Api.api(GroupChatService::class.java)
                .myGroup(Param.buildMap())
                .compose(Rx.transformer(MyGroupUIView.GroupList::class.java))
                .subscribe(object : BaseSingleSubscriber<MyGroupUIView.GroupList?>() {
                    override fun onStart() {
                        super.onStart()
                        showLoadView()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // onEnd is handed the error flags, and the loading view is hidden whatever
                        // they say.
                        hideLoadView()
                    }

                    override fun onSucceed(beans: MyGroupUIView.GroupList?) {
                        // A null result leaves the current rows unchanged; data_list is copied
                        // into a new list typed as IExBaseDataType to suit resetAllData.
                        beans?.apply {
                            exItemAdapter?.resetAllData(ArrayList<IExBaseDataType>(data_list))
                        }
                    }
                }))
    }

}
