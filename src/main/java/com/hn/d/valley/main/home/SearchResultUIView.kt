/*
 * Shows one page of search results, either users or shops depending on the type passed in, as a
 * paged recycler list. When it is shown in a pager while still in its load state, it reads the
 * query through getSearchWord and assigns it to searchWord, whose setter calls loadData.
 * onUILoadData sends a searchComplex request with the page, location, query and type, then hands
 * the results to the adapter or shows a type-specific empty layout. The adapter fills each row
 * with an image, a distance bucket, a highlighted name, and either a shop brief or user tag chips.
 */
package com.hn.d.valley.main.home

import android.graphics.Color
import android.view.View
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RFlowLayout
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.SearchUserOrShopModel
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.service.SearchService
import com.hn.d.valley.main.shop.ShopManageUIView
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.utils.RAmap

/**
 * 搜索结果视图页面
 */
class SearchResultUIView(val type: Int,
                         val getSearchWord: () -> String,
                         val onToShopCall: (() -> Unit)? = null) : SingleRecyclerUIView<SearchUserOrShopModel.DataListBean>() {

    /**
     * These are the only type values the code handles; any other value leaves row clicks doing
     * nothing and the image URL empty.
     */
    companion object {
        const val SEARCH_TYPE_USER = 1
        const val SEARCH_TYPE_SHOP = 2
    }

    /**
     * The setter reloads only when the word actually changes and is non-empty, so assigning the
     * same word again or clearing it starts no load.
     */
    var searchWord: String? = null
        set(value) {
            if (field != value) {
                field = value
                if (!value.isNullOrEmpty()) {
                    loadData()
                }
            }
        }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, SearchUserOrShopModel.DataListBean, String> {
        return object : RExBaseAdapter<String, SearchUserOrShopModel.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_search_result_layout
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: SearchUserOrShopModel.DataListBean) {
                super.onBindDataView(holder, posInData, dataBean)
                // Users open their detail view; shops open shop management with the shop id
                // converted to Int and the owner uid.
                holder.clickItem {
                    when (type) {
                        SEARCH_TYPE_USER -> {
                            mParentILayout.startIView(UserDetailUIView2(dataBean.uid))
                        }
                        SEARCH_TYPE_SHOP -> {
                            mParentILayout.startIView(ShopManageUIView(dataBean.shop_id.toInt(), dataBean.uid))
                        }
                    }
                }

                //图片
                val url = when (type) {
                    SEARCH_TYPE_USER -> dataBean.avatar// 用户头像
                    SEARCH_TYPE_SHOP -> {
                        // images can hold several entries; only the first entry of the split list
                        // is shown.
                        val split = RUtils.split(dataBean.images)//商家图片
                        split.first()
                    }
                    else -> ""
                }
                holder.v<GlideImageView>(R.id.image_view).apply {
                    // The image view is reset before the new URL is set, because view holders are
                    // reused across rows.
                    reset()
                    setCheckGif(true)
                    setShowAsGifImage(true)
                    setUrl(OssHelper.getImageThumbH(url))
                }

                //距离
                val distance = dataBean.distance.toFloat()
                // The buckets are in the same unit as distance: 500 shows "<1km", 150000 shows
                // ">100km", and 2345 gives 2345 / 1000 = 2.345, formatted by decimal(2); exactly
                // 1000 and 100000 also take the formatted branch.
                if (distance < 1000) {
                    holder.tv(R.id.show_distance_view).text = "<1km"//小于1km
                } else if (distance > 100000) {
                    holder.tv(R.id.show_distance_view).text = ">100km"//大于100km
                } else {
                    holder.tv(R.id.show_distance_view).text = "${(distance / 1000).decimal(2)}km"//具体
                }

                //名字
                val rTextView = holder.v<RTextView>(R.id.user_name_view)
                if (type == SEARCH_TYPE_SHOP) {
                    rTextView.text = dataBean.name
                } else if (type == SEARCH_TYPE_USER) {
                    rTextView.text = dataBean.username
                }
                // The matched query text is highlighted inside the name.
                rTextView.setHighlightWord(searchWord)

                //摘要
                if (type == SEARCH_TYPE_SHOP) {
                    val briefView = holder.v<RTextView>(R.id.user_brief_view)
                    briefView.visibility = View.VISIBLE
                    briefView.text = dataBean.brief
                    briefView.setHighlightWord(searchWord)//关键字高亮
                } else if (type == SEARCH_TYPE_USER) {
                    holder.v<RFlowLayout>(R.id.flow_layout).apply {
                        visibility = View.VISIBLE
                        // tags_name is split into chips, each given a yellow background and the
                        // same keyword highlight.
                        addTextView(RUtils.split(dataBean.tags_name)) {
                            it.setBackgroundColor(Color.parseColor("#FEEE96"))
                            (it as RTextView).setHighlightWord(searchWord)
                        }
                    }
                }
            }
        }
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // Nothing is requested while no search word is set.
        if (!searchWord.isNullOrEmpty()) {
            add(Api.api(SearchService::class.java)
                    .searchComplex(Param.buildMap(
                            "page:$page",
                            "lng:${RAmap.instance().longitude}",
                            "lat:${RAmap.instance().latitude}",
                            "s:${searchWord}",
                            "type:$type"))
                    .compose(Rx.transformer(SearchUserOrShopModel::class.java))
                    .subscribe(object : BaseSingleSubscriber<SearchUserOrShopModel>() {
                        override fun onSucceed(bean: SearchUserOrShopModel?) {
                            super.onSucceed(bean)
                            // A non-empty list is delivered; an empty result on page 1 or lower
                            // shows the empty layout, while an empty later page ends paging with
                            // no new items.
                            if (bean != null && !bean.data_list.isEmpty()) {
                                onUILoadDataEnd(bean.data_list)
                            } else if (page.toInt() <= 1) {
                                showEmptyLayout()
                            } else {
                                onUILoadDataEnd()
                            }
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            // Only errors are handled here; successful data is handled in
                            // onSucceed.
                            if (isError) {
                                onUILoadDataError()
                            }
                        }
                    }))
        }
    }

    override fun onShowInPager(viewPager: UIViewPager) {
        super.onShowInPager(viewPager)
        // The query is pulled in only when the view is visible and its layout is still loading, so
        // switching back to a tab that already shows results does not fetch again.
        if (mIViewStatus == IView.IViewShowState.STATE_VIEW_SHOW) {
            if (layoutState == UIBaseView.LayoutState.LOAD) {
                searchWord = getSearchWord()
            }
        }
    }

    /**
     * Loading is started from onShowInPager through the searchWord setter rather than through this
     * flag.
     */
    override fun isLoadInViewPager(): Boolean {
        return false
    }

    override fun getBaseEmptyLayoutId(): Int {
        return R.layout.search_result_empty_layout
    }

    override fun initBaseEmptyLayout(view: View?) {
        super.initBaseEmptyLayout(view)
        // An empty shop search hides the user controls. An empty user search shows a link that
        // invokes onToShopCall; when that callback is null, the click does nothing.
        if (type == SEARCH_TYPE_SHOP) {
            mViewHolder.view(R.id.user_control_layout).visibility = View.GONE
            mViewHolder.tv(R.id.base_empty_tip_view).text = "没有符合条件的店铺"
        } else if (type == SEARCH_TYPE_USER) {
            mViewHolder.tv(R.id.base_empty_tip_view).text = "没有符合条件的用户"
            mViewHolder.view(R.id.user_control_layout).visibility = View.VISIBLE
            mViewHolder.click(R.id.to_shop_view) {
                onToShopCall?.invoke()
            }
        }
    }

    /**
     * Returns null so this view gets no title bar of its own.
     */
    override fun getTitleBar(): TitleBarPattern? {
        return null
    }


}
