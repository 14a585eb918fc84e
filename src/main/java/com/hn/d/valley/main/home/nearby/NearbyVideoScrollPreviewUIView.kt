/*
 * Shows a full-screen, black list of video preview tiles, loaded page by page from VideoService. A
 * check group sets loadType to 1 for the nearList request or 2 for myAttention, then resets
 * curPlayPosition and refreshes the list. onUILoadData picks the request from loadType and passes
 * the returned data_list to onUILoadDataEnd. Tapping a tile opens NearbyVideoScrollPlayUIView with
 * the same loadType, and once that view has loaded it receives every loaded item and the tapped
 * index. loadData cancels pending work before reloading, and onEmptyData shows or hides the
 * default empty-page views.
 */
package com.hn.d.valley.main.home.nearby

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.view.IViewAnimationType
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RCheckGroup
import com.angcyo.uiview.widget.RTextCheckView
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.VideoModel
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.status.PostStatusUIDialog
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.utils.RAmap

/**
 * 滚动播放的预览界面
 */
class NearbyVideoScrollPreviewUIView : SingleRecyclerUIView<NearVideoBean>() {

    /**
     * 1: 附近, 2: 关注
     */
    var loadType = 1

    /**数据集合*/
    var datas: List<NearVideoBean>? = null

    /**当前播放*/
    private var curPlayPosition = 0

