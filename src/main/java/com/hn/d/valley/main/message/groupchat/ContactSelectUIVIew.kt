/*
 * Loads the current user's friends, turns them into grouped rows with FriendUIView.buildItems, and
 * shows them in a SelectAdapter with first-letter headers. Rows whose uid is in selectedUids are
 * selected as they arrive. The selection count label is refreshed on every selector change. On
 * confirm, selected() applies isSelectFinalUids, and an empty result stops with a toast. Otherwise
 * there is an optional confirmation dialog, and then action receives this view, the list and a
 * RequestCallback. Through that callback, action decides whether the screen closes: onSuccess
 * closes it, while onError only hides the loading.
 */
package com.hn.d.valley.main.message.groupchat

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.base.UIBaseRxView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RGroupItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.FriendsControl
import com.hn.d.valley.main.friend.AbsContactItem
import com.hn.d.valley.main.friend.ContactItem
import com.hn.d.valley.main.friend.FriendUIView
import com.hn.d.valley.service.ContactService
import com.hn.d.valley.widget.HnGlideImageView
import com.hn.d.valley.widget.HnLoading
import rx.functions.Action3

/**
 * 选择联系人: 好友 (按首字母分组), 单选或多选 (options.mode), 最多 options.selectCountLimit 个.
 * selectedUids 一开始就选中, fixedUids 已经在里面 (比如群成员) 不能选. 点 "确定" 后选中的好友 (ContactItem)
 * 交给 action, action 用 RequestCallback 告诉这里结果: onStart 显示加载, onSuccess 关闭界面, onError 留下
 * @param isShare 分享给好友 (标题和按钮的文字不同)
 */
