/*
 * Reuses the member selector as a group member screen. It is built in multi-select mode with no
 * action, takes its group id when the view is created, and turns the bottom button into a remove
 * button. Outside edit mode a tap opens the member's profile, and no checkboxes or bottom bar are
 * shown. In edit mode taps toggle selection, and the remove button asks for confirmation, kicks
 * the selected members, reloads the list and calls kictAction with true.
 */
package com.hn.d.valley.main.message.groupchat

import android.view.View
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.friend.AbsContactItem
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.GroupChatService
import rx.functions.Action1

/**
 * 群成员 (gid 在 UIParam 的 bundle 里): 点击看资料; 编辑状态 (isEditModel) 下多选, "移除" 把选中的移出群,
 * 成功后告诉 kictAction
 */
class GroupMemberUIVIew : GroupMemberSelectUIVIew(BaseContactSelectAdapter.Options(RModelAdapter.MODEL_MULTI), "", null, null) {

    /**群聊的会话 id*/
    var sesssionId: String = ""

    /**编辑状态: 可以移除成员*/
    var isEditModel = false

    private var kictAction: Action1<Boolean>? = null

    fun setKictAction(action: Action1<Boolean>) {
        kictAction = action
    }

    override fun getTitleString(): String = if (isEditModel) "移除成员" else "群成员"

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)
        // loadData sends gid, so it is filled here from the bundle's "gid", falling back to
        // sesssionId when the bundle or the key is missing.
        gid = param.bundle?.getString("gid") ?: sesssionId
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // Runs after the parent set the button to 确定, so this text replaces it. isEditModel must
        // be set before the view is shown, because the title, bottom bar and checkboxes read it.
        mViewHolder.tv(com.hn.d.valley.R.id.btn_send).text = "移除"
        mViewHolder.v<View>(com.hn.d.valley.R.id.ll_bottom).visibility = if (isEditModel) View.VISIBLE else View.GONE
    }

    override fun showCheckBox(): Boolean = isEditModel

    override fun onItemClick(position: Int, item: GroupMemberItem) {
        if (isEditModel) {
            adapter.setSelectorPosition(position)
        } else {
            startIView(UserDetailUIView2(item.memberBean.userId))
        }
    }

    /**移出选中的成员*/
    override fun onDone(list: List<AbsContactItem>) {
        if (list.isEmpty()) {
            T_.show("请选择要移除的成员")
            return
        }
        // This always asks for confirmation, whatever options.showDialog says. The ids are joined
        // by commas; for example, members u1 and u2 give uids:u1,u2.
        UIDialog.build().setDialogContent("将 ${list.joinToString("、") { it.displayName ?: "" }} 移出群聊?").setOkListener {
            add(Api.api(GroupChatService::class.java)
                    .groupKick(Param.buildMap("gid:$gid", "uids:" + list.joinToString(",") { it.contactId }))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            T_.show("移除成功")
                            // Reloading also clears the selection and resets the counter.
                            loadData()
                            kictAction?.call(true)
                        }
                    }))
        }.showDialog(mParentILayout)
    }
}
