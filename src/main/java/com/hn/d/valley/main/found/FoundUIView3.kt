/*
 * Builds a menu screen of six tappable rows, each bound through UIItemUIView.baseInitItem2 with an
 * icon, a label string, shared padding and a click action that opens another view with startIView.
 * Every row uses the same item layout from getItemLayoutId, and each row is a SingleItem of either
 * Type.TOP or Type.TOP_LINE. The first row also reads NewDiscussObserver.newDiscuss on every bind
 * to show or hide a small avatar. Two rows route their click through checkGps, which may ask for
 * location permission and check the location service before the target view opens.
 */
package com.hn.d.valley.main.found

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.angcyo.github.utilcode.utils.LocationUtils
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIItemUIView
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.view.IViewAnimationType
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.control.MainControl
import com.hn.d.valley.game.activity.GameListUIVIew
import com.hn.d.valley.main.home.circle.CircleUIViewKt
import com.hn.d.valley.main.home.nearby.NearbyVideoUIView2
import com.hn.d.valley.main.home.recommend.RecommendUIView3
import com.hn.d.valley.main.message.notify.NewDiscussObserver
import com.hn.d.valley.main.seek.SeekUIView

class FoundUIView3 : BaseItemUIView() {

    override fun getTitleBar(): TitleBarPattern {
        // The callback is empty, so the custom title layout is shown as it is inflated, with
        // nothing bound into it.
        return super.getTitleBar().setCustomLayoutId(R.layout.item_found_view_title) { titleBar, titleBarPattern, errorInfo, layoutId ->
        }
    }

    override fun createItems(items: MutableList<SingleItem>) {
        // This is 8 dp turned into pixels and shared by every row; for example, a density of 3
        // gives 24 px.
        val padding = (8 * density()).toInt()

        items.add(object : SingleItem(Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                UIItemUIView.baseInitItem2(
                    holder,
                    R.drawable.wodeguanzhu,
                    resources.getString(R.string.我的关注),
                    padding
                ) {
                    NewDiscussObserver.onNewDiscuss("")
                    // The flag is set on the new view before it is started, so the circle view
                    // opens as a full view and not as a sub view.
                    startIView(CircleUIViewKt().apply { isInSubUIView = false })
                }
                val infoLayout: ItemInfoLayout =
                    holder.v(com.angcyo.uiview.R.id.base_item_info_layout_new)
                // This is checked on each bind, so the avatar shows or hides according to
                // newDiscuss whenever the row is rebound.
                if (NewDiscussObserver.newDiscuss != null) {
                    infoLayout.imageView.apply {
                        // The margin and size below are dp values turned into pixels; for example,
                        // a density of 2 gives a 40 px right margin and a 52 by 52 px image.
                        visibility = View.VISIBLE
                        (layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                            (20 * density()).toInt()
                        (layoutParams as ViewGroup.MarginLayoutParams).width =
                            (26 * density()).toInt()
                        (layoutParams as ViewGroup.MarginLayoutParams).height =
                            (26 * density()).toInt()
                        // Setting the params back on the view makes it request a new layout, so
                        // the edited margin, width and height take effect.
                        layoutParams = layoutParams

                        this.scaleType = ImageView.ScaleType.CENTER_CROP
                        this.showType = 2
                        this.roundRadius = 2f
                    }.setUrl(NewDiscussObserver.newDiscuss!!.avatar)
                } else {
                    // INVISIBLE keeps the image's space in the layout, so the row keeps the same
                    // shape whether or not an avatar is shown.
                    infoLayout.imageView.visibility = View.INVISIBLE
                }
            }
        })

        items.add(object : SingleItem(Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                UIItemUIView.baseInitItem2(
                    holder,
                    R.drawable.longyoudongtai,
                    resources.getString(R.string.龙友动态),
                    padding
                ) {
                    startIView(RecommendUIView3())
                }
            }
        })
        items.add(object : SingleItem(Type.TOP_LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {

                UIItemUIView.baseInitItem2(
                    holder,
                    R.drawable.icon_duanshipin_faxian,
                    resources.getString(R.string.短视频),
                    padding
                ) {
                    // The animation type is set on the new view before startIView, so it opens
                    // with the scale animation.
                    startIView(NearbyVideoUIView2().setAnimationType((IViewAnimationType.SCALE_TO_MAX_AND_END)))
                }
            }
        })

        items.add(object : SingleItem(Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {

                UIItemUIView.baseInitItem2(
                    holder,
                    R.drawable.icon_shequ_orange_s2,
                    resources.getString(R.string.社区),
                    padding
                ) {
                    // The community view opens only once checkGps calls back.
                    checkGps {
                        startIView(CommunityMainUIView(), UIParam(false))
                    }
                }
            }
        })
        items.add(object : SingleItem(Type.TOP_LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val infoLayout: ItemInfoLayout =
                    holder.v(com.angcyo.uiview.R.id.base_item_info_layout_new)
                // Of the six rows, only this one sets extra side text, which is shown in the
                // parsed grey colour.
                infoLayout.setItemDarkText(getString(R.string.赢奖金))
                infoLayout.setItemDarkTextColor(Color.parseColor("#FF999999"))
                UIItemUIView.baseInitItem2(
                    holder,
                    R.drawable.icon_youxi_faxian,
                    resources.getString(R.string.游戏),
                    padding
                ) {
                    startIView(GameListUIVIew())
                }
            }
        })

        items.add(object : SingleItem(Type.TOP) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                UIItemUIView.baseInitItem2(
                    holder,
                    R.drawable.icon_fujinderen_faxain,
                    resources.getString(R.string.附近的人),
                    padding
                ) {
                    // Like the community row, this one opens only once checkGps calls back.
                    checkGps {
                        startIView(SeekUIView())
                    }
                }
            }
        })
    }

    /**
     * When isApp2() is true, onOK runs only once location permission is granted and the location
     * service is on; otherwise it runs at once.
     */
    private fun checkGps(onOK: () -> Unit) {
        // When not in app2 mode, the permission and location checks are skipped and onOK runs at
        // once.
        if (MainControl.isApp2()) {
            //需要检查定位权限和定位服务
            checkPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // The callback receives one boolean for the whole request, covering both fine and
                // coarse location.
                if (it) {
                    if (LocationUtils.isLocationEnabled()) {
                        onOK()
                    } else {
                        // Tapping OK only opens the system location settings; onOK is not called
                        // afterwards, so the user must tap the row again.
                        UIDialog.build()
                            .setDialogContent(resources.getString(R.string.定位服务已被关闭))
                            .setOkText(resources.getString(R.string.打开))
                            .setOkListener { dialog ->
                                LocationUtils.openGpsSettings()
                            }
                            .showDialog(mParentILayout)
                    }
                } else {
                    // Tapping OK opens this app's system details page, where the permission can be
                    // granted; the row must then be tapped again.
                    UIDialog.build()
                        .setDialogContent(resources.getString(R.string.定位权限被拒绝))
                        .setOkText(resources.getString(R.string.打开))
                        .setOkListener { dialog ->
                            RUtils.openAppDetailView(mActivity, mActivity.packageName)
                        }
                        .showDialog(mParentILayout)
                }
            }
        } else {
            onOK()
        }
    }

    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        // Only the parent's handling runs; no extra work is done when the view is shown.
        super.onViewShow(bundle, fromClz)
    }

    override fun getItemLayoutId(position: Int): Int {
        // The position is ignored, so every row inflates this same layout.
        return R.layout.base_item_info_layout_to_new
    }
}
