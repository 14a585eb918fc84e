/*
 * Shows a map of red packets around the user's last known location, an optional layer of nearby
 * shop markers, and a snapping card list under the map that follows whichever marker is selected.
 * Setup runs in initOnShowContentLayout, which builds the map, the filter bar and the tags and
 * registers a notice observer. Each show resumes the map and, unless the user picked a city by
 * hand, relocates and refreshes once more than ten minutes have passed. Hiding pauses the map and
 * stops location, and unloading destroys the map and removes the listeners. Markers are tied to
 * card data through mMarkerMap (keyed by package_id) and mShopMarkerMap, and showShopMode decides
 * which card adapter and marker map the pager listener reads.
 */
package com.hn.d.valley.main.home

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.ScaleAnimation
import com.angcyo.library.utils.L
import com.angcyo.uiview.Root
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.design.StickTopLayout
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.kotlin.addView
import com.angcyo.uiview.kotlin.drawPadding
import com.angcyo.uiview.kotlin.getDensity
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
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RCheckGroup
import com.angcyo.uiview.widget.RFlowLayout
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.ShakeImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.ValleyApp
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GrabedResultBean
import com.hn.d.valley.bean.HomeNearShopModel
import com.hn.d.valley.bean.HomeShopDetailModel
import com.hn.d.valley.bean.NoticeModel
import com.hn.d.valley.bean.PackageDetailBean
import com.hn.d.valley.bean.PakageListModel
import com.hn.d.valley.bean.PakageListModel.DataListBean
import com.hn.d.valley.bean.ShopTypeBean
import com.hn.d.valley.bean.realm.AmapBean
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.AmapControl
import com.hn.d.valley.control.RHawk
import com.hn.d.valley.control.ScreenshotsImageControl
import com.hn.d.valley.control.ShopTypeControl
import com.hn.d.valley.control.TagsControl
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.kotlin.showVip
import com.hn.d.valley.main.home.nearby.NearbyShopUIView
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.me.setting.MsgNotifySetting
import com.hn.d.valley.main.message.notify.ISystemNotify
import com.hn.d.valley.main.message.notify.SqureAnnounceUpdateNotification
import com.hn.d.valley.main.message.notify.SystemNotifyManager
import com.hn.d.valley.main.other.MessageNotifyUIDialog
import com.hn.d.valley.main.other.city.CitySelectUIView
import com.hn.d.valley.main.seek.FilterBean
import com.hn.d.valley.main.shop.ShopManageUIView
import com.hn.d.valley.main.squre.OpenSqureRedPacketUIDialog
import com.hn.d.valley.main.squre.SqureRedbagDetailUIView2
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.sub.user.DynamicType
import com.hn.d.valley.sub.user.PublishDynamicUIView2
import com.hn.d.valley.utils.RAmap
import com.hn.d.valley.widget.HnExTextView
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.x5.X5WebUIView
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Random

/**
 * 红包广场界面
 */
class RedpacketGCUIView : BaseContentUIView() {

    /**
     * Top area that the title bar item, the map tap handler and scrollToTop open or close; every
     * use goes through a null check, so those calls do nothing while it is null.
     */
    private var stickLayout: StickTopLayout? = null
    private var refreshLayout: RefreshLayout? = null
    /**
     * Assigned only in initMapView; onViewUnload calls deactivate on it, so initMapView must have
     * run before the view unloads, or the lateinit access throws.
     */
    lateinit var mAmapControl: AmapControl
    /**
     * Assigned in initMapView; hideCardRecyclerView and both marker click handlers touch it, so
     * refreshMapData and the filter button need initMapView to have run first.
     */
    lateinit var mCardRecyclerView: RRecyclerView
    /**
     * Card adapter for red packets, read by onMarkerClick, scrollToMarker and the pager listener;
     * while it is null, scrollToMarker and the pager listener skip their lookup.
     */
    internal var mMapCardAdapter: PackageCardAdapter? = null
    /**
     * Rebuilt by fetchNearShopList on every successful response that has shops, so each fetch
     * replaces the cards shown in shop mode.
     */
    private var mShopMapCardAdapter: ShopCardAdapter? = null

    /**
     * Assigned in initMapView, which calls onCreate; onViewShow, onViewHide and onViewUnload then
     * pass resume, pause and destroy on to the map view.
     */
    private lateinit var mMapView: TextureMapView

    /**
     * The refresh icon stops spinning only once both flags are true; refreshMapData resets both,
     * and its two-second timer sets isRefreshTimeEnd.
     */
    internal var isRefreshTimeEnd = false
    internal var isRefreshLoadEnd = false
    internal var lastLocation: AMapLocation? = null
    internal var allMarkersList: List<PakageListModel.DataListBean>? = null

    /**
     * Receives the city code every time setCityCode runs, whether it came from location or from
     * the city picker.
     */
    private val defaultFilterBean: FilterBean = FilterBean()
    private var cityCode: String = ""

    /**
     * Epoch millis of the last successful nearby-shop response; the starting 0 makes the first
     * open of the filter bar fetch, and later opens fetch again only after 600000 ms.
     */
    var lastFetchNearShopListTime = 0L
    /**
     * Sent as the lastId parameter of the notice request in fetchNoticeList.
     */
    var lastNoticeId : Int = 0

    //地图按下的时间
    private var mapTouchDownEventTime = 0L

    //圈
    private var boundCircle: Circle? = null
    //圈中的marker
    private var boundMarker: Marker? = null

    //最后一次选择的Marker
    private var lastSelectorMarker: Marker? = null
    //数据展示模式
    private var showShopMode: Boolean = false

    /**
     * Added in onViewShow when a timed refresh runs and removed in onViewHide, so the title only
     * follows location updates while the page is visible.
     */
    private val amapListener = object : RAmap.OnAmapLocationListener {
        override fun onLocationListener(amapBean: AmapBean?) {
            // A null bean means location failed, so the second left title view shows the failure
            // text; otherwise that view gets the city name and the filter gets the city code.
            if (amapBean == null) {
                (getUITitleBarContainer().getLeftView(1) as TextView).text = getString(R.string.定位失败)
            } else {
                setCityCode(amapBean.cityCode)
                (getUITitleBarContainer().getLeftView(1) as TextView).text = amapBean.city
            }
        }
    }

    /**判断是否手动切换了城市*/
    private var isCityChange = false


    /**
     * Inflates the fixed layout that holds the map view, the card list, the filter bar and the
     * notice bar.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.redpacket_gc_layout)
    }

    /**
     * Starts in the CONTENT state, so the base view shows the inflated layout at once instead of a
     * loading or empty state.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.CONTENT
    }

    /**
     * The filter bean is updated on every call, even with an unchanged value; cityCode is
     * reassigned only when the value differs.
     */
    private fun setCityCode(value: String) {
        defaultFilterBean.setCity(value)
        if (cityCode != value) {
            cityCode = value
        }
    }

