/*
 * Shows the detail screen for one red packet chosen by package_id: a header card built from
 * PackageDetailBean with a paged comment list below it. On first show, loadData leads to
 * onUILoadData. For the first page with an empty extend, that method zips the packet-detail and
 * comment-list requests, stores the detail in mPackageDetail, resets the header, may follow the
 * publisher and checks for a bound shop; any other call fetches only comments. The header binder
 * reads the shared fields mPackageDetail, shopList, packageStauts and needShowDiamond, so they
 * must be set before the header is reset or notified. While showCountDown is true, a three-second
 * countdown stands in the title bar where the back button would be, and back handling depends on
 * countFinish. Comments are sent through CommentInputDialog to comment(), and the diamond button
 * calls getTheDiamond.
 */
package com.hn.d.valley.main.squre

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.iwgang.countdownview.CustomCountDownTimer
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UICustomDialog
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.density
import com.angcyo.uiview.kotlin.drawPadding
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RImageView
import com.angcyo.uiview.widget.RNineImageLayout
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.ShakeImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseRecyclerUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener
import com.hn.d.valley.base.iview.RelayVideoLongClickListener
import com.hn.d.valley.base.iview.VideoPlayUIView
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommentListBean
import com.hn.d.valley.bean.PackageDetailBean
import com.hn.d.valley.bean.ShopListBean
import com.hn.d.valley.bean.realm.IcoInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.ShareControl
import com.hn.d.valley.control.ShopListControl
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.game.activity.PublishActivityUIVIew
import com.hn.d.valley.kotlin.showVip
import com.hn.d.valley.main.me.MyProfitUIView
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.shop.ShopManageUIView
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.service.UserService
import com.hn.d.valley.sub.user.sub.CommentInputDialog
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.widget.HnExTextView
import com.hn.d.valley.widget.HnGlideImageView
import com.hn.d.valley.widget.HnIcoRecyclerView
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.widget.groupView.AutoPlayVideoLayout
import com.hn.d.valley.x5.X5WebUIView
import com.lzy.imagepicker.YImageControl

/**
 * 红包详情
 */
