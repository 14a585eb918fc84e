/*
 * Shows a picker where the user chooses up to MAX_TAGS_COUNT tags from system categories and a row
 * of their own custom tags, and returns the result on save. Tags are fetched once in
 * onViewShowFirst, then initOnShowContentLayout builds the adapter data: one header row listing
 * selected tags, the custom-tag row at data position 0, then the system categories.
 * selectorTagList and customTagList are shared by the title bar, the header and every data row,
 * and each change re-binds rows by adapter position. Custom tag additions and deletions are also
 * sent to the server through editTag.
 */
package com.hn.d.valley.main.me

import android.os.Bundle
import android.view.View
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.kotlin.addView
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.RFlowLayout
import com.angcyo.uiview.widget.RTextCheckView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.TagsModel
import com.hn.d.valley.service.TagService
import com.hn.d.valley.sub.other.SingleRecyclerUIView

/**
 * selectorTags is the starting selection and also the baseline the save button compares against;
 * onResult receives the selected tags and the custom tags, each joined by RUtils.connect.
 */
class MyTagsSelectorUIView(val selectorTags: List<String>? = null, val onResult:(String,String)->Unit)
            : SingleRecyclerUIView<TagsModel.SysBean>() {

    /** 最多可选中的标签数量 */
    companion object {
        /**
         * A mutable companion field, so changing it affects every instance and the check in the
         * checked-change listener.
         */
        var MAX_TAGS_COUNT = 2
    }

    /** 全部可以选择的标签 */
    var tagsModel: TagsModel? = null

    /** 当前选择的标签 */
    val selectorTagList = mutableListOf<String>()

    /** 自有自定义标签 */
    val customTagList = mutableListOf<String>()

    /**
     * Copies the starting tags so user edits never modify selectorTags, which stays the unchanged
     * baseline.
     */
    init {
        if (selectorTags != null) {
            selectorTagList.addAll(selectorTags)
        }
    }

    override fun getTitleString(): String {
        return "选择标签"
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().addRightItem(TitleBarItem("保存") {
            // The screen closes on every save; the block only decides whether onResult is called.
            finishIView {
                // With no starting tags, the callback is skipped only when nothing is selected and
                // no custom tag exists besides the trailing "add" marker.
                if (selectorTags == null) {
                    //如果默认
                    if (selectorTagList.isEmpty() && getCustomTagsList(customTagList).isEmpty()) {
                        return@finishIView
                    }
                } else {
                    //如果没有变更
                    if (selectorTags.size == selectorTagList.size && selectorTags.containsAll(selectorTagList)) {
                        return@finishIView
                    }
                }

                // getCustomTagsList strips the trailing "add" marker, so only real custom tags are
                // returned.
                onResult.invoke(RUtils.connect(selectorTagList), RUtils.connect(getCustomTagsList(customTagList)))
            }
        })
    }

    override fun initRefreshLayout() {
        super.initRefreshLayout()
        mRefreshLayout.setNotifyListener(false)
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, TagsModel.SysBean, String>? {
        return object : RExBaseAdapter<String,TagsModel.SysBean,String>(mActivity) {

            /**
             * Adding the position gives every row its own view type, so a holder is never recycled
             * into a different position with another flow layout.
             */
            override fun getHeaderItemType(posInHeader: Int): Int {
                return super.getHeaderItemType(posInHeader) + posInHeader
            }

            override fun getDataItemType(posInData: Int): Int {
                return super.getDataItemType(posInData) + posInData
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_my_tags_selector_layout
            }

            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                val flowLayout = holder.v(R.id.flow_layout) as RFlowLayout
                holder.tv(R.id.text_view).text = "已选标签"

                // Every selected tag is drawn checked; tapping one deselects it.
                flowLayout.addView(selectorTagList,object : OnAddViewCallback<String>() {
                    override fun getLayoutId(): Int {
                        return R.layout.item_tag_selector_layout
                    }

                    override fun onInitView(itemView: View, data: String?, index: Int) {
                        super.onInitView(itemView, data, index)
                        val checkView = itemView.findViewById<RTextCheckView>(R.id.check_view)
                        checkView.text = data
                        checkView.isChecked = true
                        holder.click(checkView) {
                            selectorTagList.remove(data)
                            // The whole adapter is refreshed, not just the header, so the same tag
                            // also becomes unchecked in its category row.
                            mRExBaseAdapter.notifyItemRangeChanged(0,mRExBaseAdapter.itemCount)
                        }
                    }
                })

            }

            /**
             * Data position 0 is the custom-tag row built in initOnShowContentLayout; the rest are
             * system categories.
             */
            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: TagsModel.SysBean) {
                super.onBindDataView(holder, posInData, dataBean)
                val flowLayout = holder.v(R.id.flow_layout) as RFlowLayout
                holder.tv(R.id.text_view).text = dataBean.title

                val list = RUtils.split(dataBean.tags_name)
                flowLayout.addView(list!!, object : OnAddViewCallback<String>() {
                    override fun getLayoutId(): Int {
                        return R.layout.item_tag_selector_layout
                    }

                    override fun onInitView(itemView: View, data: String?, index: Int) {
                        super.onInitView(itemView, data, index)
                        val checkView = itemView.findViewById<RTextCheckView>(R.id.check_view)
                        checkView.text = data
                        // The listener is removed before restoring the checked state, so
                        // re-binding does not add or remove tags.
                        checkView.setOnCheckedChangeListener(null)
                        checkView.isChecked = selectorTagList.contains(data)
                        // Checking is refused once MAX_TAGS_COUNT tags are selected: with the
                        // limit 2 and two tags chosen, a third tap shows an error and the box is
                        // unchecked again.
                        checkView.setOnCheckedChangeListener { view, isChecked ->
                            if (selectorTagList.size >= MAX_TAGS_COUNT && isChecked) {
                                T_.error("最多只能选中${MAX_TAGS_COUNT}个标签")
                                view.setChecked(false,false)
                            } else {
                                if (isChecked) {
                                    selectorTagList.add(data!!)
                                } else {
                                    selectorTagList.remove(data)
                                }
                                // Only the header (adapter position 0) is re-bound to show the new
                                // selection.
                                mRExBaseAdapter.notifyItemChanged(0)
                            }
                        }
                        if (posInData == 0) {
                            //自定义标签, 则需要一个最后添加标签的item
                            val addView = itemView.findViewById<View>(R.id.add_view)
                            val deleteView = itemView.findViewById<View>(R.id.delete_view)
                            // The last entry of the custom row is the "add" marker: it shows the
                            // plus view instead of a checkbox, while real tags show a delete view.
                            if (list.size - 1 == index) {
                                //最后一个, +
                                addView.visibility = View.VISIBLE
                                deleteView.visibility = View.GONE
                                checkView.visibility = View.GONE
                            } else {
                                //显示 -
                                addView.visibility = View.GONE
                                deleteView.visibility = View.VISIBLE
                                checkView.visibility = View.VISIBLE
                            }

                            holder.click(addView) {
                                // The size includes the "add" marker, so 4 real custom tags plus
                                // the marker give 5 and block further additions.
                                if (customTagList.size >= 5) {
                                    T_.show("最多可设置四个自定义标签")
                                } else {
                                    startIView(CustomTagUIView { text ->
                                        val allTags = mutableListOf<String>()
                                        // Duplicates are checked against the selection and every
                                        // tag in every row, so a text equal to "add" is also
                                        // rejected because the marker is in the custom row.
                                        allTags.addAll(selectorTagList)
                                        mRExBaseAdapter.allDatas.forEach {
                                            allTags.addAll(RUtils.split(it.tags_name))
                                        }
                                        allTags.forEach {
                                            if (it == text) {
                                                T_.show("请勿添加重复标签")
                                                return@CustomTagUIView
                                            }
                                        }
                                        // A new custom tag is auto-selected only while fewer than
                                        // two are selected, a literal 2 rather than
                                        // MAX_TAGS_COUNT.
                                        if (selectorTagList.size < 2) {
                                            selectorTagList.add(text)
                                            mRExBaseAdapter.notifyItemChanged(0)
                                        }
                                        // The addition is sent to the server (type 1)
                                        // independently of the local update below.
                                        editTag(text,1)
                                        // Rebuilds the row as existing tags plus the new one, with
                                        // "add" kept last: ["a","add"] plus "b" gives
                                        // ["a","b","add"].
                                        val customTags = getCustomTagsList(list)
                                        customTags.add(text)
                                        customTags.add("add")
                                        customTagList.clear()
                                        customTagList.addAll(customTags)
                                        dataBean.tags_name  = RUtils.connect(customTags)
                                        // Adapter position 1 is the custom row, right after the
                                        // single header.
                                        mRExBaseAdapter.notifyItemChanged(1)
                                    })
                                }
                            }

                            holder.click(deleteView) {
                                customTagList.remove(data)
                                selectorTagList.remove(data)
                                editTag(data!!, 2)
                                // customTagList still ends with "add", so the marker stays last
                                // after a deletion.
                                dataBean.tags_name = RUtils.connect(customTagList)
                                // Refreshes the header and the custom row together, since the tag
                                // leaves both.
                                mRExBaseAdapter.notifyItemRangeChanged(0, 2)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns every element except the last, dropping the "add" marker; for an empty or
     * one-element list the range 0..size-2 is empty, so the result is empty.
     */
    fun getCustomTagsList(tagList: List<String>): MutableList<String> {
        var result = mutableListOf<String>()
        for (i in 0..tagList.size - 2) {
            result.add(tagList[i])
        }
        return result
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // Tags are fetched only once; later shows reuse tagsModel and go straight to the content
        // layout.
        if (tagsModel == null) {
            Rx.back {
                add(Api.api(TagService::class.java)
                        .getSysTags(Param.buildMap())
                        .compose(Rx.transformer(TagsModel::class.java))
                        .subscribe(object : BaseSingleSubscriber<TagsModel>() {

                            override fun onSucceed(bean: TagsModel?) {
                                super.onSucceed(bean)
                                // A successful but empty response is treated like a network
                                // failure, with a retry that re-runs this method.
                                if (bean == null) {
                                    showNonetLayout {
                                        onViewShowFirst(null)
                                    }
                                } else {
                                    tagsModel = bean
                                    onLoadData()
                                }
                            }

                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                super.onEnd(isError, isNoNetwork, e)
                                // On error the same retry layout is shown; a successful call ends
                                // in onLoadData instead.
                                if (isError) {
                                    showNonetLayout {
                                        onViewShowFirst(null)
                                    }
                                }
                            }
                        }))
            }
        } else {
            onLoadData()
        }

    }

    /**
     * Showing the content layout leads to initOnShowContentLayout, which needs tagsModel to be set
     * already.
     */
    fun onLoadData() {
        showContentLayout()
    }


    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // One empty header item produces the single "selected tags" row at adapter position 0.
        mRExBaseAdapter.resetHeaderData("")
        val list = mutableListOf<TagsModel.SysBean>()
        val sysBean = TagsModel.SysBean()
        sysBean.title = "自定义标签"
        // The custom tags from the server get the "add" marker appended, which makes the plus
        // button the last item of that row.
        sysBean.tags_name = "${tagsModel !!.cust},add"
        customTagList.clear()
        // customTagList starts as the custom row's tags, marker included, which the limit of 5
        // relies on.
        customTagList.addAll(RUtils.split(sysBean.tags_name))
        list.add(sysBean)
        // System categories come after the custom row, so it stays at data position 0.
        list.addAll(tagsModel !!.sys)
        mRExBaseAdapter.resetAllData(list)
    }

    /**
     * 编辑标签
     * type--》1：添加 2：删除
     */
    fun editTag(tag: String, type: Int) {
        // The result is not used; the local lists were already updated by the caller.
        add(Api.api(TagService::class.java)
                .editCustomTag(Param.buildMap("name:$tag","type:$type"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {

                }))
    }


}