    /**
     * Builds the title bar: the city picker, notice, search and back-to-top items are added hidden
     * (GONE); the record item stays visible and opens HomePackageLookUIView; a double tap on the
     * title calls HomeUIView3.switchUrl.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString(getString(R.string.红包广场))
                .addLeftItem(TitleBarItem(getString(R.string.全国)) { CitySelectUIView.start(mParentILayout) { nameBean ->
                    var i = ""
                    // Falls back to an empty city code when the picker returns no bean or no code.
                    i = nameBean?.c ?: ""
                    setCityCode(i)
                    // A city picked by hand, not from GPS, sets this flag, and onViewShow then
                    // skips its automatic relocation and refresh, so the map is not pulled back to
                    // the device location.
                    isCityChange = !nameBean.isFromGps
                    // Writes the picked city name only when the left control layout has at least
                    // two children and the second one is a TextView.
                    if(getUITitleBarContainer().getLeftControlLayout().childCount>=2) {
                        val rightView = getUITitleBarContainer().getLeftControlLayout().getChildAt(1)
                        if (rightView is TextView) {
                            rightView.text = nameBean.n
                        }
                    }
                } }
                    .setOnItemInitListener{ view: View?, data: TitleBarItem? ->
                        if (view is RTextView) {
                            // Adds the location icon on the left of the city text; other view
                            // types get no icon.
                            view.setLeftIco(R.drawable.diangwei_shouye_30)
                        }
                    }
                    .setVisibility(View.GONE ))
                .addLeftItem(TitleBarItem(R.drawable.icon_gonggaoxinxitishi){ mParentILayout.startIView(X5WebUIView(NOTICES_LISt)) }
                    .setVisibility(View.GONE))
                .addRightItem(TitleBarItem(R.drawable.top_sousuo_new){ mParentILayout.startIView(SearchUserOrShopUIView()) }.setVisibility(View.GONE))
                .addRightItem(TitleBarItem(R.drawable.top_back_1){ stickLayout?.openTop() }.setVisibility(View.GONE).setAlpha(1f))
                .setOnTitleDoubleTapListener{
                    // Double-tapping the title hands the activity and parent layout to
                    // HomeUIView3.switchUrl.
                    HomeUIView3.switchUrl(mActivity, mParentILayout)
                }
                .addRightItem(TitleBarItem.build(getString(R.string.收发记录)){ startIView(HomePackageLookUIView()) })
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)
        L.d("HomeUIView onviewcreate ")
    }

    /**
     * Resumes the map before the refresh check, because refreshMapData animates the camera.
     */
    override fun onViewShow(bundle: Bundle?) {
        mMapView.onResume()

        if (!isCityChange) {
            // 10 * 60 * 1000 = 600000 ms; for example, a page shown again five minutes after
            // mLastShowTime keeps its markers, while one shown after eleven minutes relocates and
            // refreshes.
            if (System.currentTimeMillis() - mLastShowTime > 10 * 60 * 1000) {
                RAmap.addOnAmapLocationListener(amapListener)
                refreshMapData()
            }
        }

        super.onViewShow(bundle)
    }

    /**
     * Notices are fetched only on the first show; later changes arrive through the observer
     * registered in initOnShowContentLayout.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        fetchNoticeList()
    }

    /**
     * Pauses the map, then detaches the title listener and stops location, so no updates reach the
     * hidden page.
     */
    override fun onViewHide() {
        super.onViewHide()
        mMapView.onPause()
        RAmap.removeOnAmapLocationListener(amapListener)
        RAmap.stopLocation()
    }

    /**
     * Tears down what this view set up: the map, the notice observer, the AmapControl, the
     * onMapLocationListener added in initMapView, and the activity's screenshot listener entry.
     */
    override fun onViewUnload() {
        super.onViewUnload()
        mMapView.onDestroy()
        noticeObserver?.let { SystemNotifyManager.getInstance().unregisterNotifyObserver(it) }

        mAmapControl.deactivate()

        // 移除在线定位监听
        RAmap.removeOnAmapLocationListener(onMapLocationListener)
        //不再监听截屏
        if (mActivity is HnUIMainActivity) {
            ScreenshotsImageControl.haveScreenshotsListeners.remove(mActivity as HnUIMainActivity)
        }
        ScreenshotsImageControl.release()
    }

    /**定位到顶部*/
    fun scrollToTop() {
        // Opens the collapsible top area, and does nothing while stickLayout is null.
        stickLayout?.openTop()
    }

    /**公告变化的监听, 页面卸载时移除*/
    private var noticeObserver: ISystemNotify? = null

