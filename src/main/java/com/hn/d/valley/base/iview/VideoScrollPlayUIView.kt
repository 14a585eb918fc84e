/*
 * Shows a full-screen, vertically paged video feed with one page per NearVideoBean, built from a
 * RecyclerView and an RPagerSnapHelper. When a page settles, the page-change listener stores the
 * new index in curPlayPosition, stops the old page's player and calls playVideo for the new one.
 * playVideo starts an IjkVideoView from a local path given by FileManager, and it also fetches
 * fresh details for the video and reports a scan. The view lifecycle hooks pause, resume or stop
 * whatever page curPlayPosition points at. initBaseItemLayout draws the like, follow and question
 * widgets of each page, and it is called again whenever that state changes.
 */
package com.hn.d.valley.base.iview

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.angcyo.github.utilcode.utils.NetworkUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.github.goodview.GoodView
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.receiver.NetworkStateReceiver
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RPagerSnapHelper
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.rsen.RGestureDetector
import com.angcyo.uiview.skin.ISkin
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.DYProgressBar
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.dialog.VideoCommentDialog
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.control.FileManager
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.redpacketQA.VideoQAUIView
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.service.UserService
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.skin.SkinUtils
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.liulishuo.FDown
import com.m3b.rblibrary.media.IjkVideoView

import me.yifeiyuan.library.PeriscopeLayout

import rx.functions.Action0
import rx.functions.Action1

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 滚动播放视频
 */
class VideoScrollPlayUIView : BaseContentUIView {

    /**
     * Created in initOnShowContentLayout, so it is null before the content layout is shown.
     * playVideo returns at once while it is null or empty.
     */
    internal var adapter: RBaseAdapter<NearVideoBean>? = null

    /**当前播放的item下标*/
    internal var curPlayPosition: Int = 0

    /**是否需要请求最新的视频信息*/
    var needLoadVideoDetail = false

    /**subject page scroll*/
    var onPageScrollToAction: Action1<Int>? = null
    /**
     * Called after a delete succeeds on the server. By then the item has already been removed from
     * the adapter.
     */
    var onDeleteAction: Action0? = null

    /**
     * The list passed to the adapter through resetData. The vid-only constructor leaves it null
     * until loadVideoDetail replaces it with a one-item list.
     */
    var datas: MutableList<NearVideoBean>? = null
    /**
     * Built in code by inflateContentLayout rather than from XML. Every play, stop, pause and
     * resume looks up page holders through it.
     */
    internal var recyclerView: RRecyclerView? = null

    /**
     * Opens the feed on an existing list. The start index must lie inside the list, because it is
     * used for scrolling and by the comment dialog path.
     */
    constructor(datas: MutableList<NearVideoBean>, startPosition: Int) {
        this.datas = datas
        this.startPosition = startPosition
    }

    /**
     * Set only by the vid-only constructor. When it is non-empty, the view starts in the LOAD
     * state and fetches its single video by id.
     */
    private var vid: String? = null
    /**
     * When true, onViewShowFirst opens a comment dialog for the item at startPosition, with the
     * same flag as the input_command_view button.
     */
    var showCommandDialog = false
    var loopPlay: Boolean = true

    /** RecyclerView 自动滚动到[初始位置] */
    var startPosition = 0

    /**QA*/
    var questionBean: QuestionBean? = null
    /**
     * Has an effect only together with questionBean: it shows the re-record button on each page.
     */
    var needReRecord = false

    /**
     * Builds a one-item feed from the fields given. startPosition stays 0.
     */
    constructor(uid: String, vid: String, avatar: String, url: String, username: String) {
        datas = mutableListOf()
        val nearVideoBean = NearVideoBean()
        nearVideoBean.uid = uid
        nearVideoBean.vid = vid
        nearVideoBean.avatar = avatar
        nearVideoBean.url = url
        nearVideoBean.username = username
        datas!!.add(nearVideoBean)
    }

