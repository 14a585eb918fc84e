/*
 * Shows the cooperation screen: a single item whose tip reflects the constructor type, and, for
 * type 1, a list bound to the current user's shop. The screen starts in the loading state, and
 * loadShopInfo either shows content directly or requests the user's shop list. fillData passes the
 * result to skillsAdapter, which is built in initOnShowContentLayout and attached to the recycler
 * each time the item binds. Opening the add or manage screens sets loadShoplist and passes
 * loadShopInfo as a callback, so the list can be reloaded from there.
 */
package com.hn.d.valley.main.shop

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ListModel
import com.hn.d.valley.bean.ShopListBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.skin.SkinUtils

/**
 * 我要展示创建页面,已经创建则完成
 */
class CooperationShopUIView(val type: Int = 1) : BaseItemUIView() {

    /**
     * View types for skillsAdapter rows; these are separate from the constructor's type values 1
     * and 2.
     */
    companion object {
        val EDIT_SHOP_TYPE = 0
        val ADD_SHOP_TYPE = 1
    }

    /**
     * Set to true just before leaving for the add or manage screens, and cleared in
     * onViewShowNotFirst.
     */
    var loadShoplist = false

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("我要合作")
    }

    /**
     * The screen stays in the loading state until loadShopInfo or fillData calls
     * showContentLayout.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState = UIBaseView.LayoutState.LOAD

    /**
     * Exactly one item, so initView runs whenever that item is bound.
     */
    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.shop_cooperation_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                initView(holder)
            }
        })
    }

    private var skillsAdapter: RModelAdapter<ShopListBean>? = null

    /**
     * Reads skillsAdapter when the item binds, so the recycler shows nothing until
     * initOnShowContentLayout has created the adapter.
     */
    private fun initView(holder: RBaseViewHolder) {
        val recyclerView = holder.v<RRecyclerView>(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = layoutManager
        // Removing the decoration first keeps repeated binds from stacking it, which would add its
        // bottom offset more than once.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = skillsAdapter

        val successTip = holder.tv(R.id.tv_success_tip)
        // Type 2 means verification is under review: the tip opens the verification info, and the
        // recycler is hidden below.
        if (type == 2) {
            successTip.text = "认证审核中"
            holder.click(successTip) {
                startIView(UserVerifiedUIView(UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO))
            }
            // 根据皮肤选择图标
            when(SkinUtils.getSkin()) {
                // Skins 1, 2 and 3 pick the black, green and blue icons; any other skin value
                // leaves the tip's drawable unchanged.
                1 ->
                    successTip.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getDrawable(R.drawable.shenhezhong_icon_black),
                        null,
                        null
                    )
                2 ->
                    successTip.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getDrawable(R.drawable.shenhezhong_icon_green),
                        null,
                        null
                    )
                3 ->
                    successTip.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getDrawable(R.drawable.shenhezhong_icon_blue),
                        null,
                        null
                    )
            }
            recyclerView.visibility = View.GONE
        }

        // Type 1 keeps the recycler visible and shows the passed icon, chosen with the same skin
        // mapping.
        if (type == 1){
            holder.click(R.id.tv_success_tip) {
                startIView(UserVerifiedUIView(UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO))
            }
            when (SkinUtils.getSkin()) {
                1 ->
                    successTip.setCompoundDrawablesWithIntrinsicBounds(
                        null, getDrawable(R.drawable.yitongguo_icon_black), null, null)
                2 ->
                    successTip.setCompoundDrawablesWithIntrinsicBounds(
                        null, getDrawable(R.drawable.yitongguo_icon_green), null, null)
                3 ->
                    successTip.setCompoundDrawablesWithIntrinsicBounds(
                        null, getDrawable(R.drawable.yitongguo_icon_blue), null, null)
            }
        }
    }

    //<editor-fold desc="适配器定义">

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // Loads only on first show; later shows only clear loadShoplist.
        loadShopInfo()

    }

    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        if (loadShoplist) {
            loadShoplist = false
        }
    }

    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each row gets a bottom gap of half base_xhdpi; for example, 20px gives 10px.
            outRect.bottom = mActivity.resources.getDimensionPixelOffset(R.dimen.base_xhdpi) / 2
        }
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()


        skillsAdapter = object : RModelAdapter<ShopListBean>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                if (viewType == ADD_SHOP_TYPE) {
                    return R.layout.shop_add_item
                } else {
                    return R.layout.shop_show_item
                }
            }

            // Positions covered by data are shop rows; any later position is the add row. With an
            // empty list, position 0 is not below 0, so it becomes ADD_SHOP_TYPE.
            override fun getItemType(position: Int): Int {
                if (position < mAllDatas.size) {
                    return EDIT_SHOP_TYPE
                } else {
                    return ADD_SHOP_TYPE
                }
            }

            // The adapter always shows one row: the first shop if one exists, or the add entry.
            override fun getItemCount(): Int {
                return 1
            }

            override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: ShopListBean?) {
                if (getItemType(position) == ADD_SHOP_TYPE) {
                    holder.itemView.setOnClickListener {
                        loadShoplist = true
                        startIView(AddEditShopUIView(null) {
                            loadShopInfo()
                        })
                    }
                } else if (getItemType(position) == EDIT_SHOP_TYPE) {
                    holder.v<GlideImageView>(R.id.image_view).run {
                        reset()
                        // An image string that splits to nothing throws here; the exception is
                        // swallowed, so the view stays reset.
                        try {
                            setUrl(RUtils.split(bean?.images)[0])
                        } catch (e: Exception) {
                        }
                    }
                    holder.v<RTextView>(R.id.tv_shop_name).run {
                        text = bean?.name
                    }
                    holder.itemView.setOnClickListener {
                        // Status "2" (deleted) and "0" (blocked) only show a toast; any other
                        // status opens the manage screen.
                        if (bean?.status.equals("2")) {
                            T_.show("店铺已删除")
                            return@setOnClickListener
                        }
                        if (bean?.status.equals("0")) {
                            T_.show("店铺已被系统屏蔽")
                            return@setOnClickListener
                        }
                        loadShoplist = true
                        // shop_id is forced non-null and parsed as an Int. The callback reloads
                        // the shop list when the manage screen calls it.
                        startIView(ShopManageUIView(bean?.shop_id!!.toInt(), UserCache.getUserAccount()) {
                            loadShopInfo()
                        })
                    }
                }
            }
        }
    }

    //</editor-fold desc="适配器定义">

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.base_white)
    }

    /**
     * type等于1还需要查询是否已经开了店铺，等于2则显示加载认证页面
     */
    fun loadShopInfo() {
        // Only type 1 queries shops; any other type shows content at once, with no request.
        if (type != 1) {
            showContentLayout()
            return
        }
        // The subscription is added to this view, and the shop list is requested for the cached
        // user account.
        add(Api.api(ShopService::class.java)
            .shopList(Param.buildMap("to_uid:${UserCache.getUserAccount()}"))
            .compose(Rx.transformer(ShopListModel::class.java))
            .subscribe(object : BaseSingleSubscriber<ShopListModel>() {
                override fun onSucceed(bean: ShopListModel?) {
                    super.onSucceed(bean)
                    fillData(bean)
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    // The no-network layout retries by calling loadShopInfo again.
                    showNonetLayout { loadShopInfo() }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    showErrorLayout()
                }
            }))
    }

    private fun fillData(bean: ShopListModel?) {
        // Content is shown before the null check, so a null result leaves the screen visible with
        // the adapter unchanged.
        showContentLayout()
        if (bean == null) {
            return
        }

        // The title changes only when at least one shop exists; an empty list keeps the original
        // title.
        if (bean.data_list.size > 0) {
            setTitleString("我的店铺")
        }

        skillsAdapter?.resetData(bean.data_list)
        refreshLayout()
    }

    /**
     * Response model typed as a ListModel of ShopListBean; fillData reads its data_list.
     */
    data class ShopListModel(val args: Int) : ListModel<ShopListBean>()
}