    /**
     * initMapView runs first because the filter bar handlers and refreshMapData use the map, the
     * card list and mAmapControl it creates.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        initMapView()
        initFilterLayout()
        initTags()


        // When message notifications are off, Random().nextBoolean() gives about a one-in-two
        // chance of showing the notification prompt each time this setup runs.
        if (!MsgNotifySetting.instance().isEnableNoti() && Random().nextBoolean()) {
            startIView(MessageNotifyUIDialog())
        }
        // Only "notice_modify" events are handled: the JSON content becomes a
        // SqureAnnounceUpdateNotification, and its titles are joined with four spaces after each,
        // so titles A and B give "A    B    ".
        SystemNotifyManager.getInstance().registerNotifyObserver((object : ISystemNotify {
            override fun onNotify(type: String, content: String) {
                if("notice_modify" == type){
                    L.d("registerNotifyObserver" , "type : $type content : $content" )
                    val bean = Json.from(content, SqureAnnounceUpdateNotification::class.java)

                    val stringBuilder = StringBuilder()
                    bean.notices.forEach {
                        stringBuilder.append(it.title)
                        stringBuilder.append("    ")
                    }
                    val noticesLayout = v<View>(R.id.notices_control_layout)
                    // Type 1 shows the notice bar with the new text; any other type only refreshes
                    // the text if the bar is already visible, so a bar the user closed stays
                    // hidden.
                    if(bean.type == 1) {
                        noticesLayout.visibility = View.VISIBLE
                        tv(R.id.notices_text_view)!!.text = stringBuilder
                    }else if(noticesLayout.visibility == View.VISIBLE){
                        tv(R.id.notices_text_view)!!.text = stringBuilder
                    }
                }
            }
        }).also { noticeObserver = it })
    }

    //创建标签
    private fun initTags() {
        // An empty tag list leaves TagsControl as it was; a non-empty one is copied into a new
        // ArrayList and handed to initAllTags.
        TagsControl.getTags({
            if (!it.isEmpty()) {
                var allTag = ArrayList<Tag>()
                allTag.addAll(it)
                TagsControl.initAllTags(allTag)
            }
        })
    }

    //显示边界
    internal fun showBoundCircle(location: AMapLocation) {
        // Removes the previous circle and label marker first, so at most one boundary pair is on
        // the map.
        if (boundCircle != null) {
            boundCircle?.remove()
        }
        if (boundMarker != null) {
            boundMarker?.destroy()
        }

        val ll = LatLng(location.latitude, location.longitude)

        val circleOptions = CircleOptions()
        circleOptions.center(ll)
        // Radius is in metres, so the ring marks 2 km around the location.
        circleOptions.radius(2000.0)
        circleOptions.fillColor(Color.TRANSPARENT)
        circleOptions.strokeColor(SkinHelper.getSkin().themeSubColor)
        // Stroke width scales with screen density; at density 3 the ring is 12 px wide.
        circleOptions.strokeWidth(4 * ScreenUtil.density())
        circleOptions.zIndex(100f)

        boundCircle = mMapView.map.addCircle(circleOptions)

        val markerOptions = MarkerOptions()
        // 0.018 degrees of latitude is about 2 km (0.018 × 111 km ≈ 2.0 km), so the label sits
        // near the top edge of the 2000 m ring.
        markerOptions.position(LatLng(ll.latitude + 0.018, ll.longitude))
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lianggongli))

        boundMarker = mMapView.map.addMarker(markerOptions)
    }

    /**
     * Resets both refresh flags, recentres on the last location, restarts location, collapses the
     * cards, and spins the refresh icon while new data is awaited.
     */
    private fun refreshMapData() {
        isRefreshLoadEnd = false
        isRefreshTimeEnd = false
        moveToLocation(RAmap.getLastLocationNotNull())
        RAmap.startLocation(true)
        hideCardRecyclerView()

        val rotateAnimation = AnimUtil.rotateAnimation(true)
        val refreshView = mViewHolder.v<View>(R.id.refresh_map_view)
        refreshView.startAnimation(rotateAnimation)

        // After two seconds the time flag is set, and the icon stops here only if loading already
        // finished; otherwise this callback leaves it spinning.
        postDelayed(2000, {
            isRefreshTimeEnd = true
            if (isRefreshLoadEnd) {
                refreshView.clearAnimation()
            }
        })
        hideRefreshTip()
    }

    /**
     * Lazy, so initMapView's add and onViewUnload's remove get the same listener instance.
     */
    private val onMapLocationListener: RAmap.OnAmapLocationListener by lazy { MapLocationListener(this) }


    /**
     * Creates the map with no saved state, applies the custom style, wires the buttons and the
     * card pager, and configures location, gestures and zoom limits.
     */
    private fun initMapView() {
        mMapView = v(R.id.map_view)
        mMapView.onCreate(null)

        // The style file is copied into external storage once; if the copy throws IOException the
        // trace is printed and the map keeps its default style.
        val path = Root.createExternalFilePath("Amap", "style.data")
        if (File(path).exists()) {
            setCustomMapStyle(path)
        } else {
            //没有文件
            try {
                ValleyApp.copyAmapStyle(mActivity)
                setCustomMapStyle(path)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        mViewHolder.click(R.id.refresh_map_view, 3000, { refreshMapData() })

        click(R.id.package_look_view, { mParentILayout.startIView(ListNameUIView(3)) })
        click(R.id.game_look_view, { mParentILayout.startIView(PublishDynamicUIView2(DynamicType.IMAGE, "EXTEND_TYPE_PACKAGE")) })
        click(R.id.near_shop, { startIView(NearbyShopUIView())})
        click(R.id.day_task, { mParentILayout.startIView(DayTaskUIView()) })
        click(R.id.my_location, { moveToLastLocation() })

        // The snap helper makes the card list page one card at a time and reports page changes
        // used to sync the map.
        mCardRecyclerView = v(R.id.card_recycler_view)
        val pagerSnapHelper = RPagerSnapHelper()
                .setOnPageListener(object : RPagerSnapHelper.OnPageListener {
                    override fun onPageSelector(fromPosition: Int, toPosition: Int) {
                        super.onPageSelector(fromPosition, toPosition)

                        // The previously highlighted marker goes back to the picked icon before
                        // the new card's marker is selected.
                        lastSelectorMarker?.let {
                            it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lingguohongbao))
                        }

                        // Looks up the marker for the card now on screen: by uuid in shop mode, by
                        // package_id in packet mode; selecting it moves the camera there at zoom
                        // 15.
                        if (showShopMode) {
                            if (mShopMapCardAdapter != null && !RUtils.isListEmpty(mShopMapCardAdapter!!.allDatas)) {
                                val data = mShopMapCardAdapter!!.allDatas[toPosition]

                                mShopMarkerMap[data.uuid]?.let {
                                    selectorMarker(it, true)
                                }
                            }
                        }else {
                            if (mMapCardAdapter != null && !RUtils.isListEmpty(mMapCardAdapter!!.allDatas)) {
                                val data = mMapCardAdapter!!.allDatas[toPosition]

                                mMarkerMap[data.package_id]?.let {
                                    selectorMarker(it, true)
                                }
                            }
                        }
                    }
                })
        pagerSnapHelper.attachToRecyclerView(mCardRecyclerView)

        //初始化
        mAmapControl = AmapControl(mActivity, mMapView.map)
        mAmapControl.setShowMyMarker(false)
        mAmapControl.setLocationOnce(true)
        RAmap.addOnAmapLocationListener(onMapLocationListener)

        val myLocationStyle = AmapControl.createMyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(
                R.drawable.icon_hongbaoguangchang_gerendingwei))
        // Transparent fill and stroke hide the accuracy circle, so only the custom location icon
        // is drawn.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        myLocationStyle.strokeColor(Color.TRANSPARENT)

        mAmapControl.initAmap(mMapView.map, false, myLocationStyle, mAmapControl)

