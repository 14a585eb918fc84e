/*
 * Shows an activity's leaderboard as a paged list under a header card that summarises the current
 * user's standing and the board owner. onUILoadData fetches pages by offset. On the first page it
 * zips the board summary with the list request and stores the summary in mRankBoard.
 * RankboardAdapter always keeps a placeholder row at position 0 for that header. When the header
 * is bound, it captures its views into the outer fields and calls initTop, so the header is
 * redrawn from mRankBoard on every bind. Later pages use only the list request and are appended by
 * the base class.
 */
package com.hn.d.valley.game.activity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.Button
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.game.GameChatUIView
import com.hn.d.valley.game.bean.RankboardBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.other.KLJUIView
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import rx.Observable

class ActivityRankboardUIView(val activity_id: String, val rid: String) :
    SingleRecyclerUIView<RankboardBean.RankBoardBean.RanklistBean>() {
    /**
     * Server offset of the next page. It is advanced by the size of each non-empty page received
     * and reset to 0 when page "1" is requested, so the first page always goes down the zipped
     * path.
     */
    private var lastRankOffset: Int = 0

    /**
     * Board type copied from the summary. In initTop, 0 shows scores and 1 shows correct and wrong
     * counts. It is also passed to the chat screen, falling back to 0 when null.
     */
    private var type: Int? = 0
    /**
     * Header views captured by RankboardAdapter when it binds position 0. They stay null until the
     * header has been bound once, which is why every use goes through a safe call.
     */
    private var mIvAvatar: GlideImageView? = null
    private var mTvUsername: TextView? = null
    private var mTvRank: TextView? = null
    private var mTvRankScore: TextView? = null
    private var mTvRankTip: TextView? = null

    /**
     * Owner section of the header, filled from rankBoard's avatar, username and reward.
     */
    private var mOwnerAvatar: GlideImageView? = null
    private var mOwnerName: TextView? = null
    private var mOwnerReward: TextView? = null

    /**
     * Summary from the last first-page load; initTop and the row binder both read it.
     */
    private var mRankBoard: RankboardBean? = null
    /**
     * Taken from share_button in the root layout rather than from the header row. Its click
     * handler is set in initTop, so it does nothing until the header has been bound with a
     * non-null summary.
     */
    private var mJoinRoom: Button? = null

    override fun getTitleString(): String {
        return "排行榜"
    }

    override fun getTitleBarBGColor(): Int {
        return ContextCompat.getColor(mActivity, R.color.base_red_d85940)
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, RankboardBean.RankBoardBean.RanklistBean, String> {
        return RankboardAdapter(mActivity!!)
    }

    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        baseContentLayout.setBackgroundResource(R.color.base_red_d85940)
        // Builds a custom root and assigns the inherited refresh and recycler fields, so the base
        // class's refresh and load-more work on these views.
        val viewGroup = inflater.inflate(R.layout.view_rank_list, null)
        mRefreshLayout = viewGroup.findViewById(R.id.refresh_layout)
        mRecyclerView = viewGroup.findViewById(R.id.recycler_view)
        mJoinRoom = viewGroup.findViewById(R.id.share_button)
        mRecyclerView.setBackgroundResource(R.color.default_base_white)
        mRecyclerView.setHasFixedSize(true)
        baseContentLayout.addView(viewGroup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun getDefaultBackgroundColor(): Int {
        return super.getDefaultBackgroundColor()
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // The first page (refresh or retry) starts the list again from the top.
        if (page == "1") {
            lastRankOffset = 0
        }

        // Requests one page of 20 entries starting at lastRankOffset. Parameters are passed as
        // "key:value" strings to Param.buildInfoMap.
        val call1 = Api.service(ActivityService::class.java)
            .rankboardList(
                Param.buildInfoMap(
                    "activity_id:${activity_id}",
                    "offset:${lastRankOffset}",
                    "limit:${20}"
                )
            )
            .compose(
                Rx.transformerList(
                    RankboardBean.RankBoardBean.RanklistBean::class.java
                )
            )
        // Summary request for the whole board. It is only subscribed to on the first page, inside
        // the zip below.
        val call2 = Api.service(ActivityService::class.java)
            .rankboard(
                Param.buildInfoMap(
                    "activity_id:${activity_id}"
                )
            )
            .compose(
                Rx.transformer(
                    RankboardBean::class.java
                )
            )
        // Shared subscriber for both paths. It toggles the loading view around the request and
        // routes no-network retries back through loadData.
        val rankObserver1 =
            object : BaseSingleSubscriber<List<RankboardBean.RankBoardBean.RanklistBean>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    showErrorLayout()
                }

                override fun onStart() {
                    super.onStart()
                    showLoadView()
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    showNonetLayout { v ->
                        loadData()
                    }
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    hideLoadView()
                }

                override fun onSucceed(bean: List<RankboardBean.RankBoardBean.RanklistBean>?) {
                    super.onSucceed(bean)
                    showContentLayout()
                    // An empty page after earlier rows, with a non-zero offset, means the end of
                    // the list, so only the no-more flag is set. setNoMore is posted to run after
                    // the load-finish handling. Otherwise the list is reset to just the header
                    // placeholder so the header card still shows.
                    if (bean.isNullOrEmpty()) {
                        if (!mRExBaseAdapter.isItemEmpty && lastRankOffset != 0) {
                            onUILoadDataFinish()

                            post { mRExBaseAdapter.setNoMore(true) }
                        } else {
                            onUILoadDataFinish()
                            mRExBaseAdapter.resetData(null as List<RankboardBean.RankBoardBean.RanklistBean>?)
                            mRExBaseAdapter.notifyDataSetChanged()
                        }
                    } else {

                        // Example: a first page of 20 moves the offset from 0 to 20, so the next
                        // load-more asks for offset 20 through call1 alone.
                        lastRankOffset += bean.size
                        onUILoadDataEnd(bean)
                    }
                }
            }

        // Offset 0 means a fresh load, so the summary is fetched together with the list. When the
        // summary is present, the zip emits rankBoard.ranklist from the summary rather than
        // call1's result. If the summary is null, call1's list is used instead.
        if (lastRankOffset == 0) {

            add(Observable.zip(call2, call1) { rankboard, list ->
                if (rankboard == null) {
                    mRankBoard = rankboard
                    // Called inside the zip function, so it runs before the subscriber's onSucceed
                    // receives the list.
                    onUILoadDataEnd()
                    return@zip list
                }
                mRankBoard = rankboard
                type = rankboard.rankBoard?.type
                rankboard.rankBoard.ranklist
            }.subscribe(rankObserver1))
        } else {
            add(call1.subscribe(rankObserver1))
        }
    }

    /**
     * Fills the header card from the summary; a null summary leaves the header views as they were.
     * myRankNum is zero-based and shown as myRankNum + 1. Later blocks can overwrite the rank text
     * set by earlier ones: first the not-played case, then the daily-limit case. Reward values are
     * divided by 100 before display.
     */
    private fun initTop(bean: RankboardBean?) {
        if (bean != null) {
            mIvAvatar?.apply {
                reset()
                setUrl(UserCache.getUserAvatar())
            }
            mTvUsername?.apply {
                text = UserCache.instance().userInfoBean.username
            }
            // A negative rank gets the not-in-top-copy_num text and a fixed zero score line. The
            // percentage and type-specific score below are skipped.
            if (bean.myRankNum < 0) {
                mTvRank?.apply {
                    text = com.angcyo.github.utilcode.utils.SpannableStringUtils.getBuilder("很遗憾, 未进前")
                        .setForegroundColor(getColor(R.color.main_text_color))
                        .append("${bean.rankBoard?.copy_num}")
                        .setForegroundColor(getColor(R.color.base_gold_color)).create()
                }
                mTvRankScore?.apply {
                    text = "0分, 超过了0%参与者"
                }
            } else {
                // The rank is outside the paid places while some places exist. Example: copy_num
                // 10 and myRankNum 14 show rank 15 followed by the top-10 figure, with no reward
                // amount.
                if (bean!!.myRankNum + 1 > bean!!.rankBoard.copy_num && bean!!.rankBoard.copy_num > 0) {
                    mTvRank?.apply {
                        text = com.angcyo.github.utilcode.utils.SpannableStringUtils.getBuilder("第")
                            .setForegroundColor(getColor(R.color.main_text_color))
                            .append("${bean.myRankNum + 1}")
                            .setTextSize(ScreenUtil.dip2px(20f))
                            .setForegroundColor(getColor(R.color.base_gold_color))
                            .append("名").setForegroundColor(getColor(R.color.base_gold_color))
                            .setTextSize(ScreenUtil.dip2px(14f))
                            .append(", 未进前").setForegroundColor(getColor(R.color.main_text_color))
                            .setTextSize(ScreenUtil.dip2px(14f))
                            .append("${bean.rankBoard.copy_num}")
                            .setForegroundColor(getColor(R.color.base_red_d85940))
                            .setTextSize(ScreenUtil.dip2px(24f))
                            .append("名").setForegroundColor(getColor(R.color.main_text_color))
                            .setTextSize(ScreenUtil.dip2px(14f)).create()

                    }
                } else {
                    // When no paid places are configured (copy_num <= 0), a rank past copy_num has
                    // its reward set to 0 before display. Otherwise the stored reward is shown,
                    // e.g. 1234 as 12.34 with two decimals.
                    if (bean!!.myRankNum + 1 > bean!!.rankBoard.copy_num && bean!!.rankBoard.copy_num <= 0) {
                        bean!!.myRankDetail.reward = 0
                    }
                    mTvRank?.apply {
                        text = com.angcyo.github.utilcode.utils.SpannableStringUtils.getBuilder("第")
                            .setForegroundColor(getColor(R.color.main_text_color))
                            .append("${bean.myRankNum + 1}")
                            .setTextSize(ScreenUtil.dip2px(20f))
                            .setForegroundColor(getColor(R.color.base_gold_color))
                            .append("名").setForegroundColor(getColor(R.color.base_gold_color))
                            .setTextSize(ScreenUtil.dip2px(14f))
                            .append(", 奖金: ").setForegroundColor(getColor(R.color.main_text_color))
                            .setTextSize(ScreenUtil.dip2px(14f))
                            .append(
                                "${RUtils.decimal(
                                    bean.myRankDetail.reward / 100f,
                                    2, false
                                )}"
                            ).setForegroundColor(getColor(R.color.base_red_d85940))
                            .setTextSize(ScreenUtil.dip2px(24f))
                            .append("元").setForegroundColor(getColor(R.color.main_text_color))
                            .setTextSize(ScreenUtil.dip2px(14f)).create()

                    }
                }


                bean.myRankDetail.reward
                // share of participants ranked below the current user
                var percent = if (bean.myRankNum == 0) {
                    100
                } else {
                    ((bean.totalNum - (bean.myRankNum + 1)) / (bean.totalNum - 1f) * 100).toInt()
                }
                // Type 0 shows the score, and a zero score forces the fixed zero text whatever the
                // percentage.
                if (type != null && type == 0) {
                    mTvRankScore?.let {
                        if (bean.myRankDetail.score == 0) {
                            it.text = "0分, 超过了0%参与者"
                        } else {
                            it.text = "${bean.myRankDetail.score}分, 超过了${percent}%参与者"
                        }
                    }

                }
                // Type 1 shows correct and wrong answer counts, and zero correct answers force the
                // fixed zero text.
                if (type != null && type == 1) {
                    mTvRankScore?.let {
                        if (bean.myRankDetail.correct == 0) {
                            it.text = "对0题, 超过了0%参与者"
                        } else {
                            it.text =
                                "对${bean.myRankDetail.correct}题, 错${bean.myRankDetail.mistake}题, 超过了${percent}%参与者"
                        }
                    }
                }
            }

            // -1 replaces whatever rank text was set above and hides the score line. This block
            // runs after the negative-rank branch, so it takes precedence.
            if (bean.myRankNum == -1) {
                mTvRank?.apply {
                    visibility = View.VISIBLE
                    text = "您未参与游戏"
                }
                mTvRankScore?.apply {
                    visibility = View.INVISIBLE
                }
            }


            mTvRankTip?.apply {
                text = "前${bean.rankBoard.copy_num}名有奖"
            }

            // With no paid places, the tip is cleared and its height is shrunk to 10dp, leaving
            // only a small gap. The rank line is made visible again.
            if (bean.rankBoard?.copy_num!! <= 0) {
                mTvRank?.apply {
                    visibility = View.VISIBLE
                }
                mTvRankTip?.apply {
                    text = ""

                }
                mTvRankTip?.layoutParams?.apply {
                    height = ScreenUtil.dip2px(10f)
                    mTvRankTip?.layoutParams = this
                }

            }
            // A positive touchLimit with no rank detail overrides all earlier rank text and hides
            // the score line.
            if (bean!!.touchLimit > 0 && bean!!.myRankDetail == null) {
                mTvRank?.apply {
                    text = "当日领取已达上限, 不参与排名"
                }
                mTvRankScore?.apply {
                    visibility = View.INVISIBLE
                }
            }

            mOwnerAvatar?.apply {
                reset()
                setUrl(bean.rankBoard.avatar)
                setOnClickListener {
                    // The owner uid "13" opens KLJUIView with sessionId "13". Any other uid opens
                    // the user detail screen.
                    if (TextUtils.equals("13", bean.rankBoard.uid)) {
                        startIView(KLJUIView().apply { sessionId = "13" })
                    } else {
                        startIView(UserDetailUIView2(bean.rankBoard.uid))
                    }
                }
            }
            mOwnerName?.apply {
                text = bean.rankBoard.username
            }
            mOwnerReward?.apply {
                // Unlike the rank rows, this total is not rounded to two decimals; it is the plain
                // float result of reward / 100.
                text = "总金额${bean.rankBoard.reward / 100f}元"
            }
            mJoinRoom?.apply {
                setOnClickListener {
                    // Opens the game chat for this room and activity, with the owner's avatar and
                    // name. type falls back to 0 when unset.
                    startIView(
                        GameChatUIView(
                            bean.rankBoard.avatar,
                            bean.rankBoard.username,
                            rid,
                            activity_id,
                            type ?: 0,
                            0,
                            true
                        )
                    )
                }
            }

        }
    }


    /**
     * Inner class so it can write the outer header fields and call initTop, startIView and the
     * colour helpers. Position 0 is always the header placeholder and every later position is a
     * rank row.
     */
    inner class RankboardAdapter(context: Context) :
        RExBaseAdapter<String, RankboardBean.RankBoardBean.RanklistBean, String>(context) {
        val TYPE_TOP: Int = 10001
        val TYPE_RANK: Int = 10002
        override fun onLoadMore() {
            super.onLoadMore()
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return if (viewType == TYPE_TOP) {
                R.layout.view_activity_rankboard_top
            } else {
                R.layout.item_rankboard_layout2
            }
        }

        override fun getItemType(position: Int): Int {
            return if (position == 0) {
                TYPE_TOP
            } else {
                TYPE_RANK
            }
        }

        /**
         * Always puts the placeholder from onPreProvider in front of the data, so a null or empty
         * list still leaves the header row. Rank entries therefore start at index 1.
         */
        override fun resetData(datas: MutableList<RankboardBean.RankBoardBean.RanklistBean>?) {
            mAllDatas.clear()
            mAllDatas.addAll(onPreProvider()!!)
            datas?.let {
                mAllDatas.addAll(it)
                notifyItemRangeChanged(1, it.size)
            } ?: run {
                notifyItemRangeChanged(1, 0)
            }
        }

        /**
         * Supplies one empty RanklistBean that only reserves position 0 for the header; its fields
         * are never read.
         */
        private fun onPreProvider(): MutableList<RankboardBean.RankBoardBean.RanklistBean>? {
            var mutableList = mutableListOf<RankboardBean.RankBoardBean.RanklistBean>()
            mutableList.add(RankboardBean.RankBoardBean.RanklistBean())
            return mutableList
        }


        override fun onBindCommonView(
            holder: RBaseViewHolder,
            position: Int,
            bean: RankboardBean.RankBoardBean.RanklistBean?
        ) {
            super.onBindCommonView(holder, position, bean)
            // Binding the header re-captures its views, because the holder may be new, and then
            // redraws it from mRankBoard.
            if (getItemType(position) == TYPE_TOP) {
                mIvAvatar = holder.v(R.id.iv_icon_head)
                mTvUsername = holder.v(R.id.tv_username)
                mTvRank = holder.v(R.id.rank_index_view)
                mTvRankScore = holder.v(R.id.tv_tip)
                mTvRankTip = holder.v(R.id.tv_tip_rank)
                mOwnerAvatar = holder.v(R.id.image_view)
                mOwnerName = holder.v(R.id.username)
                mOwnerReward = holder.v(R.id.tv_money)
                initTop(mRankBoard)
            } else {
                val tvIndex: TextView? = holder.tv(R.id.index_text_view)
                val tvScore: TextView? = holder.tv(R.id.score_text_view)
                val avatarView: GlideImageView? =
                    holder.v(R.id.glide_image_view)
                // Colour and mask are reset on every bind because holders are recycled. Without
                // this, a row below third place could keep a medal mask or colour from an earlier
                // bind.
                tvIndex?.setTextColor(getColor(R.color.main_text_color))
                //设置头像
                avatarView?.run {
                    reset()
                    setMaskDrawable(null)
                    setUrl(bean?.avatar)
                    setOnClickListener {
                        startIView(UserDetailUIView2(bean?.uid))
                    }

                }
                // Because of the header at 0, the adapter position equals the displayed rank.
                // Positions 1 to 3 get distinct colours and medal masks.
                tvIndex?.text = position.toString()
                when (position) {
                    1 -> {
                        tvIndex?.setTextColor(Color.parseColor("#FEEC00"))
                        avatarView?.setMaskDrawable(getDrawable(R.drawable.icon_diyiming))
                    }
                    2 -> {
                        tvIndex?.setTextColor(Color.parseColor("#FC6B38"))
                        avatarView?.setMaskDrawable(getDrawable(R.drawable.icon_dierming))
                    }
                    3 -> {
                        tvIndex?.setTextColor(Color.parseColor("#3890FC"))
                        avatarView?.setMaskDrawable(getDrawable(R.drawable.icon_disanming))
                    }
                }
                val tvName: TextView? = holder.tv(R.id.name_text_view)
                tvName?.text = bean?.username

                val tvScoreTip: TextView? = holder.tv(R.id.score_tip_view)
                tvScoreTip?.visibility = View.VISIBLE

                // Reads the type from mRankBoard rather than the type field. A null summary
                // therefore falls into the accuracy branch.
                if (mRankBoard?.rankBoard?.type == 0) {
                    val tvScoreTip: TextView? = holder.tv(R.id.score_tip_view)
                    tvScoreTip?.text = bean?.extend?.score.toString()
                } else {
                    val tvScoreTip: TextView? = holder.tv(R.id.score_tip_view)
                    if (tvScoreTip != null) {
                        // Accuracy is correct / totalTopic as a percentage with two decimals.
                        // Example: 8 of 10 shows 80.00, followed by use_time in seconds.
                        var score = bean?.extend?.let {
                            (it.correct / it.totalTopic()!!.toFloat())
                        }
                        val rate = (score!! * 100f).decimal(2)
                        var useTime = bean?.extend?.use_time.toString()
                        tvScoreTip.text = "正确率${rate}%     用时${useTime}s"
                    }
                }

                // The reward is stored in hundredths and shown in yuan with two decimals; e.g. 500
                // shows 5.00.
                if (tvScore != null) {
                    tvScore.text =
                        "${RUtils.decimal(
                            (bean?.extend?.let { (it.reward / 100f) }!!),
                            2,
                            false
                        )}元"
                }
                // The first three rank rows (positions 1 to 3) get the gold amount colour; every
                // other row is reset to the main text colour.
                if (position < 4) {
                    tvScore?.setTextColor(getColor(R.color.base_gold_color))
                } else {
                    tvScore?.setTextColor(getColor(R.color.main_text_color))
                }
            }
        }


    }

    override fun showEmptyLayout() {
        switchEmptyView(true)
    }

    /**
     * Ends any running refresh or load-more before switching views, so the refresh indicator does
     * not keep spinning after a no-network result.
     */
    override fun showNonetLayout() {
        onUILoadDataFinish()
        switchEmptyView(true)
    }

    /**
     * Also ends the load state first, since rankObserver1 calls this from onError.
     */
    override fun showErrorLayout() {
        onUILoadDataFinish()
        switchEmptyView(true)
    }

    private fun switchEmptyView(show: Boolean) {
    }

    /**
     * One-pixel divider between rows.
     */
    override fun getItemDecorationHeight(): Int {
        return 1
    }

    /**
     * The list loads on its own rather than being driven by a pager.
     */
    override fun isLoadInViewPager(): Boolean {
        return false
    }


}
