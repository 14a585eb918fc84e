/*
 * Lets the user pick one community tag from a flow of checkable labels and returns it through
 * onTagListener when Save is tapped. The tag list lives in the companion object, so every instance
 * shares it and it is fetched from CommunityService only while it is empty; once filled, later
 * screens reuse it without a request. After a fetch, updateItemsLayout rebinds the single item,
 * which inflates one layout_tag view per tag into the flow layout.
 */
package com.hn.d.valley.community.iview

import android.view.View
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.kotlin.addView
import com.angcyo.uiview.kotlin.childs
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.RFlowLayout
import com.angcyo.uiview.widget.RTextCheckView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.community.service.CommunityService

class SelectorCommunityTagUIView : BaseItemUIView() {

    /**
     * Starts null; a click sets it, and a value set by the caller before binding makes that tag
     * show as checked.
     */
    var selectorTag: Tag? = null
    var onTagListener: ((tag: Tag?) -> Unit)? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
            .setTitleString("选择标签")
            .addRightItem(TitleBarItem.build("保存", {
                finishIView {
                    // The listener runs inside the callback given to finishIView and receives null
                    // if no tag was picked.
                    onTagListener?.invoke(selectorTag)
                }
            }))
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(
            object : SingleItem() {
                override fun onBindView(
                    holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?
                ) {
                    val flowLayout: RFlowLayout = holder.v(R.id.flow_layout)
                    flowLayout.addView(tagList, object : OnAddViewCallback<Tag>() {

                        override fun getLayoutId(): Int {
                            return R.layout.layout_tag
                        }

                        override fun onCreateView(child: View) {
                            super.onCreateView(child)
                        }

                        override fun onInitView(view: View, data: Tag?, index: Int) {
                            super.onInitView(view, data, index)
                            data?.let {
                                val textView: RTextCheckView = view.findViewById(R.id.text_view)
                                // The label below starts checked when its tag equals selectorTag,
                                // so a preset selection survives rebinding.
                                textView.text = it.name

                                //显示选择标签
                                textView.isChecked = selectorTag == it

                                textView.clickIt {
                                    // Clicking records this tag and unchecks every other child of
                                    // the flow layout, so no other label stays checked.
                                    selectorTag = data
                                    flowLayout.childs { i, view ->
                                        if (view != textView) {
                                            (view as RTextCheckView).isChecked = false
                                        }
                                    }
                                }
                            }
                        }
                    })
                }

                override fun getItemLayoutId(): Int = R.layout.item_selector_community_tag_layout

            }
        )
    }

    override fun onLoadDefaultDataFirst() {
        super.onLoadDefaultDataFirst()
        // The request is skipped when tags are already cached, so the list is not refreshed while
        // this process keeps it.
        if (tagList.isEmpty()) {
            add(
                Api.api(CommunityService::class.java)
                    .getTags(Param.buildMap())
                    .compose(Rx.transformerList(Tag::class.java))
                    .subscribe(object : BaseSingleSubscriber<List<Tag>>() {
                        override fun onSucceed(bean: List<Tag>) {
                            super.onSucceed(bean)
                            // Clearing before addAll replaces the cached tags instead of appending
                            // duplicates.
                            tagList.clear()
                            tagList.addAll(bean)
                            updateItemsLayout()
                        }
                    })
            )
        }
    }

    companion object {
        private val tagList = mutableListOf<Tag>()
    }
}
