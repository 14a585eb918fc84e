/*
 * Shows a screen with an ad banner carousel at the top, a tab bar that sticks when scrolled, and a
 * child layout that holds either a recommendation list (tab 0) or a circle list (tab 1). On first
 * show it asks for the banner ads, and the first success moves the screen from its load state to
 * content. That move runs initOnShowContentLayout, which binds the views, builds the carousel and
 * sets up the scroll listener, the tabs and the tags. Choosing a tab calls changeViewPager, which
 * creates each child view on its first visit and only re-shows it after that. Update events that
 * arrive before the tab bar exists are stored and replayed later, and most view fields stay null
 * until content is shown, so many !! calls rely on that order.
 */
package com.hn.d.valley.main.found

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UILayoutImpl
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.design.StickTopLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RLoopRecyclerView
import com.angcyo.uiview.recycler.RecyclerViewPagerIndicator
import com.angcyo.uiview.skin.ISkin
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.view.OnUIViewListener
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RExTextView
import com.angcyo.uiview.widget.TitleBarLayout
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.SimpleTabSelectListener
import com.flyco.tablayout.listener.TabEntity
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.AdModel
import com.hn.d.valley.bean.event.UpdateDataEvent
import com.hn.d.valley.bean.realm.AdRealm
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.control.PublishControl
import com.hn.d.valley.control.TagsControl
import com.hn.d.valley.main.home.HomeBaseRecyclerUIView
import com.hn.d.valley.main.home.circle.CircleUIView
import com.hn.d.valley.main.home.circle.CircleUIViewKt
import com.hn.d.valley.main.home.recommend.RecommendUIViewEx
import com.hn.d.valley.main.home.recommend.TagFilterUIDialog_2
import com.hn.d.valley.main.home.recommend.TagLoadStatusCallback
import com.hn.d.valley.main.home.recommend.TagsManageUIView2
import com.hn.d.valley.main.other.city.CitySelectControl
import com.hn.d.valley.service.AdsService
import com.hn.d.valley.x5.X5WebUIView

import java.util.ArrayList

import rx.functions.Action0
import rx.functions.Action1

/**
 * 发现主界面.
 */
@Deprecated("2018-4-3")
class FoundUIView_2 : BaseContentUIView(), TagLoadStatusCallback {

    /**
     * Container for the two child list views; it is bound in initOnShowContentLayout and passed to
     * setChildILayout, and changeViewPager starts or shows children in it.
     */
    var mFoundILayout: UILayoutImpl? = null

    /**发现页面, 数据推荐*/
    private var mRecommendUIView3: RecommendUIViewEx? = null

    /**圈子列表*/
    private var mCircleUIView: CircleUIView? = null

    /**
     * The child view shown most recently; scrollTop casts it to HomeBaseRecyclerUIView.
     */
    private var lastIView: IView? = null

    /**
     * The title bar floats over the content so the banner runs under it; the stick listener later
     * fades it by changing its alpha.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setFloating(true)
                .setTitleString("我的关注")
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_main_found_layout_2)
    }

    /**
     * Starting in LOAD lets loadTopData tell a first result, which switches to content, from a
     * later refresh, which only resets the carousel data.
     */
    override fun getDefaultLayoutState(): LayoutState {
        return LayoutState.LOAD
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // The no-network retry calls onViewShowFirst again, so each retry repeats this banner
        // request.
        loadTopData()
    }

