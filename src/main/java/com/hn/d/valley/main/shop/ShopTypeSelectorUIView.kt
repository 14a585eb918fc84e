/*
 * Lets the user pick a shop category from tag chips and returns the choice through `onTypeResult`.
 * Categories come from `ShopTypeControl`. If that list is empty the screen shows a tip and closes;
 * otherwise one adapter row is bound, filling a flow layout with one check chip per category.
 * Tapping a chip shows that category's description. On confirm, each checked chip's category is
 * read back from its view tag.
 */
package com.hn.d.valley.main.shop

import android.graphics.Color
import com.angcyo.uiview.kotlin.childs
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.RFlowLayout
import com.angcyo.uiview.widget.RTextCheckView
import com.hn.d.valley.R
import com.hn.d.valley.bean.ShopTypeBean
import com.hn.d.valley.control.ShopTypeControl
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

/**
 * 选择店铺类型
 */
class ShopTypeSelectorUIView(val ids: String, val onTypeResult: ((ShopTypeBean) -> Unit)) : SingleRecyclerUIView2<ShopTypeBean>() {

    /**
     * Stays null until the adapter row is bound; the confirm button relies on that to tell whether
     * any chips exist.
     */
    var flowLayout: RFlowLayout? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("店铺类别")
                .addRightItem(TitleBarItem.build("确定") {
                    finishIView {
                        // If the list was never bound, the callback still fires once, with an
                        // empty `ShopTypeBean`.
                        if (flowLayout == null) {
                            onTypeResult.invoke(ShopTypeBean())
                        } else {
                            // The callback is called once for each checked chip, using the bean
                            // stored in that chip's tag.
                            flowLayout?.childs { index, view ->
                                if (view is RTextCheckView) {
                                    if (view.isChecked) {
                                        onTypeResult.invoke(view.getTag(R.id.tag) as ShopTypeBean)
                                    }
                                }
                            }
                        }
                    }
                })
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, ShopTypeBean, String> {
        return object : RExBaseAdapter<String, ShopTypeBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_shop_type_layout
            }

            /**
             * A single row holds the whole flow layout, so the data count is fixed at 1.
             */
            override fun getDataCount(): Int {
                return 1
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: ShopTypeBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                flowLayout = holder.v(R.id.flow_layout)
                // Clears earlier chips so rebinding the row does not add duplicates.
                flowLayout?.removeAllViews()

                ShopTypeControl.shopTypeList?.mapIndexed { index, bean ->
                    flowLayout?.let { layout ->
                        val view = layout.addCheckTextView(bean.name, Color.parseColor("#F96B41"), Color.WHITE)!!
                        view.clickIt {
                            // `clearCheck` is given the tapped chip, and the chip's description is
                            // shown in the tip view.
                            layout.clearCheck(it as RTextCheckView)
                            holder.tv(R.id.tip_view).setText(bean.desc)
                        }
                        // Any type whose id is one of the whole ids in ids is preselected and
                        // clicked so its description shows.
                        if (ids.split(Regex("\\W+")).contains(bean.id)) {
                            // For example, ids "3,7" splits into "3" and "7", so the categories
                            // with those ids start checked and their descriptions are shown
                            // through a simulated click.
                            view.isChecked = true
                            holder.clickView(view)
                        }
                        // The confirm handler reads this tag to find which category a checked chip
                        // stands for.
                        view.setTag(R.id.tag, bean)
                        view
                    }
                }
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // An empty or missing category list closes the screen after a tip, so the adapter only
        // binds once data is present.
        ShopTypeControl.getShopType {
            if (RUtils.isListEmpty(it)) {
                Tip.tip("获取分类失败")
                finishIView()
            } else {
                onUILoadDataFinish()
                showContentLayout()
            }
        }
    }
}
