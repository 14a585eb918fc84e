/*
 * Shows the details of one square red packet, identified by package_id, as a single recycler item
 * on a red background. The first time the view is shown, loadDatas requests the detail with
 * package_info:1. It stores the result in mPackageDetail and then switches to the content or empty
 * layout. The item's bind reads mPackageDetail, so a bind before the response arrives leaves the
 * views unfilled. createRecyclerRootView builds the view tree itself: a soft-input layout holding
 * a refresh layout holding the recycler.
 */
package com.hn.d.valley.main.squre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RNineImageLayout
import com.angcyo.uiview.widget.RSoftInputLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.PackageDetailBean
import com.hn.d.valley.bean.realm.IcoInfoBean
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.widget.HnEmptyRefreshLayout
import com.hn.d.valley.widget.HnGlideImageView
import com.hn.d.valley.widget.HnIcoRecyclerView

@Deprecated("")
class SqureRedbagDetailUIView(val package_id: String) : BaseItemUIView() {

    /**
     * The latest fetched detail. It is written only in onSucceed and read in the item bind; it
     * stays null until a response arrives, or if the response body is null.
     */
    private var mPackageDetail: PackageDetailBean? = null

    override fun getTitleBar(): TitleBarPattern {
        // The title bar colour matches the red content background set in createRecyclerRootView.
        return super.getTitleBar().setTitleBarBGColor(ContextCompat.getColor(mActivity, R.color.base_red_d85940))
                .setTitleString("红包详情")
    }

    /**
     * Each child is added with -1, -1 (MATCH_PARENT) so it fills its parent. initRecyclerView runs
     * only after the whole tree is attached to baseContentLayout.
     */
    override fun createRecyclerRootView(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        baseContentLayout.setBackgroundResource(R.color.base_red_d85940)
        mRootSoftInputLayout = RSoftInputLayout(mActivity)

        //刷新控件
        mRefreshLayout = HnEmptyRefreshLayout(mActivity)

        //recycleview
        mRecyclerView = RRecyclerView(mActivity)
        // A white recycler sits on top of the red content background.
        mRecyclerView.setBackgroundResource(R.color.default_base_white)

        mRecyclerView.setHasFixedSize(true)

        mRefreshLayout.addView(mRecyclerView, ViewGroup.LayoutParams(-1, -1))
        mRootSoftInputLayout.addView(mRefreshLayout, ViewGroup.LayoutParams(-1, -1))
        baseContentLayout.addView(mRootSoftInputLayout, ViewGroup.LayoutParams(-1, -1))

        initRecyclerView(mRecyclerView, baseContentLayout)
    }

    override fun createItems(items: MutableList<SingleItem>) {
        // Only one item is added; all detail content is laid out in item_squre_redbag_detail.
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val hnIcoRecyclerView = holder.v(R.id.like_user_recycler_view) as HnIcoRecyclerView
                val tvBrief = holder.v(R.id.tv_brief) as TextView
                // This layout is looked up through the holder passed to this bind.
                val imageLayout = holder.v(R.id.media_image_view) as RNineImageLayout
                val iv_icon_head = holder.v(R.id.iv_icon_head) as HnGlideImageView
                val tv_username = holder.v(R.id.tv_username) as TextView
                val tv_count = holder.v(R.id.tv_count) as TextView

                // The listener on iv_next has an empty body.
                holder.click(holder.v(R.id.iv_next), View.OnClickListener { v -> })

                // Views are filled only when a detail is present; otherwise they keep their layout
                // defaults.
                mPackageDetail?.apply {
                    tvBrief.text = detail.extra.brief
                    iv_icon_head.setImageUrl(package_info.avatar)
                    tv_username.text = package_info.username
                    // The count text is the label joined directly to the number of result entries,
                    // e.g. three results give "已领取人数3".
                    tv_count.text = "已领取人数" + package_info.result.size

                    val iconsBeans = ArrayList<IcoInfoBean>()
                    for (resultBean in package_info.result) {
                        // Each result becomes an IcoInfoBean holding the uid as a string and the
                        // avatar.
                        iconsBeans.add(IcoInfoBean(resultBean.uid.toString(), resultBean.avatar))
                    }
                    // Tapping an icon opens the user detail for that entry's uid through the
                    // parent layout.
                    hnIcoRecyclerView.setOnItemClickListener { posInData, realType, dataBean -> mParentILayout.startIView(UserDetailUIView2(dataBean.uid)) }
                    hnIcoRecyclerView.maxAdapter.resetData(iconsBeans)

                    imageLayout.setNineImageConfig(object : RNineImageLayout.NineImageConfig {
                        override fun getWidthHeight(imageSize: Int): IntArray {
                            // Every image gets a fixed 250 dp square whatever the image count; at
                            // density 3.0 that is 750 by 750 pixels.
                            return intArrayOf((250 * ScreenUtil.density).toInt(), (250 * ScreenUtil.density).toInt())
                        }

                        override fun displayImage(imageView: GlideImageView, url: String, width: Int, height: Int, imageSize: Int) {
                            // Image loading is delegated with the size computed above.
                            UserDiscussItemControl.displayImage(imageView, url, width, height, imageSize)
                        }

                        override fun onImageItemClick(imageView: GlideImageView, urlList: List<String>, imageList: List<GlideImageView>,
                                                      index: Int) {

                        }
                    })
                    imageLayout.setImage(detail.extra.images)

                }

            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_squre_redbag_detail
            }

        })
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)

        // The detail is requested once, on first show; nothing else here calls loadDatas.
        loadDatas()
    }


    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
    }

    private fun loadDatas() {
        // Requests the packet detail with package_info set to 1 and parses the response as
        // PackageDetailBean.
        add(Api.api(SqureService::class.java)
                .squrePackageDetail(Param.buildMap("package_id:$package_id", "package_info:1"))
                .compose(Rx.transformer(PackageDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<PackageDetailBean>() {
                    override fun onSucceed(bean: PackageDetailBean?) {
                        super.onSucceed(bean)
                        mPackageDetail = bean
                        // A null body shows the empty layout. Otherwise the content layout is
                        // shown with the detail already stored.
                        if (bean == null) {
                            showEmptyLayout()
                        } else {
                            showContentLayout()
                        }
                    }

                    override fun onStart() {
                        super.onStart()
                        // The loading view is shown when the request starts and hidden in onEnd
                        // for every outcome.
                        showLoadView()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        hideLoadView()
                    }
                }))
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // The view starts in the loading state until the request finishes.
        return UIBaseView.LayoutState.LOAD
    }
}