    /**
     * Same as the single-video constructor, but it also attaches the question to the bean.
     * initBaseItemLayout then shows the question text instead of the title, and QA mode hides the
     * follow layout.
     */
    constructor(uid: String, vid: String, avatar: String, url: String, username: String, questionBean: QuestionBean?, needReRecord: Boolean) {
        datas = mutableListOf()
        this.questionBean = questionBean
        this.needReRecord = needReRecord
        val nearVideoBean = NearVideoBean()
        nearVideoBean.uid = uid
        nearVideoBean.vid = vid
        nearVideoBean.avatar = avatar
        nearVideoBean.url = url
        nearVideoBean.username = username
        nearVideoBean.question = questionBean
        datas!!.add(nearVideoBean)
    }

    /**
     * Leaves datas null. The content is loaded in onViewShowFirst and shown through
     * showContentLayout.
     */
    constructor(vid: String) {
        this.vid = vid
    }

    /**
     * The LOAD state keeps a loading layout up until loadVideoDetail succeeds and calls
     * showContentLayout.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        if (!TextUtils.isEmpty(vid)) {
            return UIBaseView.LayoutState.LOAD
        }
        return super.getDefaultLayoutState()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    /**
     * A plain RecyclerView that fills the content area. The adapter and the snap helper are
     * attached later, in initOnShowContentLayout.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        recyclerView = RRecyclerView(mActivity)
        recyclerView!!.tag = "V"
        baseContentLayout.addView(recyclerView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Builds the adapter, attaches the snap helper, loads datas and jumps to startPosition. When a
     * vid was given, playback is posted from here, because the data only arrives after
     * onViewShowFirst has run.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        adapter = object : RBaseAdapter<NearVideoBean>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_view_video_scroll_play
            }

            override fun onBindView(holder: RBaseViewHolder, position: Int, item: NearVideoBean) {

                // Each bind first shows the progress bar and the background image as a cover.
                // playVideo hides the cover once the player is prepared.
                holder.view(R.id.progress_bar_view).visibility = View.VISIBLE

                val key: String
                val videoUrl: String

                val videoParams = UserDiscussItemControl.getVideoParams(item.url)
                key = videoParams[0]
                videoUrl = videoParams[1]

                val previewImageView = holder.v<GlideImageView>(R.id.preview_image_view)
                // reset clears whatever image a recycled holder still shows before the background
                // drawable is set.
                previewImageView!!.reset()
                previewImageView.setImageResource(R.drawable.scroll_video_bg)

                initBaseItemLayout(holder, position, item)

                holder.click(R.id.back_view) {
                    requestBackPressed()
                }

                val iconView = holder.v<GlideImageView>(R.id.user_avatar_view)
                iconView!!.reset()
                iconView.setPlaceholderRes(R.drawable.default_avatar)
                iconView.setUrl(OssHelper.getAvatarThumb(item.avatar))
                // Tapping the avatar opens the detail page of that video's uploader.
                click(iconView) {
                    mParentILayout.startIView(UserDetailUIView2(item.uid))
                }

                initVisibilityView(item.uid, holder)

                holder.click(R.id.hot_package_view) {
                    val userInfo = UserInfoBean()
                    userInfo.avatar = item.avatar
                    userInfo.username = item.username
                    userInfo.uid = item.uid
                    startIView(VideoQAUIView(userInfo))
                }

                // Opens the comment dialog with its second flag set to true. see_command_view
                // below opens it with that flag left out.
                holder.click(R.id.input_command_view) {
                    startIView(VideoCommentDialog(item, true))

                }

                holder.click(R.id.see_command_view) {
                    startIView(VideoCommentDialog(item))

                }

                // The share dialog offers a delete option that first asks for confirmation and
                // then calls the delete API for this vid.
                holder.click(R.id.share_view) {
                    startIView(
                            DynamicShareDialog(item, mSubscriptions)
                                    .setCanShare(true)
                                    .setOnDeleteAction {
                                        UIDialog.build()
                                                .setDialogContent("删除视频?")
                                                .setOkListener { dialog ->
                                                    add(Api.api(VideoService::class.java)
                                                            .delete(Param.buildMap("vid:" + item.vid))
                                                            .compose(Rx.transformer(String::class.java))
                                                            .subscribe(object : BaseSingleSubscriber<String?>() {
                                                                override fun onSucceed(result: String?) {
                                                                    super.onSucceed(result)
                                                                    T_.ok("删除成功")
                                                                    // Stops the current player before the item is
                                                                    // removed, so the page being deleted is not left
                                                                    // playing.
                                                                    stopVideo(curPlayPosition)

                                                                    // Uses the position captured when this page was
                                                                    // bound, not curPlayPosition.
                                                                    adapter?.deleteItem(position)

                                                                    onDeleteAction?.call()

                                                                    // With nothing left, the page closes. Otherwise it
                                                                    // jumps to the first item and plays it after 300 ms,
                                                                    // which gives the scroll time to lay out the holder
                                                                    // that playVideo looks up.
                                                                    if (itemCount <= 0) {
                                                                        finishIView()
                                                                    } else {
                                                                        curPlayPosition = 0
                                                                        recyclerView?.scrollTo(0, false)
                                                                        postDelayed(300) {
                                                                            playVideo(0)
                                                                        }
                                                                    }
                                                                }

                                                            })
                                                    )

                                                }
                                                .showDialog(mParentILayout)
                                    }
                                    .setOnCommandCallListener(object : DynamicShareDialog.OnCommandCallListener {
                                        override fun onDynamicTop(msgId: String) {

                                        }

                                        override fun onDynamicDelete() {

                                        }
                                    })
                    )

                }
            }

            // Stops a page as soon as it leaves the window, so off-screen players do not keep
            // running or downloading.
            override fun onChildViewDetachedFromWindow(holder: View, adapterPosition: Int, layoutPosition: Int) {
                super.onChildViewDetachedFromWindow(holder, adapterPosition, layoutPosition)
                stopVideo(adapterPosition)
            }
        }

        //region -- 滚动的helper --
        pagerSnapHelper.setOnPageListener(object : RPagerSnapHelper.OnPageListener {
            // The order matters. curPlayPosition is updated first, so later lifecycle calls target
            // the new page. The old page is then stopped before the new one starts.
            override fun onPageSelector(fromPosition: Int, toPosition: Int) {
                curPlayPosition = toPosition

                onPageScrollToAction?.call(curPlayPosition)

                stopVideo(fromPosition)

                playVideo(toPosition)

            }
        }).attachToRecyclerView(recyclerView)
        //endregion

        recyclerView?.adapter = adapter
        // Hands the list itself to the adapter. Replacing datas later only takes effect through
        // another call like this one.
        adapter?.resetData(datas)

        // The index is set and reported before scrolling, so listeners see the start page even if
        // no page-change event fires for it.
        curPlayPosition = startPosition
        onPageScrollToAction?.call(curPlayPosition)
        recyclerView?.scrollTo(startPosition, false)

        // In vid mode, the post in onViewShowFirst ran while the adapter was still empty and so
        // returned early. This post starts the loaded video once the list is laid out.
        if (!TextUtils.isEmpty(vid)) {
            post { playVideo(startPosition) }
        }
    }

    /**
     * The hot-package view is hidden in both branches. The follow button is shown only when the
     * uid is not the current user's.
     */
    internal fun initVisibilityView(uid: String, holder: RBaseViewHolder) {
        if (UserDetailUIView2.isMe(uid)) {
            holder.view(R.id.hot_package_view).visibility = View.INVISIBLE
            holder.view(R.id.attention_view).visibility = View.INVISIBLE
        } else {
            holder.view(R.id.hot_package_view).visibility = View.INVISIBLE
            holder.view(R.id.attention_view).visibility = View.VISIBLE
        }
    }

