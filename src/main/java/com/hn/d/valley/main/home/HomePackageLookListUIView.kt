/*
 * Shows one tab of package history as a paged list, with a header that totals expense and income.
 * onUILoadData requests packageHistory with the tab and page, and registers the subscription
 * through add. The rows come from data_list, and the whole model becomes the header bean on the
 * first page only. The view builds its recycler from its own layout, has no title bar and reports
 * that it is loaded inside a view pager.
 */
package com.hn.d.valley.main.home

import android.view.LayoutInflater
import android.view.View
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseRecyclerUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.PackageHistoryModel
import com.hn.d.valley.emoji.MoonUtil
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.squre.SqureRedbagDetailUIView2
import com.hn.d.valley.service.SqureService

/**
 * tab is sent unchanged as the "tab" request parameter.
 */
class HomePackageLookListUIView(val tab : Int) : BaseRecyclerUIView<PackageHistoryModel, PackageHistoryModel.DataListBean, String>() {

    override fun onUILoadData(page: String, extend: String) {
        super.onUILoadData(page, extend)

        add(Api.api(SqureService::class.java).packageHistory(Param.buildMap("tab:$tab", "page:$page"))
                .compose(Rx.transformer(PackageHistoryModel::class.java))
                .subscribe(object : BaseSingleSubscriber<PackageHistoryModel?>() {
                    override fun onSucceed(bean: PackageHistoryModel?) {
                        super.onSucceed(bean)

                        // A null bean shows the empty layout. Otherwise the rows are appended or
                        // replaced through onUILoadDataEnd. The header is reset only for page 1 or
                        // below, so later pages keep the totals from the first response.
                        if (bean == null) {
                            //show empty
                            showEmptyLayout()
                        } else {
                            onUILoadDataEnd(bean.data_list)
                            if (page.toInt() <= 1) {
                                mRExBaseAdapter.resetHeaderData(bean)
                            }
                        }

                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Only a failed request moves the list into its load-error state; a
                        // successful end does nothing more here.
                        if (isError) {
                            onUILoadDataError()
                        }
                    }
                }))

    }

    /**
     * The override is empty, so a change in emptiness triggers no extra work in this view.
     */
    override fun onEmptyData(isEmpty: Boolean) {
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<PackageHistoryModel, PackageHistoryModel.DataListBean, String> {
        return object : RExBaseAdapter<PackageHistoryModel, PackageHistoryModel.DataListBean, String>(mActivity){
            override fun getItemLayoutId(viewType: Int): Int {
                // Header and data types get their own layouts. Any other type falls back to the
                // adapter's default.
                return if (isHeaderItemType(viewType))
                    R.layout.item_home_package_look_header_layout
                else if (isDataItemType(viewType))
                    R.layout.item_home_package_look_data_layout
                else
                    super.getItemLayoutId(viewType)
            }
            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: PackageHistoryModel?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)

                headerBean?.apply {
                    // Both amounts are divided by 100 and formatted to two decimals; for example,
                    // an expense of 12345 becomes 123.45.
                    holder.tv(R.id.money_sum_view1).text = (expense.toFloat() / 100f).decimal(2, false)
                    holder.tv(R.id.money_sum_view2).text = (income.toFloat() / 100f).decimal(2, false)
                }

            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: PackageHistoryModel.DataListBean?) {
                super.onBindDataView(holder, posInData, dataBean)

                dataBean?.apply {

                    //头像
                    holder.glideImgV(R.id.user_image_view).apply {
                        // reset runs before setUrl so that a reused holder does not keep showing
                        // the previous row's image.
                        reset()
                        setUrl(avatar)
                    }
                    holder.click(R.id.user_image_view) {
                        mParentILayout.startIView(UserDetailUIView2(uid))
                    }

                    holder.click(R.id.item_click_layout) {
                        mParentILayout.startIView(SqureRedbagDetailUIView2(package_id))
                    }

                    //多媒体
                    holder.glideImgV(R.id.shop_image_view).apply {
                        reset()
                        // Only media_type 3 shows a thumbnail, taken from the first entry of the
                        // split media string. An empty split, or any other type, hides the image.
                        when(media_type.toInt()) {
                            3 -> {
                                val split = RUtils.split(media)
                                if (split.size > 0) {
                                    visibility = View.VISIBLE
                                    setUrl(split[0])
                                } else {
                                    visibility = View.GONE
                                }
                            }

                            else -> {
                                visibility = View.GONE
                            }
                        }
                    }

                    //昵称
                    holder.tv(R.id.user_name_view).text = username

                    //简述
                    MoonUtil.show(mContext, holder.tv(R.id.brief_view), content)

                    //时间 1970年的时间戳
                    holder.timeV(R.id.time_view).setTime(created.toLong() * 1000L)

                    //红包状态
                    holder.view(R.id.status_tip_view).visibility = if (status == 1) View.VISIBLE else View.INVISIBLE

                }
            }
        }
    }

    /**
     * The view starts in the loading state, before the first response arrives.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.LOAD
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    /**
     * The recycler and refresh layout are both taken from this custom layout, so these fields are
     * set before the base class uses them.
     */
    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val findViewById = inflate(R.layout.view_home_package_look_list_layout)
        mRecyclerView = findViewById.findViewById(R.id.recycler_view)
        mRefreshLayout = findViewById.findViewById(R.id.refresh_view)
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return true
    }
}
