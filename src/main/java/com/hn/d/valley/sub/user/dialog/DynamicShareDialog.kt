/*
 * Builds the share sheet for a post, shop, goods item, video, rank entry or plain bitmap, choosing
 * one of three layouts in initDialogContentView. Shop, goods and rank shares show only the
 * platform row and share a web link. A video gets the platform row and, for its owner, a delete
 * button. Every other case gets forward, collect, report and delete actions on dataBean. Network
 * actions go through request, which adds each subscription to the CompositeSubscription given to
 * the constructor.
 */
package com.hn.d.valley.sub.user.dialog

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommodityListBean
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.PackageDetailBean
import com.hn.d.valley.bean.ShopDetailBean
import com.hn.d.valley.bean.UserDiscussListBean
import com.hn.d.valley.control.ShareControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.DiscussService
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.sub.user.ReportUIView
import com.umeng.socialize.bean.SHARE_MEDIA
import rx.functions.Action0
import com.hn.d.valley.game.bean.RankboardBean
import rx.subscriptions.CompositeSubscription

/**
 * 动态的分享和操作: 分享到第三方平台, 转发到自己的动态, 收藏, 举报 (别人的), 删除 (自己的).
 * 小店和商品只分享网页链接.
 */
class DynamicShareDialog(val dataBean: UserDiscussListBean.DataListBean, val subscriptions: CompositeSubscription) : UIIDialogImpl() {

    /**分享小店*/
    constructor(shopBean: ShopDetailBean?) : this(UserDiscussListBean.DataListBean(), CompositeSubscription()) {
        // The shop layout is chosen by isShareShop or goodsBean, and this constructor sets
        // neither; setShareShop(true) is what selects it.
        shopDetailBean = shopBean
    }

    /**分享小店的网页*/
    constructor(shopLink: String) : this(UserDiscussListBean.DataListBean(), CompositeSubscription()) {
        this.shopLink = shopLink
    }

    /**分享地图红包: 分享应用下载页的网页*/
    constructor(packageDetail: PackageDetailBean?) : this(Api.h5Url("/Downloads/share")) {
        // The download page URL becomes shopLink through the delegated constructor, and the flag
        // sends the dialog to the shop layout.
        isShareShop = true
    }

    /**分享商品*/
    constructor(goods: CommodityListBean?, subscriptions: CompositeSubscription) : this(UserDiscussListBean.DataListBean(), subscriptions) {
        goodsBean = goods
    }

    /**分享游戏的排名: 分享游戏房间的网页*/
    constructor(rank: RankboardBean.RankBoardBean.RankListBeanWrap) : this(ShareControl.createActivityUrl(rank.rid)) {
        // The rank page URL becomes shopLink through the delegated constructor, and rankWrap
        // supplies the title and description in initShopContentView.
        isShareShop = true
        rankWrap = rank
    }

    /**分享视频: 分享视频的网页, 自己的视频可以删除*/
    constructor(video: NearVideoBean, subscriptions: CompositeSubscription) : this(UserDiscussListBean.DataListBean(), subscriptions) {
        videoBean = video
    }

    private var videoBean: NearVideoBean? = null
    private var onCommandCallListener: OnCommandCallListener? = null

    /**置顶, 删除之后的回调*/
    interface OnCommandCallListener {
        fun onDynamicTop(msgId: String)
        fun onDynamicDelete()
    }

    fun setOnCommandCallListener(listener: OnCommandCallListener?): DynamicShareDialog {
        onCommandCallListener = listener
        return this
    }

    private var rankWrap: RankboardBean.RankBoardBean.RankListBeanWrap? = null
    private var onDeleteAction: Action0? = null
    /**
     * Together with goodsBean, this decides whether initDialogContentView uses the shop layout.
     */
    private var isShareShop = false
    private var shopDetailBean: ShopDetailBean? = null
    private var shopLink: String? = null
    private var goodsBean: CommodityListBean? = null
    /**
     * Only shows or hides the platform row; the other buttons do not read it.
     */
    private var canShare = true
    private var onGoodsRefreshAction: (() -> Unit)? = null

