/*
 * Builds the group management screen as a list of SingleItem rows, each inflating item_info_layout
 * and setting its label, status text and click handler in onBindView. createItems appends rows in
 * display order, and skips the owner-transfer and admin-setup rows when member_type is "2". Clicks
 * open sub-screens that receive the shared groupDesc; the invite and join screens call back so the
 * row can re-read groupDesc and refresh its status text. The upgrade and clear-history rows call
 * GroupChatService through upgradeGroup and rmHistoryMsg, each subscription passed to add. The
 * optional method callback is told about invite-mode changes, and whether it is set decides if the
 * group info screen also closes after an ownership transfer.
 */
package com.hn.d.valley.main.message.groupchat

import android.os.Bundle
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UILoading
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.groupchat.mute.GroupAdminUser
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.x5.X5WebUIView

/**群管理*/
class GroupManagerUIView(val sessionId: String,
                         val groupDesc: GroupDescBean,
                         val method: ((Int, Boolean) -> Unit)? = null) : BaseItemUIView() {
    override fun getTitleString(): String = "群管理"

    /**
     * Rows appear in the order they are added here, so moving an items.add call moves the row on
     * screen.
     */
    override fun createItems(items: MutableList<SingleItem>) {

        // Pixel size handed to the SingleItem(space) rows; other rows use the no-argument
        // constructor or Type.TOP_LINE instead.
        val space = mActivity.resources.getDimensionPixelSize(R.dimen.base_xhdpi)
        // 成员类型为 "2" 时不显示群主转让和管理员设置
        val isGroupOwner = groupDesc.member_info.member_type == "2"

        // This block and the next test the same flag, so the transfer and admin rows are always
        // shown or hidden together.
        if (!isGroupOwner) {
            /*群主转让*/
            items.add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_info_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: com.angcyo.uiview.base.Item?) {
                    holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                        setItemText("群主权限转让")
                        setOnClickListener {
                            // Single-selection mode with a confirmation dialog and no checkboxes,
                            // so exactly one member is picked as the new owner.
                            val options = BaseContactSelectAdapter.Options(RModelAdapter.MODEL_SINGLE)
                            options.showDialog = true
                            options.showCheckBox = false
                            // The selector is limited to this group's gid; callback.onStart runs
                            // before the request so the selector can show progress while
                            // changeOwner works.
                            GroupMemberSelectUIVIew.start(mParentILayout, options, gid = groupDesc.gid) { _, list, callback ->
                                callback.onStart()
                                // changeOwner reports a Boolean; on false nothing closes and the
                                // user stays in the selector flow.
                                TeamCreateHelper.changeOwner(this@GroupManagerUIView, list, groupDesc.gid, callback) {
                                    if (it) {
                                        //转让成功
                                        if (method != null) {
                                            // Only when a method callback was supplied is the
                                            // group info screen closed as well; this manager
                                            // screen is closed on every successful transfer.
                                            mILayout.finishIView(GroupInfoUIVIew::class.java)
                                        }
                                        mILayout.finishIView(GroupManagerUIView::class.java)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
        if (!isGroupOwner) {
            /*设置群管理员*/
            items.add(object : SingleItem(space) {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_info_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: com.angcyo.uiview.base.Item?) {
                    holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                        setItemText("设置群管理员")
                        setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString("gid", groupDesc.gid)
                            bundle.putBoolean("is_admin", true)
                            // Besides the plain gid and is_admin keys, a serialized GroupAdminUser
                            // carrying gid, yxGid, true and 1 is passed under GROUP_ADMIN_USER for
                            // the admin setup screen.
                            bundle.putSerializable("GROUP_ADMIN_USER", GroupAdminUser(groupDesc.gid, groupDesc.yxGid, true, 1))
                            val param = UIParam().setBundle(bundle)
                            startIView(GroupManagerSetUIView(), param)
                        }
                    }
                }
            })
        }

        //群内禁言
        items.add(object : SingleItem(space) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: com.angcyo.uiview.base.Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout).apply {
                    setItemText("设置群内禁言")

                    // is_mute is converted with toInt; 1 shows the whole-group-muted label and any
                    // other value clears it, so a rebound view never keeps an old label.
                    val isMute = groupDesc.is_mute
                    if (isMute.toInt() == 1) {
                        setItemDarkText("全员禁言中")//是否全员禁言
                    } else {
                        setItemDarkText("")
                    }
                    setOnClickListener {
                        // When the mute screen unloads, notifyItemChanged rebinds this row, and
                        // onBindView reads groupDesc.is_mute again to pick up any change made
                        // there.
                        startIView(GroupMuteSetUIView(groupDesc).apply {
                            onIViewUnload = {
                                this@GroupManagerUIView.notifyItemChanged(thisItem)
                            }
                        })
                    }
                }
            }
        })

        /*邀请方式*/
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: com.angcyo.uiview.base.Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                    setItemText("邀请方式")

                    // invite_mode is kept as a string; if it does not parse as an integer the
                    // exception is swallowed and the status text is left as it was.
                    try {
                        val invite_mode = groupDesc.invite_mode
                        val invite_mode_i = Integer.parseInt(invite_mode)
                        // For example "1" shows that members may invite, while "0" or "2" both
                        // show the admins-only text.
                        setItemDarkText(if (invite_mode_i == 1) "允许群成员邀请加群" else "仅允许管理员邀请加群")
                    } catch (e: Exception) {
                    }

                    setOnClickListener {
                        // This callback re-parses groupDesc.invite_mode after the invite screen
                        // changes it, passes (INVITE_MODE, true when the value is 1) to method,
                        // and sets the text in place rather than rebinding the row.
                        startIView(GroupInviteSetUIView(groupDesc) {
                            try {
                                val invite_mode1 = groupDesc.invite_mode
                                val invite_mode_i1 = Integer.parseInt(invite_mode1)
                                method?.invoke(GROUP_MANAGE_TYPE.INVITE_MODE, invite_mode_i1 == 1)
                                setItemDarkText(if (invite_mode_i1 == 1) "允许群成员邀请加群" else "仅允许管理员邀请加群")
                            } catch (e: Exception) {
                            }
                        })
                    }
                }
            }
        })

        /*加群设置*/
        items.add(object : SingleItem(SingleItem.Type.TOP_LINE) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: com.angcyo.uiview.base.Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                    setItemText("加群设置")
                    //是否允许任何人加群

                    try {
                        // join_mode "0" shows that anyone may join; any other integer shows the
                        // opposite text, and a parse failure is only printed.
                        val join_mode = groupDesc.join_mode
                        val join_mode_i = Integer.parseInt(join_mode)
                        setItemDarkText(if (join_mode_i == 0) "允许任何人加群" else "不允许任何人加群")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    setOnClickListener {
                        // Unlike the invite row, this callback only refreshes the text and does
                        // not call method.
                        startIView(AddGroupSetUIView(groupDesc) {
                            try {
                                //是否允许任何人加群
                                val join_mode1 = groupDesc.join_mode
                                val join_mode_i1 = Integer.parseInt(join_mode1)
                                setItemDarkText(if (join_mode_i1 == 0) "允许任何人加群" else "不允许任何人加群")
                            } catch (e: Exception) {
                            }
                        })
                    }
                }
            }
        })

        /*升级群*/
        items.add(object : SingleItem(space) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: com.angcyo.uiview.base.Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                    setItemText("升级群")
                    setOnClickListener {
                        // canUpgrade chooses between a confirm dialog and an info-only dialog;
                        // both format groupDesc.topMemberLimit into their string resource.
                        if (groupDesc.canUpgrade()) {
                            UIDialog.build()
                                    .setDialogContent(String.format(mActivity.getString(R.string.text_group_upgrade_true_tip), groupDesc.topMemberLimit))
                                    .setCancelText(getString(R.string.cancel))
                                    .setOkText(getString(R.string.ok))
                                    .setOkListener {
                                        // The upgrade request is sent only after the user presses
                                        // OK.
                                        upgradeGroup()
                                    }.showDialog(mILayout)
                        } else {
                            // In this branch the dialog only informs the user and no request is
                            // sent.
                            UIDialog.build()
                                    .setOkText(mActivity.getString(R.string.text_i_known))
                                    .setCancelText("")
                                    .setDialogContent(String.format(mActivity.getString(R.string.text_group_upgrade_false_tip), groupDesc.topMemberLimit))
                                    .showDialog(mILayout)
                        }
                    }
                }
            }
        })

        /*查看群成员数据*/
        items.add(object : SingleItem(SingleItem.Type.TOP_LINE) {
            override fun getItemLayoutId(): Int = R.layout.item_info_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                    setItemText("查看群成员数据")
                    setOnClickListener {
                        // The web page is addressed by query parameters for this group's gid and
                        // the current user's account, and the share menu is enabled on it.
                        startIView(X5WebUIView(Api.h5Url("/group/stat?gid=${groupDesc.gid}&uid=${UserCache.getUserAccount()}")).setShareMenu(true))
                    }
                }
            }
        })

        /*查看群红包数据*/
        items.add(object : SingleItem(SingleItem.Type.TOP_LINE) {
            override fun getItemLayoutId(): Int = R.layout.item_info_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                    setItemText("查看群红包数据")
                    setOnClickListener {
                        startIView(GroupRedBagDetailUIView(groupDesc))
                    }
                }
            }
        })

        /*删除群聊天记录*/
        items.add(object : SingleItem(SingleItem.Type.TOP_LINE) {
            override fun getItemLayoutId(): Int = R.layout.item_info_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                    setItemText("删除群聊天记录")
                    setOnClickListener {
                        // Clearing is destructive, so the request runs only from the dialog's OK
                        // listener; this dialog is shown on mParentILayout, while the upgrade
                        // dialogs use mILayout.
                        UIDialog.build()
                                .setDialogContent("删除群聊天记录, 不可恢复.")
                                .setOkListener {
                                    rmHistoryMsg()
                                }
                                .showDialog(mParentILayout)
                    }
                }
            }
        })
    }

    /**
     * Sends the group gid as a "gid:<gid>" entry built by Param.buildMap, maps the response to a
     * String, and on success closes this screen before showing the upgrade-success toast.
     */
    internal fun upgradeGroup() {
        val map = Param.buildMap("gid:${groupDesc.gid}")
        add(Api.api(GroupChatService::class.java).upgrade(map).compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        finishIView()
                        T_.info(mActivity.getString(R.string.text_upgrade_success))
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                    }
                }))
    }

    /**
     * 清除历史消息
     *
     */
    private fun rmHistoryMsg() {
        // Same request shape as upgradeGroup, but calls rmHistoryMsg, and on success the screen
        // stays open.
        val map = Param.buildMap("gid:${groupDesc.gid}")
        add(Api.api(GroupChatService::class.java).rmHistoryMsg(map).compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onStart() {
                        super.onStart()
                        // The loading overlay is shown on the parent layout as the request starts.
                        UILoading.flow(mParentILayout).setLoadingTipText("正在删除...")
                    }

                    // onEnd runs for success, error and no-network endings alike, so hiding the
                    // overlay here means it never stays on screen after a failure.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        UILoading.hide()
                    }

                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        // Only a toast confirms success; no list row depends on message history,
                        // so nothing is rebound.
                        T_.info("清除成功")
                    }
                }))
    }

    /*群管理的类型*/
    object GROUP_MANAGE_TYPE {
        /*群群主权限转让*/
        val CHANGE_OWNER = 1
        /*群成员邀请方式修改*/
        val INVITE_MODE = 2
    }
}
