/*
 * Shows the user's welfare screen as a list with one header, up to three invite record rows and a
 * footer, built from two zipped server requests plus a separate ad request. Each load runs
 * loadWrapperInfo and loadAds in parallel. The combined result lands in wrapperBean, which the
 * header and data rows read when they are bound. The ad gallery lives inside the header view, so
 * initAdsLayout is called both when ads arrive and when the header binds, and it fills the gallery
 * only once both adModel and topGalleryLayout exist. Returning from the scan-to-link screen
 * triggers a full reload.
 */
package com.hn.d.valley.main.me.setting

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.angcyo.uiview.base.UIWindow
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.kotlin.addView
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.viewgroup.RGalleryLayout
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.AdModel
import com.hn.d.valley.bean.WelfareInfoBean
import com.hn.d.valley.bean.WelfareRecordModel
import com.hn.d.valley.bean.realm.AdRealm
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.me.sub.InviteFriendsUIDialog
import com.hn.d.valley.service.AdsService
import com.hn.d.valley.service.WelfareService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.x5.X5WebUIView

/**
 * 我的公益, 邀请好友等记录
 */
class MyWelfareUIView : SingleRecyclerUIView2<WelfareRecordModel.DataListBean>() {

    /**广告数据*/
    private var adModel: AdModel? = null
    /**
     * Gallery view taken from the header row on each header bind. It is null until the header has
     * been bound, which makes initAdsLayout skip filling it.
     */
    var topGalleryLayout: RGalleryLayout? = null

    override fun getTitleBar(): TitleBarPattern {
        // The right-hand more icon opens a popup with two entries. Each entry closes the popup
        // with finishDialog and only navigates in its completion callback, so the new view starts
        // after the window is dismissed.
        return super.getTitleBar()
                .setTitleString(getString(R.string.元界公益))
                .addRightItem(TitleBarItem(R.drawable.more) { view ->
                    UIWindow.build(view)
                            .layout(R.layout.welfare_menu_windows)
                            .setDimBehind(false)
                            .onInitWindow { window, holder ->
                                holder.click(R.id.line1) {
                                    window.finishDialog {
                                        startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxxnNdz2gwy-MTc2MA--")))
                                    }
                                }
                                holder.click(R.id.line2) {
                                    window.finishDialog {
                                        startIView(WelfareHistoryListUIView())
                                    }
                                }
                            }
                            .show(mParentILayout)
                })
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, WelfareRecordModel.DataListBean, String> {
        return object : RExBaseAdapter<String, WelfareRecordModel.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                // Three row kinds share the list: header, footer and invite record data rows, each
                // with its own layout.
                if (isHeaderItemType(viewType)) {
                    return R.layout.item_welfare_header_layout
                }
                if (isFooterItemType(viewType)) {
                    return R.layout.item_welfare_footer_layout
                }
                return R.layout.item_welfare_data_layout
            }

            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                // The gallery exists only inside the header layout, so it is captured here and the
                // ads are filled in. This covers the case where the ad request finished before the
                // header was bound.
                topGalleryLayout = holder.v(R.id.gallery_layout)
                initAdsLayout()

                // Reset clears any image left in a recycled holder before the current avatar is
                // loaded.
                holder.gIV(R.id.avatar_image_view).apply {
                    reset()
                    setUrl(UserCache.getUserAvatar())
                }
                // loadWrapperInfo sets wrapperBean before calling resetHeaderData, so on that bind
                // it holds the latest info. When it is null, the info fields are left unfilled.
                wrapperBean?.apply {
                    holder.fillView(this.welfareInfoBean, true)
                }
                // The invite button offers two actions in a bottom dialog: inviting friends or
                // scanning to link friends. Returning from the second one reloads the data in
                // onViewShow.
                holder.click(R.id.invite_button) {
                    UIBottomItemDialog.build()
                            .addItem(getString(R.string.邀请好友)) {
                                startIView(InviteFriendsUIDialog(1))
                            }
                            .addItem(getString(R.string.扫码关联好友)) {
                                startIView(PromotionRewardUIView3())
                            }
                            .showDialog(mParentILayout)
                }
            }

