/*
 * Lists the shops that belong to to_uid on a standalone screen titled "店铺" and opens
 * ShopManageUIView for a tapped shop. onUILoadData fetches shopList, parses the response into
 * ShopListModel and passes its data_list to onUILoadDataEnd. With no network it shows a retry
 * layout that runs loadData again.
 */
package com.hn.d.valley.main.shop

import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ListModel
import com.hn.d.valley.bean.ShopListBean
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.sub.other.SingleRecyclerUIView

class ShopListUIView(val to_uid: String) : SingleRecyclerUIView<ShopListBean>() {

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, ShopListBean, String> {
        return object : RExBaseAdapter<String, ShopListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.shop_show_item
            }

            override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: ShopListBean?) {
                // reset clears a recycled row's image; if images is empty or splitting fails, the
                // exception is swallowed and the image stays blank.
                val glideImageView = holder.v(R.id.image_view) as GlideImageView
                glideImageView.reset()
                try {
                    glideImageView.setUrl(RUtils.split(bean?.getImages())[0])
                } catch (e: Exception) {

                }
                val textView = holder.v(R.id.tv_shop_name) as RTextView
                textView.text = bean?.getName()

                holder.itemView.setOnClickListener {
                    // The shop id string is converted to Int and passed on with to_uid and a null
                    // third argument.
                    startIView(ShopManageUIView(bean?.getShop_id()!!.toInt(), to_uid, null))
                }
            }
        }
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)

        // The request carries only to_uid; the page argument is not sent.
        add(Api.api(ShopService::class.java)
                .shopList(Param.buildMap("to_uid:$to_uid"))
                .compose(Rx.transformer(ShopListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<ShopListModel>() {
                    override fun onSucceed(bean: ShopListModel?) {
                        super.onSucceed(bean)

                        onUILoadDataEnd(bean?.getData_list())
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        // The retry block calls loadData, which runs this request again.
                        showNonetLayout {
                            loadData()
                        }
                    }
                }))
    }

    /**
     * Target type for Rx.transformer; only its data_list is read.
     */
    data class ShopListModel(val args: Int) : ListModel<ShopListBean>()

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.base_white)
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // The screen starts in the LOAD state rather than the base default.
        return UIBaseView.LayoutState.LOAD
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

    override fun getTitleBar(): TitleBarPattern? {
        return super.getTitleBar()?.setTitleString("店铺")
    }

}