    /*播放视频*/
    internal fun playVideo(position: Int) {
        // Also keeps the allDatas[position] lookups below from running when there is no data.
        if (adapter == null || adapter!!.allDatas.isEmpty()) {
            return
        }

        if (recyclerView != null) {
            // Returns null when the page is not laid out yet. In that case only the detail fetch
            // and the scan report below run.
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val holder = viewHolder as RBaseViewHolder
                val videoView = holder.v<IjkVideoView>(R.id.videoView)

                if (videoView != null) {
                    // Restarting on completion makes each video loop until it is stopped.
                    videoView.setOnCompletionListener {
                        videoView.start()
                    }

                    videoView.setAspectRatio(IjkVideoView.AR_ASPECT_WRAP_CONTENT)

                    val videoParams = UserDiscussItemControl.getVideoParams(adapter!!.allDatas[position].url)
                    val key = videoParams[0]
                    val videoUrl = videoParams[1]

                    // This throws if the layout lacks this view.
                    val progressBar = holder.v<DYProgressBar>(R.id.progress_bar_view)
                    // The animation runs until either the prepared listener or the error listener
                    // calls stopProgressBar.
                    progressBar.startAnimator()

                    // On prepare, the player is made fully visible. After 24 ms the cover image is
                    // hidden and the progress animation stops.
                    videoView.setOnPreparedListener(IMediaPlayer.OnPreparedListener {
                        videoView.alpha = 1f
                        L.e("call: 视频 -> $videoUrl 解析完成")

                        /*晚点隐藏预览图*/
                        postDelayed(24) {
                            val prev = holder.v<View>(R.id.preview_image_view)
                            prev?.visibility = View.GONE

                            stopProgressBar(position)
                        }
                    })
                    // Shows an error toast and stops the progress animation, so the page does not
                    // spin forever.
                    videoView.setOnErrorListener { iMediaPlayer, what, extra ->
                        T_.error("视频播放失败, 请稍后重试.")
                        stopProgressBar(position)
                        false
                    }
                    // The path arrives in a callback. Playback starts only if this view is still
                    // shown, so a path that comes back after the page was hidden does not start
                    // sound in the background.
                    FileManager.getLocalPath(videoUrl) {
                        L.e("call: 准备播放视频 -> $it")
                        if (iViewShowState == IView.IViewShowState.STATE_VIEW_SHOW) {
                            videoView.setVideoPath(it)
                            videoView.start()
                        }
                    }
                }
            }
        }