    /**
     * The load indicator comes from video_play_load_layout and is inflated straight into
     * baseRootLayout.
     */
    override fun inflateLoadLayout(baseRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.video_play_load_layout, baseRootLayout)
    }

    /**
     * Both fields are looked up in view_nearby_video_scroll_play_preview, so that layout must hold
     * the recycler_view and refresh_view ids.
     */
    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val inflate = inflate(R.layout.view_nearby_video_scroll_play_preview)
        mRecyclerView = inflate.findViewById(R.id.recycler_view)
        mRefreshLayout = inflate.findViewById(R.id.refresh_view)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // The divider width is density() truncated to an Int, so it is 1dp in pixels; a density of
        // 2.75 gives a 2px white line.
        mRecyclerView.addItemDecoration(RBaseItemDecoration(density().toInt(), Color.WHITE))
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        click(R.id.back_view) {
            requestBackPressed()
        }

        //分组
        v<RCheckGroup>(R.id.check_group_view).setOnCheckChangedListener(object : RCheckGroup.OnCheckChangedListener {
            // Every user tab change passes animate = true, so switching tabs always reloads the
            // list.
            override fun onChecked(from: View?, to: View?) {
                onCheckedChanged(from, to, true)
            }

            // Tapping the tab that is already checked does nothing, so it does not trigger a
            // refresh.
            override fun onReChecked(view: View?) {

            }
        })


        // Recording is opened on mParentILayout, not on this view.
        click(R.id.record_video_view) {
            PostStatusUIDialog.openVideoRecord(mParentILayout)
        }


        // When this view is embedded in a parent layout, its own title bar is hidden.
        if (haveParentILayout()) {
            mViewHolder.gone(R.id.title_bar_layout)
        }
    }

    /**
     * The newly checked tab grows to default_text_size and the previous one shrinks to
     * default_text_little_size, and any view that is not an RTextCheckView, null included, is
     * skipped. Only when animate is true does check_1 select type 1 while any other id selects 2,
     * and the reload then starts from position 0.
     */
    private fun onCheckedChanged(fromView: View?, toView: View?, animate: Boolean) {
        if (toView is RTextCheckView) {
            val textCheckView = toView
            textCheckView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.default_text_size).toFloat())
            if (animate) {
                loadType = if (textCheckView.id == R.id.check_1) 1 else 2
                curPlayPosition = 0
                refreshDataWithUI()
            }
        }
        if (fromView is RTextCheckView) {
            val textCheckView = fromView
            textCheckView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.default_text_little_size).toFloat())
        }
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, NearVideoBean, String> {
        val exBaseAdapter = object : RExBaseAdapter<String, NearVideoBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_view_video_scroll_play2_preview
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: NearVideoBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                // A null item gets only the base binding, and its views are left unchanged.
                dataBean ?: return
                // The bean is tagged with this class's simple name, so whatever later reads
                // fromClass can tell where it came from.
                dataBean.fromClass = this@NearbyVideoScrollPreviewUIView.javaClass.simpleName
                val imageView = holder.v<GlideImageView>(R.id.user_avatar_view)
                // Holders are recycled, so the avatar is reset before the new url is set.
                imageView.reset()
                imageView.url = dataBean.avatar
                holder.click(imageView) {
                    startIView(UserDetailUIView2(dataBean.uid))
                }
                // getVideoParams returns at least two entries: index 0 is the preview image URL
                // and index 1 is the play URL.
                val videoParams = UserDiscussItemControl.getVideoParams(dataBean.url)
                val previewImageUrl = videoParams[0]
                val videoPlayUrl = videoParams[1]
                val previewImageView = holder.v<GlideImageView>(R.id.preview_image_view)
                // Visibility, alpha and the background placeholder are restored on every bind,
                // because a recycled holder may still carry the state of an earlier item.
                previewImageView.visibility = View.VISIBLE
                previewImageView.alpha = 1f
                previewImageView.reset()
                previewImageView.setImageResource(R.drawable.scroll_video_bg)
                previewImageView.setPlaceholderRes(R.drawable.scroll_video_bg)
                previewImageView.setCheckGif(true)
                previewImageView.setShowAsGifImage(true)
                previewImageView.url = previewImageUrl
                holder.tv(R.id.user_name_view).text = dataBean.username

                holder.clickItem {
                    val playUIView = NearbyVideoScrollPlayUIView()
                    playUIView.setAnimationType(IViewAnimationType.TRANSLATE_VERTICAL)
                    // The play view gets the same loadType, so it works on the same kind of list
                    // as this preview.
                    playUIView.loadType = loadType
                    // Setting the data is deferred to onIViewLoad, so the play view gets allDatas
                    // as they stand at that moment, with posInData as the starting index.
                    playUIView.onIViewLoad = {
                        //更新playView 的数据
                        playUIView.setDataListAndPlay(allDatas, posInData)
                    }
                    this@NearbyVideoScrollPreviewUIView.startIView(playUIView)
                }
            }

        }
        // Load-more is not enabled automatically and is instead configured with a last-index value
        // of 3.
        exBaseAdapter.setAutoEnableLoadMore(false)
        exBaseAdapter.setEnableLoadMoreWithLastIndex(3)
        return exBaseAdapter
    }

    override fun loadData(extend: String?) {
        // Pending work is cancelled before the base reload, so a request from the previous tab is
        // not left running alongside the new one.
        onCancel()
        super.loadData(extend)
    }

    override fun onEmptyData(isEmpty: Boolean) {
        // Nothing happens without a view holder. The root and tip are each updated only if found,
        // and both switch together on isEmpty.
        val viewHolder = mViewHolder ?: return
        val root = viewHolder.v<View>(R.id.default_pager_root_layout)
        val tip = viewHolder.v<RTextView>(R.id.default_pager_tip_view)
        if (root != null) {
            root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        if (tip != null) {
            tip.setTopIco(R.drawable.icon_zanwushiping)
            tip.text = "附近暂无视频"
            // The tip follows isEmpty as well. It is INVISIBLE when there is data.
            tip.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        // The request runs inside Rx.back after the base call. Each subscription goes through
        // add(), so onCancel can stop it. Both request types send the last known longitude and
        // latitude along with the page string.
        super.onUILoadData(page, extend)

        Rx.back {

            if (loadType == 1) {
                add(Api.api(VideoService::class.java)
                        .nearList(Param.buildMap(
                                "lng:${RAmap.getLastLocationNotNull().longitude}",
                                "lat:${RAmap.getLastLocationNotNull().latitude}",
                                "page:$page"
                        ))
                        .compose(Rx.transformer(VideoModel::class.java))
                        .subscribe(object : BaseSingleSubscriber<VideoModel>() {
                            override fun onSucceed(bean: VideoModel) {
                                onUILoadDataEnd(bean.data_list)
                            }

                            // Only errors are handled here. A failed request reports
                            // onUILoadDataError, while a successful one has already passed
                            // data_list to onUILoadDataEnd.
                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                super.onEnd(isError, isNoNetwork, e)
                                if (isError) {
                                    onUILoadDataError()
                                }
                            }
                        }))
            } else {
                add(Api.api(VideoService::class.java)
                        .myAttention(Param.buildMap(
                                "lng:${RAmap.getLastLocationNotNull().longitude}",
                                "lat:${RAmap.getLastLocationNotNull().latitude}",
                                "page:$page"
                        ))
                        .compose(Rx.transformer(VideoModel::class.java))
                        .subscribe(object : BaseSingleSubscriber<VideoModel>() {
                            override fun onSucceed(bean: VideoModel) {
                                onUILoadDataEnd(bean.data_list)
                            }

                            // This mirrors the nearby branch: errors from myAttention end the load
                            // with onUILoadDataError.
                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                super.onEnd(isError, isNoNetwork, e)
                                if (isError) {
                                    onUILoadDataError()
                                }
                            }
                        }))
            }

        }
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.BLACK
    }

    /**
     * No framework title bar is built; the layout's own title_bar_layout is the one that gets
     * hidden when the view is embedded.
     */
    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * This view reports that it is not loaded inside a view pager.
     */
    override fun isLoadInViewPager(): Boolean {
        return false
    }

}
