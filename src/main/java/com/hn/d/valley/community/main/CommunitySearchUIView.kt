package com.hn.d.valley.community.main

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.recycler.adapter.RExItemAdapter
import com.angcyo.uiview.recycler.adapter.RExItemFactory
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.bean.EmptyData
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.bean.RecommendCommunityRealm
import com.hn.d.valley.community.bean.SearchModel
import com.hn.d.valley.community.main.holder.RecommendCommunityItemHolder
import com.hn.d.valley.community.main.holder.SearchEmptyItemHolder
import com.hn.d.valley.community.service.CommunityService

class CommunitySearchUIView : BaseContentUIView() {

    lateinit var adapter: RExItemAdapter<Int, IExItemData>
    var lastKey = ""

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_community_search)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // The layout draws its own title bar (getTitleBar returns null), so it is tinted with the
        // skin theme color here.
        mViewHolder.view(R.id.title_bar_layout).setBackgroundColor(SkinHelper.getSkin().themeColor)
        click(R.id.cancel_view) { finishIView() }

        adapter = object : RExItemAdapter<Int, IExItemData>(mActivity!!, object : RExItemFactory<Int, IExItemData>() {
            override fun registerItems(allRegItems: ArrayList<RExItem<Int, IExItemData>>) {
                // Type 4 is a community result and -100 is the empty placeholder. These keys must
                // match getItemTypeFromData.
                allRegItems.add(RExItem(4, R.layout.item_recommend_community, RecommendCommunityItemHolder::class.java))
                allRegItems.add(RExItem(-100, R.layout.item_search_empty, SearchEmptyItemHolder::class.java))
            }

            override fun getItemTypeFromData(data: IExItemData, position: Int): Int {
                if (data is RecommendCommunityRealm) {
                    return 4
                }
                // Anything that is not a RecommendCommunityRealm, such as EmptyData, uses the
                // empty layout.
                return -100
            }
        }) {
        }
        adapter.initItemFactory(this)

        mViewHolder.rv(R.id.recycler_view)
                .apply {
                    setAdapter(this@CommunitySearchUIView.adapter)
                }

        val editTextView = mViewHolder.exV<ExEditText>(R.id.edit_text)
        showSoftInput(editTextView)
        editTextView!!.onTextChange {
            // Empty text starts no search, so clearing the field leaves the previous results on
            // screen.
            if (it.isNotEmpty()) {
                search(it)
            }
        }
    }

    private fun search(key: String, page: Int = 1) {
        // A repeated first-page search for the same key is skipped, but later pages always go
        // through. lastKey is set before the response arrives.
        if (lastKey == key && page == 1) {
            return
        }
        lastKey = key
        add(Api.api(CommunityService::class.java)
                .search(Param.buildMap("key:$key", "page:$page"))
                .compose(Rx.transformer(SearchModel::class.java))
                .subscribe(object : BaseSingleSubscriber<SearchModel>() {
                    override fun onSucceed(bean: SearchModel?) {
                        super.onSucceed(bean)
                        if (bean != null && key == lastKey) {
                            // Page 1 replaces the list, and a data_count of 0 shows a single empty
                            // item. Later pages append to the list.
                            if (page == 1) {
                                if (bean.data_count == 0) {
                                    adapter.resetDataData(EmptyData())
                                } else {
                                    adapter.resetAllData(bean.data_list)
                                }
                            } else {
                                adapter.appendAllData(bean.data_list)
                            }
                        }
                    }

                }))
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }
}
