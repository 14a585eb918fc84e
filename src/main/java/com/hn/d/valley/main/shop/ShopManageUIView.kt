/*
 * Shows one shop's detail screen: it fetches the shop through ShopService, fills the header views
 * (name, brief, address, link, phone, visitors, image carousel), then builds a pager of commodity
 * lists. isMe, which compares to_uid with the cached account, drives most branches. The owner gets
 * management, sharing, adding goods and two tabs ("展示中"/"仓库"); any other user gets collect and
 * chat controls and a single page. Normal flow runs in this order: initOnShowContentLayout binds
 * views and tabs, onViewShowFirst loads, and a successful load stores detailBean, fills the header
 * and builds the pager. Preview mode skips the network and renders a detailBean supplied
 * beforehand.
 */
package com.hn.d.valley.main.shop

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.angcyo.github.utilcode.utils.PhoneUtils
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.design.StickLayout2
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RLoopRecyclerView
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.RImageView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.utils.TabLayoutUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopDetailBean
import com.hn.d.valley.bean.realm.AmapBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.other.AmapUIView
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.sub.other.ShopVisitorUserUIView
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.x5.X5WebUIView
import java.net.URLDecoder

/**
 * 展示店铺
 */
class ShopManageUIView(val shopId: Int, val to_uid: String? = UserCache.getUserAccount(), val method: (() -> Unit)? = null) : BaseContentUIView() {
    /**
     * Looked up in initTabLayout only when not in preview mode, so it stays null in preview; every
     * use goes through safe calls.
     */
    private var mCommonTabLayout: SegmentTabLayout? = null
    private var mViewPager: UIViewPager? = null
    private var mImagesRecyclerView: RLoopRecyclerView? = null

    private var mShopName: RTextView? = null
    private var mShopValue: RTextView? = null
    private var mGoodDesc: RTextView? = null
    private var shopUrl: RTextView? = null
    private var mAddGoods: RImageView? = null

    /**
     * The latest loaded shop, or one set from outside for preview. Click handlers read it at click
     * time, so a tap before the first load completes does nothing for handlers guarded by let.
     */
    var detailBean: ShopDetailBean? = null
    /**
     * Must be set before the title bar and content are built, because both read it while they are
     * being set up.
     */
    var isPreview = false

