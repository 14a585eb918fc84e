/*
 * Runs the home screen: an AMap map carrying red-packet and nearby-shop markers, under a sticky
 * top area with shop, video, game and nearby-user previews. Top data is either rebuilt from Realm
 * rows into a TopDatBean2 or fetched as three zipped requests, and loadDataToUI pushes it into the
 * galleries, the looping video player and the avatar pile. Marker taps, the shop filter bar and
 * the pager-snapped card list keep marker selection and the visible card in step through
 * mMarkerMap, mShopMarkerMap and showShopMode. The lifecycle callbacks work in pairs: onViewShow
 * resumes the map and gallery scrolling, onViewHide pauses both and stops location, and
 * onViewUnload destroys the map and detaches listeners.
 */
package com.hn.d.valley.main.home

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.amap.api.location.AMapLocation
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.ScaleAnimation
import com.angcyo.library.utils.L
import com.angcyo.uiview.Root
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.design.StickTopLayout
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.kotlin.addView
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RPagerSnapHelper
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.rsen.RefreshLayout
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.view.IViewAnimationType
import com.angcyo.uiview.viewgroup.RGalleryLayout
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RCheckGroup
import com.angcyo.uiview.widget.RFlowLayout
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.ShakeImageView
import com.angcyo.uiview.widget.group.PileFrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.ValleyApp
import com.hn.d.valley.activity.HnSplashActivity
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GrabedResultBean
import com.hn.d.valley.bean.HomeNearShopModel
import com.hn.d.valley.bean.HomeShopDetailModel
import com.hn.d.valley.bean.LikeUserInfoBean
import com.hn.d.valley.bean.NearUserBean
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.NoticeModel
import com.hn.d.valley.bean.PackageDetailBean
import com.hn.d.valley.bean.PakageListModel
import com.hn.d.valley.bean.RollingRewardUserBean
import com.hn.d.valley.bean.ShopDetailBean
import com.hn.d.valley.bean.ShopTypeBean
import com.hn.d.valley.bean.TopDatBean2
import com.hn.d.valley.bean.VideoModel
import com.hn.d.valley.bean.realm.AmapBean
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.AmapControl
import com.hn.d.valley.control.FirstControl
import com.hn.d.valley.control.GiftManager
import com.hn.d.valley.control.RHawk
import com.hn.d.valley.control.ScreenshotsImageControl
import com.hn.d.valley.control.ShopTypeControl
import com.hn.d.valley.control.TagsControl
import com.hn.d.valley.control.TokenControl
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.game.activity.GameListUIVIew
import com.hn.d.valley.main.MainUIView
import com.hn.d.valley.main.home.nearby.NearbyShopUIView
import com.hn.d.valley.main.home.nearby.NearbyVideoScrollPlayUIView
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.me.setting.MsgNotifySetting
import com.hn.d.valley.main.message.notify.ISystemNotify
import com.hn.d.valley.main.message.notify.SqureAnnounceUpdateNotification
import com.hn.d.valley.main.message.notify.SystemNotifyManager
import com.hn.d.valley.main.other.MessageNotifyUIDialog
import com.hn.d.valley.main.other.city.CitySelectUIView
import com.hn.d.valley.main.seek.FilterBean
import com.hn.d.valley.main.seek.SeekUIView
import com.hn.d.valley.main.shop.ShopManageUIView
import com.hn.d.valley.main.squre.OpenSqureRedPacketUIDialog
import com.hn.d.valley.main.squre.SqureRedbagDetailUIView2
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.utils.RAmap
import com.hn.d.valley.widget.HnExTextView
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.widget.groupView.AutoPlayVideoLayout
import com.hn.d.valley.x5.X5WebUIView
import com.orhanobut.hawk.Hawk

import io.realm.RealmList

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Random

/**
 * 首页, Amap 地图
 */
class HomeUIView3 : BaseContentUIView() {

    companion object {

        /**
         * Hawk keys. Only the home key is read in this class: needShowGuide treats the stored
         * default 0 as "guide not finished yet", and finishing the guide stores the app version
         * code under it.
         */
        val KEY_HOME_GUIDE_IS_SHOW = "key_home_guide"
        val KEY_ME_GUIDE_IS_SHOW = "key_me_guide"
        val KEY_MY_TAG_GUIDE_IS_SHOW = "key_my_tag_guide"

        /**
         * This is a getter, so Api.h5Url runs on every read and follows whichever server mode is
         * active at that moment.
         */
        val NOTICES_LISt: String
            get() = Api.h5Url("/notice/list")

        /**
         * Debug-only server switch, opened by double-tapping the title. In release builds the
         * whole body is skipped, so the gesture does nothing.
         */
        fun switchUrl(activity: Activity, iLayout: ILayout) {
            if (BuildConfig.DEBUG) {
                // The current mode is captured before the dialog opens, and each item compares
                // against it. Example: test=true and "使用正式服务器" chosen gives setIsTest(false), then
                // the splash activity is relaunched and this activity finished. Choosing the
                // server already in use only rewrites the same flag and keeps the app running.
                val test = Api.isTest()
                UIBottomItemDialog.build()
                        .setItemConfig(SwitchUrlItemConfig())
                        .addItem("使用正式服务器") {
                            Api.setIsTest(false)
                            if (test) {
                                HnSplashActivity.launcher(activity, false,0)
                                activity.finish()
                            }
                        }
                        .addItem("使用测试服务器") {
                            Api.setIsTest(true)
                            if (!test) {
                                HnSplashActivity.launcher(activity, false,0)
                                activity.finish()
                            }
                        }
                        .showDialog(iLayout)
            }
        }
    }

    /**
     * Assigned in initOnShowContentLayout before initMapView runs, because the map touch listener,
     * the title back-to-top item and onTopStickChange all read it.
     */
    private lateinit var stickLayout: StickTopLayout

    /**
     * Assigned in initMapView. onViewShow, onViewHide and onViewUnload forward the map lifecycle
     * to it, so this lateinit field must already be set when they run.
     */
    private lateinit var mMapView: TextureMapView

    internal lateinit var mAmapControl: AmapControl

    internal lateinit var mCardRecyclerView: RRecyclerView

    internal lateinit var refreshLayout: RefreshLayout

    /**
     * Data behind the top previews. loadDataToUI replaces all three lists together, and
     * curPlayVideoIndex indexes into topVideoListBeans.
     */
    private var topVideoListBeans: RealmList<NearVideoBean> = RealmList()
    private var topShopListBeans: List<ShopDetailBean> = listOf()
    private var topUserListBeans: List<LikeUserInfoBean> = listOf()

    /**正在播放的索引*/
    internal var curPlayVideoIndex = 0

    /**
     * The setter always copies the value into defaultFilterBean.city. The backing field and the
     * refreshSeekData call change only when the code differs, so repeated location callbacks with
     * the same code stop there. The "" initializer does not go through this setter.
     */
    private var cityCode: String = ""
        set(value) {
            defaultFilterBean.city = value
            if (cityCode != value) {
                field = value
                refreshSeekData()
            }
        }

    /**
     * Set to true when a city is picked by hand rather than from GPS. While it is true, onViewShow
     * neither re-registers amapListener nor refreshes the map, so the next location fix does not
     * replace the chosen city.
     */
    private var isCityChange = false

    /**
     * Fills the shop gallery from topShopListBeans and starts it scrolling. loadDataToUI calls
     * this again each time new top data arrives.
     */
    private fun initShopGalleryLayout() {
        val galleryLayout: RGalleryLayout = v(R.id.shop_gallery_layout)

        galleryLayout.addView(topShopListBeans, ShopGalleryImageCallback())

        galleryLayout.startScroll()
    }

    /**
     * Background gallery built from three fixed drawables, with the first image repeated at the
     * end. onViewShow and onViewHide start and stop its scrolling.
     */
    private fun initGameBgGalleryLayout() {
        val galleryLayout: RGalleryLayout = v(R.id.game_bg_gallery_layout)

        galleryLayout.addView(
                listOf(
                        R.drawable.hongbaoyouxi_1,
                        R.drawable.hongbaoyouxi_zhishiwenda_2,
                        R.drawable.hongbaoyouxi_1
                ),
                GameBgImageCallback())

        galleryLayout.startScroll()
    }

    /**
     * Plays topVideoListBeans[curPlayVideoIndex] in the media layout, with its thumbnail in the
     * thumb view. The list must be non-empty and the index in range when this runs.
     */
    private fun initVideoControlLayout(isFirst: Boolean = true) {
        val videoBean = topVideoListBeans[curPlayVideoIndex]
        if (videoBean != null) {
            // getVideoParams returns two parts: index 0 goes to the thumbnail through
            // OssHelper.getImageThumbH, and index 1 is the playable path.
            val params = UserDiscussItemControl.getVideoParams(videoBean.url)
            val uri = params[0]
            val url = params[1]

            val thumbImageView: GlideImageView = v(R.id.video_thumb_view)
            thumbImageView.reset()
            thumbImageView.setCheckGif(true)
            thumbImageView.setShowAsGifImage(true)
            thumbImageView.setUrl(OssHelper.getImageThumbH(uri))

            val autoPlayVideoLayout: AutoPlayVideoLayout = v(R.id.media_control_layout)
            // When a clip ends, the player is reset and the index moves on, wrapping at the end
            // (with 3 videos: 0→1→2→0). After 300 ms this method runs again, so playback keeps
            // cycling with no end.
            autoPlayVideoLayout.setOnCompletion {
                it?.reset()

                curPlayVideoIndex++
                if (curPlayVideoIndex >= topVideoListBeans.size) {
                    curPlayVideoIndex = 0
                }

                postDelayed(300) {
                    initVideoControlLayout(false)
                }
            }
            autoPlayVideoLayout.isInRecyclerView = false
            autoPlayVideoLayout.setVideoPath(url)
            L.e("call: initVideoControlLayout -> 开始播放:" + url)
        }
    }