    fun setShareShop(shareShop: Boolean): DynamicShareDialog {
        isShareShop = shareShop
        return this
    }

    fun setShopDetailBean(bean: ShopDetailBean?): DynamicShareDialog {
        shopDetailBean = bean
        return this
    }

    fun setShopLink(link: String): DynamicShareDialog {
        shopLink = link
        return this
    }

    /**是否显示分享到第三方平台*/
    fun setCanShare(share: Boolean): DynamicShareDialog {
        canShare = share
        return this
    }

    /**商品分享之后执行 (如刷新商品页)*/
    fun setOnGoodsRefreshAction(action: () -> Unit): DynamicShareDialog {
        onGoodsRefreshAction = action
        return this
    }

    /**只分享这张图片 (例如新年广告), 没有动态*/
    private var shareBitmap: Bitmap? = null

    constructor(shareBitmap: Bitmap) : this(UserDiscussListBean.DataListBean(), CompositeSubscription()) {
        this.shareBitmap = shareBitmap
    }

    /**界面初始化之后, 例如隐藏用不到的按钮*/
    var onDialogInitListener: ((DynamicShareDialog, RBaseViewHolder) -> Unit)? = null

    /**删除成功之后执行*/
    fun setOnDeleteAction(action: Action0?): DynamicShareDialog {
        onDeleteAction = action
        return this
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_dynamic_share_layout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        // The order of checks matters: the shop check runs first, so a goods share never reaches
        // the video or post layout, and a video never reaches the post layout.
        if (isShareShop || goodsBean != null) {
            initShopContentView()
            return
        }
        videoBean?.let {
            initVideoContentView(it)
            return
        }
        initShareViews { media ->
            val bitmap = shareBitmap
            // A bitmap takes priority over dataBean for the platform buttons.
            if (bitmap != null) {
                ShareControl.shareImage(mActivity, media, bitmap)
            } else {
                ShareControl.shareDynamic(mActivity, media, dataBean)
            }
        }

        click(R.id.forward_view) {
            finishDialog()
            request(Api.api(DiscussService::class.java).forward(Param.buildMap("discuss_id:${dataBean.discuss_id}"))) {
                // Counts are strings: "7" becomes "8", and a null or non-numeric count becomes
                // "1".
                dataBean.forward_cnt = ((dataBean.forward_cnt?.toIntOrNull() ?: 0) + 1).toString()
            }
        }

        // Read once when the dialog opens, so the label and the chosen request both follow the
        // state at that moment; on success is_collect is flipped on the shared bean.
        val isCollect = dataBean.is_collect == 1
        mViewHolder.tv(R.id.collect_view).text = if (isCollect) "取消收藏" else "收藏"
        click(R.id.collect_view) {
            finishDialog()
            val param = Param.buildMap("type:discuss", "item_id:${dataBean.discuss_id}")
            val api = Api.api(SocialService::class.java)
            request(if (isCollect) api.unCollect(param) else api.collect(param)) {
                dataBean.is_collect = if (isCollect) 0 else 1
            }
        }

        // The owner check picks the buttons: other users can report, and only the owner can
        // delete.
        val isMe = UserDetailUIView2.isMe(dataBean.uid)
        mViewHolder.visible(R.id.report_view, !isMe)
        click(R.id.report_view) {
            finishDialog()
            mParentILayout.startIView(ReportUIView(dataBean))
        }
        mViewHolder.visible(R.id.delete_view, isMe)
        click(R.id.delete_view) {
            finishDialog()
            request(Api.api(DiscussService::class.java).delete(Param.buildMap("discuss_id:${dataBean.discuss_id}"))) {
                // onDeleteAction runs only after the server confirms the delete;
                // onCommandCallListener is not called on this path.
                onDeleteAction?.call()
            }
        }

        click(R.id.cancel_view) { finishDialog() }
        // Runs last, so the listener can hide or change buttons after the defaults are in place.
        onDialogInitListener?.invoke(this, mViewHolder)
    }

