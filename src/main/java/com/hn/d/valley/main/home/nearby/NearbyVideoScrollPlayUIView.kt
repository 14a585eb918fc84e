/*
 * Shows a full-screen vertical pager of short videos and plays only the page in view, with an
 * RPagerSnapHelper snapping the RecyclerView one item at a time. Items come either from the list
 * passed to the constructor, in which case refresh, tabs and the record button are hidden, or from
 * the server, paged by location, with loadType choosing the nearby or followed-users request. Page
 * changes, lifecycle callbacks and item detachment all go through curPlayPosition into playVideo,
 * pauseVideo, resumeVideo and stopVideo. Those look up the attached view holder by adapter
 * position and drive its IjkVideoView, progress bar and music note renderer. Binding an item wires
 * like, follow, share, comment and gift actions and fetches its detail once, caching it on the
 * bean.
 */
package com.hn.d.valley.main.home.nearby

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.github.utilcode.utils.NetworkUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.game.GameRenderView
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.receiver.NetworkStateReceiver
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RPagerSnapHelper
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.DYProgressBar
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RCheckGroup
import com.angcyo.uiview.widget.RTextCheckView
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.NearVideoDetailBean
import com.hn.d.valley.bean.VideoModel
import com.hn.d.valley.control.FileManager
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.game.layer.MusicNoteLayer
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.gift.GiftSelectorCallback
import com.hn.d.valley.main.message.gift.GiftSelectorUIDialog
import com.hn.d.valley.main.status.PostStatusUIDialog
import com.hn.d.valley.base.dialog.VideoCommentDialog
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.service.UserService
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.hn.d.valley.utils.RAmap
import com.liulishuo.FDown
import com.m3b.rblibrary.media.IjkVideoView
import com.orhanobut.hawk.Hawk
import rx.functions.Action0
import rx.functions.Action1

/**
 * 附近视频滑动播放
 */
