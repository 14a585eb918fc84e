/*
 * Lets the user switch a group's join mode between two options and saves the choice to the server.
 * selectType starts from the group's current join_mode, and tapping either row sets it to 0 or 2
 * and updates both checkboxes by hand. The title bar's confirm item sends selectType through
 * groupEdit. On success, the new mode is written back into the shared groupInfo, the optional
 * callback runs, and the view closes.
 */
package com.hn.d.valley.main.message.groupchat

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
import android.widget.CheckBox

/**
 * method runs only after a successful save, and after groupInfo has been updated, so a caller can
 * read the new mode from the same groupInfo object.
 */
class AddGroupSetUIView(val groupInfo: GroupDescBean, val method: (() -> Unit)? = null) : BaseItemUIView() {
    /**
     * Pending join mode: the rows set it to 0 or 2. If it starts with any other value, both boxes
     * bind unchecked until a row is tapped.
     */
    var selectType: Int = 0
    /**
     * Kept from binding so each row's click handler can also uncheck the other row's box. It stays
     * null until that row is bound.
     */
    private var checkBox: CheckBox? = null
    private var checkBox2: CheckBox? = null

    init {
        // toInt throws NumberFormatException when join_mode is not a decimal integer string.
        selectType = groupInfo.join_mode.toInt()
    }

    override fun getTitleString(): String {
        return "加群设置"
    }

    override fun getTitleBar(): TitleBarPattern {
        val baseTitleItems = arrayListOf<TitleBarItem>()

        baseTitleItems.add(TitleBarItem.build()
                .setText("确定")
                .setListener {
                    // Sends whatever selectType holds at tap time, even if it equals the group's
                    // current mode.
                    join_mode(selectType)
                })
        return super.getTitleBar().setRightItems(baseTitleItems)
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem(ScreenUtil.dip2px(20f)) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_checkbox_view_left
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.username)?.text = "允许任何人加群"
                checkBox = holder.v<HnCheckBox>(R.id.radio_view)
                // The box itself ignores taps, so the whole row acts as the control and the two
                // boxes cannot disagree with selectType.
                checkBox?.isClickable = false
                checkBox?.isChecked = when (selectType) {
                    0 -> true
                    else -> false
                }
                // Radio behaviour is kept by hand: choosing this row sets mode 0, checks this box
                // and clears the other one.
                holder.itemView.setOnClickListener {
                    selectType = 0
                    checkBox?.isChecked = true
                    checkBox2?.isChecked = false
                }
            }
        })

        items.add(object : SingleItem(SingleItem.Type.TOP_LINE) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_checkbox_view_left
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.username)?.text = "不允许任何人加群"
                checkBox2 = holder.v<HnCheckBox>(R.id.radio_view)
                checkBox2?.isClickable = false
                checkBox2?.isChecked = when (selectType) {
                    2 -> true
                    else -> false
                }
                holder.itemView.setOnClickListener {
                    // Mirror of the first row: mode 2 checks the second box and clears the first.
                    selectType = 2
                    checkBox?.isChecked = false
                    checkBox2?.isChecked = true
                }
            }
        })
    }

    /**
     * Posts uid, gid and join_mode to groupEdit and parses the reply as a String. add ties the
     * subscription to this view. Local state changes only in onSucceed, so a failed request leaves
     * groupInfo untouched.
     */
    private fun join_mode(join_mode: Int) {
        add(Api.api(GroupChatService::class.java)
                .groupEdit(Param.buildMap(
                        "uid:${UserCache.getUserAccount()}",
                        "gid:${groupInfo.gid}",
                        "join_mode:${join_mode}"
                )).compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onNoNetwork() {
                        super.onNoNetwork()
                    }

                    override fun onSucceed(data: String) {
                        super.onSucceed(data)
                        T_.show("设置成功")
                        // Updates the shared bean in place, e.g. mode 2 becomes "2". This is done
                        // before the callback so the callback reads the new value.
                        groupInfo.join_mode = join_mode.toString()
                        method?.let { it() }
                        // Closes only after the callback has run.
                        finishIView()
                    }
                }))
    }

}