    /**
     * Preview gets a plain "预览" title. The owner gets a "管理" item that opens the shop editor.
     * Other users get a "more" image that opens the share dialog with the shop's H5 detail link.
     */
    override fun getTitleBar(): TitleBarPattern {
        if (isPreview) {
            return super.getTitleBar().setTitleString("预览")
        }

        val list = ArrayList<TitleBarItem>()
        list.add(TitleBarItem.build().setText("管理").setListener {
            detailBean?.let { bean ->
                startIView(AddEditShopUIView(bean) {
                    // The editor's callback reloads the shop so the header reflects the edit, then
                    // notifies whoever opened this screen through method.
                    loadShopInfo()
                    method?.invoke()
                })
            }
        })
        if (isMe()) {
            return super.getTitleBar().setRightItems(list).setTitleString("")
        } else {
            return super.getTitleBar().setTitleString("").addRightItem(TitleBarPattern.buildImage(R.drawable.more) {
                // detailBean may still be null here if the detail request has not returned yet.
                startIView(DynamicShareDialog(detailBean).setShareShop(true).setShopLink(Api.h5Url("/shop/detail/$shopId")).setCanShare(true).setOnDeleteAction {
                })
            })
        }
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_shop_detail_layout)
    }

    /**
     * In preview mode there is no load, so fillView is called here with the preset bean instead of
     * from the request's success callback.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        mViewPager = mViewHolder.v(R.id.view_pager)
        mViewPager?.setParentUIView(this)
        mViewPager?.setBackgroundColor(Color.WHITE)

        (v<View>(R.id.stick_layout) as StickLayout2).setScrollTarget(mViewPager)

        // mViewPager is assigned first because the tab listener set up in initTabLayout writes its
        // current item.
        initView()
        initTabLayout()

        if (isPreview) {
            mViewHolder.gone(R.id.tab_layout)
            mViewHolder.gone(R.id.view_pager)
            mViewHolder.gone(R.id.iv_add_goods)
            mViewHolder.visible(R.id.preview_tip_view)
            fillView(detailBean)
        }

    }

    private fun initView() {
        mImagesRecyclerView = mViewHolder.v(R.id.loop_recycler_view) // 店铺图片
        mShopName = mViewHolder.v(R.id.tv_shop_name) as RTextView? // 店铺名称
        mShopValue = mViewHolder.v(R.id.tv_shop_value) as RTextView? // 店铺价值
        mGoodDesc = mViewHolder.v(R.id.tv_good_desc) as RTextView?// 商品描述
        shopUrl = mViewHolder.v(R.id.tv_shop_url) as RTextView?
        mAddGoods = mViewHolder.v(R.id.iv_add_goods) as RImageView?

        mViewHolder.click(R.id.tv_share) {
            // In preview the share button stays visible but does nothing.
            if (isPreview) {
                return@click
            }
            startIView(DynamicShareDialog(Api.h5Url("/shop/detail/$shopId")).setShareShop(true).setShopDetailBean(detailBean).setCanShare(true).setOnDeleteAction {
            })
        }

        // For visitors, sharing and adding goods are hidden and the chat views are shown; the
        // pager gets a 48dp bottom padding while they are visible.
        if (!isMe()) {
            mViewHolder.v<View>(R.id.tv_share).visibility = View.GONE
            mViewHolder.v<View>(R.id.iv_add_goods).visibility = View.GONE
            mViewHolder.v<View>(R.id.ll_chat).visibility = View.VISIBLE
            mViewHolder.v<View>(R.id.tv_chat).visibility = View.VISIBLE
            mViewHolder.v<View>(R.id.tv_chat).setBackgroundColor(SkinHelper.getSkin().themeSubColor)

            val view = mViewHolder.v<View>(R.id.view_pager)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, ScreenUtil.dip2px(48f))

            mViewHolder.click(R.id.tv_chat) {
            }
            val collectIcon = R.drawable.shoucang_shangdian_s
            // The icon follows is_collected only if detailBean already exists when initView runs
            // (preview or a bean set from outside); otherwise the layout's default drawable stays.
            // "0" means not collected, and any other value shows the collected icon.
            detailBean?.let {
                if ("0" == (it.is_collected)) {
                    (mViewHolder.v<View>(R.id.tv_collect) as TextView).setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.shoucang_shangdian_n), null, null, null)
                } else {
                    (mViewHolder.v<View>(R.id.tv_collect) as TextView).setCompoundDrawablesWithIntrinsicBounds(getDrawable(collectIcon), null, null, null)
                }
            }
            // Toggles optimistically: the flag and icon flip first, then the matching collect or
            // uncollect request is sent.
            mViewHolder.click(R.id.tv_collect) {
                detailBean?.let {
                    if ("0" == (it.is_collected)) {
                        it.is_collected = "1"
                        (mViewHolder.v<View>(R.id.tv_collect) as TextView).setCompoundDrawablesWithIntrinsicBounds(getDrawable(collectIcon), null, null, null)
                        collect(true)
                    } else {
                        it.is_collected = "0"
                        (mViewHolder.v<View>(R.id.tv_collect) as TextView).setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.shoucang_shangdian_n), null, null, null)
                        collect(false)
                    }
                }
            }
        }

        mViewHolder.click(R.id.iv_add_goods) {
            detailBean?.let {
                // Null goods means a new item for this shop; nothing opens until the detail has
                // loaded.
                startIView(AddEditGoodsUIView(null, it.shop_id))
            }
        }
        var view = mViewHolder.v<View>(R.id.top_info_layout)
        initInfoLayout(view as ItemInfoLayout?)
    }

    /**
     * Both requests identify the shop by type "shop" and item_id shopId, as "key:value" strings
     * for Param.buildMap. Only a successful collect shows a tip.
     */
    private fun collect(isCollect: Boolean) {
        if (isCollect) {
            add(Api.api(SocialService::class.java).collect(Param.buildMap("type:shop", "item_id:$shopId"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            super.onSucceed(bean)
                            Tip.show("收藏成功", R.drawable.successful)
                        }
                    }))
        } else {
            add(Api.api(SocialService::class.java).unCollect(Param.buildMap("type:shop", "item_id:$shopId"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            super.onSucceed(bean)
                        }
                    }))
        }
    }

    /**
     * In preview the lookup is skipped, so the field stays null; initOnShowContentLayout hides the
     * tab view directly.
     */
    private fun initTabLayout() {
        if (isPreview) {
            mCommonTabLayout?.visibility = View.GONE
            return
        }
        mCommonTabLayout = mViewHolder.v<View>(R.id.tab_layout) as SegmentTabLayout?
        mCommonTabLayout?.indicatorColor = SkinHelper.getSkin().themeSubColor

        val mTitles = arrayOf("展示中", "仓库")

        // A tab selection moves the pager; the reverse sync, pager to tab, is added in
        // initViewPager.
        TabLayoutUtil.initSegmentTab(mCommonTabLayout, mTitles, object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (mViewPager != null) {
                    mViewPager?.currentItem = position
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        mCommonTabLayout?.setTextUnselectColor(getColor(R.color.main_text_color))
        onSkinChanged(SkinHelper.getSkin())
        mCommonTabLayout?.currentTab = 0
        mCommonTabLayout?.setBackgroundResource(R.drawable.base_dark_border)

        // Visitors see only one page (see getCount in initViewPager), so the tab switcher is
        // hidden.
        if (!isMe()) {
            mCommonTabLayout?.visibility = View.GONE
        }
    }

    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // The default layout state is LOAD, so preview must switch to content itself.
        if (isPreview) {
            showContentLayout()
            return
        }

        loadShopInfo()
    }

    /**
     * onStart shows the load view and onEnd hides it. Code 1084 (shop blocked) and 1085 (closed by
     * owner) show the empty layout with a toast; any other error shows the no-network layout,
     * whose retry calls this method again.
     */
    internal fun loadShopInfo() {
        Rx.back {
            add(Api.api(ShopService::class.java).shopDetail(Param.buildMap("shop_id:$shopId"))
                    .compose(Rx.transformer(ShopDetailBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<ShopDetailBean>() {
                        override fun onStart() {
                            super.onStart()
                            showLoadView()
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            hideLoadView()
                        }

                        override fun onError(code: Int, msg: String?) {
                            when (code) {
                                1084 -> {
                                    showEmptyLayout()
                                    T_.show("店铺已被屏蔽")
                                }
                                1085 -> {
                                    showEmptyLayout()
                                    T_.show("店铺已被店主关闭")
                                }
                                else -> {
                                    showNonetLayout { loadShopInfo() }
                                }
                            }
                        }

                        override fun onSucceed(bean: ShopDetailBean?) {
                            // Assigned before the null check, so a null response also clears the
                            // previous bean.
                            this@ShopManageUIView.detailBean = bean
                            if (bean == null) {
                                showEmptyLayout()
                            } else {
                                showContentLayout()
                                fillView(bean)
                                // The pager is built on every successful load, including reloads
                                // after editing.
                                initViewPager()
                            }
                        }

                    }))
        }
    }

    internal fun fillView(bean: ShopDetailBean?) {
        bean?.let {
            mShopName?.text = bean.name
            if (!isPreview) {
                // is_auth is parsed as an integer; 1 sets the verified icon, any other number
                // clears the right icon.
                val is_auth = bean.user_info.is_auth
                if (Integer.parseInt(is_auth) == 1) {
                    mShopName?.setRightIco(R.drawable.icon_shenfenyishiming)
                } else {
                    RTextView.setRightIco(mShopName, null)
                }
            }

            try {
                // The brief may arrive URL-encoded: "a%20b" or "a+b" becomes "a b". If decoding
                // throws, the raw text is shown.
                mGoodDesc?.text = URLDecoder.decode(bean.brief, "utf8")
            } catch (e: Exception) {
                mGoodDesc?.text = bean.brief
            }
            mViewHolder.tv(R.id.address_text_view1).text = bean.address_title
            // Address and detail are joined with no separator.
            mViewHolder.tv(R.id.address_text_view2).text = bean.address + bean.address_detail

            // An empty url hides both the link row and the fl_line_2 divider; a non-empty one
            // opens in the web view with a share menu.
            if (bean.url.length > 0) {
                shopUrl?.text = bean.url
                mViewHolder.click(shopUrl) {
                    startIView(X5WebUIView(bean.url).setShareMenu(true))
                }
            } else {
                shopUrl?.visibility = View.GONE
                mViewHolder.v<View>(R.id.fl_line_2).visibility = View.GONE
            }
            mViewHolder.click(R.id.iv_call_phone) {
                PhoneUtils.dial(bean.contact_number)
            }

            if (isMe()) {
                mViewHolder.visible(R.id.new_visitor_control_layout)
                mViewHolder.rtv(R.id.new_visitor_tip_view).setLeftColor(SkinHelper.getSkin().themeSubColor)
                // new_visitor is parsed as an integer: 3 shows "+3", and 0 shows nothing.
                if (Integer.parseInt(bean.getNew_visitor()) > 0) {
                    mViewHolder.tv(R.id.new_visitor_num_view).text = "+" + bean.new_visitor
                } else {
                    mViewHolder.tv(R.id.new_visitor_num_view).text = ""
                }
                click(R.id.new_visitor_control_layout) {
                    startIView(ShopVisitorUserUIView(bean.shop_id))
                }
            }

            // Images arrive comma-separated. dropLastWhile only removes trailing blanks:
            // "a.jpg,b.jpg," gives [a.jpg, b.jpg], while "a,,b" keeps the empty middle entry. Any
            // exception (for example images being null) yields an empty array.
            val imageArray = kotlin.runCatching { bean.images.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() }.getOrElse { emptyArray<String>() }

            mViewHolder.click(R.id.address_control_layout) {
                val amanBean = AmapBean()
                amanBean.latitude = bean.lat.toDouble()
                amanBean.longitude = bean.lng.toDouble()
                amanBean.address = bean.address
                // The map opens only when the shop has at least one image; with none, tapping the
                // address does nothing.
                if (imageArray?.size?:0 > 0) {
                    val amapUIView = AmapUIView(
                            null,
                            amanBean, null,
                            false
                    )
                    amapUIView.titleTextString = "我的店铺"
                    amapUIView.sendButtonText = "保存"
                    amapUIView.setMarksDrawableId(R.drawable.dp_dingwei_icon)
                    amapUIView.setShowRoute(true)
                    startIView(amapUIView)
                }
            }

            if (isPreview) {
                setTitleString("预览店铺:" + bean.name)
            } else {
                setTitleString(bean.name)
            }

            // The value field shows the image count, e.g. two images give "2".
            mShopValue?.text = imageArray?.size.toString()

            val imagesAdapter = object : RLoopRecyclerView.LoopAdapter<String>(mActivity) {
                override fun onBindLoopViewHolder(holder: RBaseViewHolder, position: Int, bean: String) {
                    val imageView = holder.v<View>(R.id.image_view) as GlideImageView
                    imageView.reset()
                    imageView.setUrl(bean)
                    holder.click(holder.itemView) {
                        // Opens the full-screen pager on the tapped image, with all shop images as
                        // the pages.
                        ImagePagerUIView.start(iLayout, imageView, PhotoPager.getImageItems(imageArray?.toList()), position).setPhotoViewLongClickListener(RelayPhotoLongClickListener(iLayout))
                    }
                }

                override fun getItemLayoutId(viewType: Int): Int {
                    return R.layout.item_glide_image_layout
                }
            }

            mImagesRecyclerView?.apply {
                setAdapter(imagesAdapter)
                adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        super.onChanged()
                    }
                })
                // The adapter was set just above, so it is non-null here; resetData gives the
                // carousel the parsed image list.
                adapter!!.resetData(imageArray?.toList())
                setOnPageListener {

                }
            }
        }
    }

    /**
     * Visitors see the label "商品". For everyone, the text view gets 7dp of left padding, 3dp top
     * and bottom offsets and a 3dp theme-colored left bar, all scaled by screen density.
     */
    private fun initInfoLayout(infoLayout: ItemInfoLayout?) {
        if (!isMe()) {
            infoLayout?.setItemText("商品")
        }

        infoLayout?.run {
            textView.apply {
                setPadding((7 * density()).toInt(), 0, 0, 0)
                setTopOffset((3 * density()).toInt())
                setBottomOffset((3 * density()).toInt())
                setLeftColor(SkinHelper.getSkin().themeSubColor, (3 * density()).toInt())
            }
        }
    }

    internal fun initViewPager() {
        // A limit of 2 keeps both commodity pages alive while switching between them.
        mViewPager?.offscreenPageLimit = 2
        mViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Syncs the tab to swipes without animation, mirroring the tab listener that moves
                // the pager.
                mCommonTabLayout?.setCurrentTab(position, false)
            }
        })

        mViewPager?.adapter = object : UIPagerAdapter() {
            override fun getIView(position: Int): IView {
                if (position == 0) {
                    // Page 0 lists in-stock items and page 1 lists warehouse items. to_uid must be
                    // non-null whenever pages are created, and each page is bound to the parent
                    // layout so it can open further views.
                    val v = ShopCommodityListUIView(ShopCommodityListUIView.IN_STOCK, shopId, to_uid!!, isMe())
                    v.bindParentILayout(mParentILayout)
                    return v
                } else {
                    val v = ShopCommodityListUIView(ShopCommodityListUIView.IN_SOTREHOUSE, shopId, to_uid!!, isMe())
                    v.bindParentILayout(mParentILayout)
                    return v
                }
            }

            override fun getCount(): Int {
                // Visitors get one page, so they only ever see the in-stock list.
                return if (isMe()) {
                    2
                } else {
                    1
                }
            }
        }

        // Resets both controls to the first page after every rebuild.
        mCommonTabLayout?.setCurrentTab(0, false)
        mViewPager?.currentItem = 0
    }

    fun isMe(): Boolean {
        // Compares the viewed user with the logged-in account; TextUtils.equals also returns true
        // when both are null.
        return TextUtils.equals(to_uid, UserCache.getUserAccount())
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // Starts in the loading state, so the loader shows until the request picks content, empty
        // or no-network.
        return UIBaseView.LayoutState.LOAD
    }
}
