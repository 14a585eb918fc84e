/*
 * Shows a home recommend screen: a sliding tab bar above a view pager whose pages are
 * RecommendUIViewEx lists, each filtered by one Tag. The tab list is built from two fixed ranking
 * tags, the user's tags and a city tag whose area code comes from a location fix. onViewLoad
 * starts location and installs the load-status callback, onViewShowFirst requests the tags, and
 * onShowContentLayout builds the pager and tabs. The tag-manage screen can replace the user's
 * tags, which rebuilds both. mLastUIView follows the visible page so that scrollToTop and location
 * updates act on it.
 */
package com.hn.d.valley.main.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.skin.ISkin
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.viewpager.FadeInOutPageTransformer
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.BaseRecyclerUIView
import com.hn.d.valley.bean.realm.AmapBean
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.control.TagsControl
import com.hn.d.valley.main.other.city.CitySelectControl
import com.hn.d.valley.utils.RAmap

class RecommendUIView3() : BaseContentUIView() {

    /**
     * onViewLoad assigns its own callback object, so the value passed here holds only until then.
     */
    constructor(loadStatusCallback: TagLoadStatusCallback) : this() {
        mLoadStatusCallback = loadStatusCallback
    }

    /**
     * The page currently shown. It is set by the adapter, page swipes and tab taps, and stays null
     * until the pager creates a page.
     */
    var mLastUIView: BaseRecyclerUIView<*, *, *>? = null

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_home_recommend_layout3)
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // With no cached tags the screen starts in the loading state; otherwise content can show
        // at once.
        if (RUtils.isListEmpty(TagsControl.cacheTags)) {
            return UIBaseView.LayoutState.LOAD
        } else {
            return UIBaseView.LayoutState.CONTENT
        }
    }

    override fun onViewLoad() {
        super.onViewLoad()
        // The listener is registered before the location request starts so that the first result
        // is received.
        RAmap.addOnAmapLocationListener(amapListener)
        RAmap.startLocation(true)
        showLoadView()

        mLoadStatusCallback = object : TagLoadStatusCallback {
            override fun onLoadEnd() {
                hideLoadView()
            }

            override fun onLoadStart() {
                showLoadView()
            }

            override fun onTagLoadEnd() {

            }

            // Tab child index 3 is where resetAllShowTag puts the city tag when at least one tag
            // was loaded; with fewer tabs the lookup gives null and nothing changes.
            override fun onCityChange(cityBean: CitySelectControl.CityBean?) {
                mSlidTabLayout?.apply {
                    val title = getTabsContainer()?.getChildAt(3)?.findViewById<TextView>(com.angcyo.github.R.id.tv_tab_title)
                    if (cityBean != null && title != null) {
                        title.text = cityBean.n
                    }
                }
            }
        }
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        loadTags()
    }

    private fun loadTags() {
        mLoadStatusCallback?.onLoadStart()
        // The callback both fills the tag lists and switches the layout, then reports onTagLoadEnd
        // in either case.
        TagsControl.getTags {
            // An empty result shows the no-network layout, whose retry runs onViewLoad and the tag
            // request again.
            if (it.isEmpty()) {
                showNonetLayout {
                    onViewLoad()
                    loadTags()
                }
            } else {
                resetAllShowTag(it)
                // Tags are appended to mAllTags without clearing it first.
                mAllTags.addAll(it)
                TagsControl.initAllTags(mAllTags)
                showContentLayout()
            }
            mLoadStatusCallback?.onTagLoadEnd()
        }
    }

    /**可显示的tag标签*/
    var mAllShowTags: ArrayList<Tag> = arrayListOf()

    /**全部的tag, 加载加来的*/
    var mAllTags: ArrayList<Tag> = arrayListOf()

    /**我的标签*/
    var mMyTags: ArrayList<Tag> = arrayListOf()

    /**
     * Rebuilds the shown list as two ranking tags, then the given tags, then the city tag at index
     * 3. For example, with [A, B] the list becomes [daily, weekly, A, city, B]. With an empty list
     * only two entries exist, so the city tag is appended at index 2.
     */
    private fun resetAllShowTag(tags: List<Tag>) {
        mAllShowTags.clear()
        mAllShowTags.add(Tag().apply {
            type = "3"
            name = "日榜"
            v_id = "0"
        })

        mAllShowTags.add(Tag().apply {
            type = "4"
            name = "周榜"
            v_id = "0"
        })

        val cityTag = Tag().apply {
            type = "5"
            name = cityBean.n
            area_code = cityBean.c
        }

        mAllShowTags.addAll(tags)

        //城市标签放在第4个位置
        if (mAllShowTags.size >= 3) {
            mAllShowTags.add(3, cityTag)
        } else {
            mAllShowTags.add(cityTag)
        }
    }

    /**当前城市*/
    private var cityBean: CitySelectControl.CityBean = CitySelectControl.CityBean().apply {
        c = "0"
        n = "定位中"
    }

    /**高德监听*/
    private val amapListener = object : RAmap.OnAmapLocationListener {
        // Handles one result, then unregisters itself at the end, so only the first fix per
        // registration is applied. A retry through onViewLoad registers it again.
        override fun onLocationListener(amapBean: AmapBean?) {
            if (amapBean == null) {
                mSlidTabLayout?.apply {
                    val title = getTabsContainer()?.getChildAt(3)?.findViewById<TextView>(com.angcyo.github.R.id.tv_tab_title)
                    title?.text = "定位失败"
                }
            } else {
                //定位成功, 更换city
                cityBean.c = amapBean.cityCode
                cityBean.n = amapBean.city

                // The tab title at index 3 is updated the same way as in onCityChange.
                mSlidTabLayout?.apply {
                    val title = getTabsContainer()?.getChildAt(3)?.findViewById<TextView>(com.angcyo.github.R.id.tv_tab_title)
                    title?.text = cityBean.n
                }

                // The current page is reloaded only if it is the city tab; other pages read the
                // new area code from the city tag in mAllShowTags when they are created.
                try {
                    mLastUIView?.apply {
                        if (this is RecommendUIViewEx) {
                            val filterTag = filterTag
                            if ("5" == filterTag.type) {
                                filterTag.area_code = cityBean.c
                                loadData()
                            }
                        }
                    }
                    // Updates the stored city tag so that a page created later for that position
                    // receives the new area code.
                    mAllShowTags.firstOrNull { "5" == it.type }?.area_code = cityBean.c
                } catch (e: Exception) {
                }
            }

            // Removing inside the callback ends location handling for this registration.
            RAmap.removeOnAmapLocationListener(this)
        }
    }

    override fun onShowContentLayout() {
        super.onShowContentLayout()
        // The tab layout and pager are only looked up here, so the methods using them with !! must
        // run after this point.
        mSlidTabLayout = v(R.id.slid_tab_layout)
        mViewPager = v(R.id.view_pager)
        view(R.id.title_bar_layout).setBackgroundColor(SkinHelper.getSkin().getThemeColor())

        // The shown list is rebuilt from mMyTags, replacing the list that loadTags built from the
        // raw result.
        TagsControl.initMyTags(mAllTags, mMyTags)
        resetAllShowTag(mMyTags)
        initViewPager()
        initTabLayout()

        click(R.id.back_view) {
            finishIView()
        }
        
        // The manage screen returns the new tag list. An element-by-element comparison with the
        // same size and order skips the rebuild.
        mViewHolder.v<View>(R.id.image_view).setOnClickListener {
            mParentILayout.startIView(TagsManageUIView2 {
                var isChange = true

                if (it.size == mMyTags.size) {
                    var same =true
                    it.forEachIndexed { index, tag ->
                        if (tag != mMyTags[index]) {
                            same = false
                            return@forEachIndexed
                        }
                    }
                    if (same) {
                        isChange = false
                    }
                }

                if (!isChange) {
                    return@TagsManageUIView2
                }

                mMyTags.clear()
                mMyTags.addAll(it)
                resetAllShowTag(mMyTags)
                // The adapter is replaced before initTabLayout so that the tabs are built from the
                // new page titles.
                resetViewPagerAdapter()
                initTabLayout()
                // Posted so that the reset to the first tab runs after the rebuilt tabs are laid
                // out.
                post {
                    mSlidTabLayout?.apply {
                        setCurrentTab(0, false)
                        updateTabStyles()
                        scrollToCurrentTab()
                    }
                }
            })
        }
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
    }

    /**导航栏*/
    var mSlidTabLayout: SlidingTabLayout? = null

    private fun initTabLayout() {
        // Both the listener and the pager binding are set again on each call, because
        // initTabLayout runs after every tag change.
        mSlidTabLayout!!.setOnTabSelectListener(object : OnTabSelectListener {
            override
            fun onTabReselect(position: Int) {
            }

            override
            fun onTabSelect(position: Int) {
                changeViewPager(position)
            }
        })
        mSlidTabLayout!!.setViewPager(mViewPager)
        updateSkin()
    }

    private fun changeViewPager(position: Int) {
        // The page listener is detached while the page is set, so onPageSelected does not push the
        // position back into the tab layout; it is reattached afterwards.
        mViewPager!!.removeOnPageChangeListener(mPageChangeListener!!)
        mViewPager!!.currentItem = position
        // If the page was not created yet, mLastUIView keeps its old value until the adapter
        // builds the page.
        mPageViews[position]?.let { mLastUIView = it }
        mViewPager!!.addOnPageChangeListener(mPageChangeListener!!)
    }

    /**
     * Pages by position, filled as the adapter creates them and cleared whenever the adapter is
     * replaced.
     */
    private val mPageViews = HashMap<Int, RecommendUIViewEx>()

    var mViewPager: UIViewPager? = null

    private fun initViewPager() {
        mViewPager!!.setPageTransformer(true, FadeInOutPageTransformer())
        // Keeps one page on each side alive, so neighbouring pages are created before they are
        // selected.
        mViewPager!!.offscreenPageLimit = 1
        resetViewPagerAdapter()
        mPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mSlidTabLayout!!.setCurrentTab(position, false)
                mPageViews[position]?.let { mLastUIView = it }
            }
        }

        mViewPager!!.addOnPageChangeListener(mPageChangeListener!!)
    }

    private var mPageChangeListener: ViewPager.SimpleOnPageChangeListener? = null

    private fun resetViewPagerAdapter() {
        // Positions refer to the new tag list, so pages created for the old list must not be found
        // by position.
        mPageViews.clear()
        mViewPager!!.adapter = object : UIPagerAdapter() {
            override fun getIView(position: Int): IView {
                val uiView: RecommendUIViewEx =
                    RecommendUIViewEx(mLoadStatusCallback).apply {
                        showInViewPager = true
                        // Position 2 holds the first loaded tag, or the city tag when no tags were
                        // loaded.
                        useNewItem = position == 2
                        bindParentILayout(this@RecommendUIView3.mParentILayout)
                        filterTag = this@RecommendUIView3.mAllShowTags[position]
                    }

                // mLastUIView tracks the current page; pages created offscreen are taken from
                // mPageViews when selected. scrollToTop and location updates act on it.
                mPageViews[position] = uiView
                // The page at the current index is recorded at once, because no selection event is
                // fired for it.
                if (position == mViewPager!!.currentItem) {
                    mLastUIView = uiView
                }
                return uiView
            }

            override fun getCount(): Int {
                // Page count and titles read mAllShowTags live, so the list must change only
                // together with a new adapter.
                return mAllShowTags.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mAllShowTags[position].name
            }
        }
    }

    fun scrollToTop() {
        // Does nothing until a page has been created.
        mLastUIView?.scrollToTop()
    }

    var mLoadStatusCallback: TagLoadStatusCallback? = null

    override fun onSkinChanged(skin: ISkin) {
        super.onSkinChanged(skin)

        // -0x1 is the int 0xFFFFFFFF, opaque white, used for the selected tab text.
        mSlidTabLayout!!.setTextSelectColor(-0x1)
        mSlidTabLayout!!.setTextUnselectColor(getColor(R.color.base_text_color_dark))
    }
}
