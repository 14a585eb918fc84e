/*
 * Shows a paged, searchable list of game activities, with a pinned top activity, an ad carousel
 * and a rolling reward gallery above it. Pages come from activityList using offset and range. Each
 * item's relative count_down becomes an absolute start_time, items are kept in allListBean, and
 * items appended through the adapter's appendData are sorted by start time. A one-second timer in
 * GameListAdapter rebinds rows so their countdowns stay current, while initTopActivity drives the
 * pinned panel's own countdown. inflateRecyclerRootLayout must run before initOnShowContentLayout
 * because it assigns the lateinit views, and onViewUnload closes the socket and stops the timer.
 */
package com.hn.d.valley.game.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.CustomCountDownTimer
import com.amap.api.maps.model.LatLng
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.design.StickLayout2
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.kotlin.onSingleTapConfirmed
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.viewgroup.RGalleryLayout
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RSoftInputLayout
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.SearchEditText
import com.angcyo.uiview.widget.group.GameCountDownView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.AdModel
import com.hn.d.valley.bean.GameBean
import com.hn.d.valley.bean.RollingRewardUserBean
import com.hn.d.valley.bean.realm.AdRealm
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.game.GameChatUIView
import com.hn.d.valley.game.bean.ActivityListBean
import com.hn.d.valley.game.bean.ActivityListBean.ListBean
import com.hn.d.valley.game.bean.SyncGameBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.other.KLJUIView
import com.hn.d.valley.service.AdsService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.utils.RAmap
import com.hn.d.valley.x5.X5WebUIView
import com.neovisionaries.ws.client.angcyo.RWebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocketListener
import java.net.URLEncoder
import java.util.Collections
import java.util.Comparator
import org.json.JSONObject

/**
 * 游戏列表
 */
class GameListUIVIew : SingleRecyclerUIView<ListBean>() {
    /**
     * Created on first access, which registers the message listener and connects to wsUrl right
     * away; onViewUnload closes it.
     */
    private val webSocket: RWebSocket by lazy {
        RWebSocket.create().apply {
            addListener(object : RWebSocketListener() {
                override fun onMessage(message: String) {
                    handleMessage(message)
                }
            })
            connect(wsUrl)
        }
    }
    internal var mEmptyTipView: RTextView? = null
    internal var mRlActivityTop: View? = null
    internal var llRedbag: View? = null
    private var mUserName: TextView? = null
    private var mTvTopmoney: TextView? = null
    private var mTopCvCountTTime: CountdownView? = null
    private var mTopUserAvatar: GlideImageView? = null
    private var mMeCv: CountdownView? = null

    private var mTvPublish: TextView? = null
    /** 顶置活动 */
    private var mTopActivityBean: ListBean? = null
    /**
     * Unfiltered copy of the loaded activities that the search box filters by uid, so it keeps
     * receiving each page even while the adapter shows only matches.
     */
    private val allListBean = mutableListOf<ListBean>()

    private var mGameAdapter: GameListAdapter? = null
    private var mTvTopTimeTip: TextView? = null
    /**
     * Paging cursor sent as "offset:" to activityList. A first page resets it to 0, and each
     * successful page adds its item count, so 20 items move it to 20. Local inserts and removals
     * shift it by one, keeping the next request past what is already held.
     */
    private var offset = 0

    companion object {
        val NEW_ACTIVITY = "new_activity"
        val FINISH_ACTIVITY = "finish_activity"
    }