class NearbyVideoScrollPlayUIView(
        /**
         * 开始播放的视频数据
         */
        val playVideoList: List<NearVideoBean>? = null,
        /**
         * 初始位置
         */
        val playStartPosition: Int = 0
) : SingleRecyclerUIView<NearVideoBean>() {

    var datas: List<NearVideoBean>? = null

    /**
     * 删除操作回调
     */
    var onDeleteAction: Action0? = null

    /**
     * 页码改变回调
     */
    var onPageScrollToAction: Action1<Int>? = null

    //加載的類型 1：附近，2：關注的人
    var loadType = 1

    /**当前播放的索引*/
    private var curPlayPosition = 0

    /**
     * Hawk key for the guide dialog: its finish button stores the app version code here, and
     * needShowGuide reads the default 0 as never shown.
     */
    companion object {
        /**视频引导是否已经展示过*/
        val KEY_VIDEO_GUIDE_IS_SHOW = "KEY_VIDEO_GUIDE_IS_SHOW"
    }

    /**
     * A single lazy instance is shared by the page listener set in initRecyclerView and by the
     * position writes from tab switching, the given-list load and setDataListAndPlay, so they all
     * act on the same currentPosition.
     */
    private val pagerSnapHelper: RPagerSnapHelper by lazy {
        RPagerSnapHelper(0)
    }

    //先显示加载中, 数据 (或给定的列表) 来了再显示内容
    override fun getDefaultLayoutState(): UIBaseView.LayoutState = UIBaseView.LayoutState.LOAD

    /**
     * Custom loading layout, visible while the default LOAD state holds.
     */
    override fun inflateLoadLayout(baseRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.video_play_load_layout, baseRootLayout)
    }

    /**
     * When content is already showing on first display, for example after setDataListAndPlay, the
     * base first-show handling is skipped and the current page plays directly; only a view still
     * in LOAD runs the base handling.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        if (getLayoutState() == UIBaseView.LayoutState.LOAD) {
            super.onViewShowFirst(bundle)
        } else {
            playVideo(curPlayPosition)
        }
    }

    /**
     * Pausing rather than stopping keeps the player's curPath and listeners, so resumeVideo can
     * restart the same page; the audio focus requested in onViewShow is given back here.
     */
    override fun onViewHide() {
        super.onViewHide()
        pauseVideo(curPlayPosition)
        RUtils.abandonAudioFocus(mActivity)
    }

    override fun onViewLoad() {
        super.onViewLoad()
        // The mobile-data toast appears for every network type other than Wi-Fi, including no
        // connection.
        if (NetworkStateReceiver.getNetType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
            T_.show("正在使用移动数据网络")
        }
    }

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        RUtils.requestAudioFocus(mActivity)
    }

    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        // Resuming needs at least one item because resumeVideo indexes allDatas by
        // curPlayPosition; it runs 100 ms after the show rather than immediately.
        if (mRExBaseAdapter != null && mRExBaseAdapter.allDataCount > 0) {
            postDelayed(100) {
                //恢复当前视频
                resumeVideo(curPlayPosition)
            }
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Unload stops the page, which empties curPath and drops the player listeners, instead of
        // only pausing it.
        stopVideo(curPlayPosition)
    }

    override fun onViewShowOnDialogFinish() {
        super.onViewShowOnDialogFinish()
        // Restores full screen after a dialog shown over this view finishes.
        fullscreen(true)
    }

    override fun onLayoutStateChanged(fromState: UIBaseView.LayoutState, toState: UIBaseView.LayoutState) {
        super.onLayoutStateChanged(fromState, toState)
        // The guide only opens when the layout switches to CONTENT and needShowGuide holds; touch
        // interception is turned on before the guide starts.
        if (toState == UIBaseView.LayoutState.CONTENT && needShowGuide()) {
            interceptTouchEvent(true)
            val guideDialog = UIGuideDialog(R.layout.guide_video)
            guideDialog.setOnFinishButtonClick {
                // Storing the version code makes the saved value non-zero, so needShowGuide
                // returns false from then on.
                Hawk.put(KEY_VIDEO_GUIDE_IS_SHOW, RUtils.getAppVersionCode())
            }
            mParentILayout.startIView(guideDialog, UIParam(true, false))
        }
    }

    private fun needShowGuide(): Boolean {
        // Default 0 means nothing was saved yet; a view opened with a given playVideoList never
        // shows the guide, whatever was saved.
        val show = Hawk.get(KEY_VIDEO_GUIDE_IS_SHOW, 0)
        return show == 0 && playVideoList == null
    }

    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val view = inflate(R.layout.view_nearby_video_scroll_play)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRefreshLayout = view.findViewById(R.id.refresh_view)

        // A given list is delivered whole by onUILoadData, so pull-to-refresh, the
        // nearby/following tab group and the record button are turned off for it.
        if (playVideoList != null) {
            mRefreshLayout.isEnabled = false
            view.findViewById<View>(R.id.check_group_view).visibility = View.INVISIBLE
            view.findViewById<View>(R.id.record_video_view).visibility = View.GONE
        }
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        click(R.id.back_view) {
            requestBackPressed()
        }
        v<RCheckGroup>(R.id.check_group_view).setOnCheckChangedListener(object : RCheckGroup.OnCheckChangedListener {
            override fun onChecked(from: View?, to: View?) {
                handleCheckedChanged(from, to, true)
            }

            override fun onReChecked(view: View?) {
            }

        })
        click(R.id.record_video_view) {
            PostStatusUIDialog.openVideoRecord(mParentILayout)
        }
        // Inside a parent layout, this view's own title bar is hidden.
        if (haveParentILayout()) {
            mViewHolder.gone(R.id.title_bar_layout)
        }
    }

    /**
     * Enlarges the newly checked tab's text and shrinks the previous one. With refresh, check_1
     * selects loadType 1 and any other tab selects 2, the playing page is stopped, and both
     * curPlayPosition and the snap helper go back to 0 before reloading, so the first page of the
     * new list plays.
     */
    private fun handleCheckedChanged(from: View?, to: View?, refresh: Boolean) {
        if (to != null && to is RTextCheckView) {
            to.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.default_text_size).toFloat())
            if (refresh) {
                if (to.id == R.id.check_1) {
                    loadType = 1
                } else {
                    loadType = 2
                }
                // This has to run before curPlayPosition is reset, because stopVideo finds the
                // playing holder by that position.
                stopVideo(curPlayPosition)
                curPlayPosition = 0
                pagerSnapHelper.currentPosition = 0
                refreshDataWithUI()
            }
        }
        if (from != null && from is RTextCheckView) {
            from.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.default_text_little_size).toFloat())
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Each page change records the new position, notifies onPageScrollToAction, stops the page
        // left and plays the page reached; swiping from 2 to 3 stops holder 2 and starts holder 3.
        pagerSnapHelper.setOnPageListener(object : RPagerSnapHelper.OnPageListener {
            override fun onPageSelector(fromPosition: Int, toPosition: Int) {
                L.e("call: onPageSelector -> from:$fromPosition to:$toPosition")
                curPlayPosition = toPosition

                onPageScrollToAction?.call(curPlayPosition)

                //停止播放
                stopVideo(fromPosition)
                //播放视频
                playVideo(toPosition)
            }

        }).attachToRecyclerView(recyclerView)
        // Reports the starting position once during setup, before any swipe happens.
        onPageScrollToAction?.call(curPlayPosition)
    }

    /**
     * Every row uses one layout. Automatic load-more is off, so load more is turned on only
     * through setEnableLoadMoreWithLastIndex in onUILoadData and setDataListAndPlay.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, NearVideoBean, String> {
        return object : RExBaseAdapter<String, NearVideoBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_view_video_scroll_play2
            }

            override fun onChildViewDetachedFromWindow(view: View, adapterPosition: Int, layoutPosition: Int) {
                super.onChildViewDetachedFromWindow(view, adapterPosition, layoutPosition)
                // Pages scrolled off screen are stopped here and their download listener is
                // cancelled, which covers pages that onPageSelector never stopped.
                stopVideoView(view.findViewById(R.id.videoView), adapterPosition)
            }

            /**
             * Each bind resets recycled views first: the note renderer is stopped and cleared, the
             * avatar and cover are reset, and the counts are rewritten. Actions and the detail
             * request are set up only for beans with a non-empty vid.
             */
            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: NearVideoBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                L.e("call: onBindDataView -> " + posInData + " " + pagerSnapHelper.currentPosition)

                (holder.v<View>(R.id.music_render_view) as GameRenderView).apply {
                    // The renderer stays stopped until initMusicLayout restarts it after the video
                    // is prepared or resumed.
                    endRender()
                    clearLayer()
                }

                if (dataBean != null) {
                    dataBean.fromClass = this@NearbyVideoScrollPlayUIView.javaClass.simpleName
                    //用户头像
                    holder.v<GlideImageView>(R.id.user_avatar_view).apply {
                        reset()
                        setUrl(dataBean.avatar)
                        // Avatar taps open the uploader's profile by uid.
                        holder.click(this) {
                            startIView(UserDetailUIView2(dataBean.uid))
                        }
                    }

                    //视频封面
                    val urlArr = UserDiscussItemControl.getVideoParams(dataBean.url)
                    // getVideoParams splits the bean's url. Index 0 is the cover url shown here;
                    // index 1 is a file key that playVideo resolves to a local path and
                    // stopVideoView passes to FDown.cancelListener.
                    val url = urlArr[0]
                    val fileLocalPath = urlArr[1]
                    // The cover is made fully opaque again because showPlayingView fades it to
                    // alpha 0 once a video is prepared; a recycled holder would otherwise keep the
                    // faded cover.
                    holder.v<GlideImageView>(R.id.preview_image_view).apply {
                        visibility = View.VISIBLE
                        alpha = 1f
                        reset()
                        setImageResource(R.drawable.scroll_video_bg)
                        setPlaceholderRes(R.drawable.scroll_video_bg)
                        setCheckGif(true)
                        setShowAsGifImage(true)
                        setUrl(url)
                    }
                    // The forward count view shows reward_cnt; all three counts go through the
                    // same getShortString call.
                    holder.tv(R.id.forward_cnt_view).text = RUtils.getShortString(dataBean.reward_cnt, true, true)
                    holder.tv(R.id.command_cnt_view).text = RUtils.getShortString(dataBean.comment_cnt, true, true)
                    holder.tv(R.id.like_cnt_view).text = RUtils.getShortString(dataBean.like_cnt, true, true)

                    // Beans without a vid get no actions and no detail request; the like, follow
                    // and share helpers also check vid themselves.
                    if (!TextUtils.isEmpty(dataBean.vid)) {
                        initLikeView(holder.v(R.id.like_cnt_view), dataBean)
                        initAttentionView(holder.v(R.id.attention_view), dataBean)
                        initShareView(holder.v(R.id.forward_cnt_view), dataBean, posInData)
                        // The input box and the comment count both open VideoCommentDialog for
                        // this bean; only the input box passes the extra true flag.
                        holder.click(R.id.input_command_view) {
                            startIView(VideoCommentDialog(dataBean, true))
                        }
                        holder.click(R.id.command_cnt_view) {
                            startIView(VideoCommentDialog(dataBean))
                        }

                        // Detail is fetched once per bean. The result is cached on videoDetailBean
                        // and the item is rebound, and that second bind skips the request because
                        // the field is now set.
                        if (dataBean.videoDetailBean == null) {
                            val vid = dataBean.vid
                            loadVideoDetail(vid, {
                                dataBean.videoDetailBean = it
                                notifyItemChanged(posInData)
                            })
                        }
                        // Own videos make the gift button invisible, keeping its space. Other
                        // uploaders get a gift selector aimed at this video, with item type
                        // "video" and the vid as item id.
                        if (UserDetailUIView2.isMe(dataBean.uid)) {
                            holder.invisible(R.id.send_gift_view)
                        } else {
                            holder.visible(R.id.send_gift_view).clickIt {
                                startIView(GiftSelectorUIDialog(object : GiftSelectorCallback {
                                    override val uid: String
                                        get() = dataBean.uid

                                    override val userName: String
                                        get() = dataBean.username

                                    override val itemId: String
                                        get() = dataBean.vid

                                    override val itemType: String
                                        get() = "video"

                                    override fun onSucceed() {

                                    }
                                }))
                            }
                        }
                    }
                }

            }
        }.apply {
            isAutoEnableLoadMore = false
        }
    }

    /**
     * Binds the share dialog to shareView for beans with a vid. Its delete action asks for
     * confirmation, calls the delete API, then stops the current page, removes the item at the
     * bound position and calls onDeleteAction.
     */
    private fun initShareView(shareView: View, bean: NearVideoBean, position: Int) {
        if (TextUtils.isEmpty(bean.vid)) {
            return
        }
        click(shareView) {
            startIView(((DynamicShareDialog(bean, mSubscriptions).setCanShare(true)
                    .setOnDeleteAction {
                        UIDialog.build().setDialogContent("删除视频?").setOkListener {
                            add(Api.api(VideoService::class.java).delete(Param.buildMap("vid:${bean.vid}"))
                                    .compose(Rx.transformer(String::class.java))
                                    .subscribe(object : BaseSingleSubscriber<String>() {
                                        override fun onSucceed(result: String?) {
                                            super.onSucceed(result)
                                            T_.ok("删除成功")
                                            // Stopping before deleteItem lets the holder at
                                            // curPlayPosition still be found before positions
                                            // shift.
                                            stopVideo(curPlayPosition)

                                            mRExBaseAdapter?.deleteItem(position)
                                            onDeleteAction?.call()

                                            // A null adapter counts as zero items, so the view
                                            // closes in that case too.
                                            if (mRExBaseAdapter?.itemCount ?: 0 <= 0) {
                                                finishIView()
                                            } else {
                                                // Playback restarts from page 0 whichever page was
                                                // deleted. playVideo only drives a holder that
                                                // findViewHolderForAdapterPosition returns, so it
                                                // runs 300 ms after the unanimated scroll.
                                                curPlayPosition = 0
                                                recyclerView?.scrollTo(0, false)
                                                postDelayed(300) {
                                                    playVideo(0)
                                                }
                                            }
                                        }
                                    })
                            )
                        }.showDialog(mParentILayout)
                    })
                    .setOnCommandCallListener(object :
                            DynamicShareDialog.OnCommandCallListener {
                        override fun onDynamicDelete() {
                        }

                        override fun onDynamicTop(top: String) {
                        }
                    })))
        }
    }

    /**点赞*/
    private fun initLikeView(view: RTextView, bean: NearVideoBean) {
        // A liked video gets the filled icon and an empty click handler, so it cannot be liked
        // twice. Otherwise a click updates the bean first (count plus one, is_like 1), bounces the
        // view, sends the like request and rebinds, which switches to the liked state. A like_cnt
        // of "9" becomes "10".
        if (TextUtils.isEmpty(bean.vid)) {
            return
        }
        view.text = RUtils.getShortString(bean.like_cnt, true, true)
        if (bean.is_like == 1) {
            view.setTopIco(R.drawable.like_home_s)
            click(view) {
            }
        } else {
            view.setTopIco(R.drawable.like_home_n)
            click(view) {
                bean.like_cnt = (bean.like_cnt.toInt() + 1).toString()
                bean.is_like = 1

                AnimUtil.scaleBounceView(view)

                add(
                        Api.api(SocialService::class.java).like(Param.buildMap("type:video", "item_id:${bean.vid}"))
                                .compose(Rx.transformer(String::class.java))
                                .subscribe(object : BaseSingleSubscriber<String>() {
                                    override fun onError(code: Int, msg: String?) {
                                        super.onError(code, msg)
                                    }
                                })
                )
                // The rebind runs right after the request is queued, not after it returns, so the
                // icon changes at once.
                initLikeView(view, bean)
            }
        }
    }

    /**关注*/
    private fun initAttentionView(view: View, bean: NearVideoBean) {
        // Own videos hide the follow button. For followed uploaders the button slides down by its
        // measured height over 300 ms and then turns invisible; for others it slides back up from
        // that offset. A click marks the bean followed, sends the request and rebinds, which plays
        // the hide animation.
        if (UserDetailUIView2.isMe(bean.uid)) {
            view.visibility = View.INVISIBLE
            return
        }
        if (TextUtils.isEmpty(bean.vid)) {
            return
        }
        if (bean.is_attention == 1) {
            // Animating only from VISIBLE means rebinding an already hidden button does nothing;
            // the INVISIBLE check below does the same for the reveal.
            if (view.visibility == View.VISIBLE) {
                view.animate().translationY(view.measuredHeight.toFloat()).withEndAction {
                    view.visibility = View.INVISIBLE
                }.setDuration(300).start()
            }
            click(view) {
            }
        } else {
            if (view.visibility == View.INVISIBLE) {
                view.visibility = View.VISIBLE
                view.translationY = view.measuredHeight.toFloat()
                view.animate().translationY(0f).setDuration(300).start()
            }
            click(view) {
                bean.is_attention = 1

                add(
                        Api.api(UserService::class.java).attention(Param.buildMap("to_uid:${bean.uid}"))
                                .compose(Rx.transformer(String::class.java))
                                .subscribe(object : BaseSingleSubscriber<String>() {
                                    override fun onSucceed(result: String?) {
                                        super.onSucceed(result)
                                    }
                                })
                )
                initAttentionView(view, bean)
            }
        }
    }

    /**
     * Runs only from showPlayingView and resumeVideo, so text line two and the music views update
     * once a page plays. Without detail, the line shows the list title. With detail, a present
     * question replaces the detail title.
     */
    private fun initMusicLayout(holder: RBaseViewHolder, bean: NearVideoBean) {
        if (bean.videoDetailBean == null) {
            holder.tv(R.id.text_line2).apply {
                visibility = View.VISIBLE
                text = bean.title
            }
        } else {
            holder.tv(R.id.text_line2).apply {
                visibility = View.VISIBLE
                if (bean.videoDetailBean.question == null || bean.videoDetailBean.question.isNull) {
                    text = bean.videoDetailBean.title
                } else {
                    text = bean.videoDetailBean.question.question
                }
            }

            //音乐布局
            val music = bean.videoDetailBean.music_info
            // A music_info that is null or isNull hides the thumb, the name row and the note
            // renderer.
            if (music == null || music.isNull) {
                holder.view(R.id.music_thumb_view).apply {
                    clearAnimation()
                    visibility = View.INVISIBLE
                }
                holder.view(R.id.music_name_control_layout).visibility = View.GONE
                holder.view(R.id.music_render_view).visibility = View.INVISIBLE

                holder.view(R.id.music_thumb_view).visibility = View.INVISIBLE

            } else {
                holder.view(R.id.music_name_control_layout).visibility = View.VISIBLE
                holder.tv(R.id.music_name_view).text = "${music.name} - ${music.signer}"
                val musicThumbView = holder.glideImgV(R.id.music_thumb_view).apply {
                    visibility = View.VISIBLE
                    reset()
                    setUrl(music.thumb)
                    // The thumb spins with a 3000 ms rotation while music info exists; the
                    // no-music branch clears that animation.
                    val animation = AnimUtil.rotateAnimation(true)
                    animation.duration = 3000
                    startAnimation(animation)
                }

                holder.v<View>(R.id.music_render_view).apply {
                    this as GameRenderView
                    visibility = View.VISIBLE
                    // Clearing before adding keeps exactly one MusicNoteLayer when the same page
                    // plays again.
                    endRender()
                    clearLayer()
                    addLayer(MusicNoteLayer())
                    startRender()
                }
            }
        }
    }

    override fun loadData(extend: String?) {
        // onCancel runs before every load, including the reload started by a tab change.
        onCancel()
        super.loadData(extend)
    }

    /**
     * Only the tip container's visibility follows isEmpty; the icon, text and tip visibility are
     * set on every call.
     */
    override fun onEmptyData(isEmpty: Boolean) {
        mViewHolder?.apply {
            val tipView = v<View>(R.id.default_pager_root_layout)
            val view = v(R.id.default_pager_tip_view) as RTextView?
            tipView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            view?.apply {
                setTopIco(R.drawable.icon_zanwushiping)
                text = "附近暂无视频"
                visibility = View.VISIBLE
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // A given playVideoList is returned as the whole result with no request. A start position
        // above 0 moves the snap helper and the list there without animation.
        if (playVideoList != null) {
            onUILoadDataEnd(playVideoList)

            if (playStartPosition > 0) {
                curPlayPosition = playStartPosition

                pagerSnapHelper.currentPosition = curPlayPosition
                recyclerView?.scrollTo(curPlayPosition, false)
            }
            // Posting delays playVideo until after the data is handed over, because playVideo
            // returns early on an empty adapter and needs an attached holder.
            post {
                //播放当前视频
                playVideo(curPlayPosition)
            }
            return
        }

        // Server loads send the last known location and the page string, with the request chosen
        // by loadType: 1 is the nearby list and any other value is the following list.
        Rx.back {
            if (loadType == 1) {
                add(
                        Api.api(VideoService::class.java).nearList(Param.buildMap("lng:${RAmap.getLastLocationNotNull().longitude}", "lat:${RAmap.getLastLocationNotNull().latitude}", "page:$page"))
                                .compose(Rx.transformer(VideoModel::class.java))
                                .subscribe(object : BaseSingleSubscriber<VideoModel>() {
                                    override fun onSucceed(bean: VideoModel) {
                                        this@NearbyVideoScrollPlayUIView.onUILoadDataEnd(bean.data_list)
                                        // On page 1 load more is first set to last index -1 and
                                        // raised to 3 only when more than 10 items arrive: a
                                        // 12-item page gets 3, while a 10-item page keeps -1.
                                        // Playback of curPlayPosition also starts only on page 1.
                                        if (Integer.parseInt(page) == 1) {
                                            mRExBaseAdapter.setEnableLoadMoreWithLastIndex(-1)
                                            if (bean.data_list.size > 10 && this@NearbyVideoScrollPlayUIView.playVideoList == null) {
                                                mRExBaseAdapter.setEnableLoadMoreWithLastIndex(3)
                                            }
                                            //播放当前视频
                                            post { playVideo(curPlayPosition) }
                                        }
                                    }

                                    // Any failed request reports through onUILoadDataError,
                                    // whether or not the network was the cause.
                                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                        super.onEnd(isError, isNoNetwork, e)
                                        if (isError) {
                                            onUILoadDataError()
                                        }
                                    }
                                })
                )
            } else {
                add(
                        Api.api(VideoService::class.java).myAttention(Param.buildMap("lng:${RAmap.getLastLocationNotNull().longitude}", "lat:${RAmap.getLastLocationNotNull().latitude}", "page:$page"))
                                .compose(Rx.transformer(VideoModel::class.java))
                                .subscribe(object : BaseSingleSubscriber<VideoModel>() {
                                    override fun onSucceed(bean: VideoModel) {
                                        this@NearbyVideoScrollPlayUIView.onUILoadDataEnd(bean.data_list)
                                        // The following list never changes the load-more setting
                                        // here; only its page 1 starts playback.
                                        if (Integer.parseInt(page) == 1) {
                                            //播放当前视频
                                            post { playVideo(curPlayPosition) }
                                        }
                                    }

                                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                        super.onEnd(isError, isNoNetwork, e)
                                        if (isError) {
                                            onUILoadDataError()
                                        }
                                    }
                                })
                )
            }
        }
    }

    /**
     * Acts only on an attached holder: it stops the player, shows the progress bar again and stops
     * the note renderer. Detached pages are handled by onChildViewDetachedFromWindow instead.
     */
    private fun stopVideo(position: Int) {
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            it as RBaseViewHolder
            stopVideoView(it.v(R.id.videoView), position)

            it.v<View>(R.id.progress_bar_view)?.visibility = View.VISIBLE
            (it.v<View>(R.id.music_render_view) as GameRenderView).endRender()
        }
    }

    /**
     * Unlike stopVideo, this keeps curPath and the listeners. It only pauses the player and stops
     * the renderer, which resumeVideo restarts through initMusicLayout.
     */
    private fun pauseVideo(position: Int) {
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            it as RBaseViewHolder
            (it.v(R.id.videoView) as IjkVideoView?)?.pause()
            (it.v<View>(R.id.music_render_view) as GameRenderView).endRender()
        }
    }

    /**恢复播放*/
    private fun resumeVideo(position: Int) {
        // Calls start() on the existing player and rebuilds the music layout from the bean at
        // position, which has to be inside allDatas.
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            it as RBaseViewHolder
            (it.v(R.id.videoView) as IjkVideoView?)?.start()
            val bean = mRExBaseAdapter.allDatas[position]
            initMusicLayout(it, bean)
        }
    }

    /**
     * Emptying curPath makes the next playVideo on this view call setVideoPath instead of treating
     * the video as already loaded. The listeners are removed so a late prepare or error does not
     * act on a recycled page.
     */
    private fun stopVideoView(videoView: IjkVideoView? = null, position: Int) {
        if (videoView != null) {
            videoView.curPath = ""
            videoView.stopPlayback()
            videoView.setOnErrorListener(null)
            videoView.setOnPreparedListener(null)
            videoView.setOnCompletionListener(null)

            // Detached views can report adapter position -1, and deleted items can leave the
            // range; both skip cancelling the download listener.
            if (position >= 0 && position < mRExBaseAdapter.allDatas.size) {
                val urlArr = UserDiscussItemControl.getVideoParams(mRExBaseAdapter.allDatas[position].url)
                val fileLocalPath = urlArr[1]
                L.e("call: 停止播放视频 $position -> $fileLocalPath")
                FDown.cancelListener(fileLocalPath)
            }
        }
    }

    /**
     * Returns at once when there is no data. Otherwise the share button outside the list is
     * rebound to this bean, and an attached holder's player is set up and fed the resolved local
     * path. The scan request below is sent on every call, even when no holder is attached.
     */
    private fun playVideo(position: Int) {
        if (mRExBaseAdapter == null || mRExBaseAdapter.allDatas.isEmpty()) {
            return
        }
        // position must be inside allDatas; callers pass curPlayPosition, a page index from the
        // snap helper, or 0.
        val bean = mRExBaseAdapter.allDatas[position]

        val shareView = v<View>(R.id.share_view)
        initShareView(shareView, bean, position)

        recyclerView?.findViewHolderForAdapterPosition(position)?.let { viewHolder ->
            viewHolder as RBaseViewHolder

            (viewHolder.v(R.id.videoView) as IjkVideoView?)?.let { videoView ->
                videoView.setAspectRatio(2)
                val urlArr = UserDiscussItemControl.getVideoParams(bean.url)
                val url = urlArr[0]
                val fileLocalPath = urlArr[1]

                (viewHolder.v<View>(R.id.progress_bar_view) as DYProgressBar).startAnimator()
                // Restarting on completion makes each video loop.
                videoView.setOnCompletionListener {
                    videoView.start()
                }
                videoView.setOnPreparedListener {
                    L.e("call: 视频 $position-> $fileLocalPath 解析完成")

                    // The playing view appears only after prepare, so the cover and the progress
                    // animation stay up while the file loads.
                    showPlayingView(videoView, viewHolder, this, bean, position)

                    videoView.start()
                }

                videoView.setOnErrorListener { mp, what, extra ->
                    T_.error("视频播放失败, 请稍后重试.")
                    // On error the progress animation stops, but the cover and the progress bar
                    // stay visible.
                    stopProgressBar(position)
                    false
                }
                // FileManager.getLocalPath turns the file key into a playable path through a
                // callback.
                FileManager.getLocalPath(fileLocalPath) { localPath ->
                    L.e("call: 准备播放视频 $position -> $localPath")

                    // The path may arrive after the view was hidden; in that case nothing is
                    // loaded.
                    if (iViewShowState == IView.IViewShowState.STATE_VIEW_SHOW) {
                        //如果当前视频路径已经播放过
                        if (TextUtils.equals(videoView.curPath, localPath)) {
                            showPlayingView(videoView, viewHolder, this, bean, position)
                        } else {
                            videoView.setVideoPath(localPath)
                        }
                    }
                }
            }
        }

        //上传播放接口
        Rx.back {
            // Reports a play of this vid on every playVideo call; success and error results are
            // both ignored.
            add(
                    Api.api(VideoService::class.java).scan(Param.buildMap("vid:${bean.vid}"))
                            .compose(Rx.transformer(String::class.java))
                            .subscribe(object : BaseSingleSubscriber<String>() {
                                override fun onSucceed(data: String?) {
                                }

                                override fun onError(code: Int, msg: String?) {
                                }

                            })
            )
        }
    }

    /**显示正在播放*/
    private fun showPlayingView(videoView: IjkVideoView, viewHolder: RBaseViewHolder, view: NearbyVideoScrollPlayUIView, bean: NearVideoBean, position: Int) {
        // Makes the player opaque, fades a fully shown cover to transparent over 700 ms, stops the
        // progress animation 24 ms later and builds the music layout.
        videoView.alpha = 1f

        //显示正在播放布局

        viewHolder.v<View>(R.id.preview_image_view)?.let { view ->
            if (view.visibility == View.VISIBLE && view.alpha == 1f) {
                view.animate().alpha(0f).setDuration(700).start()
            }
        }

        view.postDelayed(24) {
            view.stopProgressBar(position)
        }

        //音乐布局
        view.initMusicLayout(viewHolder, bean)
    }

    /**停止ProgressBar的动画*/
    private fun stopProgressBar(position: Int) {
        // Only an attached holder's bar stops; it is called after a successful prepare and on a
        // playback error.
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            it as RBaseViewHolder
            (it.v<View>(R.id.progress_bar_view) as DYProgressBar).stopAnimator()

        }
    }

    /**
     * onSuccess receives only non-null details. onFinish, when given, receives whether the request
     * ended in error; the caller in onBindDataView passes none.
     */
    private fun loadVideoDetail(vid: String, onSuccess: (NearVideoDetailBean) -> Unit, onFinish: ((Boolean) -> Unit)? = null) {
        Rx.back {
            add(
                    Api.api(VideoService::class.java).detail(Param.buildMap("vid:$vid"))
                            .compose(Rx.transformer(NearVideoDetailBean::class.java))
                            .subscribe(object : BaseSingleSubscriber<NearVideoDetailBean>() {
                                override fun onSucceed(data: NearVideoDetailBean?) {
                                    super.onSucceed(data)
                                    if (data != null) {
                                        onSuccess(data)
                                    }
                                }

                                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                    super.onEnd(isError, isNoNetwork, e)
                                    onFinish?.invoke(isError)
                                }

                            })
            )
        }
    }


    /**使用外部的数据进行初始化*/
    fun setDataListAndPlay(datas: List<NearVideoBean>, playPosition: Int) {
        // Shows content at once, replaces the adapter's data, enables load more with last index 3
        // and moves to playPosition when it is above 0, like the given-list path in onUILoadData.
        // It does not call playVideo itself: if this runs before the first show, onViewShowFirst
        // plays curPlayPosition because the layout has left LOAD.
        showContentLayout()

        this.mRExBaseAdapter.resetData(datas)
        mRExBaseAdapter.setEnableLoadMoreWithLastIndex(3)

        if (playPosition > 0) {
            curPlayPosition = playPosition

            pagerSnapHelper.currentPosition = curPlayPosition
            recyclerView?.scrollTo(curPlayPosition, false)
        }

        onUILoadDataFinish()
    }

    /**
     * A full-screen black page with no title bar and no item decoration, not loaded as a pager
     * child.
     */
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.BLACK
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }


}