    /**
     * Asks AdsService for the "find_top" ad list; both child views also call this whenever they
     * load page 0 or 1, so refreshing a list refreshes the banner as well.
     */
    private fun loadTopData() {
        add(Api.api(AdsService::class.java)
                .list(Param.buildMap("ads_key:find_top"))
                .compose(Rx.transformer(AdModel::class.java))
                .subscribe(object : BaseSingleSubscriber<AdModel>() {
                    override fun onSucceed(bean: AdModel) {
                        // Stored before showContentLayout because initOnShowContentLayout reads
                        // adModel to build the carousel adapter; in any state other than LOAD or
                        // CONTENT the result is only stored.
                        adModel = bean
                        if (layoutState == LayoutState.LOAD) {
                            showContentLayout()
                        } else if (layoutState == LayoutState.CONTENT) {
                            // If no carousel adapter was built (adModel was null when content was
                            // shown), topAdapter is null and this refresh does nothing.
                            adModel?.let {
                                topAdapter?.resetData(it.data_list)
                            }
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Only a failure during the first load replaces the screen with the
                        // no-network layout; failed refreshes later keep the content already
                        // shown.
                        if (isError && layoutState == LayoutState.LOAD) {
                            val view = this@FoundUIView_2
                            view.showNonetLayout {
                                view.showLoadLayout()
                                //重试
                                view.onViewShowFirst(null)
                            }
                        }
                    }
                }))
    }

    ///默认显示的界面
    var defaultPagePosition = -1
        set(value) {
            field = value
            // Only positions above 0 take effect, so the default -1 or a 0 is just stored;
            // initTabLayout sets 1 here, which selects the circle tab and refreshes that list if
            // it exists.
            if (value > 0) {
                commandTabLayout?.apply {
                    setCurrentTab(value, true)
                    mCircleUIView?.refreshData()
                }
            }
        }

    //顶部banner数据
    private var adModel: AdModel? = null
    //顶部轮播的adapter
    var topAdapter: RLoopRecyclerView.LoopAdapter<AdRealm>? = null
    /**
     * These view fields stay null until initOnShowContentLayout binds them; methods that use !! on
     * them must run only after content is shown.
     */
    var commandTabLayout: CommonTabLayout? = null
    var stickLayout: StickTopLayout? = null
    var viewPagerIndicator: RecyclerViewPagerIndicator? = null
    var titleBarLayout: TitleBarLayout? = null
    var loopRecyclerView: RLoopRecyclerView? = null

    /**
     * Runs once the layout moves to content, which happens from loadTopData's first success.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        mFoundILayout = v(R.id.ui_layout)
        loopRecyclerView = v(R.id.loop_recycler_view)
        stickLayout = v(R.id.stick_layout)
        commandTabLayout = v(R.id.tab_layout)
        titleBarLayout = v(R.id.title_bar_layout)
        viewPagerIndicator = v(R.id.recycler_view_pager_indicator)

        // The carousel is built only when ads have loaded; with no adModel the banner stays
        // without an adapter.
        adModel?.let { adModel ->
            topAdapter = object : RLoopRecyclerView.LoopAdapter<AdRealm>(mActivity) {
                override fun getItemLayoutId(viewType: Int): Int {
                    return R.layout.item_glide_image_layout
                }

                override fun onBindLoopViewHolder(holder: RBaseViewHolder, position: Int, bean: AdRealm) {
                    val imageView = holder.v<GlideImageView>(R.id.image_view)

                    // Reset first because the holder is reused across carousel pages and may still
                    // show an earlier image.
                    imageView.reset()
                    imageView.isShowClickMask = false
                    imageView.url = bean.getImage()

                    // Only values that are web URLs open a web page in the parent layout; other
                    // items clear the listener so a recycled holder does not keep an earlier
                    // item's click.
                    if (RExTextView.isWebUrl(bean.getValue())) {
                        imageView.setOnClickListener {
                            val parentILayout = mParentILayout
                            val webUIView = X5WebUIView(bean.getValue())
                            webUIView.setOnUIViewListener(object : OnUIViewListener() {
                                override fun onCreateTitleBar(titleBarPattern: TitleBarPattern) {
                                    titleBarPattern.setFloating(true)
                                    // The title bar of the web page uses the theme colour with
                                    // alpha 64 out of 255, so the page shows through it.
                                    titleBarPattern.setTitleBarBGColor(
                                            SkinHelper.getTranColor(SkinHelper.getSkin().themeColor, 64))
                                }
                            })
                            parentILayout.startIView(webUIView)
                        }
                    } else {
                        imageView.setOnClickListener(null)
                    }
                }
            }

            loopRecyclerView?.let {
                it.setAdapter(topAdapter)

                // Registered before resetData so that the first data set already fires onChanged,
                // which sizes the indicator from itemRawCount and starts auto-scroll.
                it.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        viewPagerIndicator!!.focusColor = SkinHelper.getSkin().themeSubColor
                        loopRecyclerView!!.adapter?.let {
                            viewPagerIndicator!!.initPagerCount(it.itemRawCount)
                        }
                        loopRecyclerView!!.startAutoScroll()
                    }
                })

                it.adapter?.resetData(adModel.data_list)

                // Keeps the indicator's highlighted dot in step with the carousel page.
                it.setOnPageListener {
                    viewPagerIndicator!!.setCurrentPager(it)
                }
            }
        }

        // Makes mFoundILayout the host for child views, which changeViewPager then starts in it.
        setChildILayout(mFoundILayout)

        // Reopens the collapsed top and scrolls the current list back to its first item.
        click(R.id.back_stick_view) {
            stickLayout!!.openTop()
            scrollTop()
        }

        stickLayout!!.onTopScrollListener = object : StickTopLayout.OnTopScrollListener {
            override fun onTopScroll(isChange: Boolean, isStickTop: Boolean, y: Int, max: Int) {
                // Alpha is (max - y) / title bar height; for example max 600 and height 100 give
                // 1.0 at y 500, 0.5 at y 550 and 0 at y 600, and values above 1 while y is further
                // from max.
                getUITitleBarContainer().alpha = (max - y) * 1.0f / getUITitleBarContainer().measuredHeight
                // When stuck, the back view hides, the divider lines show, the title bar turns
                // transparent and the tab text switches to dark colours.
                mViewHolder.v<View>(R.id.back_stick_view).visibility = if (isStickTop) View.INVISIBLE else View.VISIBLE
                mViewHolder.v<View>(R.id.top_line_1).visibility = if (isStickTop) View.VISIBLE else View.INVISIBLE
                mViewHolder.v<View>(R.id.top_line_2).visibility = if (isStickTop) View.VISIBLE else View.INVISIBLE
                titleBarLayout!!.setBackgroundColor(if (isStickTop) 0 else SkinHelper.getSkin().themeColor)
                updateTabStyle(isStickTop)
            }
        }

        // Tabs are set up after the stick listener because initTabLayout ends by choosing a page,
        // which needs stickLayout to be bound.
        initTabLayout()
        initTags()
    }

    override fun onViewHide() {
        super.onViewHide()
        // The carousel stops scrolling while hidden and restarts in onViewShow.
        loopRecyclerView?.stopAutoScroll()
    }

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        loopRecyclerView?.startAutoScroll()
        // Replays an update event that came while the tab bar was missing.
        checkEvent()

    }

    private fun checkEvent() {
        dataEvent?.let {
            onEvent(it)
        }
    }

    private fun initTags() {
        // Only a non-empty result is copied into a new ArrayList and passed to initAllTags; an
        // empty list leaves the tags as they were.
        TagsControl.getTags { list ->
            if (list.isNotEmpty()) {
                val list1 = ArrayList<Tag>()
                list1.addAll(list)
                TagsControl.initAllTags(list1)
            }
        }
    }

    /**让当前显示的view滚动到头部*/
    fun scrollTop() {
        // Does nothing while no child has been shown.
        lastIView?.apply {
            (this as HomeBaseRecyclerUIView).scrollToTop()
        }
    }

    /**上一次切换到的位置*/
    private var lastPosition = -1
    /**
     * The first child started gets UIParam(false), every later start gets UIParam(true).
     */
    private var isFirst = true

    /**切换视图*/
    private fun changeViewPager(position: Int) {
        // True when moving to a lower index, for example from tab 1 to tab 0; each child gets it
        // before it is started or shown.
        val isRightJumpLeft = position < lastPosition

        when (position) {
            0 -> {
                // Created and started once; later visits only show the existing view and hide the
                // previous one.
                if (mRecommendUIView3 == null) {
                    mRecommendUIView3 = RecommendUIViewEx(this)
                    mRecommendUIView3!!.useNewItem = true
                    mRecommendUIView3!!.bindParentILayout(mParentILayout)
                    mRecommendUIView3!!.isRightJumpLeft = isRightJumpLeft

                    mRecommendUIView3!!.setOnUIViewListener(object : OnUIViewListener() {
                        override fun onViewLoadData(page: String?) {
                            super.onViewLoadData(page)
                            page?.apply {
                                // The page string is parsed as an integer, so pages "0" and "1"
                                // reload the banner; a non-numeric page would make parseInt throw.
                                if (Integer.parseInt(this) < 2) {
                                    loadTopData()
                                }
                            }
                        }
                    })
                    mFoundILayout?.startIView(mRecommendUIView3!!, UIParam(!isFirst).setHideLastIView(true))
                } else {
                    mRecommendUIView3!!.isRightJumpLeft = isRightJumpLeft
                    mFoundILayout?.showIView(mRecommendUIView3!!, UIParam().setHideLastIView(true))
                }
                lastIView = mRecommendUIView3
            }

            1 -> {
                if (mCircleUIView == null) {
                    val circleUIViewKt = CircleUIViewKt(this)

                    circleUIViewKt.isInSubUIView = true
                    circleUIViewKt.bindParentILayout(mParentILayout)
                    circleUIViewKt.isRightJumpLeft = isRightJumpLeft
                    circleUIViewKt.isShowRecommendUserOnEmptyData = true

                    circleUIViewKt.setOnUIViewListener(object : OnUIViewListener() {
                        override fun onViewLoadDataSuccess() {
                            super.onViewLoadDataSuccess()

                            //圈子列表加载成功后, 通知更新
                            try {
                                // Sends num 0 for POS_SEEK, which makes onEvent hide the badge at
                                // that tab position; any exception is swallowed so a failed badge
                                // update does not break the list callback.
                                onEvent(UpdateDataEvent(0, Constant.POS_SEEK))
                            } catch (e: Exception) {
                            }
                        }

                        override fun onViewLoadData(page: String?) {
                            super.onViewLoadData(page)
                            page?.apply {
                                if (Integer.parseInt(this) < 2) {
                                    loadTopData()
                                }
                            }
                        }
                    })
                    mCircleUIView = circleUIViewKt
                    mFoundILayout?.startIView(mCircleUIView!!, UIParam(!isFirst).setHideLastIView(true))
                } else {
                    mCircleUIView!!.isRightJumpLeft = isRightJumpLeft
                    mFoundILayout?.showIView(mCircleUIView!!, UIParam().setHideLastIView(true))
                }
                lastIView = mCircleUIView
            }
        }

        // Updated for any position, even one with no matching branch, so the next direction check
        // compares against it.
        lastPosition = position
        isFirst = false
    }

    private fun initTabLayout() {
        commandTabLayout?.apply {
            setIconVisible(false)
        }

        val onTabSelectListener = object : SimpleTabSelectListener() {

            // After switching the child, tab 0's arrow icon and title are redrawn for whether it
            // is now selected.
            override fun onTabSelect(position: Int) {
                changeViewPager(position)
                if (position == 0) {
                    updateTabStyle(0, commandTabLayout!!.getTabView(0), true)
                } else {
                    updateTabStyle(0, commandTabLayout!!.getTabView(0), false)
                }
            }

            // Reselecting tab 0 rotates its arrow and opens the tag filter dialog for the
            // recommendation list's current tag; the arrow turns back when the dialog unloads.
            override fun onTabReselect(position: Int, tabView: View) {
                if (position == 0) {
                    val iconView = tabView.findViewById<ImageView>(R.id.iv_tab_icon2)
                    iconView.animate().rotation(180f).setDuration(300).start()
                    //气泡显示
                    val parentILayout = mParentILayout
                    val tagFilterDialog = TagFilterUIDialog_2(mRecommendUIView3!!.filterTag)
                    tagFilterDialog.setOnUIViewListener(object : OnUIViewListener() {
                        override fun onViewUnload(uiview: IView) {
                            super.onViewUnload(uiview)
                            iconView.animate().rotation(0f).setDuration(300).start()
                        }
                    })
                    tagFilterDialog.onEditTagAction = Action0 {
                        mParentILayout.startIView(TagsManageUIView2({
                            // If the tag manager's returned list no longer holds the current
                            // filter tag, the list falls back to TagsControl.recommendTag.
                            if (!it.contains(mRecommendUIView3!!.filterTag)) {
                                updateTagContent(TagsControl.recommendTag)
                            }
                        }))
                    }
                    tagFilterDialog.onFilterAction = Action1 { tag ->
                        updateTagContent(tag)
                    }
                    parentILayout.startIView(tagFilterDialog)
                }
            }

            override fun onTabAdd(position: Int, tabView: View) {
            }

            override fun onUpdateTabStyles(position: Int, isSelector: Boolean, tabView: View) {

            }
        }

        // Tab order must match changeViewPager: index 0 is recommendations and index 1 is circles.
        if (commandTabLayout != null) {
            val commonTabLayout = commandTabLayout as CommonTabLayout
            commonTabLayout.setOnTabSelectListener(onTabSelectListener)

            val tabEntityList = ArrayList<CustomTabEntity>()
            tabEntityList.add(TabEntity(getString(R.string.tag_recommend)))
            tabEntityList.add(TabEntity(getString(R.string.circle_title)))
            commonTabLayout.setHaveItemBackground(false)
            commonTabLayout.defaultCurrentTab = 0
            commonTabLayout.setTabData(tabEntityList)
        }
        updateSkin()

        // After 60 ms the pending event is replayed and tab 1 is chosen through
        // defaultPagePosition, which also refreshes the circle list.
        postDelayed(60) {
            checkEvent()
            defaultPagePosition = 1
        }
    }

    /**
     * The returned action starts a publish; start and error are passed on to the circle list only,
     * and only while tab 1 is current, and the end is ignored.
     */
    fun getPublishAction(): Action0 {
        return Action0 {
            PublishControl.instance().startPublish(object : PublishControl.OnPublishListener {
                override fun onPublishStart() {
                    this@FoundUIView_2.onPublishStart()
                }

                override fun onPublishError(msg: String) {
                    this@FoundUIView_2.onPublishError()
                }

                override fun onPublishEnd() {

                }
            })
        }
    }

    fun onPublishStart() {
        if (currentTab == 1) {
            mCircleUIView?.onPublishStart()
        }
    }

    fun onPublishError() {
        if (currentTab == 1) {
            mCircleUIView?.onPublishError()
        }
    }

    /**
     * Falls back to 0 when the tab bar is not bound yet, so publish callbacks are dropped before
     * content shows.
     */
    private val currentTab: Int
        get() {
            if (commandTabLayout != null) {
                return commandTabLayout!!.currentTab
            }
            return 0
        }

    private fun updateTagContent(tag: Tag) {
        // Applies the tag to the recommendation list, then redraws tab 0 as selected so its title
        // shows the new tag name.
        mRecommendUIView3!!.setFilterTag(tag, true)
        updateTabStyle(0, commandTabLayout?.getTabView(0), true)
    }

    /**
     * Called from the stick listener; it sets the tab text colours for the stuck state and then
     * redraws tab 0's icon, selected only while tab 0 is current.
     */
    private fun updateTabStyle(isStickTop: Boolean) {

        if (isStickTop) {
            commandTabLayout?.setTextColor(getColor(R.color.main_text_color), getColor(R.color.base_text_color_dark))
        } else {
            commandTabLayout?.setTextColor(getColor(R.color.base_white), getColor(R.color.base_color_disable))
        }

        updateTabStyle(0, commandTabLayout?.getTabView(0), commandTabLayout != null && commandTabLayout!!.currentTab == 0, isStickTop)
    }

    private fun updateTabStyle(position: Int, tabView: View?, isSelector: Boolean) {
        // Takes the stuck state from stickLayout, so it must not run before content is shown.
        updateTabStyle(position, tabView, isSelector, stickLayout!!.isTopStick)
    }

    /**
     * Acts only on position 0 when the tab view has both a title and a second icon; an unselected
     * tab always gets tuijian_xia_s, while a selected one gets tuijian_xia when stuck and
     * icon_list_n when not.
     */
    private fun updateTabStyle(position: Int, tabView: View?, isSelector: Boolean, isStickTop: Boolean) {
        if (tabView != null) {
            val title = tabView.findViewById<TextView>(R.id.tv_tab_title)
            if (title != null) {
                val icon2View = tabView.findViewById<ImageView>(R.id.iv_tab_icon2)
                if (icon2View != null && position == 0) {
                    icon2View.visibility = View.VISIBLE
                    if (isStickTop) {
                        if (isSelector) {
                            icon2View.setImageResource(R.drawable.tuijian_xia)
                        } else {
                            icon2View.setImageResource(R.drawable.tuijian_xia_s)
                        }
                    } else {
                        if (isSelector) {
                            icon2View.setImageResource(R.drawable.icon_list_n)
                        } else {
                            icon2View.setImageResource(R.drawable.tuijian_xia_s)
                        }
                    }

                    if (mRecommendUIView3 != null) {
                        // The tab title shows the current filter tag name once the recommendation
                        // list exists; before that it keeps its string resource text.
                        title.text = mRecommendUIView3!!.filterTag.getName()
                    }
                }
            }
        }
    }

    override fun onSkinChanged(skin: ISkin) {
        super.onSkinChanged(skin)
    }

    /**
     * Holds only the latest event that arrived before the tab bar existed; a newer one replaces
     * it, and it is cleared once an event is handled.
     */
    private var dataEvent: UpdateDataEvent? = null

    fun onEvent(event: UpdateDataEvent) {
        if (commandTabLayout == null) {
            dataEvent = event
            return
        } else {
            dataEvent = null
        }

        // A count of 0 hides the badge at the event's position; a nonzero count shows a dot, but
        // only for position 1.
        if (event.num == 0) {
            if (commandTabLayout != null) {
                commandTabLayout!!.hideMsg(event.position)
            } else if (commandTabLayout is SegmentTabLayout) {
                (commandTabLayout as SegmentTabLayout).hideMsg(event.position)
            }
        } else {
            if (event.position == 1) {
                if (commandTabLayout != null) {
                    commandTabLayout!!.showDot(event.position)
                } else if (commandTabLayout is SegmentTabLayout) {
                    (commandTabLayout as SegmentTabLayout).showDot(event.position)
                }
            }
        }
    }

    fun onJumpToDynamicListAction() {
        // Switches to the circle tab when the tab bar exists and does nothing before content is
        // shown.
        if (commandTabLayout != null && commandTabLayout != null) {
            commandTabLayout!!.currentTab = 1
        }
    }

    /**
     * The screen does nothing when the city changes.
     */
    override fun onCityChange(cityBean: CitySelectControl.CityBean) {

    }

    /**
     * Tag load status callbacks are left empty, so tag loading does not change this screen.
     */
    override fun onLoadStart() {
    }

    override fun onLoadEnd() {
    }

    override fun onTagLoadEnd() {
    }
}
