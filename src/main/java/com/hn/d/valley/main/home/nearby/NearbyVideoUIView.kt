/*
 * Shows nearby videos as a two-column grid and opens each one in a scrolling player. onUILoadData
 * asks VideoService for one page, using the last known location, the cityCode given to the
 * constructor and the page key. It hands the returned list to onUILoadDataEnd, which feeds the
 * adapter built in initRExBaseAdapter. Tapping a cell passes the whole loaded list and the tapped
 * index to VideoScrollPlayUIView, which reports page changes back so this grid scrolls along. The
 * title bar's right button starts video recording.
 */
package com.hn.d.valley.main.home.nearby

import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.NetworkUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.VideoRecordUIView2
import com.hn.d.valley.base.iview.VideoScrollPlayUIView
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.VideoModel
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.redpacketQA.QuestionsListUIView
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.utils.RAmap
import com.angcyo.uiview.widget.GlideImageView
import android.widget.TextView

/**
 * 附近视频预览
 *
 */
class NearbyVideoUIView(val cityCode: String = "") : SingleRecyclerUIView<NearVideoBean>() {

    /**
     * Adds a right-hand title button that leads to the video recorder, by a different path
     * depending on whether the network is up.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .addRightItem(TitleBarItem.build()
                        .setRes(R.drawable.top_shiping)
                        .setListener {
                            // With a connection, the user first picks a question from
                            // QuestionsListUIView, and the list page is then replaced by a
                            // recorder carrying that question.
                            if (NetworkUtil.isNetAvailable(mActivity)) {
                                mParentILayout.startIView(QuestionsListUIView { iView, bean ->
                                    iView.replaceIView(VideoRecordUIView2().apply {
                                        questionBean = bean
                                    })
                                })
                            } else {
                                // Without a connection the question list is skipped, and the
                                // recorder opens with no question attached.
                                mParentILayout.startIView(VideoRecordUIView2())
                            }
                        })
                .setTitleString("附近视频")
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun hasScrollListener(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

    override fun needForceMeasure(): Boolean {
        return true
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Uses two columns, so each video cell takes one span of the two.
        val layoutManager = GridLayoutManager(mActivity, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The last adapter position is the load-more row only while load-more is enabled;
                // it spans both columns so the footer is not squeezed into a half-width cell.
                return if (mRExBaseAdapter.isLast(position) && mRExBaseAdapter.isEnableLoadMore) {
                    2
                } else {
                    1
                }
            }
        }
        recyclerView.layoutManager = layoutManager
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, NearVideoBean, String> {
        return object : RExBaseAdapter<String, NearVideoBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_nearby_video_layout
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: NearVideoBean) {
                super.onBindDataView(holder, posInData, dataBean)
                // The stored url is split by getVideoParams, and the code uses index 0 as the
                // playable video address; the cover thumbnail is derived from it below.
                val url = UserDiscussItemControl.getVideoParams(dataBean.url)
                val videoUrl = url[0]
                val videoId = url[1]

                val image = holder.v<GlideImageView>(R.id.glide_image_view)
                image.reset()
                image.isCheckGif = true
                image.isShowAsGifImage = true
                image.setUrl(OssHelper.getImageThumbH(videoUrl))

                val username = holder.v<TextView>(R.id.text_view)
                username.text = dataBean.username

                val avatar = holder.v<GlideImageView>(R.id.user_avatar_view)
                avatar.reset()
                avatar.setUrl(OssHelper.getAvatarThumb(dataBean.avatar))

                // Distance is bucketed from a raw number compared against 1000 and 100000, and the
                // middle range is shown in whole km, truncated rather than rounded: 2500 becomes
                // 2.5, then "2km", and 99999 becomes "99km".
                if (dataBean.distance.toFloat() < 1000) {
                    holder.tv(R.id.show_distance_view).text = "<1km"
                } else if (dataBean.distance.toFloat() > 100000) {
                    holder.tv(R.id.show_distance_view).text = ">100km"
                } else {
                    holder.tv(R.id.show_distance_view).text = "${(dataBean.distance.toFloat() / 1000f).toInt()}km"
                }

                holder.tv(R.id.like_count_view).text = dataBean.like_cnt


                holder.clickItem {
                    // The player gets every loaded item and the tapped data index, so swiping in
                    // it moves through the same list this grid shows.
                    mParentILayout.startIView(VideoScrollPlayUIView(getAllDatas(), posInData).apply {
                        // Keeps the grid in step with the player: each page the player scrolls to
                        // is scrolled to here as well.
                        onPageScrollToAction = rx.functions.Action1 {
                            this@NearbyVideoUIView.mRecyclerView.scrollTo(it.toInt(), false)
                        }
                    })
                }
            }
        }.apply {
            setEnableLoadMoreWithLastIndex(5)
        }
    }

    /**
     * Runs once per page key; the location is read at request time, so each page uses the latest
     * fix.
     */
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        add(Api.api(VideoService::class.java)
                .nearList(Param.buildMap(arrayOf("lng:${RAmap.getLastLocationNotNull().longitude}",
                        "lat:${RAmap.getLastLocationNotNull().latitude}",
                        "area_code:${cityCode}",
                        "page:$page")))
                .compose(Rx.transformer(VideoModel::class.java))
                .subscribe(object : BaseSingleSubscriber<VideoModel>() {
                    override fun onSucceed(bean: VideoModel) {
                        onUILoadDataEnd(bean.data_list)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Only failures replace the content with the no-network layout, and its
                        // retry action reloads through loadData.
                        if (isError) {
                            showNonetLayout {
                                loadData()
                            }
                        }
                    }
                })
        )
    }
}