        // Replaces the bean with the server's copy but keeps the larger like count. For example,
        // if a local like made it "12" and the server still says "11", "12" is kept.
        loadVideoDetail(adapter!!.allDatas[position].vid, {
            val oldNum = adapter!!.allDatas[position].like_cnt
            adapter!!.allDatas[position] = it
            // A like_cnt that is empty or not numeric counts as 0.
            if ((oldNum.toIntOrNull() ?: 0) > (it.like_cnt.toIntOrNull() ?: 0)) {
                adapter!!.allDatas[position].like_cnt = oldNum
            }
            // Redraws only when the user is still on this page. The fresh bean is passed in, so
            // the click handlers act on it rather than on the old one.
            if (curPlayPosition == position) {
                RBaseAdapter.localRefresh(recyclerView) { holder, index ->
                    initBaseItemLayout(holder, index, it)
                }
            }
        }, {
            // After a failed detail fetch the progress animation is stopped, in case the player
            // never reports prepare or error.
            if (it) {
                stopProgressBar(position)
            }
        })

        // Reports that this video was viewed. Both the success and error results are ignored.
        add(Api.api(VideoService::class.java)
                .scan(Param.buildMap("vid" + ":" + adapter!!.allDatas[position].vid))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onError(code: Int, msg: String?) {

                    }

                    override fun onSucceed(bean: String?) {

                    }

                }))
    }

    /**
     * onSucceed runs only when the parsed bean is non-null. onEnd runs after success or failure
     * and gets the error flag.
     */
    private fun loadVideoDetail(vid: String, onSucceed: (NearVideoBean) -> Unit, onEnd: ((isError: Boolean) -> Unit)? = null) {
        add(
                Api.api(VideoService::class.java)
                        .detail(
                                Param.buildMap("vid:$vid")
                        )
                        .compose(Rx.transformer(NearVideoBean::class.java))
                        .subscribe(object : BaseSingleSubscriber<NearVideoBean>() {
                            override fun onSucceed(bean: NearVideoBean?) {
                                super.onSucceed(bean)
                                bean?.let { onSucceed(it) }
                            }

                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, error: RException?) {
                                super.onEnd(isError, isNoNetwork, error)
                                onEnd?.invoke(isError)
                            }
                        })
        )

    }

    /**
     * Does nothing when the page has no laid-out holder, for example after it has been scrolled
     * far away.
     */
    private fun stopProgressBar(position: Int) {
        if (recyclerView != null) {
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val holder = viewHolder as RBaseViewHolder
                val progressBar = holder.v<DYProgressBar>(R.id.progress_bar_view)
                progressBar.stopAnimator()
            }
        }
    }

    /**
     * Binds the like, follow, question and re-record widgets from item. It is called on bind,
     * after a detail refresh and after each like change, so every call must fully redraw from
     * item.
     */
    internal fun initBaseItemLayout(holder: RBaseViewHolder, position: Int, item: NearVideoBean) {

        val likeCountView = holder.rtv(R.id.like_count_view)

        // Skin ids 1, 2 and 3 pick the follow icon colour. Any other id keeps the layout's default
        // icon.
        when (SkinUtils.getSkin()) {
            1 -> {
                val followImageView = holder.v<ImageView>(R.id.attention_view)
                followImageView.setImageResource(R.drawable.guanzhu_fujinshiping_black_n)
            }
            2 -> {
                val followImageView = holder.v<ImageView>(R.id.attention_view)
                followImageView.setImageResource(R.drawable.guanzhu_fujinshiping_green_n)
            }
            3 -> {
                val followImageView = holder.v<ImageView>(R.id.attention_view)
                followImageView.setImageResource(R.drawable.guanzhu_fujinshiping_blue_n)
            }
        }
        // The follow button is hidden here, and initVisibilityView below shows it again for other
        // users' videos.
        holder.v<View>(R.id.attention_view).visibility = View.GONE

        likeCountView.text = RUtils.getShortString(item.like_cnt)
        if (item.is_like == 1) {
            likeCountView.setLeftIco(R.drawable.dianzan_shipinbofang_s)
            likeCountView.setTextColor(SkinHelper.getSkin().themeSubColor)
        } else {
            likeCountView.setLeftIco(R.drawable.dianzan_shipinbofang_n)
            likeCountView.setTextColor(Color.WHITE)
        }
        // Flips is_like and changes the count at once, before the request. For example, "5"
        // unliked becomes "6" liked. The count is left alone when it is empty.
        holder.click(R.id.like_count_view) {
            if (item.is_like == 1) {
                item.is_like = 0
                if (!TextUtils.isEmpty(item.like_cnt)) {
                    val likeCount = Integer.parseInt(item.like_cnt)
                    item.like_cnt = (likeCount - 1).toString()
                }
                add(Api.api(SocialService::class.java)
                        .dislike(Param.buildMap("type:video", "item_id:" + item.vid))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String?>() {
                            override fun onError(code: Int, msg: String?) {
                            }
                        }))
            } else {
                item.is_like = 1
                if (!TextUtils.isEmpty(item.like_cnt)) {
                    val likeCount = Integer.parseInt(item.like_cnt)
                    item.like_cnt = (likeCount + 1).toString()
                }
                GoodView.build(likeCountView)
                add(Api.api(SocialService::class.java)
                        .like(Param.buildMap("type:video", "item_id:" + item.vid))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String?>() {
                            override fun onError(code: Int, msg: String?) {
                            }
                        }))
            }
            // Redraws so the icon, colour and count match the flipped state.
            initBaseItemLayout(holder, position, item)
        }

        initVisibilityView(item.uid, holder)

        // For an uploader who is already followed, the button stays hidden and the surrounding
        // layout gets no click handler.
        if (item.is_attention == 1) {
            holder.v<View>(R.id.attention_view).visibility = View.GONE
            holder.v<View>(R.id.attention_layout).setOnClickListener(null)
        } else {
            initVisibilityView(item.uid, holder)
            // The button hides on tap. is_attention is set only when the request succeeds, so a
            // later redraw after a failure shows the button again.
            holder.v<View>(R.id.attention_view).setOnClickListener {
                holder.v<View>(R.id.attention_view).visibility = View.GONE
                Api.api(UserService::class.java)
                        .attention(Param.buildMap("to_uid:" + item.uid))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String?) {
                                super.onSucceed(bean)
                                item.is_attention = 1
                            }
                        })
            }
        }

        // A single tap asks for fullscreen again. A double tap drops a heart and likes the video.
        val periscopeLayout = holder.v<PeriscopeLayout>(R.id.periscope_layout)
        holder.click(periscopeLayout) {
            fullscreen(true)
        }
        RGestureDetector.onDoubleTap(periscopeLayout) {
            // The heart's x position is the layout width minus 80 dp. For example, width 1080 px
            // at density 3 gives 840.
            periscopeLayout.addHeart((periscopeLayout.measuredWidth - 80 * density()).toInt())

            // A double tap never unlikes. On an already liked video it only resets the icon and
            // sends nothing.
            if (item.is_like == 1) {
                holder.rtv(R.id.like_count_view).setLeftIco(R.drawable.dianzan_shipinbofang_s)
            } else {
                item.is_like = 1
                try {
                    // A count that cannot be parsed is reset to "0" rather than incremented.
                    val likeCount = Integer.parseInt(item.like_cnt)
                    item.like_cnt = (likeCount + 1).toString()
                } catch (e: Exception) {
                    item.like_cnt = "0"
                }

                initBaseItemLayout(holder, position, item)
                add(Api.api(SocialService::class.java)
                        .like(Param.buildMap("type:video", "item_id:" + item.vid))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String?>() {
                            override fun onError(code: Int, msg: String?) {
                            }
                        }))
            }
        }

        // The question content wins unless the question is missing, or has empty content and an
        // answer_time of 0. In that case the title is shown, or the line is hidden when the title
        // is empty.
        if (item.question == null || (TextUtils.isEmpty(item.question.content) && item.question.answer_time == 0)) {
            if (TextUtils.isEmpty(item.title)) {
                holder.v<View>(R.id.question_name).visibility = View.GONE
            } else {
                holder.v<View>(R.id.question_name).visibility = View.VISIBLE
                holder.tv(R.id.question_name).text = item.title
            }
        } else {
            holder.v<View>(R.id.question_name).visibility = View.VISIBLE
            holder.tv(R.id.question_name).text = item.question.content
        }

        // In QA mode the follow layout is hidden. The re-record button replaces this view with a
        // recorder that carries the same question.
        if (questionBean != null) {
            holder.v<View>(R.id.attention_layout).visibility = View.GONE

            if (needReRecord) {
                holder.v<View>(R.id.re_record_view).visibility = View.VISIBLE
                holder.click(R.id.re_record_view) {
                    val friendVideoRecord = VideoRecordUIView2()
                    friendVideoRecord.questionBean = questionBean
                    replaceIView(friendVideoRecord)
                }
            }
        }

    }

    /*停止视频播放*/
    internal fun stopVideo(position: Int) {
        // Stops the player and clears its listeners, so late prepare or completion callbacks
        // cannot touch a holder that has been reused. It then shows the progress bar and cover
        // again for the next play and cancels the FDown listener for this URL.
        onCancel()
        if (recyclerView != null) {
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val holder = viewHolder as RBaseViewHolder

                val videoView = holder.v<IjkVideoView>(R.id.videoView)
                if (videoView != null) {
                    videoView.stopPlayback()
                    videoView.setOnErrorListener(null)
                    videoView.setOnPreparedListener(null)
                    videoView.setOnCompletionListener(null)

                    val videoParams = UserDiscussItemControl.getVideoParams(adapter!!.allDatas[position].url)
                    val key = videoParams[0]
                    val videoUrl = videoParams[1]

                    val progressBar = holder.v<View>(R.id.progress_bar_view)
                    progressBar?.visibility = View.VISIBLE
                    val previewImageView = holder.v<View>(R.id.preview_image_view)
                    previewImageView?.visibility = View.VISIBLE
                    L.e("call: 停止播放视频 -> $videoUrl")
                    FDown.cancelListener(videoUrl)

                }
            }
        }
    }

    /**
     * The post at the end plays curPlayPosition once the list has laid out its first page.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)

        if (showCommandDialog) {
            post {
                // Reads datas at startPosition, so this needs a non-null list that contains that
                // index.
                startIView(VideoCommentDialog(datas!![startPosition], true))
            }
        }

        if (!TextUtils.isEmpty(vid)) {
            // Replaces datas with the fetched video and calls showContentLayout, which runs
            // initOnShowContentLayout with the new list.
            loadVideoDetail(vid!!, {
                datas = mutableListOf(it)
                showContentLayout()
            })
        }

        post {
            playVideo(curPlayPosition)
        }
    }

    /**
     * Pauses rather than stops, so onViewShowNotFirst can resume from the same spot. The audio
     * focus taken in onViewShow is released here.
     */
    override fun onViewHide() {
        super.onViewHide()

        pauseVideo(curPlayPosition)

        RUtils.abandonAudioFocus(mActivity)
    }

    /**
     * Warns once on load when the active network is not Wi-Fi.
     */
    override fun onViewLoad() {
        super.onViewLoad()
        if (NetworkStateReceiver.getNetType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
            T_.show("正在使用移动数据网络")
        }
    }

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        RUtils.requestAudioFocus(mActivity)
    }

    /**
     * Resumes the current page after 100 ms, and only when there is data. Returning to the view
     * does not reload the video.
     */
    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        if (adapter != null && adapter!!.allDataCount > 0) {
            postDelayed(100) {
                resumeVideo(curPlayPosition)
            }
        }

    }

    /**
     * A full stop, including the download-listener cancel, for the page the user was on.
     */
    override fun onViewUnload() {
        super.onViewUnload()

        stopVideo(curPlayPosition)

    }

    /**
     * Does nothing when the page has no laid-out holder.
     */
    private fun pauseVideo(position: Int) {
        if (recyclerView != null) {
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val holder = viewHolder as RBaseViewHolder
                val videoView = holder.v<IjkVideoView>(R.id.videoView)

                if (videoView != null) {
                    videoView.pause()
                }
            }
        }
    }

    /**
     * Calls start on the existing player. This works only if the player was paused rather than
     * stopped.
     */
    private fun resumeVideo(position: Int) {
        if (recyclerView != null) {
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val holder = viewHolder as RBaseViewHolder
                val videoView = holder.v<IjkVideoView>(R.id.videoView)

                if (videoView != null) {
                    videoView.start()
                }
            }
        }
    }

    /**
     * Asks for fullscreen again after a dialog such as the comments dialog closes.
     */
    override fun onViewShowOnDialogFinish() {
        super.onViewShowOnDialogFinish()
        fullscreen(true)
    }

    /**皮肤改变回调*/
    override fun onSkinChanged(skin: ISkin) {
        super.onSkinChanged(skin)
    }

    override fun needForceMeasure(): Boolean = true

    /**
     * Created lazily on first use in initOnShowContentLayout, so it reads startPosition as the
     * constructor set it.
     */
    private val pagerSnapHelper by lazy { RPagerSnapHelper(startPosition) }
}