    fun getNeedLoadTopData(): Boolean {
        return needLoadTopData
    }

    fun setNeedLoadTopData(needLoadTopData: Boolean) {
        this.needLoadTopData = needLoadTopData
    }

    fun setNeedLoadTopDataCache(needLoadTopDataCache: Boolean) {
        this.needLoadTopDataCache = needLoadTopDataCache
    }

    /**
     * Decides whether loadTopData may read Realm. An empty or "0" stored uid gives true. A uid
     * equal to the current account gives the needLoadTopDataCache flag. Any other uid gives false,
     * so a different account's cached rows are never shown and data is fetched from the server.
     */
    fun getNeedLoadTopDataCache(): Boolean {
        val lastUid = Hawk.get("last_login_uid", "")
        if (TextUtils.isEmpty(lastUid) || TextUtils.equals(lastUid, "0")) {
            return true
        }
        return if (TextUtils.equals(lastUid, UserCache.getUserAccount())) {
            needLoadTopDataCache
        } else {
            false
        }
    }

    /**
     * Sent as the lastId parameter by fetchNoticeList.
     */
    var lastNoticeId: Int = 0

    /**
     * Copies the bean's three lists into the top fields. A null bean keeps the previous lists, but
     * the layout-state step below still runs.
     */
    internal fun loadDataToUI(view: HomeUIView3, topDatBean2: TopDatBean2?, isFromServer: Boolean) {
        if (topDatBean2 != null) {
            topVideoListBeans = topDatBean2.videoModel.data_list
            topShopListBeans = topDatBean2.shopDetailList
            topUserListBeans = topDatBean2.nearUserList

            // Only data from the server is written back to Realm. A cache load therefore never
            // re-saves the rows it has just copied out.
            if (isFromServer) {
                RRealm.save(topDatBean2.shopDetailList)
                RRealm.save(topDatBean2.videoModel)
                RRealm.save(topDatBean2.nearUserList)
            }
        }
        // In LOAD state the content layout is shown first. In CONTENT state the gallery, video
        // player and avatar pile are rebuilt in place. In any other state the new lists are only
        // stored.
        if (view.layoutState == UIBaseView.LayoutState.LOAD) {
            showContentLayout()
        } else if (view.layoutState == UIBaseView.LayoutState.CONTENT) {
            initShopGalleryLayout()
            initVideoControlLayout()
            resetNearUserLayout()
        }
    }

    /**
     * Builds three requests from the last known location: near videos, up to `limit` nearby shops
     * in view.cityCode, and online nearby users. It zips them into one TopDatBean2 that
     * TopDataSubscriber receives.
     */
    private fun fetchTopData(view: HomeUIView3, limit: Int) {
        TokenControl.isTokenInvalid {
            val videoObservable = Api.api(VideoService::class.java)
                    .nearTop(Param.buildMap(
                            "lng:" + RAmap.getLastLocationNotNull().longitude,
                            "lat:" + RAmap.getLastLocationNotNull().latitude))
                    .compose(Rx.transformer(VideoModel::class.java))

            val shopObservable = Api.api(ShopService::class.java)
                    .shopNear(Param.buildMap(
                            "lng:" + RAmap.getLastLocationNotNull().longitude,
                            "lat:" + RAmap.getLastLocationNotNull().latitude,
                            "area_code:" + view.cityCode,
                            "is_detail:0",
                            "limit:" + limit))
                    .compose(Rx.transformerList(ShopDetailBean::class.java))

            // Rx.zip emits once, after all three sources have delivered; the users bean
            // contributes only its data_list.
            val zip = Rx.zip(
                    videoObservable,
                    shopObservable,
                    Api.api(SqureService::class.java)
                            .squreOnline(Param.buildMap("lng:" + RAmap.getLastLocationNotNull().longitude,
                                    "lat:" + RAmap.getLastLocationNotNull().latitude))
                            .compose(Rx.transformer(NearUserBean::class.java)))
            { videoBeans, shops, near_user ->
                TopDatBean2(videoBeans, shops, near_user.data_list)
            }

            // Registered through add, like the other requests in this class.
            view.add(zip.subscribe(TopDataSubscriber(view)))
        }
    }

    /**
     * Entry point for the top data, called on first show and on pull-to-refresh. It takes the
     * Realm path or the server path, and on both paths it then fetches the rolling rewards,
     * records the account and fetches notices.
     */
    fun loadTopData() {
        if (getNeedLoadTopDataCache()) {
            val view = this
            RRealm.where { realm ->
                val videoResults = realm.where(VideoModel::class.java).findAll()
                val shopResults = realm.where(ShopDetailBean::class.java).findAll()
                val userResults = realm.where(LikeUserInfoBean::class.java).findAll()
                // The cache is used only when both video rows and shop rows exist. Otherwise the
                // server fetch (limit 6) is posted and the block returns.
                if (videoResults.isEmpty() || shopResults.isEmpty()) {
                    view.post { view.fetchTopData(view, 6) }
                    return@where
                } else {
                    // Only the last VideoModel row is used, and an empty data_list sends the load
                    // to the server as well.
                    val videoModel = videoResults.last()
                    if (videoModel == null || videoModel.data_list.isEmpty()) {
                        view.post { fetchTopData(view, 6) }
                        return@where
                    } else {
                        val topDataBean = TopDatBean2(realm.copyFromRealm(videoModel),
                                ArrayList<ShopDetailBean>().apply {
                                    // Keeps the last six rows in their stored order. With 10
                                    // shops, i runs from 9 down to 0 and i+6>9 holds for i=4..9,
                                    // giving rows 9..4; reverse() turns them into 4..9. With 6 or
                                    // fewer rows, all of them are kept.
                                    for (i in (shopResults.size - 1) downTo 0) {
                                        if (i + 6 > shopResults.size - 1) {
                                            add(realm.copyFromRealm(shopResults[i]!!))
                                        }
                                    }
                                }.apply { reverse() },
                                ArrayList<LikeUserInfoBean>().apply {
                                    for (i in (userResults.size - 1) downTo 0) {
                                        if (i + 6 > userResults.size - 1) {
                                            add(realm.copyFromRealm(userResults[i]!!))
                                        }
                                    }
                                }.apply { reverse() })

                        // Reset before loading, so the index is valid for the new video list.
                        curPlayVideoIndex = 0
                        view.loadDataToUI(view, topDataBean, false)
                    }
                }
            }
            // Cleared after the cache path, so a later refresh with the same account goes to
            // fetchTopData.
            needLoadTopDataCache = false
            refreshLayout.setRefreshEnd()
        } else {
            fetchTopData(this, 6)
        }

        fetchGameRollingReward()

        // Written after getNeedLoadTopDataCache has made its comparison, so the next call compares
        // against this account.
        Hawk.put("last_login_uid", UserCache.getUserAccount())

        fetchNoticeList()
    }