        // Tapping empty map collapses the cards, which also recentres the camera on the last
        // location.
        mMapView.map.setOnMapClickListener {
            hideCardRecyclerView()
        }
        mMapView.map.setOnMapLoadedListener {
        }
        // A press whose up event comes less than 300 ms after its down counts as a tap and
        // collapses a stuck-open top; for example, down at 1000 and up at 1250 gives 250 < 300.
        mMapView.map.setOnMapTouchListener{ event ->
            //轻触地图时收起顶部
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                mapTouchDownEventTime = event.eventTime
            } else if (event.actionMasked == MotionEvent.ACTION_UP && event.eventTime - mapTouchDownEventTime < 300) {
                if (stickLayout != null && stickLayout!!.isTopStick) {
                    stickLayout!!.closeTop()
                }
            }
        }
        // Dispatches on the object attached to the marker: red packet beans go to onMarkerClick,
        // shop beans to onShopMarkerClick; any exception is printed, and true marks the click as
        // handled.
        mMapView.map.setOnMarkerClickListener { marker ->
            try {
                val data = marker.getObject()
                if (data is DataListBean) {
                    onMarkerClick(marker, data)
                } else if (data is HomeNearShopModel.DataListBean){
                    onShopMarkerClick(marker, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            true
        }
        // Zoom is limited to levels 12 to 20 and tilt gestures are off, so the map stays flat.
        mMapView.map.uiSettings.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_CENTER
        // 地图设置 最大缩放级别
        mMapView.map.setMaxZoomLevel(20f)
        // 地图设置 最小缩放级别
        mMapView.map.setMinZoomLevel(12f)
        //禁用3d效果
        mMapView.map.uiSettings.isTiltGesturesEnabled = false
    }

    /**
     * Points the map at the style file and then enables custom styling.
     */
    private fun setCustomMapStyle(path: String) {
        val aMap = mMapView.map
        aMap.setCustomMapStylePath(path)
        aMap.mapCustomEnable = true
    }

    /**
     * Highlights or resets a marker by its attached data: packets with enable not 0 and guide
     * markers are only raised and focused at zoom 15; other packets swap to the selected icon when
     * selected and back to the picked icon when not; shop markers are raised and focused.
     */
    private fun selectorMarker(marker: Marker?, selector: Boolean) {
        if (marker != null) {
            if (marker.getObject() is PakageListModel.DataListBean) {
                if (haveRedbag(marker)) {
                    if (selector) {
                        marker.setToTop()

                        val ll_old = marker.getOptions().getPosition()
                        moveToLocation(ll_old, 15)
                    }
                } else{
                    // The guide marker keeps its frame-animation icons, so its icon is never
                    // swapped here.
                    if ((marker.getObject() as PakageListModel.DataListBean).isAnimationMarker) {
                        if (selector) {
                            marker.setToTop()

                            val ll_old = marker.getOptions().getPosition()
                            moveToLocation(ll_old, 15)
                        }
                    } else {
                        // Only one picked packet stays highlighted: the previous one is reset
                        // before lastSelectorMarker moves to this marker.
                        if (selector) {
                            lastSelectorMarker?.let {
                                it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lingguohongbao))
                            }

                            lastSelectorMarker = marker
                            lastSelectorMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_diandian_selected))
                            marker.setToTop()

                            val ll_old = marker.getOptions().getPosition()
                            moveToLocation(ll_old, 15)
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lingguohongbao))
                        }
                    }
                }
            } else if (marker.getObject() is HomeNearShopModel.DataListBean) {
                if (selector) {
                    marker.setToTop()

                    val ll_old = marker.getOptions().getPosition()
                    moveToLocation(ll_old, 15)
                }
            }
        }
    }

    /**
     * The check runs when called, but the tip appears 1300 ms later and slides in over 1000 ms.
     */
    internal fun showRefreshTip() {
        val tipView = mViewHolder.v<View>(R.id.refresh_map_tip_view)
        if(tipView.visibility != View.VISIBLE) {
            postDelayed(1300) {
                tipView.visibility = View.VISIBLE
                val animation = AnimUtil.translateYYAnimation(0.3f)
                animation.duration = 1000
                tipView.startAnimation(animation)
            }
        }
    }

    /**
     * Hides the tip 1000 ms after the call, and only if it was visible when called.
     */
    internal fun hideRefreshTip() {
        val tipView = mViewHolder.v<View>(R.id.refresh_map_tip_view)
        if(tipView.visibility == View.VISIBLE) {
            postDelayed(1000) {
                tipView.clearAnimation()
                tipView.visibility = View.GONE
            }
        }
    }

    /**
     * Every collapse also recentres on the last location; the list shrinks vertically over 200 ms
     * and only becomes GONE when the animation ends.
     */
    private fun hideCardRecyclerView() {
        moveToLastLocation()
        ViewCompat.animate(mCardRecyclerView).setDuration(200).scaleY(0f).withEndAction { mCardRecyclerView.visibility = View.GONE }.start()
    }

    internal fun moveToLastLocation() {
        moveToLocation(RAmap.getLastLocationNotNull())
    }

    /**
     * Bearing 0 undoes any user rotation; focusing on a marker passes zoom 15, and all other
     * callers use the default 14.
     */
    private fun moveToLocation(latlng: LatLng, zoom: Int = 14) {
        mMapView.map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().bearing(0f).target(latlng).zoom(zoom.toFloat()).build()))
    }

    /**
     * Same camera move at zoom 14, taking the target from the location bean.
     */
    private fun moveToLocation(bean: AmapBean) {
        mMapView.map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().bearing(0f).zoom(14f).target(bean.toLatLng()).build()))
    }

    /**
     * Switches to packet mode and remembers the previous mode so the card adapter is swapped only
     * when needed.
     */
    private fun onMarkerClick(marker: Marker, info: DataListBean) {
        //记在数据模式
        val lastShowMode = showShopMode
        showShopMode = false

        // A packet that can still be opened (non-empty package_id, enable 1) triggers a pick
        // request with is_pick 0; the loading overlay shows in onStart and hides on success and in
        // onEnd.
        if (!TextUtils.isEmpty(info.package_id) && info.enable == 1) {
            add(Api.api(SqureService::class.java).squrePick(Param.buildMap(
                    "uid:" + UserCache.getUserAccount(),
                    "is_pick:0",
                    "package_id:" + info.package_id
            )).compose(Rx.transformer(GrabedResultBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<GrabedResultBean>() {
                        override fun onSucceed(bean: GrabedResultBean?) {
                            super.onSucceed(bean)
                            HnLoading.hide()

                            val code: Int? = bean?.code
                            // Code 4 opens the opening dialog first; only a result of 0 from that
                            // dialog marks the packet as taken and resets its marker icon.
                            if (code != null && 4 == code) {
                                //红包打开引导dialog,处理之后再开启详情
                                mParentILayout.startIView(OpenSqureRedPacketUIDialog(code, info.package_id) {
                                    if (it != null && it == 0) {
                                        try {
                                            info.enable = 0
                                            selectorMarker(marker, false)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })
                            } else {
                                // Any other code marks the packet as taken right away and opens
                                // its detail page with the code as status, or -1 when the bean or
                                // code is null.
                                try {
                                    info.enable = 0
                                    selectorMarker(marker, false)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                mParentILayout.startIView(SqureRedbagDetailUIView2(info.package_id).apply { packageStauts = code ?: -1 })
                            }
                        }

                        override fun onStart() {
                            super.onStart()
                            HnLoading.show(mParentILayout)
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            HnLoading.hide()
                        }
                    }))
        } else {
            // On device models whose name contains "CL00" or "TL00", a taken packet opens its
            // detail page directly instead of using the card list.
            if (Build.MODEL.contains("CL00") || Build.MODEL.contains("TL00")) {
                mParentILayout.startIView(SqureRedbagDetailUIView2(info.package_id))
            } else {
                // A hidden list gets the packet adapter and grows in from scaleY 0 over 200 ms (no
                // animation on "CRR-CL00" models); a visible list only swaps adapters when the
                // previous click was in shop mode.
                if (mCardRecyclerView.visibility == View.GONE) {
                    mCardRecyclerView.adapter = mMapCardAdapter
                    mCardRecyclerView.visibility = View.VISIBLE
                    if (!Build.MODEL.contains("CRR-CL00")) {
                        mCardRecyclerView.scaleY = 0f
                        ViewCompat.animate(mCardRecyclerView).setDuration(200).scaleY(1f).start()
                    }
                }else if (lastShowMode != showShopMode) {
                    //显示模式调整, 需要调整适配器
                    mCardRecyclerView.adapter = mMapCardAdapter
                }

                // Returns after scrolling and selecting, so the shared selection at the end does
                // not run twice.
                scrollToMarker(info)
                selectorMarker(marker, true)
                scaleMarker(marker, 0.8f, 1f, 4f)
                return
            }
        }

        // Reached after the pick request is sent and on the "CL00"/"TL00" path; selection happens
        // at once, before any response arrives.
        selectorMarker(marker, true)
        scaleMarker(marker, 0.8f, 1f, 4f)
    }

    /**
     * Destroys each packet marker and clears the map, so stale package_id keys never point at
     * removed markers.
     */
    private fun removeAllMarks() {
        for ((_, value) in mMarkerMap) {
            value.destroy()
        }
        mMarkerMap.clear()
    }

    private fun removeAllShopMarks() {
        for ((_, value) in mShopMarkerMap) {
            value.destroy()
        }
        mShopMarkerMap.clear()
    }

    /**
     * Type 0 or enable 0 forces the picked icon and sets enable to 0 on the bean itself.
     */
    @Deprecated("字段改变 2018-1-16, 请勿使用")
    private fun addMarks(type: Int, data: List<DataListBean>) {
        for (r in data) {
            val l = LatLng(r.lat.toDouble(), r.lng.toDouble())
            var res = R.drawable.ditu_hongbao

            if (r.enable == 0 || type == 0) {
                r.enable = 0
                res = R.drawable.icon_lingguohongbao
            }

            val marker = mAmapControl.addMarks(l, res)
            marker.setObject(r)

            mMarkerMap[r.package_id] = marker

            scaleMarker(marker, 0f, 1f)
        }
    }

    /**
     * A marker counts as having a packet only when it carries a packet bean whose enable is not 0.
     */
    private fun haveRedbag(marker: Marker): Boolean {
        if (marker.getObject() is PakageListModel.DataListBean) {
            if ((marker.getObject() as PakageListModel.DataListBean).enable != 0) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces all packet markers with one batch add; the list is rebuilt with taken packets first
     * and openable ones after, and with no openable packets the refresh tip is shown.
     */
    internal fun addMarksList(type: Int, data: List<DataListBean>) {
        //清理数据
        removeAllMarks()

        //底图
        val map: AMap = mMapView.map

        //覆盖物集合
        val options_list: ArrayList<MarkerOptions> = ArrayList()
        val dataListNew = mutableListOf<DataListBean>()

        for (r in data) {
            if (r.enable == 0) {
                dataListNew.add(r)
            }
        }

        var isFirst = true

        // isFirst stays true only when no entry has enable not 0; for example, [A enable 1, B
        // enable 0, C enable 1] becomes [B, A, C] and isFirst ends false.
        for (r in data) {
            if (r.enable != 0) {
                dataListNew.add(r)
                isFirst = false
            }
        }

        if(isFirst) {
            showRefreshTip()
        }

        for (r in dataListNew) {
            val l = LatLng(r.lat.toDouble(), r.lng.toDouble())

            //判断状态
            var res = R.drawable.ditu_hongbao
            if (r.enable == 0) {
                res = R.drawable.icon_lingguohongbao
            }

            val markerOptions = MarkerOptions()
            markerOptions.position(l) //坐标
            markerOptions.icon(BitmapDescriptorFactory.fromResource(res)) //图标

            options_list.add(markerOptions)
        }

        // Options were built in dataListNew order, so markers[i] belongs to dataListNew[i]; false
        // asks the map not to move the camera to fit the new markers.
        val markers: List<Marker> = map.addMarkers(options_list, false)

        for ((i, marker) in markers.withIndex()) {
            val id = dataListNew[i]

            marker.setObject(id)
            mMarkerMap[id.package_id] = marker

            scaleMarker(marker, 0f, 1f)
            // 新手引导
            if (!RHawk.isShowPackageGuide && i == 3) {
                id.isAnimationMarker = true
                RAmap.setMarkerIcons(marker, R.drawable.preloader_10_00000, R.drawable.preloader_10_00001, R.drawable.preloader_10_00002, R.drawable.preloader_10_00003, R.drawable.preloader_10_00004, R.drawable.preloader_10_00005, R.drawable.preloader_10_00006, R.drawable.preloader_10_00007, R.drawable.preloader_10_00008, R.drawable.preloader_10_00009, R.drawable.preloader_10_00010, R.drawable.preloader_10_00011, R.drawable.preloader_10_00012, R.drawable.preloader_10_00013, R.drawable.preloader_10_00014, R.drawable.preloader_10_00015, R.drawable.preloader_10_00016, R.drawable.preloader_10_00017, R.drawable.preloader_10_00018, R.drawable.preloader_10_00019, R.drawable.preloader_10_00020, R.drawable.preloader_10_00021, R.drawable.preloader_10_00022, R.drawable.preloader_10_00023, R.drawable.preloader_10_00024, R.drawable.preloader_10_00025, R.drawable.preloader_10_00026, R.drawable.preloader_10_00027, R.drawable.preloader_10_00028, R.drawable.preloader_10_00029)
            }

            // Openable packets replace their icon with the sender's avatar thumbnail.
            if (id.enable == 1) {
               setMarkerImageUrl(marker, id.avatar)
            }
        }
    }

    /**
     * Packet markers keyed by package_id; a later entry with the same package_id replaces the
     * earlier key.
     */
    private val mMarkerMap: MutableMap<String, Marker> = mutableMapOf()

    /**
     * Loads a 50×50 thumbnail as a centre-cropped bitmap and hands it, with the marker and this
     * view, to MarkerImageTarget.
     */
    private fun setMarkerImageUrl(marker: Marker,url: String) {
        Glide.with(mActivity)
                .asBitmap()
                .load(OssHelper.getImageThumb(url, 50, 50))
                .apply(RequestOptions.centerCropTransform())
                .into(MarkerImageTarget(marker, this@RedpacketGCUIView))
    }

    /**
     * Scales the marker from fromX to toX on both axes with an overshoot; new markers pop in from
     * 0 with tension 2, and clicked markers bounce from 0.8 with tension 4.
     */
    private fun scaleMarker(marker: Marker, fromX: Float, toX: Float, interpolatorFactor: Float = 2f) {
        val scaleAnimation = ScaleAnimation(fromX, toX, fromX, toX)
        val overshootInterpolator = OvershootInterpolator(interpolatorFactor)
        scaleAnimation.setInterpolator(overshootInterpolator)
        marker.setAnimation(scaleAnimation)
        marker.startAnimation()
    }

    /**
     * Requests notices after lastNoticeId; a non-empty list shows the bar with joined titles,
     * wires the close button and opens the notice page on tap, an empty list hides the bar, and
     * errors are ignored.
     */
    private fun fetchNoticeList() {
        add(Api.api(SqureService::class.java).getNotice(Param.buildMap(
                "lastId:$lastNoticeId"
        )).compose(Rx.transformer(NoticeModel::class.java))
                .subscribe(object : BaseSingleSubscriber<NoticeModel>() {
                    override fun onSucceed(bean: NoticeModel?) {
                        super.onSucceed(bean)
                        bean?.let {
                            val noticesLayout = v<View>(R.id.notices_control_layout)!!
                            if(bean.notices.isNotEmpty()) {
                                noticesLayout.visibility = View.VISIBLE
                                val stringBuilder = StringBuilder()
                                bean.notices.forEach {
                                    stringBuilder.append(it.title)
                                    stringBuilder.append("    ")
                                }
                                tv(R.id.notices_text_view)!!.text = stringBuilder

                                click(R.id.notices_close_view) {
                                    noticesLayout.visibility = View.GONE
                                }
                                click(noticesLayout){
                                    mParentILayout.startIView(X5WebUIView(NOTICES_LISt))
                                }
                            }else {
                                noticesLayout.visibility = View.GONE
                            }
                        }

                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                }))
    }


    /**
     * Fetches one packet's detail; card binding passes package_info "1" and new_user 1 for the
     * guide marker, and the result goes to onSucceed through PackageDetailSubscriber.
     */
    private fun fetchPackageDetail(package_id: String, new_user: Int = 0, package_info: String = "0", onSucceed: ((PackageDetailBean) -> Unit)? = null) {
        add(Api.api(SqureService::class.java)
                .squrePackageDetail(Param.buildMap("package_id:$package_id",
                        "is_pick:0",
                        "new_user:$new_user" ,
                        "package_info:$package_info"
                        ))
                .compose(Rx.transformer(PackageDetailBean::class.java))
                .subscribe(PackageDetailSubscriber(onSucceed)))
    }

    /**
     * Scrolls the card list to the first card whose package_id matches; without a match nothing
     * scrolls.
     */
    private fun scrollToMarker(info: DataListBean) {
        if (mMapCardAdapter != null) {
            val package_id = info.package_id

            val allDatas = mMapCardAdapter!!.allDatas
            for (i in 0 until allDatas.size) {
                val it = allDatas[i]

                if (TextUtils.equals(package_id, it.package_id)) {
                    mCardRecyclerView.scrollToFirst(i)
                    break
                }
            }
        }
    }

    /**
     * Resolved on first access, so they must not be read before the content layout is inflated.
     */
    val filterControlLayout: View by lazy { v<View>(R.id.filter_control_layout) }
    val filterGroupLayout: RCheckGroup by lazy { v<RCheckGroup>(R.id.filter_group_layout) }

    /**
     * Replaced only by a non-empty response, so an empty result keeps the previous shops.
     */
    val nearShopList: MutableList<HomeNearShopModel.DataListBean> = ArrayList()

    /**
     * The filter button toggles the shop layer: opening collapses the cards and, if the list is
     * empty or older than 600000 ms, fetches first; closing hides the bar and removes all shop
     * markers.
     */
    fun initFilterLayout() {
        click(R.id.open_filter_button) {
            hideCardRecyclerView()
            if (filterControlLayout.visibility == View.GONE) {
                if (RUtils.isListEmpty(nearShopList) ||
                        System.currentTimeMillis() - lastFetchNearShopListTime > 10 * 60 * 1000) {
                    HnLoading.show(mParentILayout)

                    // The bar opens only from the success callback, so a failed fetch only hides
                    // the loading overlay, through onEnd.
                    fetchNearShopList(0){

                        filterControlLayout.visibility = View.VISIBLE

                        // Checks entry 0, the synthetic all item, and shows every shop.
                        filterGroupLayout.setCheckView(0, false)
                        showShopMarker(0)
                    }
                }else {
                    filterControlLayout.visibility = View.VISIBLE

                    filterGroupLayout.setCheckView(0, false)
                    showShopMarker(0)
                }
            }else {
                filterControlLayout.visibility = View.GONE
                removeAllShopMarks()
            }
        }

        // Puts a synthetic entry with id "0" in front of the server types, so position 0 means all
        // categories.
        ShopTypeControl.getFilterType{
            it?.let { filterTypes ->
                val mutableList = mutableListOf<ShopTypeBean>()

                val shopTypeBean = ShopTypeBean()
                shopTypeBean.id = "0"
                shopTypeBean.name = getString(R.string.全部)
                mutableList.add(shopTypeBean)

                mutableList.addAll(filterTypes)

                filterGroupLayout.addView(mutableList, ShopTypeFilterCallback())
            }
        }
        // The checked view's ShopTypeBean id is parsed as an integer and used as the shop filter,
        // where 0 means all.
        filterGroupLayout.setOnCheckChangedListener(object : RCheckGroup.OnCheckChangedListener{
            override fun onChecked(from: View?, to: View?) {
                hideCardRecyclerView()

                if (to != null) {
                    val data = (to.getTag(R.id.tag) as ShopTypeBean).id.toInt()

                    showShopMarker(data)
                }
            }

            override fun onReChecked(view: View?) {}
        })
    }

    /**
     * Redraws the shop layer: type 0 shows every shop, otherwise only shops whose filter equals
     * type; each marker is keyed by uuid and then gets its category icon from ShopTypeControl.
     */
    private fun showShopMarker(type: Int) {
        removeAllShopMarks()
        nearShopList.forEach {
            var res: Int

            // Filters 1, 2 and 3 get their own drawables and every other value the fallback; for
            // example, type 2 draws only shops with filter 2.
            when(it.filter){
                1 -> res = R.drawable.icon_kuozhan_meishi
                2 -> res = R.drawable.icon_kuozhan_gouwu
                3 -> res = R.drawable.icon_kuozhan_yule
                else -> res = R.drawable.icon_kuozhan_qita
            }

            if (type == 0 || it.filter == type) {
                val marker = mAmapControl.addMarks(LatLng(it.lat.toDouble(), it.lng.toDouble()), res)
                marker.`object` = it
                mShopMarkerMap.put(it.uuid, marker)

                // When the category lookup returns null the !! throws, the trace is printed, and
                // the marker keeps the local drawable.
                try {
                    val filterTypeById = ShopTypeControl.getFilterTypeById(it.filter)!!
                    val icon = filterTypeById.icon
                    setMarkerImageUrl(marker, icon)
                }catch (e:Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * Requests shops around the last location in category type; every success stamps the fetch
     * time, even an empty one, and onSucceed runs on any success.
     */
    private fun fetchNearShopList(type: Int, onSucceed: (() -> Unit)? = null) {
        add(Api.api(SqureService::class.java).nearShop(
                Param.buildMap("lng:${RAmap.getLastLocationNotNull().longitude}",
                        "lat:${RAmap.getLastLocationNotNull().latitude}",
                        "area_code:${RAmap.getLastLocationNotNull().cityCode}",
                        "category:$type"
                )).compose(Rx.transformer(HomeNearShopModel::class.java))
                .subscribe(object : BaseSingleSubscriber<HomeNearShopModel>() {
                    override fun onSucceed(bean: HomeNearShopModel?) {
                        super.onSucceed(bean)
                        lastFetchNearShopListTime = System.currentTimeMillis()

                        if (bean != null && !RUtils.isListEmpty(bean.data_list)) {
                            nearShopList.clear()
                            nearShopList.addAll(bean.data_list)

                            mShopMapCardAdapter = ShopCardAdapter()
                            mShopMapCardAdapter!!.resetData(nearShopList)
                        }

                        onSucceed?.invoke()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                }))
    }

    //商铺标签
    private val mShopMarkerMap: MutableMap<String, Marker> = mutableMapOf()

    /**
     * Fetches one shop's outline and passes the result, which may be null, to onResult through
     * ShopOutlineSubscriber.
     */
    private fun getShopOutlineInfo(shop_id: String, onResult: ((HomeShopDetailModel?) -> Unit)? = null) {
        add(Api.api(SqureService::class.java).shopOutlineInfo(
                Param.buildMap("shop_id:$shop_id")
        ).compose(Rx.transformer(HomeShopDetailModel::class.java))
                .subscribe(ShopOutlineSubscriber(onResult)))
    }

    /**
     * Switches to shop mode; on "CL00"/"TL00" models it opens the shop page with info.id as Int,
     * otherwise it shows the shop cards, swapping the adapter only if the last mode was packet
     * mode.
     */
    private fun onShopMarkerClick(marker: Marker, info: HomeNearShopModel.DataListBean) {
        //记在数据模式
        val lastShowMode = showShopMode
        showShopMode = true

        if (Build.MODEL.contains("CL00") || Build.MODEL.contains("TL00")) {
            mParentILayout.startIView(ShopManageUIView(info.id.toInt()))
        } else {
            if (mCardRecyclerView.visibility == View.GONE) {
                mCardRecyclerView.adapter = mShopMapCardAdapter
                mCardRecyclerView.visibility = View.VISIBLE
                if (!Build.MODEL.contains("CRR-CL00")) {
                    mCardRecyclerView.scaleY = 0f
                    ViewCompat.animate(mCardRecyclerView).setDuration(200).scaleY(1f).start()
                }
            }else if (!lastShowMode) {
                //显示模式调整, 需要调整适配器
                mCardRecyclerView.adapter = mShopMapCardAdapter
            }

            scrollToShopMarker(info)
            selectorMarker(marker, true)
            scaleMarker(marker, 0.8f, 1f, 4f)
            return
        }

        selectorMarker(marker, true)
        scaleMarker(marker, 0.8f, 1f, 4f)
    }

    /**
     * Shows the guide only until its finish button sets RHawk.isShowPackageGuide, except in debug
     * builds, where it shows every time.
     */
    private fun showPackageGuideLayout(view:View) {
        if (RHawk.isShowPackageGuide && !BuildConfig.DEBUG) {
            return
        }
        startIView(UIGuideDialog(R.layout.guide_packege_home3, listOf(view)).apply {
            setOnFinishButtonClick {
                RHawk.isShowPackageGuide = true
            }
        }, UIParam(true, false))
    }

    /**
     * Scrolls to the first shop card whose id matches; the pager listener maps back to markers by
     * uuid instead.
     */
    private fun scrollToShopMarker(info: HomeNearShopModel.DataListBean) {
        if (mShopMapCardAdapter != null) {
            val id = info.id

            val allDatas = mShopMapCardAdapter!!.allDatas
            for (i in 0 until allDatas.size) {
                val it = allDatas[i]

                if (TextUtils.equals(id, it.id)) {
                    mCardRecyclerView.scrollToFirst(i)
                    break
                }
            }
        }
    }

    /**
     * Requests packets around the last location; PackageListSubscriber receives this view to
     * handle the result.
     */
    internal fun fetchPackageList() {

        //获取附近的所有红包
        add(Api.api(SqureService::class.java)
                .squrePakageList(Param.buildMap("lng:" + RAmap.getLastLocationNotNull().longitude,
                        "lat:" + RAmap.getLastLocationNotNull().latitude))
                .compose(Rx.transformer(PakageListModel::class.java))
                .subscribe(PackageListSubscriber(this)))
    }

    /**
     * Packet cards under the map; detail is loaded lazily per card and stored on the bean, so each
     * package is fetched at most once per bean.
     */
    inner class PackageCardAdapter : RBaseAdapter<PakageListModel.DataListBean>(mActivity) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_package_card_layout
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, dataBean: DataListBean) {
            // redraw the width
            val layoutParams = holder.itemView.layoutParams
            // Width is the screen width minus three base_xhdpi margins; if base_xhdpi resolves to
            // 20 px on a 1080 px screen, cards are 1020 px wide.
            layoutParams.width = ScreenUtil.screenWidth - mContext.resources.getDimensionPixelOffset(R.dimen.base_xhdpi) * 3
            holder.itemView.layoutParams = layoutParams

            val userAvatarView = holder.v<GlideImageView>(R.id.user_avatar_view)
            userAvatarView.reset()
            userAvatarView.setUrl(dataBean.avatar)
            click(userAvatarView) {
                mParentILayout.startIView(
                          UserDetailUIView2(dataBean.uid))
            }

            //用户名称
            val userNameView = holder.rtv(R.id.user_name_view)
            userNameView.text = dataBean.username
            val density = userNameView.getDensity()
            userNameView.drawPadding(4 * density)
            //vip对号
            userNameView.showVip(dataBean.is_vip)

            val shakeImageView = holder.v<ShakeImageView>(R.id.shake_image_view)

            // Without detail the card shows only the user and hides the rest, and a finished fetch
            // stores the detail and rebinds the position captured here.
            if (dataBean.packageDetailBean == null) {
                shakeImageView.visibility = View.GONE

                fetchPackageDetail(dataBean.package_id, if(dataBean.isAnimationMarker) 1 else 0, "1") {
                    dataBean.packageDetailBean = it

                    notifyItemChanged(position)
                }

                holder.tv(R.id.shop_brief_view).text = ""
                holder.reV(R.id.recycler_view).adapter = null
            } else {

                var `package`: String? = null
                var mediaList: String? = null

                val detailBean = dataBean.getPackageDetailBean().getDetail()

                // Type 1 shows the brief, or the content when the brief is empty, with images from
                // extra; any other type shows content and media.
                if (detailBean.type.toInt() == 1) {
                    `package` = if (TextUtils.isEmpty(detailBean.extra.brief)) detailBean.content else detailBean.extra.brief
                    mediaList = detailBean.extra.images
                } else {
                    `package` = detailBean.content
                    mediaList = detailBean.media
                }

                val pkg = dataBean.getPackageDetailBean()

                // has_diamond 1 shows the shake icon and, while the card is on screen, the
                // one-time guide pointing at it; otherwise the icon keeps its space but is
                // invisible.
                if (pkg.has_diamond == 1) {
                    shakeImageView.visibility = View.VISIBLE
                    if (holder.isItemShowInScreen) {
                        showPackageGuideLayout(shakeImageView)
                    }
                }else {
                    shakeImageView.visibility = View.INVISIBLE
                }

                val detailShowBrief = holder.v<HnExTextView>(R.id.shop_brief_view)
                detailShowBrief!!.setNeedPatternUrl(false)
                detailShowBrief.text = `package`
                detailShowBrief.showEmoji()

                // Media type "3" shows an image grid from the split media list, and "2" shows a
                // video thumbnail taken from the first item of getVideoParams.
                if (detailBean.media_type == "3") {
                    holder.gone(R.id.video_control_layout)
                    val recyclerView = holder.reV(R.id.recycler_view)
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.adapter = PackageImageAdapter(mContext, RUtils.split(mediaList))
                } else if (detailBean.media_type == "2") {
                    holder.gone(R.id.recycler_view)
                    holder.visible(R.id.video_control_layout)

                    val url_tuple = UserDiscussItemControl.getVideoParams(detailBean.media)
                    val thumb = url_tuple[0]
                    val url = url_tuple[1]

                    val video_thumb_view = holder.gIV(R.id.video_thumb_view)
                    video_thumb_view.reset()
                    video_thumb_view.setUrl(thumb)
                }

                //标签
                val flowLayout = holder.v<RFlowLayout>(R.id.flow_layout)
                // User tags from the detail are split and added as text views with a fixed
                // background colour.
                flowLayout!!.addTextView(RUtils.split(pkg.detail.user_tags)) { view: TextView ->
                    view.setBackgroundColor(Color.parseColor("#FEEE96"))
                }
            }

            // Tapping the card or quickly touching its image grid opens the detail page, asking it
            // to show the diamond only for the guide marker's packet.
            holder.clickItem {
                mParentILayout.startIView(SqureRedbagDetailUIView2(dataBean.package_id).apply{
                    needShowDiamond = dataBean.isAnimationMarker
                })
            }

            val recycler: RRecyclerView = holder.reV(R.id.recycler_view)
            recycler.setOnFastTouchListener{
                mParentILayout.startIView(SqureRedbagDetailUIView2(dataBean.package_id).apply {
                    needShowDiamond = dataBean.isAnimationMarker
                } )
            }
        }
    }

    /**
     * Shop cards use the same width rule; the shop outline is loaded lazily and stored on the
     * bean, and tapping the avatar, card or goods list opens ShopManageUIView.
     */
    inner class ShopCardAdapter : RBaseAdapter<HomeNearShopModel.DataListBean>(mActivity) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_shop_card_layout
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, dataBean: HomeNearShopModel.DataListBean) {
            // redraw the width
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = ScreenUtil.screenWidth - mContext.resources.getDimensionPixelOffset(R.dimen.base_xhdpi) * 3
            holder.itemView.layoutParams = layoutParams

            if (dataBean.shopDetailModel == null) {
                getShopOutlineInfo(dataBean.id) {
                    dataBean.shopDetailModel = it

                    notifyItemChanged(position)
                }
            }else {
                val shopDetailModel = dataBean.shopDetailModel

                val userAvatarView = holder.v<GlideImageView>(R.id.user_avatar_view)
                userAvatarView.reset()
                // The avatar shows the first image of the split image list.
                userAvatarView.setUrl(RUtils.split(shopDetailModel.images)[0])
                click(userAvatarView) {
                    mParentILayout.startIView(ShopManageUIView(shopDetailModel.id.toInt())) ;
                }

                //用户名称
                holder.tv(R.id.user_name_view).text = shopDetailModel.name

                val detailShowBrief = holder.v<HnExTextView>(R.id.shop_brief_view)
                detailShowBrief!!.setNeedPatternUrl(false)
                detailShowBrief.text = shopDetailModel.brief
                detailShowBrief.showEmoji()

                holder.gone(R.id.video_control_layout)
                val recyclerView = holder.reV(R.id.recycler_view)
                recyclerView.visibility = View.VISIBLE
                recyclerView.adapter = ShopGoodsAdapter(this@RedpacketGCUIView, mContext, shopDetailModel.goods_list)

                holder.clickItem {
                    mParentILayout.startIView(ShopManageUIView(shopDetailModel.id.toInt())) ;
                }
                val recycler: RRecyclerView = holder.reV(R.id.recycler_view)
                recycler.setOnFastTouchListener {
                    mParentILayout.startIView(ShopManageUIView(shopDetailModel.id.toInt())) ;
                }
            }
        }
    }

    companion object {
        /**
         * Computed through Api.h5Url on every read, not stored.
         */
        val NOTICES_LISt : String get() {return  Api.h5Url("/notice/list")}
    }
}
