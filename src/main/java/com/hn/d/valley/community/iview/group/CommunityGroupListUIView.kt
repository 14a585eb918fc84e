/*
 * Shows the groups of one community as a sticky-header list with two sections, and can let the
 * user pick one or several groups. onUILoadData fetches up to 500 groups, splits them into "mine"
 * and "other", wraps each part in a MyGroupData and resets the adapter. Row clicks follow
 * config.selectorModel. Normal mode forwards to Config.onItemClick, while single and multi modes
 * edit the shared selectorList. Every addSelector or removeSelector call then refreshes the title
 * bar's right item through updateRightItemString.
 */
package com.hn.d.valley.community.iview.group

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExGroupData
import com.angcyo.uiview.recycler.adapter.RGroupAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.RSoftInputLayout
import com.angcyo.uiview.widget.RTextView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupListModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.friend.GroupBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.widget.HnGlideImageView
import com.hn.d.valley.widget.HnRefreshLayout

/**
 * comm_id is sent as the "comm_id" parameter of every list request.
 */
class CommunityGroupListUIView(val comm_id: String) :
    SingleRecyclerUIView<CommunityGroupListUIView.MyGroupData>() {

    /** 群列表的配置 */
    open class Config {
        /**
         * The order of these values matters: any mode greater than MODEL_NORMAL shows the row
         * check box.
         */
        companion object {
            /** 普通模式, [onItemClick] 点击回调*/
            const val MODEL_NORMAL = 0

            /** 单选*/
            const val MODEL_SINGLE = 1

            /** [onRightItemClick] 多选点击标题栏回调*/
            const val MODEL_MULTI = 2
        }

        /**是否解散群*/
        open val isDissolveGroup: Boolean
            get() = false

        open val titleString: String
            get() = "社群"

        /**
         * In multi mode the selection count is appended; with three groups selected the item reads
         * rightItemString followed by "(3)".
         */
        open val rightItemString: String
            get() = "确定"

        open val selectorModel: Int
            get() = MODEL_NORMAL

        /**
         * Called from the title bar's right item with the view's own selectorList, not a snapshot
         * of it.
         */
        open fun onRightItemClick(
            view: View,
            uiview: CommunityGroupListUIView,
            selectorList: List<GroupBean>
        ) {

        }

        /**
         * Only reached in MODEL_NORMAL; the selection modes handle clicks themselves.
         */
        open fun onItemClick(view: View, uiview: CommunityGroupListUIView, bean: GroupBean) {

        }
    }

    /**
     * Kept as an RGroupAdapter so StickyLayoutManager, expandGroup and notifyItemUpdate can use
     * it; it stays null until initRExBaseAdapter runs.
     */
    private var mGroupAdapter: RGroupAdapter<String, MyGroupData, String>? = null

    override fun initRExBaseAdapter(): RExBaseAdapter<String, MyGroupData, String>? {
        return RGroupAdapter<String, MyGroupData, String>(mActivity).apply {
            mGroupAdapter = this
        }
    }

    /**
     * The recycler view sits inside a FrameLayout, which sits inside HnRefreshLayout, which is
     * added to the content layout, all at full size.
     */
    override fun inflateRecyclerRootLayout(
        baseContentLayout: ContentLayout,
        inflater: LayoutInflater
    ) {
        mRootSoftInputLayout = RSoftInputLayout(mActivity)
        mRefreshLayout = HnRefreshLayout(mActivity)
        mRecyclerView = RRecyclerView(mActivity)
        val layout = FrameLayout(mActivity)
        layout.addView(
            mRecyclerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mRefreshLayout.addView(
            layout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        baseContentLayout.addView(
            mRefreshLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // StickyLayoutManager takes the adapter itself so it can find the header rows, which are
        // marked by GroupHeaderData implementing StickyHeader.
        recyclerView?.layoutManager = StickyLayoutManager(mActivity, mGroupAdapter)
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
            .addRightItem(TitleBarItem.build(config.rightItemString) { v ->
                config.onRightItemClick(v!!, this, selectorList)
            }.setVisibility(View.GONE))
    }

    override fun getTitleShowString(): String {
        return config.titleString
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    /**
     * Callers assign a Config subclass to change the title, mode and callbacks; binding and clicks
     * read it each time they run.
     */
    var config: Config = Config()

    /** 不在视图pager中使用 */
    override fun isLoadInViewPager(): Boolean {
        return false
    }

    class GroupHeaderData(var title: String) : StickyHeader
    /**
     * Inner so that binding code can reach config, selectorList and mGroupAdapter.
     */
    inner class MyGroupData(headerData: GroupHeaderData, allDatas: List<GroupBean>) : RExGroupData<GroupHeaderData, GroupBean>(headerData, allDatas) {
        override fun getGroupLayoutId(indexInGroup: Int): Int {
            return R.layout.item_my_group_info_header
        }

        override fun getDataLayoutId(indexInData: Int): Int {
            return R.layout.item_firends_addgroup_item
        }

        override fun onBindGroupView(
            holder: RBaseViewHolder,
            position: Int,
            indexInGroup: Int,
            headerData: GroupHeaderData
        ) {
            super.onBindGroupView(holder, position, indexInGroup, headerData)
            val groupTipTextView = holder.v<RTextView>(R.id.group_tip_view)
            groupTipTextView.text = headerData.title
            val userCountTipTextView = holder.tv(R.id.group_user_count_tip_view)
            // Shows the section's dataRawCount beside its title.
            userCountTipTextView.text = dataRawCount.toString()
            // The left icon follows the section's current expand state.
            if (isExpand) {
                groupTipTextView.setLeftIco(R.drawable.icon_dakai_qun)
            } else {
                groupTipTextView.setLeftIco(R.drawable.icon_guanbi_qun)
            }
            holder.clickItem {
                this.expandGroup(mGroupAdapter, true)
            }
        }

        override fun onBindDataView(
            holder: RBaseViewHolder,
            position: Int,
            indexInData: Int,
            dataBean: GroupBean
        ) {
            super.onBindDataView(holder, position, indexInData, dataBean)
            val itemHeadView = holder.v<HnGlideImageView>(R.id.iv_item_head)
            val friendNameTextView = holder.tv(R.id.tv_friend_name)
            holder.gone(R.id.cb_friend_addfirend)

            itemHeadView.setImageUrl(OssHelper.getAvatarThumb(dataBean.avatar))
            friendNameTextView.text = dataBean.trueName

            val groupId = dataBean.yxGid

            // TextUtils.equals treats null as not equal to "0", so a group whose comm_id is null
            // also shows this mark.
            holder.visible(R.id.is_comm, !TextUtils.equals("0", dataBean.comm_id))

            holder.visible(R.id.check_box, config.selectorModel > Config.MODEL_NORMAL)
            // Rows are recycled, so the check state is restored from selectorList on every bind,
            // matched by GroupBean equality.
            holder.cb(R.id.check_box).isChecked = selectorList.contains(dataBean)
            holder.clickItem {
                // The state is read before any toggle so that each branch knows what the row
                // showed when it was clicked.
                val isSelector = holder.cb(R.id.check_box).isChecked
                when (config.selectorModel) {
                    Config.MODEL_NORMAL -> config.onItemClick(it!!, this@CommunityGroupListUIView, dataBean)
                    // Clicking a row that is already checked does nothing, so a single selection
                    // can be replaced but not cleared. Previously selected rows are passed to
                    // notifyItemUpdate so they can rebind against the emptied list and show as
                    // unchecked.
                    Config.MODEL_SINGLE -> if (!isSelector) {
                        selectorList.forEach {
                            mGroupAdapter?.notifyItemUpdate(it)
                        }
                        selectorList.clear()
                        holder.cb(R.id.check_box).isChecked = !isSelector
                        addSelector(dataBean)
                    }
                    // Toggles membership; for example, checking two rows and then unchecking one
                    // leaves the right item reading "(1)".
                    Config.MODEL_MULTI -> {
                        if (isSelector) {
                            removeSelector(dataBean)
                        } else {
                            addSelector(dataBean)
                        }
                        holder.cb(R.id.check_box).isChecked = !isSelector
                    }
                }
            }
        }
    }

    override fun onUILoadData(page: String, extend: String) {
        super.onUILoadData(page, extend)
        add(
            (if (config.isDissolveGroup) {
                // Both endpoints ask for at most 500 groups in one request; paging is turned off
                // after success.
                Api.api(CommunityService::class.java).dissolveList(Param.buildMap("comm_id:$comm_id", "limit:500"))
            } else {
                Api.api(CommunityService::class.java).groupList(Param.buildMap("comm_id:$comm_id", "limit:500"))
            }).compose(Rx.transformer(GroupListModel::class.java))
                    .subscribe(object : BaseSingleSubscriber<GroupListModel>() {

                        override fun onStart() {
                            super.onStart()
                            showLoadView()
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            hideLoadView()
                            if (isError) {
                                // Any error replaces the content with the no-network layout, and
                                // its retry action calls loadData again.
                                showNonetLayout { loadData() }
                            }
                        }

                        override fun onSucceed(beans: GroupListModel?) {
                            val myCreateGroupList = arrayListOf<GroupBean>()
                            val otherGroupList = arrayListOf<GroupBean>()

                            if (config.isDissolveGroup) {
                                myCreateGroupList.addAll(beans!!.my_group)
                                otherGroupList.addAll(beans.other)
                            } else {
                                // In normal mode the server sends one flat list, and a group goes
                                // to the first section only when its uid belongs to the current
                                // user.
                                for (eachGroup in beans!!.data_list) {
                                    if (UserDetailUIView2.isMe(eachGroup.uid)) {
                                        myCreateGroupList.add(eachGroup)
                                    } else {
                                        otherGroupList.add(eachGroup)
                                    }
                                }
                            }

                            showContentLayout()
                            val datas: MutableList<MyGroupData> = ArrayList()
                            // The "mine" section is added first and opened; the "other" section
                            // keeps the default expand state. Both sections are added even when
                            // empty.
                            var groupData = MyGroupData(GroupHeaderData("我创建的群聊"), myCreateGroupList)
                            groupData.setExpand(true)
                            datas.add(groupData)
                            groupData = MyGroupData(GroupHeaderData("其他"), otherGroupList)
                            datas.add(groupData)

                            mRExBaseAdapter.setEnableLoadMore(false)
                            // resetData replaces whatever an earlier load showed, so repeated
                            // loads do not stack sections.
                            mRExBaseAdapter.resetData(datas)
                            onUILoadDataFinish()
                        }
                    })
        )
    }

    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        // Reloads every time the view is shown again. selectorList is not cleared, so earlier
        // picks stay checked after the reload.
        loadData()
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // The view starts in the loading state until the first response arrives.
        return UIBaseView.LayoutState.LOAD

    }

    private fun updateRightItemString() {
        // An empty selection hides the right item. In single mode the item shows its plain text;
        // only multi mode adds the count.
        if (RUtils.isListEmpty(selectorList)) {
            uiTitleBarContainer.hideRightItem(0)
        } else {
            uiTitleBarContainer.showRightItem(0)
            if (config.selectorModel == Config.MODEL_MULTI) {
                val textView = uiTitleBarContainer.getRightView(0) as TextView
                textView.text = "${config.rightItemString}(${selectorList.size})"
            }
        }
    }

    /** 已经选择的列表 */
    private val selectorList = mutableListOf<GroupBean>()

    /** 添加选中数据 */
    private fun addSelector(bean: GroupBean) {
        // Guards against duplicates, so the count shown in multi mode matches the number of
        // distinct groups selected.
        if (!selectorList.contains(bean)) {
            selectorList.add(bean)
        }
        updateRightItemString()
    }

    /** 移除选中的数据 */
    private fun removeSelector(bean: GroupBean) {
        // Removing a bean that is not present changes nothing, but the title bar is refreshed
        // anyway.
        selectorList.remove(bean)
        updateRightItemString()
    }


}
