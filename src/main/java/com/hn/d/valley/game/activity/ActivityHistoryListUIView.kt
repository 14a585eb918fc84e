/*
 * Shows a paged list of red-packet-rain and quiz game records for the account `rid`, fetched from
 * ActivityService. The title-bar filter sets `launch` and reloads. `getLastTime` derives a 7- or
 * 30-day cutoff from the tab layout's current tab. `onUILoadData` resets `offset` on page "1",
 * requests 20 records from `offset`, and advances `offset` by each batch it receives. The adapter
 * binds one of two row layouts depending on `isFromGameChat`. A row click opens either a rankboard
 * or the game screen itself, chosen by record type.
 */
package com.hn.d.valley.game.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIItemDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.rsen.RefreshLayout
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.GlideImageView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.TabEntity
import com.flyco.tablayout.utils.TabLayoutUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.game.AnswersGameUIView
import com.hn.d.valley.game.HotRainGameUIView2
import com.hn.d.valley.game.bean.ActivityHistoryBean
import com.hn.d.valley.game.bean.MessageTypeDataBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.other.KLJUIView
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 游戏记录列表
 */
class ActivityHistoryListUIView(var launch: Int = 2, val rid: String = UserCache.getUserAccount(), val isFromGameChat: Boolean = false) : SingleRecyclerUIView<ActivityHistoryBean>() {