    /*只拉取视频数据*/
    private fun onlyLoadTopVideo() {
        onCancel()
        add(Api.api(VideoService::class.java)
                .nearTop(Param.buildMap(
                        "lng:" + RAmap.getLastLocationNotNull().longitude,
                        "lat:" + RAmap.getLastLocationNotNull().latitude))
                .compose(Rx.transformer(VideoModel::class.java))
                .subscribe(object : BaseSingleSubscriber<VideoModel>() {
                    override fun onSucceed(bean: VideoModel?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            topVideoListBeans = bean.data_list
                            RRealm.save(bean)
                        }
                    }
                }))
    }

    /**
     * When the home guide is still pending, touches are intercepted from creation onward.
     */
    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        L.d("HomeUIView onviewcreate ")

        if (needShowGuide()) {
            //init guide view
            interceptTouchEvent(true)
        }
    }

    /**
     * Resumes the map, then refreshes location and markers only when both conditions hold: the
     * city was not picked by hand, and more than 600000 ms (10 minutes) have passed since
     * mLastShowTime. Example: coming back after 5 minutes keeps the current markers.
     */
    override fun onViewShow(bundle: Bundle?) {
        mMapView.onResume()
        if (!isCityChange) {
            if (System.currentTimeMillis() - mLastShowTime > 600000L) {
                RAmap.addOnAmapLocationListener(amapListener)
                refreshMapData()
            }
        }
        super.onViewShow(bundle)

        // Gallery scrolling started here is stopped again in onViewHide.
        v<RGalleryLayout>(R.id.shop_gallery_layout).startScroll()
        v<RGalleryLayout>(R.id.game_gallery_layout).startScroll()
        v<RGalleryLayout>(R.id.game_bg_gallery_layout).startScroll()
    }


    /**
     * Runs once, on the first show.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // GiftManager.init is delayed by one second, so it runs after the top data load below has
        // started.
        postDelayed(1000) {
            GiftManager.init()
        }

        loadTopData()

        // Posted so that the stick layout and map have been measured, because onTopStickChange
        // uses measuredHeight to place the map centre.
        post {
            onTopStickChange(true)
            moveToLastLocation()
        }

        //检查是否需要显示引导图
        if (needShowGuide()) {
            interceptTouchEvent(true)

            post {
                // Checked inside the posted block because the view may no longer be shown when the
                // post runs.
                if (isIViewShow) {
                    //游戏区域的引导
                    val rect = Rect()
                    // The guide highlights two areas: the game block's on-screen rectangle and the
                    // centre view's rectangle from MainUIView.
                    view<View>(R.id.game_control_layout).getGlobalVisibleRect(rect)
                    val listOf = listOf(
                            rect,
                            MainUIView.getCenterViewRect()
                    )
                    val guideDialog = UIGuideDialog(listOf, R.layout.guide_home)
                    guideDialog.setOnFinishButtonClick {
                        Hawk.put(KEY_HOME_GUIDE_IS_SHOW, RUtils.getAppVersionCode())
                    }
                    // The unload runnable calls FirstControl.check after the guide closes. A
                    // single call therefore runs the first-run checks either here or in the else
                    // branch, never in both.
                    mParentILayout.startIView(guideDialog, UIParam(true, false).setUnloadRunnable {
                        //继续检查其他引导图
                        FirstControl.check(mParentILayout, mSubscriptions)
                    })
                }
            }
        } else {
            // Without a guide, the main activity is registered as a screenshot listener and
            // watching starts. onViewUnload removes and releases both.
            if (mActivity is HnUIMainActivity) {
                ScreenshotsImageControl.haveScreenshotsListeners.add(mActivity as HnUIMainActivity)
            }
            ScreenshotsImageControl.startWatchingScreenshots(mActivity)
            //第一次进入检查
            FirstControl.check(mParentILayout, mSubscriptions)
        }
    }

    /**
     * True only when Hawk still holds the default 0 under the home guide key.
     */
    private fun needShowGuide(): Boolean {
        val showVersion: Int? = Hawk.get(KEY_HOME_GUIDE_IS_SHOW, 0)
        return showVersion != null && showVersion == 0
    }

    /**
     * Counterpart of onViewShow: pauses the map, detaches amapListener, stops location and stops
     * all three galleries.
     */
    override fun onViewHide() {
        super.onViewHide()
        mMapView.onPause()
        RAmap.removeOnAmapLocationListener(amapListener)
        RAmap.stopLocation()

        v<RGalleryLayout>(R.id.shop_gallery_layout).stopScroll()
        v<RGalleryLayout>(R.id.game_gallery_layout).stopScroll()
        v<RGalleryLayout>(R.id.game_bg_gallery_layout).stopScroll()
    }

    /**
     * Final teardown. It destroys the map, deactivates the AmapControl and undoes the screenshot
     * registration made in onViewShowFirst.
     */
    override fun onViewUnload() {
        super.onViewUnload()
        mMapView.onDestroy()

        mAmapControl.deactivate()

        // Pairs with the addOnAmapLocationListener call in initMapView; amapListener is removed in
        // onViewHide instead.
        RAmap.removeOnAmapLocationListener(onMapLocationListener)

        if (mActivity is HnUIMainActivity) {
            ScreenshotsImageControl.haveScreenshotsListeners.remove(mActivity as HnUIMainActivity)
        }
        ScreenshotsImageControl.release()
    }

    fun scrollToTop() {
        stickLayout.openTop()
    }

    /**
     * loadDataToUI reads this state: CONTENT means the views exist and are rebound, and LOAD means
     * the content layout must be shown first.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.CONTENT
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_main_home_layout_3)
    }

    /**
     * Updates the city text in the title bar. A null fix shows the failure string; otherwise
     * cityCode is set through its setter and the city name is shown.
     */
    private val amapListener = object : RAmap.OnAmapLocationListener {
        override fun onLocationListener(amapBean: AmapBean?) {
            if (amapBean == null) {
                (getUITitleBarContainer().getLeftView(1) as TextView).text = getString(R.string.定位失败)
            } else {
                cityCode = amapBean.cityCode
                (getUITitleBarContainer().getLeftView(1) as TextView).text = amapBean.city
            }
        }
    }

    /**
     * needLoadTopData is only stored and returned by its accessors here. needLoadTopDataCache
     * starts as true, so the first loadTopData for the same account tries Realm.
     */
    private var needLoadTopData = false
    private var needLoadTopDataCache = true
    /**
     * Left items are city selection and a notices icon that starts hidden. Right items are search
     * and a back-to-top button that starts hidden; onTopScroll shows it and sets its alpha.
     */
    override fun getTitleBar(): TitleBarPattern? {
        val view = this
        return super.getTitleBar()
                .setTitleString(getString(R.string.元界))
                .addLeftItem(TitleBarItem(getString(R.string.全国)) {
                    // The picked city's code goes through the cityCode setter, and an empty string
                    // is used when the bean's code is null.
                    CitySelectUIView.start(mParentILayout) { bean ->
                        view.cityCode = bean?.c ?: ""
                        // A city taken from GPS clears the manual flag, so onViewShow's periodic
                        // refresh resumes.
                        isCityChange = !bean!!.isFromGps

                        // The name goes to the second child of the left control layout, but only
                        // when that child exists and is a TextView.
                        if (getUITitleBarContainer().getLeftControlLayout().childCount >= 2) {
                            getUITitleBarContainer().getLeftControlLayout().getChildAt(1).let {
                                if (it is TextView) {
                                    it.text = bean.n
                                }
                            }
                        }
                    }
                }
                        .apply { setOnItemInitListener { v, item -> if (v is RTextView) v.setLeftIco(R.drawable.diangwei_shouye_30) } }
                        .setVisibility(View.VISIBLE))

                .addLeftItem(TitleBarItem(R.drawable.icon_gonggaoxinxitishi) {
                    // Opens the notice list page at the URL the NOTICES_LISt getter returns when
                    // tapped.
                    mParentILayout.startIView(X5WebUIView(NOTICES_LISt))
                }
                        .setVisibility(View.GONE))

                .addRightItem(TitleBarItem(R.drawable.top_sousuo_new) {
                    mParentILayout.startIView(SearchUserOrShopUIView())
                })

                .addRightItem(TitleBarItem(R.drawable.top_back_1) {
                    // Scrolls the sticky area back to its open top state, the same as scrollToTop.
                    stickLayout.openTop()
                }
                        .setVisibility(View.GONE)
                        .setAlpha(1f)
                )

                .setOnTitleDoubleTapListener {
                    // Only does something in debug builds, because switchUrl checks
                    // BuildConfig.DEBUG.
                    switchUrl(mActivity, mParentILayout)
                }
    }

    /**
     * Wires up the content once it is inflated. The filter is reset first and stickLayout is
     * assigned before initMapView, whose touch listener reads it.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        resetFilter()

        val view = this

        stickLayout = v(R.id.stick_layout)
        stickLayout.setOnTopScrollListener(object : StickTopLayout.OnTopScrollListener {
            override fun onTopScroll(isChange: Boolean, isTopStick: Boolean, scrollY: Int, maxTopHeight: Int) {
                // Right item 1 is the back-to-top button; it shows as soon as the content has
                // scrolled at all.
                if (scrollY > 0) {
                    getUITitleBarContainer().showRightItem(1)
                } else {
                    getUITitleBarContainer().hideRightItem(1)
                }
                //touch move
                if (isChange) {
                    onTopStickChange(isTopStick)
                }

                // Fades the button in with the scroll. Example: scrollY 150 with maxTopHeight 300
                // gives alpha 0.5.
                getUITitleBarContainer().getRightView(1).alpha = scrollY * 1f / maxTopHeight
            }
        })

        // Map, filter bar and tags are set up in that order. The filter bar's click handlers use
        // the map markers and card list created by initMapView.
        initMapView()

        initFilterLayout()

        initTags()

        click(R.id.shop_control_layout) {
            mParentILayout.startIView(NearbyShopUIView())
        }

        click(R.id.video_control_layout) {
            mParentILayout.startIView(NearbyVideoScrollPlayUIView().setAnimationType(IViewAnimationType.SCALE_TO_MAX_AND_END))
        }

        click(R.id.game_control_layout) {
            mParentILayout.startIView(GameListUIVIew())
        }

        click(R.id.pile_control_layout) {
            mParentILayout.startIView(SeekUIView())
        }

        refreshLayout = v(R.id.refresh_layout)
        // Only refresh value 1 triggers loadTopData; other values are ignored.
        refreshLayout.addOnRefreshListener {
            if (it == 1) {
                loadTopData()
            }
        }

        initGameBgGalleryLayout()

        // When notifications are disabled, the reminder dialog opens on about half of the content
        // inits, because Random().nextBoolean() decides.
        if (!MsgNotifySetting.instance().isEnableNoti && Random().nextBoolean()) {
            startIView(MessageNotifyUIDialog())
        }
        // Listens for "notice_modify" pushes. The titles are parsed from JSON and joined with four
        // spaces, in the same format fetchNoticeList uses.
        SystemNotifyManager.getInstance().registerNotifyObserver(object : ISystemNotify {
            override fun onNotify(type: String, content: String) {
                if ("notice_modify" == type) {
                    L.d("registerNotifyObserver", "type : " + type + " content : " + content)
                    val updateNotification =
                            Json.from(content, SqureAnnounceUpdateNotification::class.java)
                    val context = StringBuilder()
                    for (notice in updateNotification.notices!!) {
                        context.append(notice.title).append("    ")
                    }
                    val view1 = v<View>(R.id.notices_control_layout)
                    // Type 1 forces the notice bar visible and sets its text. Other types only
                    // update the text when the bar is already visible, so a hidden or closed bar
                    // stays closed.
                    if (updateNotification.type == 1) {
                        view1.visibility = View.VISIBLE
                        tv(R.id.notices_text_view).text = context
                    } else if (view1.visibility == View.VISIBLE) {
                        tv(R.id.notices_text_view).text = context
                    }
                }
            }
        })
    }

    /**
     * Passes the tags to TagsControl.initAllTags as an ArrayList copy; an empty result is skipped.
     */
    private fun initTags() {
        TagsControl.getTags {
            if (!it.isEmpty()) {
                val tags = ArrayList<Tag>()
                tags.addAll(it)
                TagsControl.initAllTags(tags)
            }
        }
    }

    /**
     * Fills the pile layout with one round avatar per nearby user. getView builds the image view
     * and onInitView binds each user to it.
     */
    private fun resetNearUserLayout() {
        val pileFrameLayout: PileFrameLayout = v(R.id.pile_layout)

        pileFrameLayout.addView(topUserListBeans, object : OnAddViewCallback<LikeUserInfoBean>() {
            override fun getView(): View {
                val view = GlideImageView(mActivity)
                view.id = R.id.image_view
                view.setLineColor(Color.WHITE)
                view.setLineWidth(2 * density())
                view.setShowType(3)
                view.setRoundRadius(45 * density())
                view.setScaleType(ImageView.ScaleType.CENTER_CROP)
                view.setImageResource(R.drawable.default_avatar)
                // Each avatar is a square one tenth of the screen width, for example 108 px on a
                // 1080 px screen.
                view.layoutParams = ViewGroup.LayoutParams((ScreenUtil.screenWidth / 10), (ScreenUtil.screenWidth / 10))
                return view
            }

            override fun onInitView(view: View, data: LikeUserInfoBean?, position: Int) {
                super.onInitView(view, data, position)
                val drawableImageView = view.findViewById<GlideImageView>(R.id.image_view)
                drawableImageView.reset()
                drawableImageView.setPlaceholderRes(R.drawable.default_avatar)
                drawableImageView.setUrl(data?.avatar)
                click(drawableImageView) {
                    // Opens the detail page of the tapped user, using that user's uid.
                    mParentILayout.startIView(UserDetailUIView2(data!!.uid))
                }
            }
        })
    }

    /**
     * Switches between two modes: the stuck top area (title 元界, map title bar visible) and the
     * expanded map (title 红包广场). The map's centre point is moved to match the area left visible.
     */
    private fun onTopStickChange(isTopStick: Boolean) {
        if (isTopStick) {
            mViewHolder.visible(R.id.map_title_control_layout)
            setTitleString(getString(R.string.元界))

            // The centre sits halfway down the map strip below the top view, less 40 dp. Example:
            // measuredHeight 1800, topViewHeight 1000, density 3 gives (1800-1000-120)/2 = 340 px.
            mMapView.map.setPointToCenter(
                    ScreenUtil.screenWidth / 2,
                    (stickLayout.measuredHeight -
                            stickLayout.topViewHeight()
                            - density().toInt() * 40) / 2)

        } else {
            mViewHolder.gone(R.id.map_title_control_layout)
            setTitleString(getString(R.string.红包广场))

            mMapView.map.setPointToCenter(
                    ScreenUtil.screenWidth / 2,
                    mMapView.measuredHeight / 2)
        }

        // Hiding the card list also animates the camera back to the last location.
        hideCardRecyclerView()

        // The 2 km circle is redrawn only once lastLocation is known.
        if (lastLocation != null) {
            showBoundCircle(lastLocation!!)
        }
    }

    /**
     * Default filter values. resetFilter writes them, and the cityCode setter keeps the city field
     * current.
     */
    private val defaultFilterBean = FilterBean()

    private fun resetFilter() {
        defaultFilterBean.distance = ""
        defaultFilterBean.age_start = "0"
        defaultFilterBean.age_end = "50"
        defaultFilterBean.sex = "0"
        defaultFilterBean.c = "0"
        defaultFilterBean.subtype = ""
        defaultFilterBean.city = cityCode
        defaultFilterBean.type = ""
    }

    private fun refreshSeekData() {
    }

    /**
     * Fills the game gallery with rolling reward users; GameRollingRewardSubscriber receives the
     * gallery so it can bind the result.
     */
    private fun fetchGameRollingReward() {
        val galleryLayout: RGalleryLayout = v(R.id.game_gallery_layout)

        add(Api.service(ActivityService::class.java)
                .rolling_reward(Param.buildInfoMap())
                .compose(Rx.transformerList(RollingRewardUserBean::class.java))
                .subscribe(GameRollingRewardSubscriber(galleryLayout)))
    }

    /**
     * Time of the last successful nearby-shop fetch. The filter button refetches when the list is
     * empty or this is more than 10 minutes old.
     */
    var lastFetchNearShopListTime = 0L

    internal var allMarkersList: List<PakageListModel.DataListBean>? = null

    /**
     * Lazily created; registered in initMapView and removed in onViewUnload.
     */
    private val onMapLocationListener: RAmap.OnAmapLocationListener by lazy { MapLocationListener(this) }

    /**
     * The package marker whose icon is currently set to the selected drawable. The pager listener
     * and selectorMarker set it back to the claimed icon before another marker is selected.
     */
    private var lastSelectorMarker: Marker? = null
    /**
     * Event time of the last map ACTION_DOWN, used to spot short taps on ACTION_UP.
     */
    private var mapTouchDownEventTime = 0L

    /**红包的 Marker*/
    private val mMarkerMap = mutableMapOf<String, Marker>()

    /**展示的商家*/
    private val mShopMarkerMap = mutableMapOf<String, Marker>()

    /**
     * Card adapter for red packets. onMarkerClick, scrollToMarker and the pager listener read it,
     * and each of them skips its work while it is null.
     */
    internal var mMapCardAdapter: PackageCardAdapter? = null
    /**
     * Rebuilt by every fetchNearShopList that returns a non-empty list.
     */
    private var mShopMapCardAdapter: ShopCardAdapter? = null

    /**是否显示商家模式*/
    private var showShopMode: Boolean = false

    /**
     * Red-packet cards. A card's details load on first bind and are cached on the bean, and the
     * item is then rebound.
     */
    inner class PackageCardAdapter : RBaseAdapter<PakageListModel.DataListBean>(mActivity) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_package_card_layout
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, dataBean: PakageListModel.DataListBean) {
            val layoutParams = holder.itemView.layoutParams
            // Cards are the screen width minus three base_xhdpi margins. Example: 1080 px with a
            // 20 px dimen gives 1020 px.
            layoutParams.width = ScreenUtil.screenWidth - 3 * mContext.resources.getDimensionPixelOffset(R.dimen.base_xhdpi)
            holder.itemView.layoutParams = layoutParams

            val userAvatarView: GlideImageView = holder.v(R.id.user_avatar_view)
            userAvatarView.reset()
            userAvatarView.setUrl(dataBean.avatar)

            click(userAvatarView) {
                mParentILayout.startIView(UserDetailUIView2(dataBean.uid))
            }

            holder.tv(R.id.user_name_view).text = dataBean.username

            val diamond_image: ShakeImageView = holder.v(R.id.shake_image_view)

            // Without details, the diamond, brief and images are cleared while the detail request
            // runs. On success the bean keeps the result and notifyItemChanged rebinds, so the
            // request is made once per bean.
            if (dataBean.packageDetailBean == null) {
                diamond_image.visibility = View.GONE

                // new_user is 1 only for the animated guide marker, and package_info "1" asks for
                // the detail part.
                fetchPackageDetail(dataBean.package_id,
                        if (dataBean.isAnimationMarker) 1 else 0, "1"
                ) {
                    dataBean.packageDetailBean = it
                    notifyItemChanged(position)
                }

                holder.tv(R.id.shop_brief_view).text = ""

                holder.reV(R.id.recycler_view).adapter = null
            } else {
                val shopBrief: String
                val fileUrl: String
                // Type 1 takes the brief from extra.brief, falling back to content when it is
                // empty, and the images from extra.images. Other types use content and media.
                if (dataBean.packageDetailBean.detail.type.toInt() == 1) {
                    shopBrief = if (TextUtils.isEmpty(dataBean.packageDetailBean.detail.extra.brief))
                        dataBean.packageDetailBean.detail.content
                    else
                        dataBean.packageDetailBean.detail.extra.brief
                    fileUrl = dataBean.packageDetailBean.detail.extra.images
                } else {
                    shopBrief = dataBean.packageDetailBean.detail.content
                    fileUrl = dataBean.packageDetailBean.detail.media
                }

                if (dataBean.packageDetailBean.has_diamond == 1) {
                    diamond_image.visibility = View.VISIBLE

                    // The diamond guide is shown only for a card that is on screen, and
                    // showPackageGuideLayout decides whether it has already been seen.
                    if (holder.isItemShowInScreen()) {
                        showPackageGuideLayout(diamond_image)
                    }
                } else {
                    // INVISIBLE keeps the diamond's space in the layout, while the loading state
                    // above uses GONE.
                    diamond_image.visibility = View.INVISIBLE
                }

                val briefText: HnExTextView = holder.v(R.id.shop_brief_view)
                briefText.setNeedPatternUrl(false)
                briefText.setText(shopBrief)
                briefText.showEmoji()

                // media_type "3" shows an image strip built from the split file URLs. "2" shows
                // the video thumbnail from the first part of the media params.
                if (dataBean.packageDetailBean.detail.media_type == "3") {
                    holder.gone(R.id.video_control_layout)

                    val reV: RRecyclerView = holder.reV(R.id.recycler_view)
                    reV.visibility = View.VISIBLE
                    val arrays = RUtils.split(fileUrl)
                    reV.adapter = PackageImageAdapter(mContext, arrays)
                } else if (dataBean.packageDetailBean.detail.media_type == "2") {
                    holder.gone(R.id.recycler_view)

                    holder.visible(R.id.video_control_layout)

                    val params = UserDiscussItemControl.getVideoParams(dataBean.packageDetailBean.detail.media)
                    val uri = params[0]
                    val url = params[1]
                    val thumbImageView = holder.gIV(R.id.video_thumb_view)
                    thumbImageView.reset()
                    thumbImageView.setUrl(uri)
                }

                val tagsLayout: RFlowLayout = holder.v(R.id.flow_layout)
                // User tags are split and each one is shown with a fixed yellow background.
                tagsLayout.addTextView(RUtils.split(dataBean.packageDetailBean.detail.user_tags)
                ) { it.setBackgroundColor(Color.parseColor("#FEEE96")) }
            }

            // Tapping the card, or making a quick touch on its image strip, opens the packet
            // detail page. The diamond flag is carried over from the animated marker.
            holder.clickItem {
                mParentILayout.startIView(SqureRedbagDetailUIView2(dataBean.package_id).apply {
                    needShowDiamond = dataBean.isAnimationMarker
                })
            }

            holder.reV(R.id.recycler_view).setOnFastTouchListener {
                mParentILayout.startIView(SqureRedbagDetailUIView2(dataBean.package_id).apply {
                    needShowDiamond = dataBean.isAnimationMarker
                })
            }
        }
    }

    /**
     * Shop cards, bound the same way as the packet cards but keyed by shop id. Details load lazily
     * through getShopOutlineInfo.
     */
    inner class ShopCardAdapter : RBaseAdapter<HomeNearShopModel.DataListBean>(mActivity) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_shop_card_layout
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, dataBean: HomeNearShopModel.DataListBean) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = ScreenUtil.screenWidth - 3 * mContext.resources.getDimensionPixelOffset(R.dimen.base_xhdpi)
            holder.itemView.layoutParams = layoutParams

            // Returns after starting the request, so until it succeeds the recycled view keeps
            // whatever it showed before. On success notifyItemChanged rebinds with the model.
            if (dataBean.shopDetailModel == null) {
                getShopOutlineInfo(dataBean.id){
                    dataBean.shopDetailModel = it
                    notifyItemChanged(position)
                }
                return
            }else{
                val shopDetailModel = dataBean.shopDetailModel

                val userAvatarView: GlideImageView = holder.v(R.id.user_avatar_view)
                userAvatarView.reset()
                // The first of the shop's split image URLs is used as the avatar.
                userAvatarView.setUrl(RUtils.split(shopDetailModel.images).get(0))

                click(userAvatarView) {
                    mParentILayout.startIView(ShopManageUIView(shopDetailModel.id.toInt()))
                }

                holder.tv(R.id.user_name_view).text = shopDetailModel.name

                val shopBrief: String = shopDetailModel.brief
                val briefText: HnExTextView = holder.v(R.id.shop_brief_view)
                briefText.setNeedPatternUrl(false)
                briefText.setText(shopBrief)
                briefText.showEmoji()

                holder.gone(R.id.video_control_layout)

                val reV: RRecyclerView = holder.reV(R.id.recycler_view)
                reV.visibility = View.VISIBLE
                reV.adapter = ShopGoodsImageAdapter(this@HomeUIView3,mContext, shopDetailModel.goods_list)

                holder.clickItem {
                    mParentILayout.startIView(ShopManageUIView(shopDetailModel.id.toInt()))
                }

                holder.reV(R.id.recycler_view).setOnFastTouchListener {
                    mParentILayout.startIView(ShopManageUIView(shopDetailModel.id.toInt()))
                }
            }
        }
    }

    /**
     * Draws a circle of 2000 m radius around the location with a label marker north of it. The
     * previous circle and marker are removed first, so repeated calls keep only one of each.
     */
    fun showBoundCircle(location: AMapLocation) {
        if (boundCircle != null) {
            boundCircle!!.remove()
        }
        if (boundMarker != null) {
            boundMarker!!.destroy()
        }
        val latLng = LatLng(location.latitude, location.longitude)
        mMapView.getMap().run {
            boundCircle = addCircle(CircleOptions().center(latLng)
                    .radius(2000.toDouble())
                    .fillColor(Color.TRANSPARENT)
                    .strokeColor(SkinHelper.getSkin().themeSubColor)
                    .strokeWidth(4 * ScreenUtil.density())
                    .zIndex(100f))

            // 0.018 degrees of latitude is about 2 km (1 degree ≈ 111 km), which places the label
            // roughly on the circle's top edge.
            boundMarker = addMarker(MarkerOptions()
                    .position(LatLng(latLng.latitude + 0.018, latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lianggongli)))
        }
    }

    /**
     * Last location fix. onTopStickChange redraws the bound circle around it.
     */
    internal var lastLocation: AMapLocation? = null
    private var boundCircle: Circle? = null
    private var boundMarker: Marker? = null

    /**
     * The refresh spinner stops only when both the load and the minimum 2 s spin are done.
     * refreshMapData resets both flags.
     */
    internal var isRefreshLoadEnd = false
    internal var isRefreshTimeEnd = false

    /**
     * Recentres on the last location, starts a new location fix and hides the cards. The refresh
     * icon spins for at least 2 s and the refresh tip is hidden.
     */
    private fun refreshMapData() {
        isRefreshLoadEnd = false
        isRefreshTimeEnd = false
        moveToLocation(RAmap.getLastLocationNotNull())
        RAmap.startLocation(true)

        hideCardRecyclerView()

        val rotateAnimation = AnimUtil.rotateAnimation(true)
        val refreshView: View = mViewHolder.v(R.id.refresh_map_view)
        refreshView.startAnimation(rotateAnimation)

        // The animation is cleared here only if the load already finished. Otherwise
        // isRefreshTimeEnd stays true so the load side can clear it.
        postDelayed(2000) {
            isRefreshTimeEnd = true
            if (isRefreshLoadEnd) {
                refreshView.clearAnimation()
            }
        }

        hideRefreshTip()
    }

    /**
     * Creates the map and applies a custom style file. It then wires the map buttons, the card
     * pager, the location style and the map listeners.
     */
    private fun initMapView() {
        mMapView = v(R.id.map_view)
        mMapView.onCreate(null)
        // The style file lives in external storage. If it is missing it is copied from the app
        // first; on an IOException the map keeps its default style.
        val data = Root.createExternalFilePath("Amap", "style.data")
        if (File(data).exists()) {
            setCustomMapStyle(this, data)
        } else {
            try {
                ValleyApp.copyAmapStyle(mActivity)
                setCustomMapStyle(this, data)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        val view = this

        // The 3000 value is passed to the click helper together with the refresh action.
        mViewHolder.click(R.id.refresh_map_view, 3000) { refreshMapData() }
        click(R.id.package_look_view) {
            mParentILayout.startIView(HomePackageLookUIView())
        }
        click(R.id.game_look_view) {
            mParentILayout.startIView(X5WebUIView(Api.h5Url("/game/h5game")).apply { setShareMenu(true) })
        }
        click(R.id.day_task) {
            mParentILayout.startIView(DayTaskUIView())
        }
        click(R.id.my_location) {
            moveToLastLocation()
        }
        mCardRecyclerView = v(R.id.card_recycler_view)
        // When a card snaps into place, the previous selection's icon is reset and the marker for
        // the new card is selected. Shop cards are looked up by uuid in mShopMarkerMap, packet
        // cards by package_id in mMarkerMap.
        RPagerSnapHelper().setOnPageListener(object : RPagerSnapHelper.OnPageListener {
            override fun onPageSelector(fromPosition: Int, toPosition: Int) {
                super.onPageSelector(fromPosition, toPosition)
                //解除旧的选择项
                if (lastSelectorMarker != null) {
                    lastSelectorMarker!!.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lingguohongbao))
                }
                if (showShopMode) {
                    if (mShopMapCardAdapter != null && !RUtils.isListEmpty(mShopMapCardAdapter!!.allDatas)) {
                        val bean = mShopMapCardAdapter!!.allDatas[toPosition]
                        val marker = mShopMarkerMap.get(bean.uuid)
                        selectorMarker(marker, true)
                    }
                } else {
                    if (mMapCardAdapter != null && !RUtils.isListEmpty(mMapCardAdapter!!.allDatas)) {
                        val bean = mMapCardAdapter!!.allDatas[toPosition]
                        val marker = mMarkerMap[bean.package_id]
                        selectorMarker(marker, true)
                    }
                }
            }
        }).attachToRecyclerView(mCardRecyclerView)

        // Marker drawing goes through this AmapControl. It is set to locate once and not to show
        // its own marker, and onViewUnload deactivates it.
        mAmapControl = AmapControl(mActivity, mMapView.getMap())
        mAmapControl.setShowMyMarker(false)
        mAmapControl.setLocationOnce(true)

        RAmap.addOnAmapLocationListener(onMapLocationListener)

        val myLocationStyle = AmapControl.createMyLocationStyle()
        //自定义系统定位小蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_hongbaoguangchang_gerendingwei))
        myLocationStyle.myLocationType(0)
        // Transparent fill and stroke hide the accuracy circle, so only the custom location icon
        // shows.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        myLocationStyle.strokeColor(Color.TRANSPARENT)

        mAmapControl.initAmap(mMapView.getMap(), false, myLocationStyle, mAmapControl)
        mMapView.getMap().apply {
            //设置地图点击事件
            setOnMapClickListener {
                // A tap on empty map closes the card list.
                hideCardRecyclerView()
            }

            //地图加载完成的回调
            setOnMapLoadedListener { }

            // A touch shorter than 300 ms between down and up closes the stuck top area, so a
            // quick tap on the map expands it.
            setOnMapTouchListener {
                if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                    mapTouchDownEventTime = it.eventTime
                } else if (it.actionMasked == MotionEvent.ACTION_UP) {
                    if (it.eventTime - mapTouchDownEventTime < 300) {
                        if (stickLayout.isTopStick) {
                            stickLayout.closeTop()
                        }
                    }
                }
            }

            // Markers carry their bean in `object`, and the bean's type decides whether the packet
            // handler or the shop handler runs. Exceptions from either handler are caught and
            // printed.
            setOnMarkerClickListener { t ->
                try {
                    val obj = t.`object`
                    if (obj is PakageListModel.DataListBean) {
                        view.onMarkerClick(t, obj)
                    } else if (obj is HomeNearShopModel.DataListBean) {
                        view.onShopMarkerClick(t, obj)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning true marks the click as handled.
                true
            }

            // Zoom is limited to 12–20 and tilt gestures are off.
            uiSettings.logoPosition = 1
            maxZoomLevel = 20f
            minZoomLevel = 12f

            uiSettings.isTiltGesturesEnabled = false
        }
    }

    /**
     * The style path must be set before custom styling is enabled.
     */
    private fun setCustomMapStyle(view: HomeUIView3, data: String) {
        val aMap = view.mMapView.getMap()
        aMap.setCustomMapStylePath(data)
        aMap.setMapCustomEnable(true)
    }

    /**
     * Selecting a packet marker that still holds a packet, the animated guide marker or a shop
     * marker brings it to the top and zooms to 15. Only claimed, non-animated packet markers swap
     * between the selected and claimed icons. Deselecting only affects those markers.
     */
    private fun selectorMarker(marker: Marker?, isSelector: Boolean) {
        if (marker != null) {
            if (marker.`object` is PakageListModel.DataListBean) {
                //enable == 1
                if (haveRedbag(marker)) {
                    if (isSelector) {
                        marker.setToTop()
                        val target = marker.options.position
                        moveToLocation(target, 15)
                    }
                } else {
                    val packageBean = marker.`object` as PakageListModel.DataListBean
                    if (!packageBean.isAnimationMarker) {
                        if (isSelector) {
                            if (lastSelectorMarker != null) {
                                lastSelectorMarker!!.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lingguohongbao))
                            }
                            // Exactly one claimed marker keeps the selected icon; the previous one
                            // was reset just above.
                            lastSelectorMarker = marker
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_diandian_selected))
                            marker.setToTop()
                            val target = marker.options.position
                            moveToLocation(target, 15)
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lingguohongbao))
                        }
                    } else {
                        if (isSelector) {
                            marker.setToTop()
                            val target = marker.options.position
                            moveToLocation(target, 15)
                        }
                    }
                }
            } else if (marker.`object` is HomeNearShopModel.DataListBean) {
                if (isSelector) {
                    marker.setToTop()
                    val target = marker.options.position
                    moveToLocation(target, 15)
                }
            }
        }
    }

    /**
     * Shows the refresh tip 1300 ms later with a slide animation. Visibility is checked when
     * called, not when the delay ends.
     */
    fun showRefreshTip() {
        val view = mViewHolder.v<View>(R.id.refresh_map_tip_view)
        if (view.visibility != View.VISIBLE) {
            postDelayed(1300) {
                view.visibility = View.VISIBLE
                val translateAnimation = AnimUtil.translateYYAnimation(.3f)
                translateAnimation.duration = 1000
                view.startAnimation(translateAnimation)
            }
        }
    }

    /**
     * Hides the tip 1000 ms after the call, and only when it was visible at the time of the call.
     */
    fun hideRefreshTip() {
        val view = mViewHolder.v<View>(R.id.refresh_map_tip_view)
        if (view.visibility == View.VISIBLE) {
            postDelayed(1000) {
                view.clearAnimation()
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Also recentres on the last location. GONE is set only when the 200 ms scale-out ends, and
     * the marker handlers check for it before scaling back in.
     */
    private fun hideCardRecyclerView() {
        moveToLastLocation()
        ViewCompat.animate(mCardRecyclerView).setDuration(200).scaleY(0f).withEndAction { mCardRecyclerView.visibility = View.GONE }.start()
    }

    fun moveToLastLocation() {
        val amapBean = RAmap.getLastLocationNotNull()
        moveToLocation(amapBean)
    }

    /**
     * Both overloads animate with bearing 0; the LatLng one takes a zoom, defaulting to 14.
     */
    private fun moveToLocation(latlng: LatLng, zoom: Int = 14) {
        mMapView.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().bearing(0f).target(latlng).zoom(zoom.toFloat()).build()))
    }

    private fun moveToLocation(bean: AmapBean) {
        mMapView.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().bearing(0f).zoom(14f).target(bean.toLatLng()).build()))
    }

    /**
     * A packet that can still be picked runs the pick check. Any other packet shows its card, or
     * on some device models opens the detail page directly. showShopMode switches to packet mode,
     * and the old value decides whether the card adapter must be swapped.
     */
    private fun onMarkerClick(marker: Marker, data: PakageListModel.DataListBean) {

        val isLastShowShopMode = showShopMode
        showShopMode = false

        // The pick check runs only for a non-empty id with enable 1.
        if (!TextUtils.isEmpty(data.package_id) && data.enable == 1) {
            add(Api.api(SqureService::class.java)
                    .squrePick(Param.buildMap("uid:" + UserCache.getUserAccount(),
                            "is_pick:0",
                            "package_id:" + data.package_id))
                    .compose(Rx.transformer(GrabedResultBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<GrabedResultBean>() {
                        override fun onStart() {
                            super.onStart()
                            HnLoading.show(mParentILayout)
                        }

                        override fun onSucceed(bean: GrabedResultBean?) {
                            super.onSucceed(bean)
                            HnLoading.hide()
                            val code = bean?.code
                            // Code 4 opens the open-packet dialog. Any other code, or a null bean,
                            // marks the packet claimed, resets its icon and opens the detail page
                            // with that code, or -1 when it is null.
                            if (code == null || 4 != code) {
                                try {
                                    data.enable = 0
                                    selectorMarker(marker, false)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                mParentILayout.startIView(
                                        SqureRedbagDetailUIView2(data.package_id).apply {
                                            packageStauts = code ?: -1
                                        })
                            } else {
                                // A dialog result of 0 also marks the packet as claimed.
                                mParentILayout.startIView(OpenSqureRedPacketUIDialog(code, data.package_id) {
                                    if (it == 0) {//需要重新刷新
                                        try {
                                            data.enable = 0
                                            selectorMarker(marker, false)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })
                            }
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            // The loader is hidden on every finish, including errors where
                            // onSucceed never runs.
                            HnLoading.hide()
                        }
                    }))
            // Selection and the bounce run right away, without waiting for the request.
            selectorMarker(marker, true)
            scaleMarker(marker, 0.8f, 1f, 4f)
        } else {//跳转到红包详情页

            // Device models whose Build.MODEL contains "CL00" or "TL00" skip the card list and
            // open the detail page straight away.
            if (Build.MODEL.contains("CL00") || Build.MODEL.contains("TL00")) {
                mParentILayout.startIView(SqureRedbagDetailUIView2(data.package_id))
                selectorMarker(marker, true)
                scaleMarker(marker, 0.8f, 1f, 4f)
                return
            }

            // A hidden list gets the packet adapter and scales in from 0. A visible list swaps
            // adapters only when it was showing shops.
            if (mCardRecyclerView.visibility == View.GONE) {
                mCardRecyclerView.adapter = mMapCardAdapter
                mCardRecyclerView.visibility = View.VISIBLE
                if (!Build.MODEL.contains("CRR-CL00")) {
                    mCardRecyclerView.scaleY = 0f
                    ViewCompat.animate(mCardRecyclerView).setDuration(200).scaleY(1f).start()
                }
            } else {
                if (isLastShowShopMode) {//之前显示的是商铺模式
                    mCardRecyclerView.adapter = mMapCardAdapter
                }
            }

            scrollToMarker(data)
            selectorMarker(marker, true)
            scaleMarker(marker, 0.8f, 1f, 4f)
        }
    }

    /**
     * Destroys every packet marker and clears the map, so mMarkerMap never holds a destroyed
     * marker.
     */
    private fun removeAllMarks() {
        for ((key, value) in mMarkerMap) {
            value.destroy()
        }
        mMarkerMap.clear()
    }

    private fun removeAllShopMarks() {
        for ((key, value) in mShopMarkerMap) {
            value.destroy()
        }
        mShopMarkerMap.clear()
    }

    @Deprecated("字段改变 2018-1-16, 请勿使用")
    private fun addMarks(enable: Int, datas: List<PakageListModel.DataListBean>) {
        for (dataBean in datas) {
            val target = LatLng(dataBean.lat.toDouble(), dataBean.lng.toDouble())

            var drawableId = 0
            if (dataBean.enable == 0 || enable == 0) {//已经领取
                drawableId = R.drawable.icon_lingguohongbao
                dataBean.enable = 0
            } else {
                drawableId = R.drawable.ditu_hongbao
            }
            val marker = mAmapControl.addMarks(target, drawableId)
            marker.`object` = dataBean
            mMarkerMap[dataBean.package_id] = marker

            scaleMarker(marker, 0f, 1f)
        }
    }

    /**
     * True only for packet beans with enable other than 0; any other object gives false.
     */
    private fun haveRedbag(marker: Marker): Boolean {//enable == 1
        return if (marker.`object` is PakageListModel.DataListBean) {
            val packageBean = marker.`object` as PakageListModel.DataListBean
            packageBean.enable != 0
        } else false
    }

    /**
     * Rebuilds all packet markers in one batch. Claimed packets (enable 0) come first and
     * unclaimed ones after, and the marker at index i belongs to targetList[i]. Example: A(0),
     * B(1), C(0) gives targetList A, C, B, with the refresh tip not shown.
     */
    fun addMarksList(enable: Int, datas: List<PakageListModel.DataListBean>) {
        removeAllMarks()
        val aMap = mMapView.getMap()
        val options = ArrayList<MarkerOptions>()

        val targetList: MutableList<PakageListModel.DataListBean>
        targetList = ArrayList<PakageListModel.DataListBean>()

        //已经领取 enable == 0
        for (dataBean in datas) {
            // First pass: claimed packets only.
            if (dataBean.enable == 0) {
                targetList.add(dataBean)
            }
        }

        //添加未领取的红包
        var isNeedRefreshRedbag = true
        // Second pass: unclaimed packets. If none exist, the flag stays true and the refresh tip
        // appears.
        for (dataBean in datas) {
            if (dataBean.enable != 0) {
                targetList.add(dataBean)
                isNeedRefreshRedbag = false
            }
        }

        if (isNeedRefreshRedbag) {
            showRefreshTip()
        }

        for (dataBean in targetList) {
            val target = LatLng(dataBean.lat.toDouble(), dataBean.lng.toDouble())
            var drawableId = 0
            if (dataBean.enable == 0) {//已经领取
                drawableId = R.drawable.icon_lingguohongbao
            } else {
                drawableId = R.drawable.ditu_hongbao
            }

            options.add(MarkerOptions()
                    .position(target)
                    .icon(BitmapDescriptorFactory.fromResource(drawableId)))
        }
        // The returned markers are paired with targetList by index, so this relies on them coming
        // back in the order of options.
        val markers = aMap.addMarkers(options, false)

        for ((index, marker) in markers.withIndex()) {
            val packageBean = targetList[index]
            marker.`object` = packageBean
            mMarkerMap[packageBean.package_id] = marker

            scaleMarker(marker, 0f, 1f)

            // Until the package guide has been seen, the fourth marker (index 3) becomes the
            // animated guide marker with 30 frames. With fewer than four packets, no marker is
            // animated.
            if (!RHawk.isShowPackageGuide) {//新手用户显示引导
                if (index == 3) {//第4个
                    packageBean.isAnimationMarker = true
                    RAmap.setMarkerIcons(marker, 
                            R.drawable.preloader_10_00000,
                            R.drawable.preloader_10_00001,
                            R.drawable.preloader_10_00002,
                            R.drawable.preloader_10_00003,
                            R.drawable.preloader_10_00004,
                            R.drawable.preloader_10_00005,
                            R.drawable.preloader_10_00006,
                            R.drawable.preloader_10_00007,
                            R.drawable.preloader_10_00008,
                            R.drawable.preloader_10_00009,
                            R.drawable.preloader_10_00010,
                            R.drawable.preloader_10_00011,
                            R.drawable.preloader_10_00012,
                            R.drawable.preloader_10_00013,
                            R.drawable.preloader_10_00014,
                            R.drawable.preloader_10_00015,
                            R.drawable.preloader_10_00016,
                            R.drawable.preloader_10_00017,
                            R.drawable.preloader_10_00018,
                            R.drawable.preloader_10_00019,
                            R.drawable.preloader_10_00020,
                            R.drawable.preloader_10_00021,
                            R.drawable.preloader_10_00022,
                            R.drawable.preloader_10_00023,
                            R.drawable.preloader_10_00024,
                            R.drawable.preloader_10_00025,
                            R.drawable.preloader_10_00026,
                            R.drawable.preloader_10_00027,
                            R.drawable.preloader_10_00028,
                            R.drawable.preloader_10_00029)
                }
            }

            // Only enable exactly 1 loads an avatar; other non-zero values keep the plain packet
            // icon.
            if (packageBean.enable == 1) {//有红包
                setMarkerImageUrl(marker, packageBean.avatar)
            }
        }
    }

    /**
     * Loads a 50×50 centre-cropped thumbnail as a bitmap, and MarkerImageTarget applies it to the
     * marker.
     */
    private fun setMarkerImageUrl(marker: Marker, url: String) {
        Glide.with(mActivity)
                .asBitmap()
                .load(OssHelper.getImageThumb(url, 50, 50))
                .apply(RequestOptions.centerCropTransform())
                .into(MarkerImageTarget(marker, this))
    }

    /**
     * Bounce-scales the marker from `from` to `to`. A higher tension gives a bigger overshoot: new
     * markers grow from 0 with tension 2, and taps pulse from 0.8 with tension 4.
     */
    private fun scaleMarker(marker: Marker, from: Float, to: Float, tension: Float = 2f) {
        val scaleAnimation = ScaleAnimation(from, to, from, to)
        scaleAnimation.setInterpolator(OvershootInterpolator(tension))
        marker.setAnimation(scaleAnimation)
        marker.startAnimation()
    }

    /**
     * Shows the notices bar with titles joined by four spaces, or hides it when the list is empty.
     * Errors are ignored, so a failed request leaves the bar as it was.
     */
    private fun fetchNoticeList() {
        add(Api.api(SqureService::class.java)
                .getNotice(Param.buildMap("lastId:" + lastNoticeId))
                .compose(Rx.transformer(NoticeModel::class.java))
                .subscribe(object : BaseSingleSubscriber<NoticeModel>() {
                    override fun onSucceed(bean: NoticeModel?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            val noticesLayout = v<View>(R.id.notices_control_layout)
                            if (!bean.notices.isEmpty()) {
                                noticesLayout.visibility = View.VISIBLE
                                val builder = StringBuilder()
                                for (notice in bean.notices) {
                                    builder.append(notice.title)
                                    builder.append("    ")
                                }
                                tv(R.id.notices_text_view).text = builder
                                click(R.id.notices_close_view) {
                                    noticesLayout.visibility = View.GONE
                                }
                                click(noticesLayout) {
                                    mParentILayout.startIView(X5WebUIView(NOTICES_LISt))
                                }
                            } else {
                                noticesLayout.visibility = View.GONE
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                }))
    }

    /**
     * Lazy, so the view is looked up on first use, which happens after the content layout exists.
     */
    val filterControlLayout: View by lazy {
        v<View>(R.id.filter_control_layout)
    }

    val filterGroupLayout: RCheckGroup by lazy {
        v<RCheckGroup>(R.id.filter_group_layout)
    }

    /**
     * Nearby shops behind the shop markers and the shop card adapter. It is replaced only by
     * non-empty results.
     */
    val nearShopList = mutableListOf<HomeNearShopModel.DataListBean>()

    /**
     * The open button toggles shop mode. Opening shows the filter bar with "all" checked and every
     * shop marker, fetching the list first when needed. Closing hides the bar and removes the shop
     * markers.
     */
    fun initFilterLayout() {
        val view = this
        click(R.id.open_filter_button) {
            hideCardRecyclerView()
            if (filterControlLayout.visibility == View.GONE) {
                // Fetches again when the list is empty or more than 600000 ms old; otherwise the
                // cached list is reused without a loader.
                if (RUtils.isListEmpty(nearShopList) ||
                        System.currentTimeMillis() - lastFetchNearShopListTime > 600000L) {
                    HnLoading.show(mParentILayout)
                    fetchNearShopList(0) {
                        filterControlLayout.visibility = View.VISIBLE
                        filterGroupLayout.setCheckView(0, false)
                        showShopMarker(0)
                    }
                } else {
                    filterControlLayout.visibility = View.VISIBLE
                    filterGroupLayout.setCheckView(0, false)
                    showShopMarker(0)
                }
            } else {
                // Only shop markers are removed; packet markers stay.
                filterControlLayout.visibility = View.GONE
                removeAllShopMarks()
            }
        }

        ShopTypeControl.getFilterType {
            if (it != null) {
                val filterTypeList = ArrayList<ShopTypeBean>()
                val shopTypeBean = ShopTypeBean()
                // A synthetic "all" entry with id "0" is put first, so index 0 means "all", which
                // matches showShopMarker(0).
                shopTypeBean.id = "0"
                shopTypeBean.name = getString(R.string.全部)

                filterTypeList.add(shopTypeBean)

                filterTypeList.addAll(it)

                filterGroupLayout.addView(filterTypeList, ShopTypeFilterCallback())
            }
        }

        // Each checked view carries its ShopTypeBean under R.id.tag, and its id chooses which
        // markers are drawn.
        filterGroupLayout.setOnCheckChangedListener(object : RCheckGroup.OnCheckChangedListener {
            override fun onReChecked(view: View?) {}

            override fun onChecked(from: View?, to: View?) {
                hideCardRecyclerView()
                if (to != null) {
                    val tag = to.getTag(R.id.tag)
                    showShopMarker((tag as ShopTypeBean).id.toInt())
                }
            }
        })
    }

    /**
     * Redraws shop markers for one category, where 0 means all. The local icon depends on filter
     * 1, 2 or 3, with any other value using the fallback icon.
     */
    private fun showShopMarker(type: Int) {
        removeAllShopMarks()
        for (bean in nearShopList) {
            val iconRes = when (bean.filter) {
                1 -> {
                    R.drawable.icon_kuozhan_meishi
                }
                2 -> {
                    R.drawable.icon_kuozhan_gouwu
                }
                3 -> {
                    R.drawable.icon_kuozhan_yule
                }
                else -> {
                    R.drawable.icon_kuozhan_qita
                }
            }

            // Markers are keyed by uuid, which is the key the pager listener uses to find them.
            if (type == 0 || bean.filter == type) {
                val target = LatLng(bean.lat.toDouble(), bean.lng.toDouble())
                val marker = mAmapControl.addMarks(target, iconRes)
                marker.`object` = bean
                mShopMarkerMap[bean.uuid] = marker

                // If the filter type has a remote icon, it replaces the local one. Any failure,
                // such as no matching type, is printed and the local icon stays.
                try {
                    val filterTypeById = ShopTypeControl.getFilterTypeById(bean.filter)
                    val icon = filterTypeById!!.icon
                    setMarkerImageUrl(marker, icon)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The area code comes from the last located city, not the hand-picked cityCode. The timestamp
     * is updated on every success, even when the result is empty, and onSucceed runs in both
     * cases.
     */
    private fun fetchNearShopList(type: Int, onSucceed: (() -> Unit)? = null) {
        add(Api.api(SqureService::class.java)
                .nearShop(Param.buildMap("lng:" + RAmap.getLastLocationNotNull().longitude,
                        "lat:" + RAmap.getLastLocationNotNull().latitude,
                        "area_code:" + RAmap.getLastLocationNotNull().cityCode,
                        "category:" + type))
                .compose(Rx.transformer(HomeNearShopModel::class.java))
                .subscribe(object : BaseSingleSubscriber<HomeNearShopModel>() {
                    override fun onSucceed(bean: HomeNearShopModel?) {
                        super.onSucceed(bean)
                        lastFetchNearShopListTime = System.currentTimeMillis()
                        if (bean != null && !RUtils.isListEmpty(bean.data_list)) {
                            nearShopList.clear()
                            nearShopList.addAll(bean.data_list)
                            // A fresh adapter is built, but the card list only picks it up on the
                            // next swap in onShopMarkerClick.
                            mShopMapCardAdapter = ShopCardAdapter()
                            mShopMapCardAdapter!!.resetData(nearShopList)
                        }
                        onSucceed?.invoke()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Hides the loader that the filter button showed, whether the request
                        // succeeded or failed.
                        HnLoading.hide()
                    }
                }))
    }

    /**
     * Requests all red packets near the last location; PackageListSubscriber handles the result.
     */
    fun fetchPackageList() {

        //获取附近的所有红包
        add(Api.api(SqureService::class.java)
                .squrePakageList(Param.buildMap("lng:" + RAmap.getLastLocationNotNull().longitude,
                        "lat:" + RAmap.getLastLocationNotNull().latitude))
                .compose(Rx.transformer(PakageListModel::class.java))
                .subscribe(PackageListSubscriber(this)))
    }

    /**
     * Fetches a shop's summary. A null result is not passed to onResult, so the card stays
     * unbound.
     */
    private fun getShopOutlineInfo(shop_id: String, onResult: ((HomeShopDetailModel?) -> Unit)? = null) {
        add(Api.api(SqureService::class.java)
                .shopOutlineInfo(Param.buildMap("shop_id:" + shop_id))
                .compose(Rx.transformer(HomeShopDetailModel::class.java))
                .subscribe(object : BaseSingleSubscriber<HomeShopDetailModel>() {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSucceed(bean: HomeShopDetailModel?) {
                        super.onSucceed(bean)
                        HnLoading.hide()
                        if (bean != null) {
                            onResult?.invoke(bean)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                    }
                }))
    }

    /**
     * Shop version of onMarkerClick: it switches to shop mode and shows the shop card list, or on
     * some device models opens the shop page directly.
     */
    private fun onShopMarkerClick(marker: Marker, data: HomeNearShopModel.DataListBean) {
        val isLastShowShopMode = showShopMode
        showShopMode = true

        if (Build.MODEL.contains("CL00") || Build.MODEL.contains("TL00")) {
            mParentILayout.startIView(ShopManageUIView(Integer.parseInt(data.id)))
            selectorMarker(marker, true)
            scaleMarker(marker, 0.8f, 1f, 4f)
            return
        }

        if (mCardRecyclerView.visibility == View.GONE) {
            mCardRecyclerView.adapter = mShopMapCardAdapter
            mCardRecyclerView.visibility = View.VISIBLE
            if (!Build.MODEL.contains("CRR-CL00")) {
                mCardRecyclerView.scaleY = 0f
                ViewCompat.animate(mCardRecyclerView).setDuration(200).scaleY(1f).start()
            }
        } else {
            // A visible list swaps adapters only when it was showing packets.
            if (!isLastShowShopMode) {
                mCardRecyclerView.adapter = mShopMapCardAdapter
            }
        }

        scrollToShopMarker(data)
        selectorMarker(marker, true)
        scaleMarker(marker, 0.8f, 1f, 4f)
    }

    /**
     * Scrolls the card list to the packet with the same package_id. When nothing matches, or the
     * adapter is null, the list does not move.
     */
    private fun scrollToMarker(info: PakageListModel.DataListBean) {
        if (mMapCardAdapter == null) {
            return
        }
        val shopInfoId = info.package_id
        val allShop = mMapCardAdapter!!.allDatas
        val size = allShop.size
        for (i in 0 until size) {
            val bean = allShop[i]
            if (TextUtils.equals(shopInfoId, bean.package_id)) {
                mCardRecyclerView.scrollToFirst(i)
                return
            }
        }
    }

    /**
     * Same search for shops, matched on id; the marker map itself is keyed by uuid.
     */
    private fun scrollToShopMarker(info: HomeNearShopModel.DataListBean) {
        if (mShopMapCardAdapter == null) {
            return
        }
        val shopInfoId = info.id
        val allShop = mShopMapCardAdapter!!.allDatas
        val size = allShop.size
        for (i in 0 until size) {
            val bean = allShop[i]
            if (TextUtils.equals(shopInfoId, bean.id)) {
                mCardRecyclerView.scrollToFirst(i)
                return
            }
        }
    }

    /**
     * new_user and package_info are sent as "0"/"1" style flags, and is_pick is always 0.
     * PackageDetailSubscriber passes the result to onSucceed.
     */
    private fun fetchPackageDetail(package_id: String, new_user: Int = 0, package_info: String = "0",/*是否需要详情*/
                                   onSucceed: ((detailBean: PackageDetailBean) -> Unit)? = null) {
        add(Api.api(SqureService::class.java)
                .squrePackageDetail(Param.buildMap("package_id:" + package_id, "is_pick:0", "new_user:$new_user", "package_info:$package_info"))
                .compose(Rx.transformer(PackageDetailBean::class.java))
                .subscribe(PackageDetailSubscriber(onSucceed)))
    }

    /**
     * Release builds show the guide until RHawk.isShowPackageGuide is set, while debug builds show
     * it every time. Setting the flag also stops addMarksList from animating the fourth marker.
     */
    private fun showPackageGuideLayout(diamond_image: View) {
        if (RHawk.isShowPackageGuide && !BuildConfig.DEBUG) {
            return
        }
        val guideDialog = UIGuideDialog(R.layout.guide_packege_home3, listOf(diamond_image))
        guideDialog.setOnFinishButtonClick { RHawk.isShowPackageGuide = true }
        startIView(guideDialog, UIParam(true, false))
    }
}