class ContactSelectUIVIew(private val options: BaseContactSelectAdapter.Options,
                          private val selectedUids: List<String>?,
                          private val fixedUids: List<String>?,
                          private val isShare: Boolean,
                          private val action: Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback<String>>) : BaseContentUIView() {

    /**
     * The shorter overloads pass null fixedUids, and the three-argument overload also passes
     * isShare false.
     */
    companion object {
        @JvmStatic
        fun start(iLayout: ILayout, options: BaseContactSelectAdapter.Options, selectedUids: List<String>?, fixedUids: List<String>?,
                  isShare: Boolean, action: Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback<String>>) {
            iLayout.startIView(ContactSelectUIVIew(options, selectedUids, fixedUids, isShare, action))
        }

        @JvmStatic
        fun start(iLayout: ILayout, options: BaseContactSelectAdapter.Options, selectedUids: List<String>?,
                  isShare: Boolean, action: Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback<String>>) {
            start(iLayout, options, selectedUids, null, isShare, action)
        }

        @JvmStatic
        fun start(iLayout: ILayout, options: BaseContactSelectAdapter.Options, selectedUids: List<String>?,
                  action: Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback<String>>) {
            start(iLayout, options, selectedUids, null, false, action)
        }
    }

    /**
     * Created in initOnShowContentLayout. showSelected checks isInitialized because it can read
     * the count before that point.
     */
    private lateinit var adapter: SelectAdapter

    override fun getTitleString(): String = if (isShare) "分享给" else "选择联系人"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_member_select)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        adapter = SelectAdapter()
        val recyclerView: RRecyclerView = mViewHolder.v(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter
        // Group headers come from FriendsControl.GroupItemCallBack, which reads this adapter's
        // items.
        recyclerView.addItemDecoration(RGroupItemDecoration(FriendsControl.GroupItemCallBack(mActivity, adapter)))
        mViewHolder.v<View>(R.id.sidebar_friend_index).visibility = View.GONE
        mViewHolder.tv(R.id.btn_send).text = if (isShare) "发送" else "确定"
        mViewHolder.click(R.id.btn_send) { onDone() }
        // The count shows 0 until friends load and selections change.
        showSelected()

        add(Api.api(ContactService::class.java)
                .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(FriendListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<FriendListModel>() {
                    override fun onSucceed(bean: FriendListModel?) {
                        // A null reply or a null data_list resets to an empty list. resetData
                        // replaces every item.
                        adapter.resetData(FriendUIView.buildItems(bean?.data_list ?: emptyList()))
                        // Pre-selection goes through setSelectorPosition, the same call a row tap
                        // uses.
                        adapter.allDatas.forEachIndexed { index, item ->
                            if (selectedUids?.contains(uid(item)) == true) adapter.setSelectorPosition(index)
                        }
                    }
                }))
    }

    /**
     * When isSelectFinalUids is false, the initially selected uids are dropped. For example, with
     * selectedUids [a], keeping a and adding b gives [a, b] when the flag is true and [b] when it
     * is false.
     */
    private fun selected(): List<AbsContactItem> = adapter.selectorData.filter {
        options.isSelectFinalUids || selectedUids?.contains(uid(it)) != true
    }

    /**
     * This casts to ContactItem, so every item in the adapter must be a ContactItem.
     */
    private fun uid(item: AbsContactItem) = (item as ContactItem).friendBean.uid

    private fun showSelected() {
        // This counts every selected position, including pre-selected ones. When isSelectFinalUids
        // is false, it can therefore be higher than the size of the list handed to action.
        mViewHolder.tv(R.id.tv_selected).text = "已选择: ${if (::adapter.isInitialized) adapter.selectorData.size else 0}"
    }

    private fun onDone() {
        val list = selected()
        // If only pre-selected friends are chosen and isSelectFinalUids is false, the list is
        // empty here and action is not called.
        if (list.isEmpty()) {
            T_.show("请选择联系人")
            return
        }
        if (options.showDialog) {
            // Display names are joined with 、, and a null name becomes empty. Only the OK button
            // goes on to callAction.
            UIDialog.build().setDialogContent("确定选择 ${list.joinToString("、") { it.displayName ?: "" }}?")
                    .setOkListener { callAction(list) }.showDialog(mParentILayout)
        } else {
            callAction(list)
        }
    }

    private fun callAction(list: List<AbsContactItem>) {
        // action gets this view so it can add requests or start views. The screen closes only when
        // action reports onSuccess, so an error leaves the selection in place for another try.
        action.call(this, list, object : RequestCallback<String> {
            override fun onStart() {
                HnLoading.show(mParentILayout)
            }

            override fun onSuccess(param: String?) {
                HnLoading.hide()
                finishIView()
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                HnLoading.hide()
            }
        })
    }

    /**好友; 已经在的 (fixedUids) 不能选*/
    inner class SelectAdapter : BaseContactSelectAdapter(mActivity, options) {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_member_select_item

        override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: AbsContactItem) {
            val friend = (bean as ContactItem).friendBean
            holder.v<HnGlideImageView>(R.id.iv_item_head).setImageUrl(friend.avatar)
            holder.tv(R.id.tv_friend_name).text = friend.trueName
            // A fixed member shows as checked and disabled, whatever the selection state.
            val fixed = fixedUids?.contains(friend.uid) == true
            holder.v<CheckBox>(R.id.cb_friend_addfirend).isChecked = fixed || isPositionSelector(position)
            val checkBox = holder.v<CheckBox>(R.id.cb_friend_addfirend)
            // The checkbox takes no taps of its own, so every tap reaches the row listener, which
            // applies the fixed and limit rules.
            checkBox.isClickable = false
            checkBox.isEnabled = !fixed
            // Hiding the checkbox does not stop selection, because row taps still select.
            checkBox.visibility = if (options.showCheckBox) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                if (fixed) {
                    return@setOnClickListener
                }
                // The limit applies only in multi mode and only when adding. With a limit of 9 and
                // 9 already chosen, tapping a tenth friend shows the toast, while a row that is
                // already selected goes straight to setSelectorPosition.
                if (mModel == RModelAdapter.MODEL_MULTI && !isPositionSelector(position) && selectorData.size >= options.selectCountLimit) {
                    T_.show("最多选择${options.selectCountLimit}人")
                } else {
                    setSelectorPosition(position)
                }
            }
        }

        override fun onSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
            viewHolder.v<CheckBox>(R.id.cb_friend_addfirend).isChecked = true
            return true
        }

        override fun onUnSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
            // When a fixed member is unselected, its box stays checked.
            viewHolder.v<CheckBox>(R.id.cb_friend_addfirend).isChecked = fixedUids?.contains(uid(allDatas[position])) == true
            return true
        }

        override fun onSelectorChange(allSelectorList: MutableList<Int>) {
            // Keeps the count label in step with each selection change.
            showSelected()
        }
    }
}