    /**
     * The "筛选" (filter) button is hidden when `isFromGameChat` is true, so in that mode `launch`
     * keeps its constructor value.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("游戏记录")
                .addRightItem(TitleBarItem.build("筛选") {
                    // Each option writes `launch` before calling `loadData`, so the next request
                    // carries the new value. The mapping is 2 for all ("全部"), 1 for started by me
                    // ("我发起的") and 0 for joined by me ("我参与的").
                    UIItemDialog.build().addItem("全部") {
                        launch = 2
                        loadData()
                    }
                            .addItem("我发起的") {
                                launch = 1
                                loadData()
                            }
                            .addItem("我参与的") {
                                launch = 0
                                loadData()
                            }
                            .showDialog(mParentILayout)
                }.setVisibility(if (isFromGameChat) View.GONE else View.VISIBLE))
    }

    /**
     * Swaps in a root layout that also holds a tab bar. It assigns `mRecyclerView` and
     * `mRefreshLayout` for the base class, and `tabLayout`, which `initOnShowContentLayout` and
     * `getLastTime` read with null checks.
     */
    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val inflate = inflate(R.layout.view_activity_history_layout)
        mRecyclerView = inflate.findViewById<RRecyclerView>(R.id.recycler_view)
        mRefreshLayout = inflate.findViewById<RefreshLayout>(R.id.refresh_view)
        tabLayout = inflate.findViewById(R.id.tab_layout)
    }

    /**
     * Returns a cutoff in Unix seconds. When currentTab is 0 or the tab layout is absent, it goes
     * back 7 days (604800 s). Otherwise it goes back 30 days (2592000 s).
     */
    private fun getLastTime(): Long {
        // Both offsets are computed as Int and then subtracted from a Long count of seconds. For
        // example, with now at 1,700,000,000 s and tab 1, the cutoff is 1,700,000,000 − 2,592,000
        // = 1,697,408,000.
        return if ((tabLayout?.currentTab ?: 0) == 0) {
            System.currentTimeMillis() / 1000 - 7 * 24 * 60 * 60
        } else {
            System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60
        }

    }


    /**
     * Stays null if the inflated layout lacks `tab_layout`, which makes `getLastTime` fall back to
     * the 7-day window.
     */
    private var tabLayout: CommonTabLayout? = null
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // Tab index 0 ("最近一周", last week) and index 1 ("最近一个月", last month) match the two branches
        // of `getLastTime`. The left margins are 10 and 30 dp converted to pixels with the screen
        // density.
        val mTabEntities = ArrayList<CustomTabEntity>()
        var tabEntity = TabEntity("最近一周")
        tabEntity.marginLeft = (10 * density()).toInt()
        mTabEntities.add(tabEntity)
        tabEntity = TabEntity("最近一个月")
        tabEntity.marginLeft = (30 * density()).toInt()
        mTabEntities.add(tabEntity)
        tabLayout?.apply {
            setHaveItemBackground(false)
            setTextSelectColor(SkinHelper.getSkin().themeSubColor)
            setTextUnselectColor(getColor(R.color.main_text_color))
            indicatorColor = SkinHelper.getSkin().themeSubColor
            // The bar is set to GONE here, yet `getLastTime` still reads its `currentTab`.
            visibility = View.GONE
        }
        TabLayoutUtil.initCommonTab(tabLayout, mTabEntities, object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switching tabs starts a pull-refresh so the list is fetched again with the
                // window that `getLastTime` now derives from the selected tab.
                mRefreshLayout.startRefresh()
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, ActivityHistoryBean, String> {
        return object : RExBaseAdapter<String, ActivityHistoryBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                // The layout is chosen only by `isFromGameChat`. The two branches of
                // `onBindCommonView` look up different view ids, which is why most lookups are
                // null-checked.
                return if (!isFromGameChat) {
                    R.layout.activity_history_item
                } else {
                    R.layout.activity_history_item_from_game_chat
                }
            }

            override fun onBindCommonView(holder: RBaseViewHolder, realPosition: Int, bean: ActivityHistoryBean?) {
                super.onBindCommonView(holder, realPosition, bean)
                val tvTime = holder.v<TextView>(R.id.tv_time)
                val imageView = holder.v<GlideImageView>(R.id.image_view)
                if (!isFromGameChat) {
                    // The tip view is shown only on the first row.
                    holder.visible(R.id.tip_view, realPosition == 0)
                    val tvTitle = holder.v<TextView>(R.id.username)
                    val tvMoney = holder.v<TextView>(R.id.tv_money)
                    val tvContent = holder.v<TextView>(R.id.tv_activity_type)
                    if (imageView != null) {
                        imageView.reset()
                        imageView.setUrl(bean?.avatar)
                    }

                    holder.click(R.id.ll_profile) {
                        // A uid of "13" opens KLJUIView with session "13" instead of a user
                        // profile.
                        if (TextUtils.equals("13", bean?.uid)) {
                            startIView(KLJUIView().apply { sessionId = "13" })
                        } else {
                            startIView(UserDetailUIView2(bean?.uid))
                        }
                    }
                    bean?.let {
                        if (tvTitle != null) {
                            tvTitle.text = bean.username
                        }
                        // When the record belongs to the logged-in account, the name gets " (自己)"
                        // ("self") appended in orange at 13 dp.
                        if (UserCache.getUserAccount().equals(bean.uid)) {
                            if (tvTitle != null) {
                                tvTitle.text = SpannableStringUtils.getBuilder(bean.username).append(" (自己)")
                                        .setForegroundColor(Color.parseColor("#fc6b38"))
                                        .setTextSize(ScreenUtil.dip2px(13f))
                                        .create()
                            }
                        }
                        if (tvMoney != null) {
                            // The reward is divided by 100 as a Float, so a reward of 1250
                            // displays as "￥ 12.5".
                            tvMoney.text = "￥ ${bean.extend.reward.toFloat() / 100}"
                        }
                        // Type 0 is labelled red packet rain and type 1 quiz, and both open the
                        // rankboard for the record's id and rid. Any other type gets no label and
                        // no click handler from this code.
                        when (bean.type) {
                            0 -> {
                                if (tvContent != null) {
                                    tvContent.text = "红包雨"
                                }
                                holder.clickItem {
                                    startIView(ActivityRankboardUIView(bean.id.toString(), bean.rid))
                                }
                            }
                            1 -> {
                                if (tvContent != null) {
                                    tvContent.text = "知识问答"
                                }
                                holder.clickItem {
                                    startIView(ActivityRankboardUIView(bean.id.toString(), bean.rid))
                                }
                            }
                        }
                    }
                } else {
                    // `bean!!` requires a non-null bean in game-chat mode. The reward is formatted
                    // by `RUtils.yuan`, and the award count comes from `extend`.
                    holder.tv(R.id.reward_view)?.text = RUtils.yuan(bean!!.reward)
                    holder.tv(R.id.award_num_view)?.text = bean!!.extend.award_num.toString()
                    bean?.let {
                        // Here the type picks the row icon and which game screen opens. Type 1
                        // passes an empty DataBean and `true` as the last argument to
                        // AnswersGameUIView.
                        when (it.type) {
                            0 -> {
                                if (imageView != null) {
                                    imageView.setImageResource(R.drawable.lishijilu_hongbaoyu)
                                }
                                holder.clickItem {
                                    startIView(HotRainGameUIView2(bean.avatar, bean.username, bean.id.toString(),bean.uid))
                                }
                            }
                            1 -> {
                                if (imageView != null) {
                                    imageView.setImageResource(R.drawable.lishijilu_wenda)
                                }
                                holder.clickItem {
                                    startIView(AnswersGameUIView(bean.avatar, bean.username, bean.id.toString(), bean.uid, MessageTypeDataBean.DataBean(), null, null, true))
                                }
                            }
                        }
                    }
                }


                bean?.let {
                    // `start_time` is in seconds, so it is multiplied by 1000 for Date. It is
                    // formatted as month, day and time in the device locale, with a new formatter
                    // for each bound row.
                    val simpleDateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
                    tvTime?.text = simpleDateFormat.format(Date(bean.start_time * 1000L))
                }
            }
        }
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration {
        return super.initItemDecoration()
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.chat_bg_color)
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

    /**
     * Holds the number of records already received, sent as the next request's starting offset.
     */
    internal var offset = 0
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // Page "1" marks a first load or refresh, so paging restarts from the beginning.
        if (page == "1") {
            offset = 0
        }
        Rx.back {
            add(Api.service(ActivityService::class.java)
                    .activityHistory(Param.buildInfoMap("to_uid:$rid",
                            "offset:$offset",
                            "limit:20",
                            "launch:$launch",
                            "lastTime:${getLastTime()}"))
                    .compose(Rx.transformerList(ActivityHistoryBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<List<ActivityHistoryBean>>() {
                        override fun onSucceed(t: List<ActivityHistoryBean>?) {
                            super.onSucceed(t)
                            // A non-empty batch is handed to the list and then advances `offset`.
                            // For example, after two full pages of 20 the next request asks from
                            // offset 40. A null or empty result ends loading with no new rows.
                            if (t != null && t.isNotEmpty()) {
                                onUILoadDataEnd(t)
                                offset += t.size
                            } else {
                                onUILoadDataEnd()
                            }
                        }

                        override fun onNoNetwork() {
                            super.onNoNetwork()
                            // The no-network layout's retry action reloads from scratch.
                            showNonetLayout { loadData() }
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            // The loading view is hidden after every outcome: success, error or no
                            // network.
                            hideLoadView()
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            showErrorLayout()
                        }
                    }))
        }
    }

    /**
     * An empty result switches to the empty layout, which `onLayoutStateChanged` then customizes.
     */
    override fun onEmptyData(isEmpty: Boolean) {
        super.onEmptyData(isEmpty)
        if (isEmpty) {
            showEmptyLayout()
        }
    }

    override fun onLayoutStateChanged(fromState: UIBaseView.LayoutState, toState: UIBaseView.LayoutState) {
        super.onLayoutStateChanged(fromState, toState)
        // Each time the state becomes EMPTY, the base empty view's image is replaced and its tip
        // set to "暂无记录" ("no records").
        if (toState == UIBaseView.LayoutState.EMPTY) {
            mViewHolder.imageView(R.id.base_empty_image_view).setImageResource(R.drawable.image_wuhuodong)
            mViewHolder.tv(R.id.base_empty_tip_view).text = "暂无记录"
        }
    }

    override fun hasDecoration(): Boolean {
        return false
    }
}