    /**
     * The default back image is hidden, so this left icon finishes the view; the right rule icon
     * opens an H5 article in the web view.
     */
    override fun getTitleBar(): TitleBarPattern {
        val lettfItems = mutableListOf<TitleBarItem>()
        val leftMargin = getDimensionPixelOffset(R.dimen.base_hdpi)

        lettfItems.add(TitleBarItem.build().setRes(R.drawable.back_youxi).setListener { finishIView() }
            .setLeftMargin(leftMargin))

        return super.getTitleBar()
            .setTitleString("元界游戏")
            .setLeftItems(lettfItems)
            .setShowBackImageView(false)
            .setTitleBarBGColor(getColor(R.color.white))
            .setShowTitleBarBottomLine(true)
            .setBottomTitleBarLineColor(getColor(R.color.line_color))
            .setTitleTextColor(getColor(R.color.main_text_color))
            .addRightItem(TitleBarItem(R.drawable.icon_youxiguize) {
                startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxxnNdz2gw4-MjI5Mw--")))
            })
    }

    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        mRootSoftInputLayout = RSoftInputLayout(mActivity)
        val rootView = inflater.inflate(R.layout.view_activity_list, null)

        mRefreshLayout = rootView.findViewById(R.id.refresh_layout)
        mRecyclerView = rootView.findViewById(R.id.recycler_view)
        mEmptyTipView = rootView.findViewById(R.id.empty_tip_view)
        mRlActivityTop = rootView.findViewById(R.id.top_layout)
        mTopUserAvatar = rootView.findViewById(R.id.image_view)
        mUserName = rootView.findViewById(R.id.tv_username)
        mTvTopmoney = rootView.findViewById(R.id.tv_top_money)
        mTopCvCountTTime = rootView.findViewById(R.id.cv_countdown_chat)
        mMeCv = rootView.findViewById(R.id.cv_me_countdown)
        mTvPublish = rootView.findViewById(R.id.tv_publish)
        mTvTopTimeTip = rootView.findViewById(R.id.tv_top_time_tip)
        llRedbag = rootView.findViewById(R.id.ll_hongbao)
        // searchEditText and stickLayout are lateinit and first assigned here, so
        // initOnShowContentLayout, which uses both, has to run after this inflate.
        searchEditText = rootView.findViewById(R.id.search_edit_text)
        stickLayout = rootView.findViewById(R.id.stick_layout)

        // Reading the lazy property forces the socket to be built and connected while the layout
        // is inflated.
        webSocket

