/*
 * Shows one product's detail page, fetching the product record for `good_id` and rendering its
 * body in an X5 web view. The view starts in the LOAD state, and `loadShopDetail` chooses what
 * comes next: the content layout, a countdown error page for shop or product error codes, or a
 * no-network page with retry. `goodsDetail` and `errorCode` are the state shared by the request
 * callbacks, the click handlers and the error layout. Web history drives the title bar's back
 * behaviour, and the page calls back into the view through a JavaScript bridge named "android".
 */
package com.hn.d.valley.main.shop

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView

import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.VideoPlayUIView
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommodityListBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderRedPacket
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.x5.AndroidJs
import com.hn.d.valley.x5.X5WebView
import com.lzy.imagepicker.iview.SavePhotoLongClickListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView

/**
 * 商品详情页面
 */
class GoodsDetailUIView(val good_id: String,
                        val title: String,
                        val redId: String? = "",
                        val discussId: String? = "") : BaseContentUIView() {

    /**
     * Starts in the loading state, so nothing in the content layout exists until the detail
     * request succeeds and `showContentLayout` is called.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.LOAD
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_goods_detail_layout)
    }

    /**
     * The built-in back image is turned off. A text "返回" item replaces it and only finishes the
     * view when `onBackPressed` reports the web history is used up. The "关闭" and "more" items
     * start hidden and are shown later by index.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setShowBackImageView(0 != 0)
                .setTitleStringLength(15)
                .setTitleString("商品详情")
                .addLeftItem(TitleBarPattern.buildText("返回") { view ->
                    if (onBackPressed()) {
                        finishIView()
                    }
                }.setOnItemInitListener { iTitleTextItem, _ ->
                    if (iTitleTextItem is TextView) {
                        RTextView.setLeftIco(iTitleTextItem, R.drawable.base_back)
                    }
                })
                .addLeftItem(TitleBarPattern.buildText("关闭") {
                    finishIView()
                }.setVisibility(View.GONE))
                .addRightItem(TitleBarPattern.buildImage(R.drawable.more) {
                    showShareDialog()
                }.setVisibility(View.GONE))
    }

    override fun getTitleString(): String {
        return "商品详情"
    }

    //商品详情
    private var goodsDetail: CommodityListBean? = null
    private var webView: X5WebView? = null


    /**
     * Passes the current `goodsDetail`, which may still be null. The dialog's refresh action
     * reloads the web page in place.
     */
    private fun showShareDialog() {
        startIView(DynamicShareDialog(goodsDetail, mSubscriptions).setCanShare(true)
                .setOnGoodsRefreshAction {
                    (v(R.id.web_view) as X5WebView).reload()
                })
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)
        loadShopDetail()
    }

    /**
     * Walks back through web history first. It returns false while a page was popped, so the
     * caller keeps the view open, and returns true only when there is no history left. The left
     * item at index 2 is shown or hidden to match whether more history remains after the step
     * back.
     */
    override fun onBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()

            if (webView?.canGoBack() == true) {
                uiTitleBarContainer.showLeftItem(2)
            } else {
                uiTitleBarContainer.hideLeftItem(2)
            }

            return false
        }
        return true
    }

    /**
     * Runs once the content layout is shown: it binds the web view, loads the H5 detail page and
     * wires every click handler and the JS bridge.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        webView = v(R.id.web_view)

        webView?.loadUrl(getGoodsDetailUrl(good_id))

        webView?.setOnWebViewListener(object : X5WebView.OnWebViewListener {
            override fun onPageFinished(webView: WebView, url: String) {

            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {

            }

            // Each new page title replaces the bar title; empty titles keep the previous one.
            // Index 2 is re-synced here as well, since navigation inside the page changes history
            // without going through `onBackPressed`.
            override fun onReceivedTitle(webView: WebView, title: String) {
                if (!title.isEmpty()) {
                    setTitleString(title)
                }

                if (webView.canGoBack()) {
                    uiTitleBarContainer.showLeftItem(2)
                } else {
                    uiTitleBarContainer.hideLeftItem(2)
                }
            }

            override fun onOpenFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?, captureType: String?): Boolean {//5.0
                return false
            }

            override fun onOverScroll(overY: Int) {

            }

            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {

            }


        })

        // With a loaded detail, opens that shop; `shop_id` must be a numeric string, or `toInt`
        // throws. Without one, the tap retries the detail request instead.
        click(R.id.shop_view) {
            goodsDetail?.apply {
                startIView(ShopManageUIView(shop_id.toInt(), uid))
            } ?: let {
                loadShopDetail()
            }
        }

        click(R.id.forward_view) {
            if (!BuildConfig.DEBUG) {
                T_.show("功能开发中...")
            }
        }

        click(R.id.chat_view) {
            goodsDetail?.apply {
                if (uid == UserCache.getUserAccount()) {
                    T_.show("不能跟自己聊天")
                }
            }
        }

        // An empty or null `redId` hides the red packet entry. The click also checks both
        // `goodsDetail` and `redId` before checking the packet status.
        if (TextUtils.isEmpty(redId)) {
            view(R.id.hot_package_view).visibility = View.GONE
        }
        click(R.id.hot_package_view) {
            if (goodsDetail != null && redId != null) {
                MsgViewHolderRedPacket.checkRedPacketStatus(mParentILayout, redId, discussId)
            }
        }

        // Registered under the name "android", so page scripts reach these methods as
        // `android.<method>(...)`. Only methods marked `@JavascriptInterface` are callable from
        // the page.
        webView?.addJavascriptInterface(object : AndroidJs() {
            @JavascriptInterface
            fun bodyHeight(height: String) {
                L.e("call: bodyHeight -> 高度: $height")
                T_.show("高度: $height")
            }

            @JavascriptInterface
            fun onImageClick(images: String, position: Int) {
                L.i("call: onImageClick $position $images -> ")
                ImagePagerUIView.start(mParentILayout, webView,
                        PhotoPager.getImageItems(RUtils.split(images)),
                        position).setPhotoViewLongClickListener(SavePhotoLongClickListener(mParentILayout))
            }

            @JavascriptInterface
            fun onVideoClick(thumbUrl: String, videoUrl: String) {
                L.i("call: onVideoClick  $thumbUrl $videoUrl -> ")
                startIView(VideoPlayUIView(videoUrl, thumbUrl, null, null))
            }

        }, "android")
    }

    //倒计时秒数, 小于0时自动关闭
    private var time_index = 5

    //1023 1084 1085
    private var errorCode = 0

    /**
     * Renders the message for `errorCode` with the remaining seconds, then schedules the next
     * tick. The runnable calls back into this method, so the text and the countdown advance
     * together. Example: it shows "5s", then 4, 3, 2, 1 and 0 at one-second steps; on the next
     * tick `time_index` is -1 and the view finishes, about six seconds after the page first
     * appeared.
     */
    override fun initBaseErrorLayout(view: View?) {
        super.initBaseErrorLayout(view)
        try {
            when (errorCode) {
                1023 -> {// "数据不存在"
                    mViewHolder.tv(R.id.tip_view)
                            .text = SpannableStringUtils.getBuilder("数据不存在")
                            .append(time_index.toString() + "s")
                            .setForegroundColor(getColor(R.color.orange_EADA50))
                            .append("后返回")
                            .create()
                }
                1084 -> {// "店铺违规, 商品不再展示"
                    mViewHolder.tv(R.id.tip_view)
                            .text = SpannableStringUtils.getBuilder("店铺违规, 商品不再展示\n")
                            .append(time_index.toString() + "s")
                            .setForegroundColor(getColor(R.color.orange_EADA50))
                            .append("后返回")
                            .create()
                }
                1085 -> {// "店铺关闭, 商品不再展示"
                    mViewHolder.tv(R.id.tip_view)
                            .text = SpannableStringUtils.getBuilder("店铺关闭, 商品不再展示\n")
                            .append(time_index.toString() + "s")
                            .setForegroundColor(getColor(R.color.orange_EADA50))
                            .append("后返回")
                            .create()
                }
            }
        } catch (e: Exception) {

        }

        autoClose()
    }

    /**
     * One tick: decrement, then either close or redraw, which posts the following tick.
     */
    private val autoClose = Runnable {
        time_index--

        if (time_index < 0) {
            finishIView()
        } else {
            initBaseErrorLayout(null)
        }
    }

    private fun autoClose() {
        postDelayed(1000, autoClose)
    }

    /**
     * Removing the pending tick stops a countdown from finishing or redrawing a view that has
     * already been unloaded.
     */
    override fun onViewUnload() {
        super.onViewUnload()
        removeCallbacks(autoClose)
    }

    override fun getBaseErrorLayoutId(): Int {
        return R.layout.view_goods_error_layout
    }

    /**
     * Shop status "0" maps to 1084 and "4" maps to 1085, and either one shows the error page
     * instead of the content. Otherwise product status "1" reveals the right "more" item, and the
     * content is shown.
     */
    private fun loadShopDetail() {
        add(Api.api(ShopService::class.java)
                .goodDetail(Param.buildMap("good_id:$good_id"))
                .compose(Rx.transformer(CommodityListBean::class.java))
                .subscribe(object : BaseSingleSubscriber<CommodityListBean>() {
                    override fun onSucceed(bean: CommodityListBean?) {
                        goodsDetail = bean
                        goodsDetail?.apply {
                            val shopStatus = shop_status
                            if (shopStatus == "0") {// "店铺违规, 商品不再展示"
                                errorCode = 1084
                                showErrorLayout()
                                return@onSucceed
                            }

                            if (shopStatus == "4") {// "店铺关闭, 商品不再展示"
                                errorCode = 1085
                                showErrorLayout()
                                return@onSucceed
                            }


                            //商品状态为1时显示右侧更多按钮
                            if (status == "1") {
                                uiTitleBarContainer.showRightItem(0)
                            }
                            showContentLayout()
                        }
                    }

                    // Server errors 1023, 1084 and 1085 go to the counting-down error page. Any
                    // other error shows the no-network page, whose click repeats this request. A
                    // call with `isError` false, or a null exception, leaves the layout unchanged.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        if (isError && e != null) {
                            errorCode = e.code
                            if (errorCode == 1084 || errorCode == 1085) {
                                showErrorLayout()
                            } else if (errorCode == 1023) {// "数据不存在"
                                showErrorLayout()
                            } else {
                                showNonetLayout(View.OnClickListener {
                                    loadShopDetail()
                                })
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {

                    }
                }))
    }

    companion object {
        /**
         * Builds the H5 detail page address from the product id using `Api.h5Url`.
         */
        fun getGoodsDetailUrl(good_id: String): String {
            return Api.h5Url("/goods/detail/$good_id")
        }
    }
}