    /**分享的一行 (canShare 时显示): 点哪个平台先关闭对话框, 再交给 share*/
    private fun initShareViews(share: (SHARE_MEDIA) -> Unit) {
        mViewHolder.visible(R.id.share_layout, canShare)
        mapOf(R.id.share_weixin_view to SHARE_MEDIA.WEIXIN,
                R.id.share_circle_view to SHARE_MEDIA.WEIXIN_CIRCLE,
                R.id.share_qq_view to SHARE_MEDIA.QQ,
                R.id.share_weibo_view to SHARE_MEDIA.SINA).forEach { (id, media) ->
            click(id) {
                // The dialog closes before the share call, for every platform.
                finishDialog()
                share(media)
            }
        }
    }

    /**视频: 分享网页, 自己的视频可以删除 (删除前的确认由 onDeleteAction 完成)*/
    private fun initVideoContentView(video: NearVideoBean) {
        initShareViews { media ->
            ShareControl.shareWeb(mActivity, media, Api.h5Url("/video/detail/${video.vid}"), video.username ?: "", video.title ?: "")
        }
        mViewHolder.visible(R.id.forward_view, false)
        mViewHolder.visible(R.id.report_view, false)
        mViewHolder.visible(R.id.collect_view, false)
        mViewHolder.visible(R.id.delete_view, UserDetailUIView2.isMe(video.uid))
        // Deleting a video sends no request here: it closes the dialog, then runs onDeleteAction
        // and then onDynamicDelete.
        click(R.id.delete_view) {
            finishDialog()
            onDeleteAction?.call()
            onCommandCallListener?.onDynamicDelete()
        }
        click(R.id.cancel_view) { finishDialog() }
    }

    /**小店和商品: 只分享网页*/
    private fun initShopContentView() {
        val goods = goodsBean
        // Link precedence is the goods page, then shopLink, then the shop page built from shop_id;
        // the title and description fall back through goods, shop and rank in the same way, ending
        // at an empty string.
        val link = goods?.let { Api.h5Url("/goods/detail/${it.good_id}") }
                ?: shopLink ?: Api.h5Url("/shop/detail/${shopDetailBean?.shop_id}")
        val title = goods?.name ?: shopDetailBean?.name ?: rankWrap?.gameName ?: ""
        val des = goods?.brief ?: shopDetailBean?.brief ?: rankWrap?.rankTip ?: ""
        mViewHolder.visible(R.id.share_layout, canShare)
        mapOf(R.id.share_weixin_view to SHARE_MEDIA.WEIXIN,
                R.id.share_circle_view to SHARE_MEDIA.WEIXIN_CIRCLE,
                R.id.share_qq_view to SHARE_MEDIA.QQ,
                R.id.share_weibo_view to SHARE_MEDIA.SINA).forEach { (id, media) ->
            click(id) {
                finishDialog()
                ShareControl.shareWeb(mActivity, media, link, title, des)
                // Called straight after shareWeb returns, on every platform tap.
                onGoodsRefreshAction?.invoke()
            }
        }
        mViewHolder.visible(R.id.forward_view, false)
        mViewHolder.visible(R.id.report_view, false)
        mViewHolder.visible(R.id.delete_view, false)
        mViewHolder.visible(R.id.collect_view, false)
        click(R.id.cancel_view) { finishDialog() }
    }

    /**请求成功后提示服务器的消息, 再执行 onSucceed*/
    private fun request(observable: rx.Observable<okhttp3.ResponseBody>, onSucceed: () -> Unit) {
        // Every caller closes the dialog before calling this, so the subscription is kept in the
        // CompositeSubscription passed in rather than tied to the dialog.
        subscriptions.add(observable
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        // The server's reply text is shown before onSucceed updates the bean.
                        T_.ok(bean)
                        onSucceed()
                    }
                }))
    }
}
