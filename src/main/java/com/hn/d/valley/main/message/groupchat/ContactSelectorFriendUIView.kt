/*
 * Friend picker that fetches the friend list from ContactService on each data load and shows every
 * FriendBean as a "recent" row. Tapping a row goes through the base onSelectorItem, which closes
 * ContactSelectorUIView2 and this screen and then reports the pick.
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
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.main.message.groupchat.holder.RecentItemHolder
import com.hn.d.valley.service.ContactService

class ContactSelectorFriendUIView : BaseContactSelectorUIView() {
    override fun getTitleShowString(): String {
        // Uses the base title when one is set, otherwise the built-in default.
        return super.getTitleShowString() ?: "选择好友"
    }

    override fun registerItems(allRegItems: ArrayList<RExItem<String, IExBaseDataType>>) {
        allRegItems.add(RExItem("recent", R.layout.item_contacts_func, RecentItemHolder::class.java))
    }

    /**
     * Only FriendBean has a registered layout; every other type maps to null.
     */
    override fun getItemTypeFromData(data: IExBaseDataType?, position: Int): String? {
        if (data is FriendBean) {
            return "recent"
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
                        // The loader shows from the start of the request until onEnd.
                        showLoadView()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, exception: RException?) {
                        super.onEnd(isError, isNoNetwork, exception)
                        // onEnd gets the error flags but hides the loader in every case.
                        hideLoadView()
                    }

                    override fun onSucceed(beans: FriendListModel?) {
                        beans?.run {
                            getExItemAdapter()?.let {
                                // Copies data_list into a new list of IExBaseDataType and replaces
                                // the adapter's contents. A null result leaves the previous rows
                                // unchanged.
                                it.resetAllData(ArrayList<IExBaseDataType>(beans.data_list))
                            }
                        }
                    }
                })
        )
    }
}
