/*
 * Binds the news block of a community detail page, with a "more" button and a nested RecyclerView
 * of news items. On the first bind the nested NewsAdapter is created, and later binds diff the new
 * list into it asynchronously. Each news cell sizes itself and shows a thumbnail, plus a play icon
 * and a duration for videos. Tapping a cell opens the news H5 page in an X5WebUIView. When the
 * viewer owns the community or wrote the news, that page gets a delete title-bar button that calls
 * newsDelete and closes the page on success.
 */
package com.hn.d.valley.community.iview.detail.holder

import android.content.Context
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.view.OnUIViewListener
import com.angcyo.uiview.view.UIIViewImpl
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.CommunityNewListUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.community.iview.detail.bean.NewListModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.kotlin.getVideoTimeString
import com.hn.d.valley.kotlin.getVideoUrlParams
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.x5.X5WebUIView

class NewListItemHolder : RExItemHolder<IDetailItemDataType>() {

    /**
     * The bean is cast to NewListModel, so any other non-null item type throws ClassCastException;
     * a null bean binds nothing.
     */
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IDetailItemDataType?) {
        (dataBean as NewListModel?)?.apply {
            // The tap does nothing when exUIView is null, and a non-null page that is not a
            // CommunityDetailUIView makes the cast throw.
            holder.click(R.id.more_view) {
                (exUIView as CommunityDetailUIView?)?.let {
                    startIView(CommunityNewListUIView(it.comm_id))
                }
            }

            holder.reV(R.id.recycler_view).apply {
                // Reusing the existing adapter and diffing keeps child views in place instead of
                // rebuilding the list on every bind.
                if (adapter == null) {
                    adapter = NewsAdapter(this@NewListItemHolder.activity, data_list)
                } else {
                    (adapter as NewsAdapter).resetDataAsync(data_list, object : RBaseAdapter.RDiffCallback<NewListModel.DataListBean>() {
                        // Content equality is delegated to the bean's own areContentsTheSame.
                        override fun areContentsTheSame(oldData: NewListModel.DataListBean, newData: NewListModel.DataListBean): Boolean {
                            return oldData.areContentsTheSame(newData)
                        }
                    })
                }
            }
        }
    }

    /**
     * It is an inner class so cells can reach the outer holder's activity, exUIView and
     * startIView.
     */
    inner class NewsAdapter(context: Context?, datas: MutableList<NewListModel.DataListBean>?) : RBaseAdapter<NewListModel.DataListBean>(context, datas) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_community_news_sub_layout
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, bean: NewListModel.DataListBean?) {
            bean?.let { bean ->
                //宽度取(屏幕宽度 + 60dp)的三分之一
                UI.setViewWidth(holder.itemView, ((ScreenUtil.screenWidth + 60 * ScreenUtil.density) / 3).toInt())
                holder.fillView(bean)

                // The play icon and the duration appear only for media_type "2"; for other types
                // the image view is left untouched.
                holder.visible(R.id.play_view, "2" == bean.media_type)
                holder.visible(R.id.video_time_view, "2" == bean.media_type)

                when (bean.media_type) {
                    "2" -> {
                        //视频
                        holder.tv(R.id.video_time_view).text = bean.media.getVideoUrlParams().get(1).getVideoTimeString()
                        // Element 0 of getVideoUrlParams is loaded as the image, and element 1 is
                        // formatted by getVideoTimeString for the duration label above.
                        holder.gIV(R.id.image_view).run {
                            reset()
                            setUrl(bean.media.getVideoUrlParams().get(0))
                        }
                    }

                    "3" -> {
                        //多图
                        holder.gIV(R.id.image_view).run {
                            reset()
                            // Only the first entry of the split media string is shown; if the list
                            // is empty, firstOrNull passes null as the URL.
                            setUrl(RUtils.split(bean.media).firstOrNull())
                        }
                    }
                }

                holder.clickItem {
                    // For example, news_id 42 opens h5Url("/community/newsDetail/42.html").
                    X5WebUIView(Api.h5Url("/community/newsDetail/${bean.news_id}.html"))
                        .apply {
                            setOnUIViewListener(object : OnUIViewListener() {

                                override fun initOnShowContentLayout(uiview: UIIViewImpl, viewHolder: RBaseViewHolder) {
                                    super.initOnShowContentLayout(uiview, viewHolder)
                                    if (exUIView is CommunityDetailUIView) {
                                        // A null detail bean counts as not owner, so then only the
                                        // author of the news (matched by uid) gets the delete
                                        // button.
                                        if ((exUIView as CommunityDetailUIView).communityDetailBean?.isOwner ?: false || UserDetailUIView2.isMe(bean.uid)) {
                                            uiTitleBarContainer.addRightItemView(TitleBarItem.build("删除") {
                                                add(Api.api(CommunityService::class.java)
                                                        .newsDelete(Param.buildMap("news_id:${bean.news_id}"))
                                                        .compose(Rx.transformer(String::class.java))
                                                        .subscribe(object : BaseSingleSubscriber<String>() {
                                                            // This bean is the response string and shadows the
                                                            // news bean; on success a toast is shown and the web
                                                            // page is closed.
                                                            override fun onSucceed(bean: String) {
                                                                super.onSucceed(bean)
                                                                T_.show("删除成功")
                                                                uiview.finishIView()
                                                            }
                                                        }))
                                            })
                                        }
                                    }
                                }
                            })

                        }.run {
                            // The web page is started from the outer holder, not from the adapter.
                            this@NewListItemHolder.startIView(this)
                        }
                }
            }
        }
    }
}
