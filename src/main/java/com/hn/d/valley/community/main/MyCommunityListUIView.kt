/*
 * Shows the list of communities a user has joined, for the given uid, which defaults to the
 * signed-in account. Three row types are registered, and each data item picks its row through its
 * own itemDataType. Loading runs as one Rx chain. For the signed-in user it first fetches the
 * community application record and keeps it in CommunityMainUIView.createCommunityRealm. It then
 * fetches the joined communities with to_uid, collects all rows into one list and hands that list
 * to onUILoadFinish on success, and resetUI runs when the chain ends.
 */
package com.hn.d.valley.community.main

import android.text.TextUtils
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.bean.CommunityModel
import com.hn.d.valley.community.bean.CreateCommunityRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.main.holder.RecommendCommunityListAddItemHolder
import com.hn.d.valley.community.main.holder.RecommendCommunityListItemHolder
import com.hn.d.valley.community.main.holder.RecommendCommunityStateItemHolder
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.me.UserDetailUIView2

/**
 * 我加入的社区
 */

class MyCommunityListUIView(val uid: String = UserCache.getUserAccount()) : BaseExItemUIView<Int, IExItemData>() {

    companion object {

        const val MY_COMMUNITY_ITEM_TYPE_TIP = 10
        const val MY_COMMUNITY_ITEM_TYPE_ADD = 11
        const val MY_COMMUNITY_ITEM_TYPE_STATE = 12

    }

    /**
     * The title depends only on whether uid belongs to the signed-in account.
     */
    override fun getTitleString(): String {
        return if (UserDetailUIView2.isMe(uid)) {
            "我的社区"
        } else {
            "TA的社区"
        }
    }

    /**
     * Type 12 and ITEM_TYPE_MY_COMMUNITY share the same list layout but bind through different
     * holders, while type 11 uses the add layout.
     */
    override fun registerItems(allRegItems: ArrayList<RExItem<Int, IExItemData>>) {
        allRegItems.add(
            RExItem(
                MY_COMMUNITY_ITEM_TYPE_STATE,
                R.layout.item_recommend_community_list,
                RecommendCommunityStateItemHolder::class.java
            )
        )
        allRegItems.add(
            RExItem(
                CommunityMainUIView.ITEM_TYPE_MY_COMMUNITY,
                R.layout.item_recommend_community_list,
                RecommendCommunityListItemHolder::class.java
            )
        )
        allRegItems.add(
            RExItem(
                MY_COMMUNITY_ITEM_TYPE_ADD,
                R.layout.item_recommend_community_add,
                RecommendCommunityListAddItemHolder::class.java
            )
        )
    }

    /**
     * A null item gives a null type; otherwise the bean itself decides which registered row it
     * uses.
     */
    override fun getItemTypeFromData(data: IExItemData?, position: Int): Int? {
        return data?.itemDataType
    }

    override fun getRecyclerRootLayoutId(): Int {
        return R.layout.hn_recycler_layout
    }

    override fun initRecyclerView(recyclerView: RRecyclerView?, baseContentLayout: ContentLayout?) {
        super.initRecyclerView(recyclerView, baseContentLayout)
        recyclerView?.tag = "GV3"
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)

        //社区数据列表
        var datas = ArrayList<IExItemData>()

        // Each step runs only after the previous one emits, so rows land in datas in a fixed
        // order. For another user's list, the application request is skipped and page is passed on
        // instead.
        Rx.just(page)
                //申请社区
                .flatMap {
                    if (UserDetailUIView2.isMe(uid)) {
                        Api.api(CommunityService::class.java)
                                .myApply(Param.buildMap())
                                .compose(Rx.transformer(CreateCommunityRealm::class.java))
                    } else {
                        Rx.just(page)
                    }
                }
                .flatMap {
                    // Only the signed-in branch emits a CreateCommunityRealm, and the shared field
                    // is set here before the next step reads it.
                    if (it is CreateCommunityRealm) {
                        CommunityMainUIView.createCommunityRealm = it
                        // Example: a status of "0" puts the record at the top of the list, while
                        // "1" or an empty status does not add it at this point.
                        if (!TextUtils.isEmpty(it.status) && "1" != it.status) {
                            datas.add(it)
                        }
                    }
                    Api.api(CommunityService::class.java)
                            .myCommunity(Param.buildMap("to_uid:$uid"))
                            .compose(Rx.transformer(CommunityModel::class.java))
                }
                .flatMap {
                    if (it != null && !RUtils.isListEmpty(it.data_list)) {
                        datas.addAll(it.data_list)
                    }
                    // With an empty status the record is added after the communities, so it
                    // appears last. The isMe check runs first, so another user's list never reads
                    // the shared field.
                    if (UserDetailUIView2.isMe(uid) && TextUtils.isEmpty(CommunityMainUIView.createCommunityRealm.status)) {
                        datas.add(CommunityMainUIView.createCommunityRealm)
                    }

                    // Emits page only to reach the subscriber; the collected rows travel through
                    // datas.
                    Rx.just(page)
                }
                .subscribe(object : BaseSingleSubscriber<Int>() {

                    override fun onSucceed(bean: Int) {
                        super.onSucceed(bean)
                        // Reached only when both requests succeed; a failure in either one skips
                        // this.
                        onUILoadFinish(datas)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Runs after success and after error alike.
                        resetUI()
                    }

                })
    }
}
