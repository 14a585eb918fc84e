/*
 * Lets the user tick which cached tags to show. The list shows every tag in TagsControl.cacheTags,
 * myTags holds the ticked ones, and tapping a row toggles it. Pressing 完成 saves the ticked tags
 * through TagsControl.setMyTags, closes the view and passes the same list to onTagsChange.
 */
package com.hn.d.valley.main.home.recommend

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.control.TagsControl

/**
 * 标签管理: 选择推荐里显示哪些标签, 完成后保存并回调选中的标签
 */
class TagsManageUIView2(val onTagsChange: (List<Tag>) -> Unit) : BaseContentUIView() {

    private val myTags = mutableListOf<Tag>()

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("标签管理")
                .addRightItem(TitleBarItem.build("完成") {
                    // Filtering cacheTags instead of copying myTags keeps the saved list in cache
                    // order, whatever order the taps came in; with cache [A, B, C], ticking C and
                    // then A saves [A, C].
                    val selected = TagsControl.cacheTags.filter { myTags.contains(it) }
                    TagsControl.setMyTags(selected)
                    finishIView()
                    onTagsChange(selected)
                })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        baseContentLayout.addView(RRecyclerView(mActivity).apply { id = R.id.recycler_view })
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // initMyTags runs before the adapter exists, so the first bind already reads its result
        // through myTags.
        TagsControl.initMyTags(TagsControl.cacheTags, myTags)
        v<RRecyclerView>(R.id.recycler_view).adapter = object : RBaseAdapter<Tag>(mActivity, TagsControl.cacheTags) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_tag_manage_layout

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: Tag) {
                holder.tv(R.id.text_view).text = bean.name
                holder.cb(R.id.check_box).isChecked = myTags.contains(bean)
                holder.clickItem {
                    // remove returns false when the tag was not ticked, so one call both unticks
                    // and detects the case that needs an add.
                    if (!myTags.remove(bean)) {
                        myTags.add(bean)
                    }
                    // Only the tapped row is rebound, to refresh its checkbox.
                    notifyItemChanged(position)
                }
            }
        }
    }
}
