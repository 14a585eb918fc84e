/*
 * Shows the members of group gid as a selectable list and hands the picked members to a
 * caller-supplied action. initOnShowContentLayout builds the adapter and calls loadData, which
 * fetches the members, drops the current user and every id in unselectedUser, and resets the
 * selection. A row tap goes through onItemClick to the adapter's selection. The confirm button, or
 * a tap when there are no checkboxes, calls onDone, which may ask for confirmation in a dialog
 * before callAction. The action answers through a RequestCallback that shows the loading indicator
 * and closes this view only on success.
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
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.friend.AbsContactItem
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.widget.HnGlideImageView
import com.hn.d.valley.widget.HnLoading
import rx.functions.Action3

/**
 * 选择群成员 (group/member): 自己和 unselectedUser 不在列表里; 单选或多选 (options.mode),
 * 选好后 (GroupMemberItem) 交给 action, action 用 RequestCallback 告诉这里结果, 成功时关闭
 */
open class GroupMemberSelectUIVIew(protected val options: BaseContactSelectAdapter.Options,
                                   var gid: String,
                                   private val unselectedUser: List<String>?,
                                   private val action: Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback<String>>?) : BaseContentUIView() {

    companion object {
        @JvmStatic
        fun start(iLayout: ILayout, options: BaseContactSelectAdapter.Options, unselectedUser: List<String>? = null, gid: String,
                  action: Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback<String>>) {
            iLayout.startIView(GroupMemberSelectUIVIew(options, gid, unselectedUser, action))
        }

        /**Java 的调用 (action 的 RequestCallback 没有类型参数)*/
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun start2(iLayout: ILayout, options: BaseContactSelectAdapter.Options, unselectedUser: List<String>?, gid: String,
                   action: Action3<UIBaseRxView, List<AbsContactItem>, *>) {
            // The cast is unchecked: the action's third argument is treated as
            // RequestCallback<String> with no runtime check, so the caller's action must accept
            // that callback.
            start(iLayout, options, unselectedUser, gid, action as Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback<String>>)
        }
    }

    /**
     * Set in initOnShowContentLayout; loadData's success handler, the confirm button and
     * onItemClick all use it, so none of them may run before that.
     */
    protected lateinit var adapter: MemberAdapter

    override fun getTitleString(): String = "选择群成员"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_member_select)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // The adapter must exist before loadData runs, because the success handler resets the
        // adapter's data and selection.
        adapter = MemberAdapter()
        val recyclerView: RRecyclerView = mViewHolder.v(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter
        mViewHolder.v<View>(R.id.sidebar_friend_index).visibility = View.GONE
        mViewHolder.tv(R.id.btn_send).text = "确定"
        // The selection is read when the button is clicked, not when the listener is set.
        mViewHolder.click(R.id.btn_send) { onDone(adapter.selectorData) }
        loadData()
    }

    /**群成员 (除了自己和 unselectedUser)*/
    fun loadData() {
        add(Api.api(GroupChatService::class.java)
                .groupMember(Param.buildMap("uid:" + UserCache.getUserAccount(), "gid:$gid"))
                .compose(Rx.transformer(GroupMemberModel.GroupMemberList::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupMemberModel.GroupMemberList>() {
                    override fun onSucceed(bean: GroupMemberModel.GroupMemberList?) {
                        // Selection is by position, so it is cleared before the new rows go in and
                        // the counter is reset to 0 to match.
                        adapter.unSelectorAll(false)
                        // A null list becomes empty. A member is kept only if it is not the
                        // current user and not in unselectedUser; a null unselectedUser excludes
                        // nobody, because the safe call gives null, which is not true. Example:
                        // members me, A and B with unselectedUser [B] leave only A.
                        adapter.resetData((bean?.data_list ?: emptyList()).filter {
                            it.userId != UserCache.getUserAccount() && unselectedUser?.contains(it.userId) != true
                        }.map { GroupMemberItem(it) })
                        mViewHolder.tv(R.id.tv_selected).text = "已选择: 0"
                    }
                }))
    }

    protected open fun onDone(list: List<AbsContactItem>) {
        // An empty selection only shows a toast, and the action is not called.
        if (list.isEmpty()) {
            T_.show("请选择群成员")
            return
        }
        // With showDialog the names are joined by 、 (a null name shows as empty), and callAction
        // runs only when OK is pressed.
        if (options.showDialog) {
            UIDialog.build().setDialogContent("确定选择 ${list.joinToString("、") { it.displayName ?: "" }}?")
                    .setOkListener { callAction(list) }.showDialog(mParentILayout)
        } else {
            callAction(list)
        }
    }

    private fun callAction(list: List<AbsContactItem>) {
        // With no action nothing happens, not even the loading indicator.
        action?.call(this, list, object : RequestCallback<String> {
            override fun onStart() {
                HnLoading.show(mParentILayout)
            }

            // Only a reported success closes the selector. On error the indicator is hidden and
            // the view stays open with its selection.
            override fun onSuccess(param: String?) {
                HnLoading.hide()
                finishIView()
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                HnLoading.hide()
            }
        })
    }

    /**是否显示勾选框*/
    protected open fun showCheckBox() = options.showCheckBox

    inner class MemberAdapter : BaseContactSelectAdapter(mActivity, options) {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_member_select_item

        override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: AbsContactItem) {
            // The cast holds because loadData fills the adapter only with GroupMemberItem rows.
            val member = (bean as GroupMemberItem).memberBean
            holder.v<HnGlideImageView>(R.id.iv_item_head).setImageUrl(member.userAvatar)
            holder.tv(R.id.tv_friend_name).text = member.dispalyName
            val checkBox = holder.v<CheckBox>(R.id.cb_friend_addfirend)
            // The checkbox only displays state and ignores touches; the row's click listener
            // drives selection through onItemClick. Its checked state is taken from the adapter's
            // selected positions, so a recycled row shows its own state.
            checkBox.isClickable = false
            checkBox.isChecked = isPositionSelector(position)
            checkBox.visibility = if (showCheckBox()) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { onItemClick(position, bean) }
        }

        /**
         * Both selection hooks only mirror the new state onto the checkbox.
         */
        override fun onSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
            viewHolder.v<CheckBox>(R.id.cb_friend_addfirend).isChecked = true
            return true
        }

        override fun onUnSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
            viewHolder.v<CheckBox>(R.id.cb_friend_addfirend).isChecked = false
            return true
        }

        /**
         * Receives every selected position, so the counter shows how many rows are selected.
         */
        override fun onSelectorChange(allSelectorList: MutableList<Int>) {
            mViewHolder.tv(R.id.tv_selected).text = "已选择: ${allSelectorList.size}"
        }
    }

    /**点击一个成员: 选中 (单选时直接确定)*/
    protected open fun onItemClick(position: Int, item: GroupMemberItem) {
        // Without checkboxes a tap picks the member and confirms at once. With checkboxes the tap
        // only changes the selection, and the confirm button finishes.
        adapter.setSelectorPosition(position)
        if (!options.showCheckBox) {
            onDone(adapter.selectorData)
        }
    }
}