            override fun onBindFooterView(holder: RBaseViewHolder, posInFooter: Int, footerBean: String?) {
                super.onBindFooterView(holder, posInFooter, footerBean)
                // loadWrapperInfo sets the footer to a single empty string, so with the shown code
                // the footer takes this empty_layout branch.
                if (TextUtils.isEmpty(footerBean)) {
                    holder.visible(R.id.empty_layout)
                    holder.gone(R.id.content_layout)

                    holder.clickItem {

                    }
                } else {
                    holder.visible(R.id.content_layout)
                    holder.gone(R.id.empty_layout)

                    // Only the first footer row shows the top control area and the divider line.
                    if (posInFooter == 0) {
                        holder.visible(R.id.top_control_layout)
                        holder.visible(R.id.top_line_view)
                    } else {
                        holder.gone(R.id.top_control_layout)
                        holder.gone(R.id.top_line_view)
                    }

                    holder.click(R.id.item_click_layout) {
                        startIView(WelfareDetailUIView())
                    }
                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: WelfareRecordModel.DataListBean?) {
                super.onBindDataView(holder, posInData, dataBean)

                // A record with an empty uid is the placeholder that loadWrapperInfo inserts when
                // there are no invite records. It shows the empty layout and still opens the full
                // invite list on tap. A null dataBean falls to the else branch and shows the
                // content layout with no fields filled.
                if (dataBean != null &&
                        TextUtils.isEmpty(dataBean.uid)) {
                    holder.visible(R.id.empty_layout)
                    holder.gone(R.id.content_layout)

                    holder.clickItem {
                        startIView(WelfareInviteListUIView(wrapperBean?.welfareInfoBean?.my_inviter))
                    }
                } else {
                    holder.visible(R.id.content_layout)
                    holder.gone(R.id.empty_layout)

                    // The top control area appears only above the first record, so it heads the
                    // section of up to three rows.
                    if (posInData == 0) {
                        holder.visible(R.id.top_control_layout)
                    } else {
                        holder.gone(R.id.top_control_layout)
                    }

                    holder.click(R.id.item_info_layout) {
                        startIView(WelfareInviteListUIView(wrapperBean?.welfareInfoBean?.my_inviter))
                    }

                    dataBean?.apply {
                        holder.tv(R.id.name_phone_view)
                                .text = "${this.username} ${RUtils.safePhoneString(this.phone)}"

                        // created is in seconds and is scaled to milliseconds, e.g. 1500000000
                        // becomes 1500000000000.
                        holder.timeV(R.id.created_view)
                                .setTime(this.created.toLong() * 1000)

                        // Only an is_active value of exactly "1" counts as activated. Active rows
                        // show the point with a plus sign, e.g. point 20 displays "+20", while
                        // pending rows hide the point view.
                        if (this.is_active == "1") {
                            holder.tv(R.id.is_active)
                                    .text = getString(R.string.已激活)
                            holder.tv(R.id.point).apply {
                                visibility = View.VISIBLE
                                text = "+${dataBean.point}"
                            }

                        } else {
                            holder.tv(R.id.is_active)
                                    .text = getString(R.string.待激活)
                            holder.tv(R.id.point).apply {
                                visibility = View.GONE
                            }
                        }

                        // Tapping the row opens the detail page of that invited user, looked up by
                        // uid.
                        holder.clickItem {
                            startIView(UserDetailUIView2(this.uid))
                        }
                    }
                }
            }
        }
    }

    /**
     * Combined result of the info and record requests. It is replaced on every successful load and
     * read by header and data row binding.
     */
    var wrapperBean: WrapperBean? = null

    /**
     * Each load, including refreshes, fires both the combined info request and the ad request. The
     * page argument is not used to page the records.
     */
    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        loadWrapperInfo()

        loadAds()
    }

    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
    }

    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        super.onViewShow(bundle, fromClz)

        // The source screen is matched by its simple class name, so renaming
        // PromotionRewardUIView3 would silently stop this refresh.
        if (fromClz != null && fromClz.simpleName == "PromotionRewardUIView3") {
            //从扫码关联好友界面返回时刷新
            loadData()
        }
    }

    /**
     * Holder for the zipped pair of responses. Either field holds whatever value the zip passed
     * in, which may be null.
     */
    class WrapperBean {
        var welfareInfoBean: WelfareInfoBean? = null
        var welfareRecordModel: WelfareRecordModel? = null
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

    private fun loadWrapperInfo() {
        // Personal welfare info and the latest three invite records are fetched separately and
        // zipped, so the list is built only after both responses arrive.
        val observable1 = Api.api(WelfareService::class.java)
                .myInfo(Param.buildMap())
                .compose(Rx.transformer(WelfareInfoBean::class.java))

        val observable2 = Api.api(WelfareService::class.java)
                .inviteRecord(Param.buildMap("limit:3"))
                .compose(Rx.transformer(WelfareRecordModel::class.java))

        add(
                Rx.zip(observable1, observable2) { t1: WelfareInfoBean?, t2: WelfareRecordModel? ->
                    WrapperBean().apply {
                        welfareInfoBean = t1
                        welfareRecordModel = t2
                    }
                }.subscribe(object : BaseSingleSubscriber<WrapperBean>() {
                    override fun onSucceed(bean: WrapperBean) {
                        super.onSucceed(bean)
                        // Stored before the adapter resets, so the header and data bindings those
                        // resets trigger read this result.
                        wrapperBean = bean

                        showContentLayout()
                        mRExBaseAdapter.resetHeaderData("")

                        // With no records, a single blank DataListBean is inserted so the data
                        // section shows its empty placeholder row, and loading is marked finished.
                        // Otherwise the records are passed to onUILoadDataEnd.
                        if (RUtils.isListEmpty(bean.welfareRecordModel!!.data_list)) {
                            mRExBaseAdapter.resetDataData(WelfareRecordModel.DataListBean())

                            onUILoadDataFinish()
                        } else {
                            onUILoadDataEnd(bean.welfareRecordModel!!.data_list)
                        }

                        mRExBaseAdapter.resetFooterData("")
                    }
                })
        )
    }

    //////////////////////////广告//////////////////////////

    /**加载广告*/
    private fun loadAds() {
        add(Api.api(AdsService::class.java)
                .list(Param.buildMap("ads_key:welfare_top"))
                .compose(Rx.transformer(AdModel::class.java))
                .subscribe(object : BaseSingleSubscriber<AdModel>() {
                    // Each result replaces adModel. When there is more than one ad, the last ad is
                    // appended again: ads [A, B, C] become [A, B, C, C]. A single ad is left as
                    // is.
                    override fun onSucceed(t: AdModel) {
                        adModel = t
                        if (adModel != null && adModel!!.data_list.size > 1) {
                            adModel?.apply {
                                data_list.add(data_list.last())
                            }
                        }
                        initAdsLayout()
                    }
                }))
    }

    /**
     * Fills the header gallery with one full-size, center-cropped image per ad and starts
     * scrolling. It does nothing until both adModel and topGalleryLayout are set, which is why
     * both loadAds and the header bind call it.
     */
    fun initAdsLayout() {
        if (adModel != null && topGalleryLayout != null) {
            topGalleryLayout!!.addView(adModel!!.data_list, object : OnAddViewCallback<AdRealm>() {
                override fun getView(): View {
                    val imageView = GlideImageView(mActivity)
                    imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The id lets onInitView find the image again with findViewById.
                    imageView.id = R.id.image_view
                    return imageView
                }

                override fun onInitView(view: View, data: AdRealm?, index: Int) {
                    super.onInitView(view, data, index)
                    if (data != null) {
                        view.findViewById<GlideImageView>(R.id.image_view)
                                .apply {
                                    // Reset runs before setUrl so a reused view does not keep the
                                    // previous ad's image.
                                    reset()
                                    setUrl(data.image)
                                }.run {
                                    if (data.content_type.contains("link")) {
                                        click(this) {

                                        }
                                    } else {
                                        click(this) {

                                        }
                                    }
                                }
                    }
                }
            })
            topGalleryLayout?.startScroll()
        }
    }

    /**
     * Overridden with an empty body, so whatever the base class does on empty data is not run. The
     * empty states are drawn by the header, data and footer rows instead.
     */
    override fun onEmptyData(isEmpty: Boolean) {
    }
}