class SqureRedbagDetailUIView2(val package_id: String,
                               private var mPackageDetail: PackageDetailBean? = null) :
    BaseRecyclerUIView<PackageDetailBean, CommentListBean.DataListBean, String>() {

    /**
     * Chainable setter for isAttentaion; it returns this, so it can be called right after the
     * constructor before the view is started.
     */
    fun setAttention(boo: Boolean): SqureRedbagDetailUIView2 {
        isAttentaion = boo
        return this
    }

    /**
     * When true, attentionUser sends a follow request for the publisher once the first detail load
     * succeeds, unless the publisher is the current user.
     */
    var isAttentaion = false

    /**
     * Holds the comment response from the zipped first-page load only; the comments-only branch
     * passes its data straight to the adapter and leaves this field unchanged.
     */
    private var commentBean: CommentListBean? = null

    /**是否需要显示钻石*/
    var needShowDiamond = false

    /**
     * Ownership test used throughout the header binder: the owner sees status text in redToView,
     * every other user sees it in tipView.
     */
    fun isMyRedbag(detail: PackageDetailBean): Boolean {
        return detail.getDetail().uid == UserCache.getUserAccount()
    }

    /**
     * Becomes true when the countdown finishes or when the first load fails; onBackPressed returns
     * it while the countdown is in use and content is shown.
     */
    private var countFinish = false

    override fun onViewCreate(rootView: View) {
        super.onViewCreate(rootView)
        // An empty id cannot load anything, so the view shows a retry toast, marks its task as
        // interrupted and closes itself at once.
        if (TextUtils.isEmpty(package_id)) {
            T_.error("请重试")
            setInterruptTask(true)
            finishIView()
        }
    }

    override fun onBackPressed(): Boolean {
        // The countdown rule applies only in the CONTENT state; in the starting LOAD state and in
        // the other states the base back handling runs.
        if (showCountDown && getLayoutState() == UIBaseView.LayoutState.CONTENT) {
            return countFinish
        }
        return super.onBackPressed()
    }

    override fun getTitleBar(): TitleBarPattern? {
        // The "More" item opens the share dialog, which does nothing until mPackageDetail has
        // loaded.
        val rightItems: MutableList<TitleBarItem> = mutableListOf()
        rightItems.add(TitleBarItem.build().setText("更多")
                            .setListener { openShareDialog(it!!) })
        val titleBarPattern = super.getTitleBar()
            .setFloating(false)
            .setTitleHide(false)
            .setShowBackImageView(true)
            .setTitleBarBGColor(titleBarBGColor)
            .setRightItems(rightItems)
        titleBarPattern.setTitleString("红包详情")
        // With the countdown on, the back image is hidden and a white text item is added in its
        // place; onTick and onFinish later reach the title-bar views by child index 0 and 1, so
        // the order of the left items matters.
        if (showCountDown) {
            titleBarPattern.setShowBackImageView(false)
            val leftItems: MutableList<TitleBarItem> = mutableListOf()
            // The initial text "3" matches the 3000 ms timer with 1000 ms ticks, so the first
            // number shown agrees with what onTick writes.
            leftItems.add(
                TitleBarItem.build()
                    .setTextColor(getColor(R.color.white))
                    .setLeftMargin(ScreenUtil.dip2px(10f))
                    .setTextSize(ScreenUtil.dip2px(17f).toFloat())
                    .setText("3")
            )
            titleBarPattern.setLeftItems(leftItems)
        }
        return titleBarPattern
    }

    /**显示分享弹窗*/
    private fun openShareDialog(v: View) {
        // Copies package_id into the bean's packageId before handing the bean to
        // SqureMoreUIDialog, so the dialog receives the id even though the detail response was
        // stored without it.
        mPackageDetail?.let {
            it.packageId = package_id
            val sqDialog = SqureMoreUIDialog(v, mParentILayout, it)
            startIView(sqDialog)
        }
    }

    override fun getTitleBarBGColor(): Int {
        // Also used as the refresh layout background, so the area behind the list matches the red
        // title bar.
        return getColor(R.color.base_red_d85940)
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // Starting in LOAD keeps onBackPressed on the base behaviour until the content layout
        // appears.
        return UIBaseView.LayoutState.LOAD
    }

    override fun initRefreshLayout() {
        super.initRefreshLayout()
        mRefreshLayout.setBackgroundColor(titleBarBGColor)
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun hasScrollListener(): Boolean {
        return false
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // The list is white on top of the red refresh layout, and each row gets a line divider
        // inset by base_xhdpi on both sides.
        mRecyclerView.setBackgroundColor(Color.WHITE)
        mRecyclerView.addItemDecoration(
            RBaseItemDecoration(
                getDimensionPixelOffset(R.dimen.base_line),
                getColor(R.color.line_color)
            ).apply {
                setMarginStart(getDimensionPixelOffset(R.dimen.base_xhdpi))
                setMarginEnd(getDimensionPixelOffset(R.dimen.base_xhdpi))
            }
        )
    }

    override fun canTryCaptureView(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

    override fun inflateRecyclerRootLayout(
        baseContentLayout: ContentLayout,
        inflater: LayoutInflater
    ) {
        // Inflates this screen's own layout and takes the recycler and refresh views from it; the
        // countdown starts here when enabled, so it runs while the first request is still loading.
        val rootView = inflate(R.layout.view_squre_redbag_detail_layout)
        mRecyclerView = rootView.findViewById<RRecyclerView>(R.id.recycler_view)
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout)
        if (showCountDown) {
            refreshCounttimer.start()
        }
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<PackageDetailBean, CommentListBean.DataListBean, String> {

        return object : RExBaseAdapter<PackageDetailBean, CommentListBean.DataListBean, String>(
            mActivity
        ) {

            override fun getItemLayoutId(viewType: Int): Int {
                // View type 1048576 uses the red-packet header layout and 3145728 uses the comment
                // row layout; any other type falls back to the base adapter.
                if (viewType == 1048576) {
                    return R.layout.item_squre_redbag_detail
                } else if (viewType == 3145728) {
                    return R.layout.item_comment_layout2
                }
                return super.getItemLayoutId(viewType)
            }

            override fun onBindHeaderView(
                holder: RBaseViewHolder,
                posInHeader: Int,
                headerBean: PackageDetailBean?
            ) {
                // The binder reads the outer mPackageDetail rather than headerBean, so a rebind
                // through notifyItemChanged(0) shows whatever detail the view currently holds.
                super.onBindHeaderView(holder, posInHeader, headerBean)

                val recyclerView = holder.v<HnIcoRecyclerView>(R.id.like_user_recycler_view)
                val briefTextView = holder.v<HnExTextView>(R.id.tv_brief)
                val mediaImageView = holder.v<RNineImageLayout>(R.id.media_image_view)
                val iconHead = holder.v<HnGlideImageView>(R.id.iv_icon_head)
                val userName = holder.v<RTextView>(R.id.tv_username)
                val countTextView = holder.v<TextView>(R.id.tv_count)
                val nextImageView = holder.v<ImageView>(R.id.iv_next)
                val tipView = holder.v<TextView>(R.id.tv_tip)
                val redToView = holder.v<TextView>(R.id.tv_red_to_wallet)
                val statusView = holder.v<TextView>(R.id.tv_status)
                val rangeTagView = holder.tv(R.id.tv_tag)
                // The range tag gets a rounded border drawable with a 1 dp stroke in the same red
                // as the title bar.
                rangeTagView.background = ResUtil.generateRoundBorderDrawable(4f, ResUtil.dpToPx(
                    mContext.resources,
                    1f
                ), Color.parseColor("#d85940"))
                //领取或者创建
                holder.click(R.id.user_control_layout) {
                    // Opens the list of receivers for this packet with the current detail and id.
                    startIView(SqureRedbagListUIVIew(mPackageDetail, package_id))
                }
                holder.click(statusView) {

                }

                val shakeImageView = holder.v<ShakeImageView>(R.id.shake_image_view)
                // Hidden by default on every bind and shown again below only when has_diamond is
                // 1.
                shakeImageView.visibility = View.GONE

                // Share binding uses the page-level mViewHolder, not the header holder, together
                // with the loaded detail.
                ShareControl.sharePackageDetail(
                    mActivity,
                    mViewHolder,
                    mPackageDetail,
                    getString(R.string.share_title),
                    null
                )//点击分享

                mPackageDetail?.let {

                    val brief: String
                    val mediaStr: String
                    // For type 1, the text shown is content unless content is empty, in which case
                    // it is extra.brief. For example, content "" and brief "x" gives "x", while
                    // content "a" and brief "x" gives "a". Other types always use content.
                    if (it.detail.type.toInt() == 1) {
                        if (TextUtils.isEmpty(it.detail.extra.brief)) {
                            brief = it.detail.content
                        } else {
                            if (TextUtils.isEmpty(it.detail.content)) {
                                brief = it.detail.extra.brief
                            } else {
                                brief = it.detail.content
                            }
                        }
                        mediaStr = it.detail.media

                        val url = it.detail.extra.url//红包链接

                        // The link row is made visible and opens a web view only when extra.url is
                        // non-empty; otherwise the row keeps its layout default.
                        if (!TextUtils.isEmpty(url)) {
                            holder.visible(R.id.goods_url_view).clickIt {
                                startIView(
                                    X5WebUIView(
                                        url
                                    )
                                )
                            }
                        }
                    } else {
                        brief = it.detail.content
                        mediaStr = it.detail.media
                    }
                    // An empty text hides the brief view. Otherwise the text is set, emoji are
                    // rendered and image-span clicks go through UserDiscussItemControl.
                    if (TextUtils.isEmpty(brief)) {
                        briefTextView.visibility = View.GONE
                    } else {
                        briefTextView.visibility = View.VISIBLE
                        briefTextView.text = brief
                        briefTextView.showEmoji()
                        briefTextView.setOnImageSpanClick(UserDiscussItemControl.createSpanClick(mParentILayout))
                    }

                    //发布者头像 用户名 领取人数
                    iconHead.setImageUrl(it.package_info.avatar)
                    // The publisher uid is captured as a string so the avatar click can open that
                    // user's profile.
                    val data_uid = it.package_info.uid.toString()
                    mViewHolder.click(iconHead) {
                        startIView(UserDetailUIView2(data_uid))
                    }

                    userName.text = it.package_info.username
                    userName.showVip(it.package_info.is_vip == 1)
                    userName.drawPadding(4 * userName.density())

                    // Shows the "received count" label followed by grabnum.
                    countTextView.text = "已领取人数" + it.package_info.grabnum

                    // When nobody has grabbed yet, the receiver row is hidden, which also removes
                    // its click to the receiver list.
                    if (it.package_info.result.size <= 0) {
                        holder.gone(R.id.user_control_layout)
                    }

                    // needShowDiamond works as a one-shot trigger: it is cleared before the click
                    // is performed, so later rebinds of the header do not claim again.
                    if (it.has_diamond == 1) {
                        shakeImageView.visibility = View.VISIBLE
                        click(shakeImageView) {
                            //点击钻石
                            getTheDiamond()
                        }
                        if (needShowDiamond) {//钻石
                            needShowDiamond = false
                            holder.clickView(shakeImageView)
                        }
                    } else {
                        shakeImageView.visibility = View.GONE
                    }

                    //绑定店铺
                    if (!RUtils.isListEmpty(shopList)) {
                        holder.visible(R.id.shop_control_layout)
                        holder.click(R.id.shop_click_layout) {
                            val shop_id = shopList!![0].shop_id.toInt()
                            val bean = mPackageDetail!!
                            val uid = bean.detail.uid
                            startIView(ShopManageUIView(shop_id, uid))
                        }
                        holder.tv(R.id.shop_name_view).text = shopList!![0].name
                        holder.tv(R.id.shop_brief_view).text = shopList!![0].address
                    }
                    // Status 101 shows "expired" and 102 shows "dispatching"; any other value
                    // leaves the status view text unchanged.
                    when (it.package_status) {
                        101 -> {
                            //过期的
                            statusView.setText("已过期")
                        }
                        102 -> {
                            //派发中
                            statusView.setText("派发中")
                        }
                    }

                    // The owner sees the total amount, given in units of 1/100 and divided by 100
                    // before formatting. For example, money 1234 becomes 12.34, shown bold with a
                    // half-size " 元" suffix.
                    if (isMyRedbag(it)) {
                        tipView.setTextColor(getColor(R.color.main_text_color))
                        tipView.setPadding(0, ScreenUtil.dip2px(15f), 0, 0)
                        tipView.text = SpannableStringUtils.getBuilder(RUtils.decimal(it.package_info.money / 100f, 2, false))
                            .setBold()
                            .append(" 元")
                            .setProportion(0.5f)
                            .setBold()
                            .create()
                    }

                    // The packet is used up when grabnum reaches num; for example, num 10 with
                    // grabnum 10 shows "all dispatched". The status view is then made invisible,
                    // but it still takes space.
                    if (it.package_info.num <= it.package_info.grabnum) {//已经领完了
                        if (isMyRedbag(it)) {
                            redToView.text = "红包派发完"
                        } else {
                            tipView.text = "红包派发完"
                        }
                        statusView.visibility = View.INVISIBLE
                    } else {
                        if (isMyRedbag(it)) {
                            redToView.text = "红包派发中"
                        } else {
                            tipView.text =  "红包派发中"
                        }
                    }

                    // Runs after the dispatch check, so for an expired packet "expired" replaces
                    // the dispatched or dispatching text in the same view.
                    if (it.package_status == 101) {//已过期
                        if (isMyRedbag(it)) {
                            redToView.text = "已过期"
                        } else {
                            tipView.text = "已过期"
                        }
                    }

                    //已领取金额
                    if (it.package_info.mygrabmoney > 0 ) {
                        // When the current user has grabbed money, tipView is overwritten with
                        // that amount (mygrabmoney / 100, e.g. 50 gives 0.50), replacing any
                        // status text set above; redToView is shown and opens the wallet screen.
                        tipView.setTextColor(getColor(R.color.main_text_color))
                        tipView.setPadding(0, ScreenUtil.dip2px(15f), 0, ScreenUtil.dip2px(5f))
                        tipView.text = SpannableStringUtils.getBuilder(RUtils.decimal(it.package_info.mygrabmoney / 100f, 2, false))
                            .setBold()
                            .append(" 元")
                            .setBold()
                            .setProportion(0.5f)
                            .create()
                        redToView.visibility = View.VISIBLE
                        mViewHolder.click(redToView) {
                            //跳转钱包界面
                            startIView(MyProfitUIView())
                        }
                    } else {
                        // With no grab, the owner's redToView or another user's tipView is
                        // restyled as grey 19 sp text. This is the same ownership split as
                        // isMyRedbag.
                        if (it.detail.uid == UserCache.getUserAccount()) {
                            redToView.visibility = View.VISIBLE
                            redToView.textSize = 19f
                            redToView.setTextColor(Color.parseColor("#c0c0c0"))
                        } else {
                            tipView.textSize = 19f
                            tipView.setTextColor(Color.parseColor("#c0c0c0"))
                        }
                        // packageStauts is a public field starting at -1. When it is 100, the
                        // daily-limit message ("today's grab count reached the limit") is shown in
                        // red at 14 sp in the view that the ownership check selects.
                        when (packageStauts) {
                            100 -> {
                                if (isMyRedbag(it)) {
                                    redToView.textSize = 14f
                                    redToView.setTextColor(getColor(R.color.base_red))
                                    redToView.text = "今日领取次数已达到上限"
                                } else {
                                    tipView.textSize = 14f
                                    tipView.setTextColor(getColor(R.color.base_red))
                                    tipView.text = "今日领取次数已达到上限"
                                }
                            }
                        }
                    }

                    //红包所在范围
                    holder.tv(R.id.tv_tag).text = when(it.detail.range_type){
                        "2" ->"全市"
                        "1" -> "全国"
                        "0" -> "2公里"
                        else -> "2公里"
                    }

                    //领取列表
                    val result = mutableListOf<IcoInfoBean>()
                    // Converts each receiver into an IcoInfoBean of uid string and avatar. Inside
                    // the loop, it refers to the receiver, not the packet.
                    it.package_info.result.forEach {
                        result.add(IcoInfoBean(it.uid.toString(), it.avatar))
                    }
                    // Tapping a receiver avatar opens that user's profile only for the packet
                    // owner; for other users the tap has no effect.
                    recyclerView.setOnItemClickListener { outView,inView, data ->
                        //点击了用户头像
                        if (isMyRedbag(it)) {
                            mParentILayout.startIView(UserDetailUIView2(data.`realmGet$uid`()))
                        }
                    }
                    // Replaces the avatar row's data on every bind, so receivers from an earlier
                    // detail do not pile up.
                    recyclerView.maxAdapter.resetData(result)
                    // media_type "3" shows the nine-image grid and hides the video area; "2" does
                    // the reverse. Any other value changes neither view.
                    if (it.detail.media_type == "3") {
                        holder.visible(R.id.media_image_view)
                        holder.gone(R.id.media_control_layout)
                        // The media string is split into a list of image urls, which feeds both
                        // the size calculation and the grid.
                        val medias = RUtils.split(mediaStr)
                        mediaImageView.setNineImageConfig(object : RNineImageLayout.NineImageConfig {
                            override fun getWidthHeight(imageSize: Int): IntArray {
                                // The size comes from the first url only, using the width and
                                // height that OssHelper reads from it, and is fitted to the screen
                                // width minus 20 dp and the screen height.
                                val urlWH = OssHelper.getWidthHeightWithUrl(YImageControl.url(medias[0]))
                                val displaySize = OssHelper.getThumbDisplaySize3(urlWH[0], urlWH[1],
                                            ScreenUtil.screenWidth - 20 * ScreenUtil.density,
                                            ScreenUtil.screenHeight)
                                return displaySize
                            }

                            override fun displayImage(
                                imageView: GlideImageView,
                                url: String,
                                width: Int,
                                height: Int,
                                imageSize: Int
                            ) {
                                imageView.setBackgroundColor(Color.BLUE)
                                imageView.reset()
                                imageView.setCheckGif(true)
                                imageView.setShowGifTip(true)
                                imageView.setShowAsGifImage(true)
                                imageView.setAnimType(GlideImageView.AnimType.NONE)
                                // A single image is stretched to its computed size with FIT_XY;
                                // when there are several, each is center-cropped into its cell.
                                if (imageSize == 1) {
                                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                                } else {
                                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                }
                                //黄色图片
                                if (YImageControl.isYellowImage(url)){
                                    YImageControl.showYellowImageXiao(imageView)
                                    return
                                }

                                imageView.setUrl(url)
                            }

                            override fun onImageItemClick(
                                imageView: GlideImageView,
                                dataList: List<String>,
                                imageViewList: List<GlideImageView>,
                                position: Int
                            ) {
                                // Builds pager items from the url list and the grid's image views,
                                // then opens the pager at the tapped position with long-press
                                // relay enabled.
                                val ulist = PhotoPager.getImageItems(dataList, imageViewList, true)
                                ImagePagerUIView.start(iLayout, imageView, ulist, position)
                                    .setPhotoViewLongClickListener(RelayPhotoLongClickListener(iLayout))
                            }
                        })
                        mediaImageView.setImagesList(medias)
                    } else if (it.detail.media_type == "2") {
                        holder.gone(R.id.media_image_view)
                        holder.visible(R.id.media_control_layout)
                        // getVideoParams splits the media string into the thumbnail at index 0 and
                        // the video url at index 1.
                        val videoParams = UserDiscussItemControl.getVideoParams(it.detail.media)
                        val thumb = videoParams[0]
                        val url = videoParams[1]
                        //显示视频
                        val autoPlayVideoLayout = (holder.v<View>(R.id.media_control_layout) as AutoPlayVideoLayout)
                        // The video layout is told it is not inside a recycler, and it receives
                        // the video path; the thumbnail view is reset before the new thumbnail is
                        // loaded.
                        autoPlayVideoLayout.setInRecyclerView(false)
                        autoPlayVideoLayout.setVideoPath(url)
                        val videoThumbView = holder.v<View>(R.id.video_thumb_view) as GlideImageView
                        videoThumbView.reset()
                        videoThumbView.setUrl(thumb)

                        // Opens full-screen playback, passing a copy of the thumbnail drawable,
                        // the size read from the thumbnail url and the thumbnail's on-screen
                        // location.
                        click(autoPlayVideoLayout) { clickView ->
                            startIView(
                                VideoPlayUIView(
                                    url,
                                    thumb,
                                    RImageView.copyDrawable(videoThumbView),
                                    OssHelper.getWidthHeightWithUrl(thumb)
                                ).resetViewLocation(videoThumbView)
                                    .setRelayVideoLongClickListener(
                                        RelayVideoLongClickListener(mParentILayout)
                                    )
                            )
                        }
                    }
                }

                val adTitleView = holder.v<TextView>(R.id.ad_title_view)
                val adDescView = holder.v<TextView>(R.id.ad_desc_view)
                val adLinkButton = holder.v<View>(R.id.ad_link_button)
                //关闭按钮
                val closeButtonView = holder.v<View>(R.id.ad_close_view)
                // The close button hides the whole ad area for this bind only; a later rebind does
                // not hide it again.
                holder.click(closeButtonView) {
                    holder.gone(R.id.ad_control_layout)
                }
            }
        }
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // The first load starts only when the view is first shown, not when it is created.
        loadData()
    }

    /**
     * Set only by the shop check callback; the header binder reads it on the next bind.
     */
    private var shopList: List<ShopListBean>? = null//绑定的店铺
    var packageStauts = -1

    /**是否显示倒计时*/
    var showCountDown = true

    /**
     * Three-second timer ticking each second. onTick shows millisUntilFinished / 1000 + 1; for
     * example 2999 ms gives 3 and 999 ms gives 1, so it counts 3, 2, 1.
     */
    var refreshCounttimer: CustomCountDownTimer = object: CustomCountDownTimer(3000, 1000) {
        override fun onFinish() {
            //update ui
            val child = getUITitleBarContainer().getLeftControlLayout().getChildAt(0)
            countFinish = true
            child.setOnClickListener { finishIView() }
            child.visibility = View.VISIBLE
            if (showCountDown) {
                // Child 1 is the countdown text item added in getTitleBar, and it is hidden once
                // the timer ends.
                getUITitleBarContainer().getLeftControlLayout().getChildAt(1).visibility = View.GONE
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            //update ui
            if (showCountDown) {
                // Updates only when child 1 is a TextView, which is how getTitleBar creates it
                // when showCountDown is true.
                val view = getUITitleBarContainer().getLeftControlLayout().getChildAt(1)
                if (view is TextView) {
                    view.text = "" + (millisUntilFinished / 1000 + 1)
                }
            }
        }
    }

    private val mUserDiscussItemControl = UserDiscussItemControl()

    override fun onEmptyData(isEmpty: Boolean) {

    }

    override fun initOnShowContentLayout() {
        // The comment bar lives in the page layout, so its click is set up when the content layout
        // is shown, not inside the adapter.
        super.initOnShowContentLayout()
        //评论
        mViewHolder.click(R.id.comment_layout) {
            //显示键盘布局
            startIView(CommentInputDialog(object : CommentInputDialog.InputConfig {

                override fun onInitDialogLayout(viewHolder: RBaseViewHolder) {
                    // The input view has callbacks and mentions turned off and a length limit from
                    // max_comment_count; the picture, at and gif icons are hidden, so only text
                    // can be sent.
                    val exEditText = viewHolder.v<ExEditText>(R.id.input_view)
                    exEditText.setEnableCallback(false)
                    exEditText.setEnableMention(false)
                    exEditText.setMaxLength(getInteger(R.integer.max_comment_count))

                    viewHolder.gone(R.id.ico_pic)
                    viewHolder.gone(R.id.ico_at)
                    viewHolder.gone(R.id.ico_gif)
                }

                override fun onSendClick(imagePath: String, content: String?) {
                    // Only the text is posted; imagePath is ignored.
                    comment(content)
                }

            }))
        }
    }

    /**
     * 评论
     */
    private fun comment(content: String?){
        // Posts a comment of type "package" for package_id. The load view is shown on subscribe
        // and hidden in onEnd whether the request succeeds or fails; on success loadData is called
        // with "loadComment" to refresh the list.
        Rx.back {
            add(Api.api(SocialService::class.java)
                .comment(Param.buildMap( "type:package", "content:" + content, "item_id:" + package_id))
                .compose(Rx.transformer(String::class.java))
                .doOnSubscribe{
                    showLoadView()
                }
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean:String) {
                        loadData("loadComment")//重新加载一下
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, errorBean: RException?) {
                        super.onEnd(isError, isNoNetwork, errorBean)
                        hideLoadView()
                    }
                }))
        }
    }


    /**
     * 加载网络数据
     */
    override fun onUILoadData(page: String, extend: String) {
        // Both observables are built on every call, but the detail request is subscribed only
        // through the zip branch.
        super.onUILoadData(page, extend)
        Rx.back {

            var commentObserable = Api.api(SocialService::class.java)
                .commentList(Param.buildMap( "page:" + page, "item_id:" + package_id, "type:package"))
                .compose(Rx.transformer(CommentListBean::class.java))

            val squreObserable = Api.api(SqureService::class.java)
                        .squrePackageDetail(Param.buildMap( "package_id:" + package_id, "package_info:1"))
                        .compose(Rx.transformer(PackageDetailBean::class.java))

            // Only a first page (page 1 or lower) with an empty extend loads detail and comments
            // together. Any other call, such as a later page or a non-empty extend, fetches
            // comments alone.
            if (extend.isEmpty() && page.toInt() <= 1) {
                val zipFun: (PackageDetailBean, CommentListBean) -> WrapperBean = {
                    t1, t2 ->  WrapperBean(t1, t2)
                }
                val ret = Rx.zip(squreObserable, commentObserable, zipFun)
                add(ret.subscribe(object: BaseSingleSubscriber<WrapperBean>() {
                    override fun onSucceed(bean: WrapperBean) {
                        super.onSucceed(bean)

                        // Order matters: the detail and comments are stored first, then the
                        // comment list is handed to the adapter, then the header is reset from
                        // mPackageDetail, and only then is the follow request sent.
                        mPackageDetail = bean.detailBean
                        commentBean = bean.commentBean
                        onUILoadDataEnd(commentBean!!.data_list)
                        mRExBaseAdapter.resetHeaderData(mPackageDetail)

                        attentionUser(mPackageDetail)

                        //查询是否绑定了店铺
                        if (page.toInt() == 1) {
                            // The shop check runs only for page 1, not for page 0 or lower. It
                            // rebinds item 0, the header, once a shop with status 1 is found, so
                            // the binder picks up shopList.
                            ShopListControl.checkShopList(mSubscriptions, bean.detailBean!!.detail.uid) {
                                if (!it.isNullOrEmpty() && it[0].status.toInt() == 1) {
                                    shopList = it
                                    mRExBaseAdapter.notifyItemChanged(0)
                                }
                            }
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, errorBean: RException?) {
                        super.onEnd(isError, isNoNetwork, errorBean)
                        onUILoadDataFinish()
                        // A failed first load sets countFinish so onBackPressed can return true,
                        // and the no-network layout retries through loadData.
                        if (isError) {//加载失败,显示无网络布局
                            countFinish = true
                            showNonetLayout { loadData() }
                        }
                    }
                }))
            } else {
                // Comments-only path: it hands the new comments to the adapter and, for page 1 or
                // lower, scrolls the list back near the top with scrollToFirst(1).
                add(commentObserable.subscribe(object : BaseSingleSubscriber<CommentListBean?>() {
                    override fun onSucceed(bean: CommentListBean?) {
                        super.onSucceed(bean)
                        onUILoadDataEnd(bean!!.data_list)
                        if (page.toInt() <= 1) {
                            mRecyclerView.scrollToFirst(1)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, errorBean: RException?) {
                        super.onEnd(isError, isNoNetwork, errorBean)
                        if (isError) {
                            // Only errors are reported to the list through onUILoadDataError; a
                            // success is handled in onSucceed.
                            onUILoadDataError()
                        }
                    }
                }))
            }

        }
    }

    private fun attentionUser(bean: PackageDetailBean?) {
        // Needs both the attention flag and a loaded bean, and skips the request when the
        // publisher uid is the current user.
        if (isAttentaion && bean != null) {
            if (!UserDetailUIView2.isMe("" + bean.package_info.uid)) {
                Rx.back {
                    add(Api.api(UserService::class.java)
                        .attention(Param.buildMap( "to_uid:" + bean.package_info.uid))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String) {

                            }

                            // onError is overridden with an empty body, so a failed follow shows
                            // no message from the base subscriber.
                            override fun onError(code: Int, msg: String) {
                            }
                        }))
                }
            }
        }
    }

    /**领取钻石*/
    private fun getTheDiamond() {
        // The loading dialog is shown before the request and hidden in onEnd, so it closes on
        // success, failure and the handled 1023 case alike.
        HnLoading.show(mParentILayout)
        Rx.back {
            add(Api.api(SqureService::class.java)
                    .getTheDiamond(Param.buildMap(  "package_id:$package_id"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String?>() {
                        override fun onSucceed(bean: String?) {

                            //弹窗奖励
                            UICustomDialog.build(R.layout.dialog_squre_reward).onInitDialog(object : UICustomDialog.OnInitDialog {
                                // The returned string is shown as the reward amount. Close only
                                // dismisses the dialog; the see button dismisses it and then opens
                                // PublishActivityUIVIew.
                                override fun onInitDialog(window: UICustomDialog, viewHolder: RBaseViewHolder) {
                                    viewHolder.tv(R.id.num_view).text = bean
                                    viewHolder.click(R.id.close_button){
                                        window.finishDialog()
                                    }
                                    viewHolder.click(R.id.see_button) {
                                        //查看
                                        window.finishDialog({
                                            startIView(PublishActivityUIVIew())
                                        })
                                    }
                                }
                            }).show(mParentILayout)

                        }

                        override fun onError(code: Int, msg: String?) {
                            // Code 1023 shows the "reward already claimed by others" toast and
                            // returns before the base error handling runs.
                            if (code == 1023) {
                                T_.error("奖励已被领完")
                                return
                            }
                            super.onError(code, msg)
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, errorBean: RException?) {
                            super.onEnd(isError, isNoNetwork, errorBean)
                            HnLoading.hide()
                        }
                    }))
        }
    }

}
