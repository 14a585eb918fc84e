/*
 * Shows a four-column grid of skill categories and sub-skills and lets the user pick one
 * sub-skill, or the "all" row to clear the choice. The picked type and subType live in this view's
 * own fields, copied from the FilterBean at construction. They are written back to the FilterBean
 * only when the right title-bar button is tapped. When the adapter binds a selected sub-skill row,
 * that row copies its type and subtype into the fields and refreshes the "all" row through
 * setSelector(). Category rows span the whole grid width; sub-skill rows take one column each.
 */
package com.hn.d.valley.main.seek

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.int_
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.rsen.RefreshLayout
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.bean.SkillSubBean
import com.hn.d.valley.control.SkillListControl
import com.hn.d.valley.skin.SkinUtils
import com.hn.d.valley.sub.other.SingleRecyclerUIView

/**
 * 筛选技能
 * */
class SkillSelectorUIView(val filterBean: FilterBean) : SingleRecyclerUIView<SkillSubBean>() {

    override fun getTitleBar(): TitleBarPattern {
        // Copies the working pair into filterBean, then finishes; until this runs, taps change
        // only this view's fields, not the bean.
        return super.getTitleBar().addRightItem(TitleBarItem("确定", {
            filterBean.subtype = subType
            filterBean.type = type
            finishIView()
        }))
    }

    /**
     * Views of the "all" row, found in initOnShowContentLayout; setSelector() unwraps them with
     * !!, so it must not be called before that method has run.
     */
    var tv_title: TextView? = null
    var iv_selected: ImageView? = null
    /**
     * Working copy of the filter; an empty string in either field means the "all" row counts as
     * selected.
     */
    var type = ""
    var subType = ""

    init {
        // The !! throws if the bean's type or subtype is null, so callers must fill both, even if
        // only with empty strings, before building this view.
        type = filterBean.type!!
        subType = filterBean.subtype!!
    }

