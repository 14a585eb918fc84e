/*
 * Lets the user choose who may invite people into a group: anyone (mode 1) or only admins (mode
 * 0). Two rows act as a radio group over the shared selectType field. The title bar's confirm
 * button sends the current selectType to the group edit service. On success the new mode is
 * written into groupInfo and the optional method callback runs.
 */
package com.hn.d.valley.main.message.groupchat

import android.widget.CheckBox
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.widget.HnCheckBox

class GroupInviteSetUIView(val groupInfo: GroupDescBean, val method: (() -> Unit)? = null) : BaseItemUIView() {

    private var checkBox: CheckBox? = null
    private var checkBox3: CheckBox? = null
    /**
     * Taken from the group's string invite_mode, and toInt throws if that string is not an
     * integer; a value other than 0 or 1 leaves both rows unchecked.
     */
    var selectType = groupInfo.invite_mode.toInt()

    override fun getTitleString(): String {
        return "邀请方式"
    }

    override fun getTitleBar(): TitleBarPattern? {
        return super.getTitleBar()
                .setRightItems(arrayListOf<TitleBarItem>()
                        .apply {
                            add(TitleBarItem.build()
                                    .setText("确定")
                                    .setListener {
                                        // Sends the current selection even if it matches the
                                        // stored mode; the screen stays open after success.
                                        groupEdit(selectType)
                                    })
                        })
    }

    override fun createItems(items: MutableList<SingleItem>) {
        val padding = ScreenUtil.dip2px(20f)
        items.add(object : SingleItem(padding) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.username)?.setText("允许任何人邀请加群")
                checkBox = holder.v<HnCheckBox>(R.id.radio_view)
                // The checkbox cannot be clicked directly, so only the row's click listener
                // changes the selection and keeps the two boxes exclusive.
                checkBox?.isClickable = false
                checkBox?.isChecked = selectType == 1
                holder.itemView?.setOnClickListener {
                    selectType = 1
                    checkBox?.isChecked = true
                    // If the second row has not been bound yet, checkBox3 is null and the call is
                    // skipped; that row reads selectType when it binds.
                    checkBox3?.isChecked = false
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_checkbox_view_left
        })
        // The second row has a top divider line, which separates it from the first row.
        items.add(object : SingleItem(SingleItem.Type.TOP_LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.username)?.setText("仅允许管理员邀请加群")
                checkBox3 = holder.v<HnCheckBox>(R.id.radio_view)
                checkBox3?.isClickable = false
                // Mode 0 is shown as checked on this row, matching the admin-only label.
                checkBox3?.isChecked = selectType == 0
                holder.itemView?.setOnClickListener {
                    selectType = 0
                    checkBox?.isChecked = false
                    checkBox3?.isChecked = true
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_checkbox_view_left
        })
    }

    private fun groupEdit(type: Int) {
        add(Api.api(GroupChatService::class.java)
                .groupEdit(
                        Param.buildMap("uid:${UserCache.getUserAccount()}",
                                "gid:${groupInfo.gid}",
                                "invite_mode:$type"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        T_.show("设置成功")
                        // The mode is stored back as a string to match the field's type, and the
                        // callback lets the caller refresh its display.
                        groupInfo.invite_mode = type.toString()
                        method?.invoke()
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                    }
                }))
    }
}