        // Toggling the nearby box switches range between 2 and 0 and reloads; range is sent as
        // "dis:" and is also read by checkInsert.
        rootView.findViewById<CheckBox>(R.id.cb_near).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                range = 2//附近
            } else {
                range = 0
            }
            loadData()
        }

        click(rootView.findViewById(R.id.tv_publish)) {
            startIView(PublishActivityUIVIew())
        }

        baseContentLayout.addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The publish button's label and action depend on whether the current user already has a
        // room, which fetchSyncGame decides.
        fetchSyncGame()
    }

    /**
     * Keeps a typed reference to the adapter so the search and insert code can call resetAllData,
     * appendData and onDestory on it.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, ListBean, String> {
        return GameListAdapter().apply {
            mGameAdapter = this
        }
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)

    }

    override fun onViewShow(viewShowCount: Long) {
        super.onViewShow(viewShowCount)

    }

    override fun onViewHide() {
        super.onViewHide()

    }

    /**
     * Loads one page of up to 20 activities with the user id, range, top_ac:1 and the current
     * offset; page "1" restarts the offset first.
     */
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        if (Integer.parseInt(page) == 1) {
            offset = 0

        }
        // Clears any earlier empty tip before the request starts.
        switchEmptyView(false)
        add(Api.service(ActivityService::class.java)
            .activityList(Param.buildInfoMap("uid:${UserCache.getUserAccount()}", "limit:20", "dis:$range", "top_ac:1", "offset:$offset"))
            .compose(Rx.transformer(ActivityListBean::class.java))
            .subscribe(object : BaseSingleSubscriber<ActivityListBean>() {

                override fun onSucceed(activityListBean: ActivityListBean?) {
                    super.onSucceed(activityListBean)
                    showContentLayout()
                    if (activityListBean != null)
                    // Sets the shared static needAlipay flag whenever a response arrives.
                    ActivityListBean.needAlipay = (activityListBean.alipay == 1)
                    // The pinned panel is refreshed when a top activity comes back or on page 1.
                    // On page 1 a null top hides the panel, while later pages without a top leave
                    // it unchanged.
                    if (activityListBean != null && (activityListBean.top != null || Integer.parseInt(page) == 1))
                    initTopActivity(activityListBean.top)
                    if (activityListBean?.list == null || activityListBean.list.isEmpty()) {
                        onUILoadDataEnd()
                    } else {
                        offset += activityListBean.list.size
                        // count_down is relative seconds; adding it to the current epoch second
                        // gives an absolute start_time. For example, now 1,000,000 plus count_down
                        // 90 gives 1,000,090, so later bindings can recompute the time left
                        // without a new request.
                        val currentTime = System.currentTimeMillis()/1000
                        activityListBean.list.forEach {
                            it.start_time = currentTime.toInt()+it.count_down
                        }
                        //重置数据
                        if (Integer.parseInt(page) <= 1) {
                            allListBean.clear()
                        }
                        allListBean.addAll(activityListBean.list)
                        // With no search text the page goes through the normal paging end. While
                        // searching, the adapter is reset to the filtered view of allListBean and
                        // loading is only marked finished.
                        if (searchEditText.isEmpty()) onUILoadDataEnd(activityListBean.list)
                        else{
                            onUILoadDataFinish()
                            mGameAdapter?.resetAllData(getFilterActivityList())
                        }
                    }

                }

                override fun onStart() {
                    super.onStart()
                    showLoadView()
                }

                // Hides the loading indicator after success and failure alike.
                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    hideLoadView()
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    showErrorLayout()
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    showNonetLayout { loadData() }
                }
            }))
    }

    /**
     * Matches by substring of uid only, so an empty query keeps every item.
     */
    private fun getFilterActivityList(): MutableList<ListBean> {
        return allListBean.filter {
            it.uid.contains(searchEditText.string())
        }.toMutableList()
    }

    /**
     * Empty results show the inline empty tip inside the content layout rather than a separate
     * layout.
     */
    override fun onEmptyData(isEmpty: Boolean) {
        if (isEmpty) {
            showEmptyLayout()
        }
    }

    override fun onLayoutStateChanged(fromState: UIBaseView.LayoutState, toState: UIBaseView.LayoutState) {
        super.onLayoutStateChanged(fromState, toState)
        if (toState == UIBaseView.LayoutState.EMPTY) {
            showEmptyLayout()
        }
    }

    private inner class GameListAdapter : RExBaseAdapter<String, ListBean, String>(mActivity) {

        // 定时刷新列表中的倒计时
        private var refreshCounttimer: CustomCountDownTimer? = object : CustomCountDownTimer(Long.MAX_VALUE, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                notifyDataSetChanged()
            }

            override fun onFinish() {
            }
        }

        /**
         * The refresh timer runs for Long.MAX_VALUE ms with a 1000 ms tick, so each second
         * notifyDataSetChanged rebinds every row and its countdown is recomputed from start_time.
         * onDestory stops it and drops the reference.
         */
        init {
            refreshCounttimer?.start()
        }

        fun onDestory() {
            refreshCounttimer?.stop()
            refreshCounttimer = null
        }
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.game_list_item
        }

        override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: ListBean?) {
            val tvTitle = holder.tv(R.id.tv_username)
            val iv = holder.v<GlideImageView>(R.id.image_view)
            val tvMoney = holder.v<TextView>(R.id.tv_money)
            val ivCountimeTip = holder.v<ImageView>(R.id.iv_countdown_tip)
            val tvCountimeTip = holder.v<TextView>(R.id.tv_countdown_tip)
            val tvOnlineCount = holder.tv(R.id.tv_online_count)

            var gcd = holder.v<GameCountDownView>(R.id.tv_countdown)
            //角标
            var llRedbag = holder.v<View>(R.id.ll_hongbao)
            var card_root_view = holder.v<View>(R.id.rl_card_1)
            // Milliseconds left until start, with start_time in seconds. For example, start_time
            // 1,000,090 at a clock of 1,000,000,000 ms gives 90,000. A null bean throws here.
            val startTime = (bean?.start_time!! * 1000L - System.currentTimeMillis())
            gcd.text = gcd.formatTime2(startTime)

            iv.reset()
            iv.setUrl(bean?.avatar)
            iv.setOnClickListener {
                this@GameListUIVIew.startIView(UserDetailUIView2(bean?.uid))
            }
            tvTitle.text = bean?.username
            // Falls back to the literal text "null" when the bean or its online_count is null.
            tvOnlineCount.text = "在线人数:" + (bean?.online_count?.toString() ?: "null")
            // Shows reward divided by 100 followed by 元 at 0.7 of the text size, so a reward of
            // 500 shows 5元.
            tvMoney.text = SpannableStringUtils.getBuilder((bean?.let { it.reward / 100 }?.toString() ?: "null")).append("元").setProportion(0.7f).create()

            // Zero or negative time left means the activity has started, so the countdown view is
            // hidden and the in-progress label and icon are shown.
            if (startTime <= 0) {
                tvCountimeTip.text = "火热进行中"
                ivCountimeTip.setImageResource(R.drawable.huorejinxingzhong_icon)
                gcd.visibility = View.GONE
            } else {
                tvCountimeTip.text = ""
                ivCountimeTip.setImageResource(R.drawable.daojishi_icon)
                gcd.visibility = View.VISIBLE
            }
            // Type 0 and type 1 each get their own small badge and card background.
            if (bean!!.type == 0) {
                llRedbag.setBackground(this@GameListUIVIew.getDrawable(R.drawable.hongbaoyu_small_selector))
                card_root_view.setBackground(this@GameListUIVIew.getDrawable(R.drawable.activity_bg_selector))
            } else if(bean.type == 1) {
                llRedbag.setBackground(this@GameListUIVIew.getDrawable(R.drawable.shichi_small_selector))
                card_root_view.setBackground(this@GameListUIVIew.getDrawable(R.drawable.knowledge_bg_selector))
            }
            // The small lock image appears only for activities that have a password.
            holder.visible(R.id.sm_image_view, !TextUtils.isEmpty(bean.password))
            holder.clickItem {
                if (bean == null) return@clickItem
                // A password is asked for only when the room has one and its rid is not the
                // current user. The dialog caps input at the password's length and opens the chat
                // only on an exact match; otherwise it shows an error toast.
                if (!TextUtils.isEmpty(bean.password) && !UserDetailUIView2.isMe(bean.rid)) {
                    UIInputExDialog().apply {
                        inputHintString = "请输入暗号"
                        maxInputLength = bean.password.length
                        onInputTextResult = { text: String ->
                            if (TextUtils.equals(bean.password, text)) {
                                toGameChat(bean)
                            } else {
                                T_.error("暗号不对")
                            }
                        }
                    }.let {
                        this@GameListUIVIew.startIView(it)
                    }
                } else {
                    toGameChat(bean)
                }
            }
        }

        private fun toGameChat(bean: ListBean) {
            // Passes rid as an empty string when it is null, and the numeric id as a string.
            this@GameListUIVIew.startIView(
                GameChatUIView(
                    bean.avatar,
                    bean.username,
                    bean.rid ?: "",
                    bean.id.toString(),
                    bean.type,
                    0,
                    true
                )
            )
        }

        override fun onViewAttachedToWindow(holder: RBaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            L.d("GameListUIVIew onViewAttachedToWindow :pos  " + holder.adapterPosition)
            holder.adapterPosition
        }

        override fun onViewDetachedFromWindow(holder: RBaseViewHolder) {
            super.onViewDetachedFromWindow(holder)
            L.d("GameListUIVIew onViewDetachedFromWindow :pos " + holder.adapterPosition)
        }

        /**
         * 重写此方法, 可以实现数据的提前排序
         */
        override fun appendData(newData: MutableList<ListBean>?) {
            // Appends to the full data list, then sorts the whole list by start_time through
            // sortActivityList before redrawing, so new pages and inserted items land in start
            // order. Null or empty input changes nothing.
            if (newData == null || newData.size == 0) {
                return
            }
            if (mAllDatas == null) {
                mAllDatas = mutableListOf()
            }
            mAllDatas.addAll(newData)
            sortActivityList()
            notifyDataSetChanged()
        }
    }


    /**
     * Each return to this view reloads the list, so rooms created or ended in the meantime appear.
     */
    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        loadData()
    }

    private lateinit var stickLayout: StickLayout2
    private lateinit var searchEditText: SearchEditText

    /**
     * Asks the server for the current user's own game. Any error leaves the button as "发起游戏",
     * which opens the publish screen. A result turns it into "我的房间", which opens the user's own
     * chat room with its id, or an empty string if the id is missing.
     */
    private fun fetchSyncGame() {
        add(
            Api.service(ActivityService::class.java).syncgame(Param.buildInfoMap("rid:${UserCache.getUserAccount()}"))
                .compose(Rx.transformer(SyncGameBean::class.java))
                .subscribe(object : BaseSingleSubscriber<SyncGameBean?>() {
                    override fun onError(code: Int, error: String?) {
                        //ignore error
                        mTvPublish?.let {
                            it.text = "发起游戏"
                            it.setOnClickListener {
                                startIView(PublishActivityUIVIew())
                            }
                        }
                    }

                    override fun onSucceed(bean: SyncGameBean?) {
                        super.onSucceed(bean)
                        bean?.let {

                            L.d("GameListUIVIew", "fetchSynaGame code->" + it.stage)

                            mTvPublish?.let {
                                it.text = "我的房间"
                                // Stage -1 shows the personal countdown for count_down seconds, so
                                // 30 becomes 30,000 ms. Each second the bean's count_down is
                                // rewritten from the time left, and at the end the view is zeroed
                                // and hidden. A count_down of 0 or less leaves the view visible
                                // without starting it.
                                if(bean.stage == -1){
                                    mMeCv?.visibility = View.VISIBLE
                                    var timeD = bean.count_down*1000L
                                    if (timeD > 0) {
                                        mMeCv?.start(timeD)
                                        mMeCv?.setOnCountdownIntervalListener(1000) { cv, time ->
                                            bean.count_down = (time/1000).toInt()
                                        }

                                        mMeCv?.setOnCountdownEndListener {
                                            mMeCv?.stop()
                                            mMeCv?.allShowZero()
                                            mMeCv?.visibility = View.GONE
                                        }
                                    }
                                }
                                it.setOnClickListener {
                                    startIView(GameChatUIView(UserCache.getUserAvatar(),
                                        UserCache.instance().userInfoBean.username,
                                        UserCache.getUserAccount(),
                                        bean?.id?.toString() ?: "",-1,0,true
                                    ))
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * Refreshes the publish button only when the changed activity belongs to the current user.
     */
    private fun syncActivity(rid: String?) {
        if (UserCache.getUserAccount() == rid) {
            fetchSyncGame()
        }
    }

    /**
     * Skips beans that checkInsert rejects. Otherwise it bumps the offset, converts count_down to
     * an absolute start_time and appends the bean. While searching, the bean is also kept in
     * allListBean and shown only if its uid matches the query.
     */
    private fun insertNewActivity(bean: ListBean?) {
        if (checkInsert(bean)) {
            return
        }
        offset += 1
        bean?.let { it.start_time = it.count_down + ((System.currentTimeMillis())/1000).toInt() }
        synchronized({}) {
            if (searchEditText.isEmpty()) {
                mGameAdapter?.appendData(bean)
            }else{
                allListBean.add(bean!!)
                if(bean.uid.contains(searchEditText.string())){
                    mGameAdapter?.appendData(bean)
                }
            }
        }
        switchEmptyView(false)
        syncActivity(bean?.rid)
    }

    /**
     * Returns true when the bean should not be inserted, with missing coordinates defaulting to
     * 0.0. For example, allow_range 5000 and distance 6200 return true. With allow_range 0 the
     * first check is skipped, and the second applies only while the nearby filter is on (range >
     * 0). A null bean throws here.
     */
    private fun checkInsert(bean: ListBean?): Boolean {
        val activity_post = LatLng(bean?.lat ?: 0.0, bean?.lng ?: 0.0)
        val lastLocation = RAmap.getLastLocation()
        val activity = LatLng(lastLocation?.latitude ?:0.0, lastLocation?.longitude ?:0.0)
        val distance = ActivityHelper.calculateLineDistance(activity_post, activity)
        L.d("checkInsert distance${distance}")
        //allow_range控制范围
        if (bean?.allow_range!! > 0 && distance >= bean?.allow_range!!) {
            return true
        }
        if (range > 0 && distance >= bean?.allow_range!!) {
            return true
        }
        return false
    }

    /**
     * 移除已结束的活动
     */
    private fun deleteExpireActivity(activityId: Long?) {
        // Decrements the offset, finds adapter rows with the given id, refreshes the user's own
        // button if the user owns one, and deletes the first match. A matching pinned activity
        // hides the top panel, and an emptied list resets the offset to 0 and shows the empty tip.
        offset -= 1
        val indexList = mutableListOf<Int>()
        mRExBaseAdapter.getAllDatas().forEachIndexed { index, item ->
            if (activityId != null && item?.id == activityId){
                syncActivity(item?.rid)
                indexList.add(index)
            }
        }

        synchronized({}) {
            if (indexList.size > 0) {
                mRExBaseAdapter?.deleteItem(indexList[0])
            }
        }

        if (activityId != null && mTopActivityBean?.id == activityId) {
            mRlActivityTop?.visibility = View.GONE
        }

        if (mRExBaseAdapter.getDataCount() <= 0) {
            offset  = 0
            switchEmptyView(true)
        }
    }

    /**
     * Clears and hides the pinned panel only when it shows the given id.
     */
    private fun clearTopActivity(activity_id: Long) {
        if (mTopActivityBean?.id == activity_id){
            mTopActivityBean = null
            mRlActivityTop?.visibility = View.GONE
        }
    }

    /**
     * Sorts the adapter's own list in place with comp, in ascending start_time.
     */
    private fun sortActivityList() {
        if (mRExBaseAdapter.getAllDatas().size == 0) {
            return
        }
        Collections.sort(mRExBaseAdapter.getAllDatas(), comp)
    }

    /**
     * Starts the countdown with the milliseconds left, or stops it and shows all zeros when the
     * start time has already passed.
     */
    private fun refreshTime(bean: ListBean?, mCvCountdownView: CountdownView?) {
        val startTime = (bean?.start_time!! * 1000L) - System.currentTimeMillis()
        if (startTime > 0) {
            mCvCountdownView?.start(startTime)
        } else {
            mCvCountdownView?.stop()
            mCvCountdownView?.allShowZero()
        }
    }

    /**
     * Stores the pinned activity and fills the top panel; null hides the panel and stops its
     * countdown. start_time is recomputed from count_down on every call, as in the list.
     */
    private fun initTopActivity(activityBean: ListBean?) {
        mTopActivityBean = activityBean
        if (activityBean == null) {
            mRlActivityTop?.visibility = View.GONE
            mTopCvCountTTime?.stop()
            return
        }
        mRlActivityTop?.visibility = View.VISIBLE
        activityBean.start_time = (System.currentTimeMillis()/1000).toInt() + activityBean.count_down
        refreshTime(activityBean, mTopCvCountTTime)
        mRlActivityTop?.setOnClickListener { startIView(GameChatUIView(activityBean.avatar, activityBean.username, activityBean.rid ?: "", activityBean.id.toString(), -1, activityBean.type, true)) }
        // Tapping the avatar opens KLJUIView with sessionId "13" when the uid is "13", and the
        // user's detail page otherwise.
        mTopUserAvatar?.let {
            it.reset()
            it.setUrl(activityBean.avatar)
            it.setOnClickListener {
                if (TextUtils.equals("13", activityBean.uid)) {
                    startIView(KLJUIView().apply { sessionId = "13" })
                } else {
                    startIView(UserDetailUIView2(activityBean.uid))
                }
            }
        }
        // When the countdown ends, the time left is checked again. If the start has passed, the
        // in-progress label replaces the countdown; otherwise it restarts with the remaining
        // milliseconds.
        mTopCvCountTTime?.setOnCountdownEndListener {cv ->
            val mStartTime = activityBean.start_time * 1000L  - System.currentTimeMillis()
            if (mStartTime <= 0){
                mTvTopTimeTip?.visibility = View.VISIBLE
                mTvTopTimeTip?.text = "火热进行中"
                cv?.let {
                    it.visibility = View.GONE
                }

            } else {
                cv.start(mStartTime)
            }
        }

        // Sets the initial label and countdown visibility the same way, so an activity that has
        // already started never shows a countdown.
        if(activityBean.start_time * 1000L - System.currentTimeMillis()<=0L){
            mTvTopTimeTip?.visibility = View.VISIBLE
            mTvTopTimeTip?.text = "火热进行中"
            mTopCvCountTTime?.visibility = View.GONE
        }else{
            mTvTopTimeTip?.visibility = View.GONE
            mTvTopTimeTip?.text = ""
            mTopCvCountTTime?.visibility = View.VISIBLE
        }

        // Type 0 and type 1 get the large badge backgrounds here.
        if (activityBean.type == 0) {
            llRedbag?.setBackground(getDrawable(R.drawable.hongbaoyu_big_selector))
        } else if (activityBean.type == 1) {
            llRedbag?.setBackground(getDrawable(R.drawable.shici_big_selector))
        }

        mUserName?.text = activityBean.username
        mTvTopmoney?.text = SpannableStringUtils.getBuilder((activityBean.reward / 100).toString()).append("元").setProportion(0.7f).create()

    }

    /**
     * Shows the "附近无游戏" tip only when asked to and the adapter holds no items. Every other call
     * clears the icon (-1) and the text, so passing false hides the tip.
     */
    private fun switchEmptyView(show: Boolean) {
        if (show && mRExBaseAdapter != null && mRExBaseAdapter.getDataCount() <= 0) {
            mEmptyTipView?.setTopIco(R.drawable.image_wuyouxihuodong)
            mEmptyTipView?.compoundDrawablePadding = ScreenUtil.dip2px(15f)
            mEmptyTipView?.text = "附近无游戏"
        } else {
            mEmptyTipView?.setTopIco(-1)
            mEmptyTipView?.text = ""
        }
    }

    override fun showContentLayout() {
        super.showContentLayout()
    }

    override fun showEmptyLayout() {
        showContentLayout()
        switchEmptyView(true)
    }

    /**
     * No-network and error states keep the list visible, end the loading state and fall back to
     * the inline empty tip, which stays blank while items remain.
     */
    override fun showNonetLayout() {
        showContentLayout()
        onUILoadDataFinish()
        switchEmptyView(true)
    }

    override fun showErrorLayout() {
        showContentLayout()
        onUILoadDataFinish()
        switchEmptyView(true)
    }

    /**
     * Attaches the ad adapter and starts ad and reward loading. A single tap on the search box
     * collapses the sticky header and scrolls the list to the top. Each text change hides the top
     * controls while a query is present and resets the adapter to allListBean or its filtered
     * copy.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        mViewHolder.reV(R.id.ad_recycler_view).adapter = topAdAdapter
        loadAdList()
        loadGameList()
        fetchGameRollingReward()
        searchEditText.onSingleTapConfirmed {
            stickLayout.scrollToClose()
            mRecyclerView.scrollTo(0, false)
            false
        }
        searchEditText.onTextChange {
            mViewHolder.visible(R.id.top_control_layout, it.isEmpty())
            if (it.isEmpty()){
                mGameAdapter?.resetAllData(allListBean)
            }else{
                mGameAdapter?.resetAllData(getFilterActivityList())
            }
        }
     }

    /**
     * Loads ads under key find_top into the carousel, sets the indicator to the theme's sub color
     * with one dot per ad, and starts auto scrolling; a null result leaves the carousel untouched.
     */
    private fun loadAdList() {
        add(
            Api.api(AdsService::class.java)
                .list(Param.buildMap("ads_key:find_top"))
                .compose(Rx.transformer(AdModel::class.java))
                .subscribe(object : BaseSingleSubscriber<AdModel>() {
                    override fun onSucceed(bean: AdModel?) {
                        bean?.let {
                            topAdAdapter.resetData(it.data_list)
                            mViewHolder.reV(R.id.ad_recycler_view).apply {
                                rDrawIndicator.setFocusColor(SkinHelper.getSkin().themeSubColor)//轮播指示点颜色
                                rDrawIndicator.initPagerCount(RUtils.listSize(it.data_list))//轮播指示点
                                startAutoScroll()//开始轮播
                            }
                        }
                    }
                })
        )
    }

    /**游戏列表轮播器*/
    private fun loadGameList() {
    }

    /**
     * Binds each GameBean's short title, subtitle and icon URL.
     */
    val topGameAdapter = object : RBaseAdapter<GameBean>(mActivity) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.game_item_layout
        }

        override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: GameBean?) {
            holder.tv(R.id.tv_title).text = dataBean?.sort_title
            holder.tv(R.id.tv_subtitle).text = dataBean?.subtitle
            holder.v<GlideImageView>(R.id.iv_icon).setUrl(dataBean?.icon)
        }
    }

    /**
     * Each ad row shows the image URL of one AdRealm.
     */
    val topAdAdapter = object : RBaseAdapter<AdRealm>(mActivity) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_top_ad_layout
        }

        override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: AdRealm?) {
            holder.v<GlideImageView>(R.id.ad_image_view).setUrl(dataBean?.img)
        }
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

    override fun hasDecoration(): Boolean = false

    override fun isLightStatusBar(): Boolean = true

    /**
     * Fills the gallery with rolling reward users and starts delayed scrolling once the reset is
     * done; the empty onError drops errors without calling the base handler.
     */
    private fun fetchGameRollingReward() {
        val galleryLayout = v<View>(R.id.game_gallery_layout) as RGalleryLayout

        add(
            Api.service(ActivityService::class.java).rolling_reward(Param.buildInfoMap())
                .compose(Rx.transformerList(RollingRewardUserBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<RollingRewardUserBean>>() {
                    override fun onSucceed(beanList: List<RollingRewardUserBean>?) {
                        if (beanList != null) {
                            galleryLayout.adapter.doAfterResetData {
                                galleryLayout.delayScroll()
                            }.resetData(beanList.toMutableList())
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                })
        )
    }

    /**
     * Orders by start_time ascending, using the sign of the difference: 100 against 160 gives -1,
     * so the earlier start sorts first.
     */
    private val comp = Comparator<ListBean> { o1, o2 -> if (o1.start_time - o2.start_time == 0) 0 else if (o1.start_time - o2.start_time < 0) -1 else 1 }
    /**
     * Distance filter sent as "dis:"; it is 0 by default and 2 while the nearby box is checked.
     */
    private var range = 0

    /**
     * Logs each socket message and parses it as JSON; a malformed message only prints its stack
     * trace.
     */
    private fun handleMessage(data: String) {
        L.d("GameListUIView handleMessage " + data)
        try {
            JSONObject(data).optString("msg")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilt on every read: the username and avatar are URL-encoded as UTF-8 and passed to
     * GameChatUIView.webUrl with "0".
     */
    private val wsUrl: String
        get() {
            return GameChatUIView.webUrl("0", URLEncoder.encode(UserCache.instance().userInfoBean.username, "utf8"), URLEncoder.encode(UserCache.getUserAvatar(), "utf8"))
        }

    /**
     * Closes the socket and stops the adapter's per-second refresh, so neither keeps running after
     * the view is unloaded.
     */
    override fun onViewUnload() {
        super.onViewUnload()
        webSocket.closeWebSocket()
        mGameAdapter?.onDestory()
    }
}