    override fun getTitleString(): String {
        return "筛选技能"
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState = UIBaseView.LayoutState.CONTENT

    override fun createBaseItemDecoration(): RBaseItemDecoration {
        return super.createBaseItemDecoration()
            .setMarginStart(getDimensionPixelOffset(R.dimen.base_xhdpi))
    }

    override fun initRefreshLayout() {
        super.initRefreshLayout()
        mRefreshLayout.setPlaceholderView()
        mRefreshLayout.setRefreshDirection(RefreshLayout.BOTH)
        mRefreshLayout.setNotifyListener(false)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // Data comes from SkillListControl when the content shows, replacing whatever the adapter
        // held, so no paging or network load is involved.
        mRExBaseAdapter.resetAllData(SkillListControl.getAllSubSkillBeanCategory())
        tv_title = v(R.id.text_view)
        iv_selected = v(R.id.iv_selected)
        // Styles the "all" row from the initial pair before any grid row binds and possibly
        // overwrites it.
        setSelector()
        click(R.id.all_layout) {
            // Tapping "all" does nothing while the adapter has no selected row; otherwise it
            // clears both fields, marks "all" selected and deselects every row.
            if (!mRExBaseAdapter.allSelectorList.isEmpty()) {
                type = ""
                subType = ""
                setSelector()
                mRExBaseAdapter.unSelectorAll(true)
            }
        }
    }

    override fun hasDecoration(): Boolean = false

    override fun inflateRecyclerRootLayout(
        baseContentLayout: ContentLayout,
        inflater: LayoutInflater
    ) {
        inflate(R.layout.view_skill_selector_layout)
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, SkillSubBean, String> {
        return object : RExBaseAdapter<String, SkillSubBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                // 10001 means a category section row and 10002 a sub-skill row; the same numbers
                // are used by getItemType, the binding code, the item decoration and the span
                // lookup, so they must change together.
                return if (viewType == 10001) {
                    R.layout.item_text_skill_section
                } else {
                    R.layout.item_select_skill
                }
            }

            override fun onBindCommonView(
                holder: RBaseViewHolder,
                position: Int,
                bean: SkillSubBean
            ) {
                val tvTitle = holder.tv(R.id.text_view)
                tvTitle.text = bean.title

                if (getItemType(position) == 10002) {
                    //普通型
                    val contentIV: ImageView = holder.v(R.id.iv_selected)
                    contentIV.visibility = View.GONE
                    // The width is a quarter of the screen minus the 8dp right offset from the
                    // decoration; for example, a 1080px screen at density 3 gives 270 - 24 =
                    // 246px.
                    val width = ScreenUtil.getScreenWidth() / 4
                    tvTitle.width = width - ScreenUtil.dip2px(8f)
                    // Skin values 1, 2 and 3 choose the background selector and check icon; any
                    // other value keeps the layout's own drawables.
                    when (SkinUtils.getSkin()) {
                        1 -> {
                            tvTitle.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_black_selector)
                            contentIV.setImageResource(R.drawable.selected_xuanzhechushou_black)
                        }
                        2 -> {
                            tvTitle.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_green_selector)
                            contentIV.setImageResource(R.drawable.selected_xuanzhechushou_green)

                        }
                        3 -> {
                            tvTitle.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_blue_selector)
                            contentIV.setImageResource(R.drawable.selected_xuanzhechushou_blue)
                        }
                    }

                    holder.itemView.setOnClickListener {
                        // The listener captures the position from bind time.
                        setSelectorPosition(position)
                    }
                    // Items are checked against the working copy, so a rebound row for the current
                    // skill selects itself again.
                    if (bean.subtype.toString() == subType && bean.type.toString() == type) {
                        setSelectorPosition(position)
                    }
                } else if (holder.itemViewType == 10001) {
                    val itemIV: GlideImageView = holder.glideImgV(R.id.image_view)
                    // The image view is reset before its URL is set, so a recycled category row
                    // does not keep the previous icon.
                    itemIV.reset()
                    itemIV.setUrl(bean.icon)
                }
            }

            init {
                // Set in init so the selection model is in place before any row binds.
                setModel(RModelAdapter.MODEL_SINGLE)
            }

            override fun onBindModelView(
                model: Int,
                isSelector: Boolean,
                holder: RBaseViewHolder,
                position: Int,
                bean: SkillSubBean
            ) {
                super.onBindModelView(model, isSelector, holder, position, bean)
                // Only sub-skill rows get selection styling; category rows keep just the base
                // binding.
                if (getItemType(position) == 10002) {
                    val tvTitle = holder.tv(R.id.text_view)
                    tvTitle.isSelected = isSelector
                    if (isSelector) {
                        tvTitle.setTextColor(SkinHelper.getSkin().themeSubColor)
                    } else {
                        tvTitle.setTextColor(getColor(R.color.base_text_color_dark))
                    }
                    val contentIV: ImageView = holder.v(R.id.iv_selected)
                    if (isSelector) {
                        contentIV.visibility = View.VISIBLE
                        // A row bound as selected writes its pair into the fields. It then calls
                        // setSelector(), which with both values non-empty shows "all" as
                        // unselected.
                        subType = bean.subtype.toString()
                        type = bean.type.toString()
                        setSelector()
                    } else {
                        contentIV.visibility = View.GONE
                    }
                }
            }

            override fun getItemType(position: Int): Int {
                // allDatas holds categories and sub-skills in one list; only isCategory tells them
                // apart.
                val bean = allDatas[position]
                return if (bean.isCategory) {
                    10001
                } else {
                    10002
                }
            }
        }
    }

    /**
     * select  是否选中
     * */
    private fun setSelector(tvTitle: TextView, contentIV: ImageView, select: Boolean) {
        // Applies the selected or unselected look to a title and check icon, using the same
        // skin-to-drawable mapping as the sub-skill rows.
        contentIV.visibility = if (select) View.VISIBLE else View.GONE
        tvTitle.isSelected = select
        when (SkinUtils.getSkin()) {
            1 -> {
                tvTitle.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_black_selector)
                contentIV.setImageResource(R.drawable.selected_xuanzhechushou_black)
            }
            2 -> {
                tvTitle.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_green_selector)
                contentIV.setImageResource(R.drawable.selected_xuanzhechushou_green)

            }
            3 -> {
                tvTitle.setBackgroundResource(R.drawable.grey_999999_color_bg_stroke_round_blue_selector)
                contentIV.setImageResource(R.drawable.selected_xuanzhechushou_blue)
            }
        }
        if (select) {
            // The selected text colour follows the current skin theme, and the unselected colour
            // is fixed.
            tvTitle.setTextColor(SkinHelper.getSkin().themeSubColor)
        } else {
            tvTitle.setTextColor(getColor(R.color.base_text_color_dark))
        }
    }

    fun setSelector() {
        // "all" counts as selected when either field is empty; for example, type "3" with subType
        // "" still shows "all" selected.
        setSelector(tv_title!!, iv_selected!!, type.isEmpty() || subType.isEmpty())
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Four spans, matching the quarter-screen cell width used when sub-skill rows bind.
        val gridLayoutManager = GridLayoutManager(mActivity, 4)
        //设置item余留间距
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                val itemIndex = itemPosition
                // Sub-skill rows get 8dp to the right and below. Category rows get a top gap
                // instead: 10dp for the first item and 20dp for later ones, to separate the
                // sections.
                if (mRExBaseAdapter.getItemType(itemIndex) == 10002) {
                    outRect.right = ScreenUtil.dip2px(8f)
                    outRect.bottom = ScreenUtil.dip2px(8f)
                } else {
                    outRect.top = if (itemIndex == 0) {
                        ScreenUtil.dip2px(10f)
                    } else {
                        ScreenUtil.dip2px(20f)
                    }
                }
            }
        })
        //分组占满整行
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (mRExBaseAdapter.getItemType(position) == 10002) 1 else 4
        }
        mRecyclerView.layoutManager = gridLayoutManager
    }
}
