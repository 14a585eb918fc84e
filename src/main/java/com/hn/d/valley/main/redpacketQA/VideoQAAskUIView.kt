/*
 * Shows the current user's talent screen: a red title bar with a record-video button, a header
 * with avatar and name, and a three-tab strip (video, questions asked, answers) tied to a pager.
 * Showing the content layout looks up the pager and builds the tabs, while the first show marks
 * questions read and fetches the user's info in the background. Only a successful, non-null fetch
 * fills the header and attaches the pager adapter, so pages exist only after that load. Tab taps
 * move the pager and page swipes move the tab strip, and skin colours are applied through
 * onSkinChanged.
 */
package com.hn.d.valley.main.redpacketQA

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.angcyo.library.utils.L
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.skin.ISkin
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.TabEntity
import com.flyco.tablayout.utils.TabLayoutUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.sub.ShowDetailUIView
import com.hn.d.valley.main.message.notify.SystemNotifyManager
import com.hn.d.valley.main.status.PostStatusUIDialog
import com.hn.d.valley.service.UserService
import com.hn.d.valley.widget.HnGlideImageView

import java.util.ArrayList

/**
 * currentItem is the page index the pager jumps to once its adapter is set in initViewPager; it
 * defaults to the first page.
 */
class VideoQAAskUIView(val currentItem : Int = 0) : BaseContentUIView() {

    private var mCommonTabLayout: CommonTabLayout? = null
    private var mViewPager: UIViewPager? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleBarBGColor(ContextCompat.getColor(mActivity, R.color.base_red_d85940))
                .setTitleString("我的才艺")
                .addRightItem(TitleBarItem.build(R.drawable.icon_paisheshipin) {
                    // The right title-bar icon opens video recording through the parent layout.
                    PostStatusUIDialog.openVideoRecord(mParentILayout)
                })
    }
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_video_ask_detail_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // The pager is looked up before initTabLayout runs because the tab listener built there
        // reads mViewPager.
        mViewPager = mViewHolder.v(R.id.view_pager)
        mViewPager?.setParentUIView(this)
        mViewPager?.setBackgroundColor(Color.WHITE)
        initTabLayout()
    }

    private fun initTabLayout() {
        mCommonTabLayout = mViewHolder.v(R.id.tab_layout)
        mCommonTabLayout?.setIndicatorColor(SkinHelper.getSkin().getThemeSubColor())

        val mTabEntities = ArrayList<CustomTabEntity>()
        mTabEntities.add(TabEntity("视频"))
        mTabEntities.add(TabEntity("我问"))
        mTabEntities.add(TabEntity("我答"))

        // Selecting a tab sets the pager's page to the same index, so tab order must match the
        // adapter's positions 0, 1 and 2.
        TabLayoutUtil.initCommonTab(mCommonTabLayout, mTabEntities, object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (mViewPager != null) {
                    mViewPager?.currentItem = position
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mCommonTabLayout?.setTextUnselectColor(getColor(R.color.main_text_color))

        // Skin colours are applied here, after initCommonTab, because onSkinChanged walks the tab
        // views that call has just created.
        onSkinChanged(SkinHelper.getSkin())
        mCommonTabLayout?.currentTab = 0
        TabLayoutUtil.setCommonTabDivider(mCommonTabLayout, getColor(R.color.line_color), 2, getDimensionPixelOffset(R.dimen.base_hdpi))
        mCommonTabLayout?.setBackgroundResource(R.drawable.base_dark_border)
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // Questions are marked read as soon as the screen is first shown, before the user info
        // request starts.
        SystemNotifyManager.getInstance().setReadQuestion()
        Rx.back {
            // The request asks for the logged-in account's own info, passing that account as the
            // to_uid parameter.
            add(Api.api(UserService::class.java)
                    .userInfo(Param.buildMap("to_uid:" + UserCache.getUserAccount()))
                    .compose(Rx.transformer(UserInfoBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<UserInfoBean>() {
                        override fun onStart() {
                            super.onStart()

                        }


                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            L.d("javaClass", "onviewshowfirst onEnd hideloadview")
                            // On error the empty layout replaces the loading state and the
                            // exception's message is shown as an error toast; e!! relies on an
                            // exception being passed whenever isError is true.
                            if (isError) {
                                this@VideoQAAskUIView.showEmptyLayout()
                                T_.error(e!!.msg)
                            }
                        }

                        // A null bean shows the empty layout; otherwise the content is shown, the
                        // header is filled and only then is the pager adapter built.
                        override fun onSucceed(bean: UserInfoBean?) {
                            if (bean == null) {
                                this@VideoQAAskUIView.showEmptyLayout()
                            }else{
                                this@VideoQAAskUIView.showContentLayout()
                                this@VideoQAAskUIView.initView(bean)
                                this@VideoQAAskUIView.initViewPager()
                            }
                        }
                    }))
        }

    }

    fun initViewPager(){
        // With exactly three pages, an offscreen limit of 3 keeps every page alive while the user
        // switches tabs.
        mViewPager?.offscreenPageLimit = 3
        mViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swiping keeps the tab strip in step with the pager, the reverse of the tab
                // listener in initTabLayout.
                mCommonTabLayout?.setCurrentTab(position, false)
            }
        })

        mViewPager?.adapter = object : UIPagerAdapter() {
            override fun getIView(position: Int): IView? {
                // Position 0 is the user's own detail view built from the cached user info, 1 is
                // the default question list and any other position, in practice 2, is the answers
                // list; each page is bound to the parent layout.
                when (position) {
                    0 -> return ShowDetailUIView(UserCache.getUserAccount(), UserCache.instance().getUserInfoBean()).apply {
                        bindParentILayout(mParentILayout)
                        setInRent(true)
                    }
                    1 -> return VideoQAListUIView().apply { bindParentILayout(mParentILayout) }
                    else -> return VideoQAListUIView(VideoQAListUIView.ANSWERS).apply { bindParentILayout(mParentILayout) }
                }
            }

            override fun getCount(): Int {
                return 3
            }
        }

        mViewPager?.currentItem = currentItem
    }

    fun initView(userInfo: UserInfoBean?) {
        val image = mViewHolder.v<HnGlideImageView>(R.id.iv_item_head)
        val usernameTv = mViewHolder.v<TextView>(R.id.tv_username)

        image?.setImageUrl(userInfo?.getAvatar())
        usernameTv?.text = userInfo?.getUsername()

    }


    /**
     * The null check covers calls made before initTabLayout; the tab layout's first child holds
     * one view per tab, and each gets the skin's mask background selector, while the selected text
     * and the indicator take the theme sub colour.
     */
    override fun onSkinChanged(skin: ISkin) {
        if (mCommonTabLayout != null) {
            val tabLayoutView = if (mCommonTabLayout == null) null else mCommonTabLayout?.getChildAt(0) as ViewGroup
            for (i in 0..tabLayoutView!!.childCount - 1) {
                ResUtil.setBgDrawable(tabLayoutView.getChildAt(i), skin.getThemeMaskBackgroundSelector())
            }

            mCommonTabLayout?.setTextSelectColor(SkinHelper.getSkin().getThemeSubColor())
            mCommonTabLayout?.setIndicatorStyle(SkinHelper.getSkin().getThemeSubColor())
        }
    }

    /**
     * The screen starts in the loading state, which the request callbacks replace with the content
     * or empty layout.
     */
    override fun getLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.LOAD
    }
}
