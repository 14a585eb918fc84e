/*
 * Shows a paged list of news for one community, whose id is fixed at construction and sent with
 * every page request. onUILoadData fetches a page through CommunityService, and the subscriber
 * hands the page's data_list to onUILoadDataEnd, which fills the adapter built in
 * initRExBaseAdapter. Each bound row sets its time, title and content, picks which media views to
 * show from media_type, and opens the news detail page in X5WebUIView when tapped.
 */
package com.hn.d.valley.community.iview

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.detail.bean.NewListModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.kotlin.getVideoTimeString
import com.hn.d.valley.kotlin.getVideoUrlParams
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.x5.X5WebUIView

class CommunityNewListUIView(val comm_id: String) : SingleRecyclerUIView2<NewListModel.DataListBean>() {

    override fun getTitleShowString(): String? {
        return "社区新闻"
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, NewListModel.DataListBean, String> {
        return object : RExBaseAdapter<String, NewListModel.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_community_shequ_news
            }

            override fun onBindDataView(
                holder: RBaseViewHolder,
                posInData: Int,
                dataBean: NewListModel.DataListBean?
            ) {
                super.onBindDataView(holder, posInData, dataBean)
                // A null bean leaves the row untouched; otherwise created is multiplied by 1000
                // before setTime, so a value of 60 becomes 60000.
                dataBean?.let { bean ->

                    holder.timeV(R.id.time_view).setTime(bean.created.toLong() * 1000L)

                    holder.tv(R.id.title_view).text = bean.title

                    holder.tv(R.id.msg_view).text = bean.content

                    // Rows are recycled, so all three media views are hidden first and only the
                    // matching media_type case shows them again; "1" and any unlisted value leave
                    // them hidden.
                    holder.gone(R.id.image_view)
                    holder.gone(R.id.play_view)
                    holder.gone(R.id.video_time_view)

                    when (bean.media_type) {
                        "1" -> {

                        }
                        "2" -> {
                            holder.visible(R.id.image_view)
                            holder.visible(R.id.play_view)
                            holder.visible(R.id.video_time_view)

                            // getVideoUrlParams splits media; element 1 is formatted by
                            // getVideoTimeString as the duration text and element 0 is loaded
                            // below as the thumbnail.
                            holder.tv(R.id.video_time_view).text =
                                getVideoTimeString(bean.media.getVideoUrlParams()[1])

                            holder.gIV(R.id.image_view).apply {
                                reset()
                                setUrl(bean.media.getVideoUrlParams()[0])
                            }
                        }
                        "3" -> {
                            holder.visible(R.id.image_view)
                            holder.gIV(R.id.image_view).apply {
                                reset()
                                // Only the first entry RUtils.split finds in media is shown; if it
                                // finds none, firstOrNull passes null to setUrl.
                                setUrl(RUtils.split(bean.media).firstOrNull())
                            }
                        }
                    }

                    holder.click(R.id.card_root_layout) {
                        // The detail URL is built from news_id, so news_id 42 gives
                        // /community/newsDetail/42.html, which is passed to Api.h5Url.
                        startIView(X5WebUIView(Api.h5Url("/community/newsDetail/${bean.news_id}.html")))
                    }
                }
            }

        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        add(
            Api.api(CommunityService::class.java)
                .newsList(Param.buildMap("comm_id:${comm_id}", "page:$page"))
                .compose(Rx.transformer<NewListModel>(NewListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<NewListModel>() {
                    override fun onSucceed(bean: NewListModel?) {
                        super.onSucceed(bean)
                        // A null response passes null to onUILoadDataEnd rather than an empty
                        // list.
                        onUILoadDataEnd(bean?.data_list)
                    }

                }))
    }
}
