/*
 * Shows a switch for muting the whole group plus a note, and keeps the switch tied to
 * groupInfo.is_mute. Toggling the switch never changes the state directly: the listener reverts it
 * and sends a groupMute request. Only a successful reply writes the new value into groupInfo and
 * then sets the switch through the saved muteSwitch reference. A failed request leaves both the
 * stored value and the switch as they were.
 */
package com.hn.d.valley.main.message.groupchat

import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.GroupChatService

/**
 * 群内禁言设置
 */
class GroupMuteSetUIView(val groupInfo: GroupDescBean) : BaseItemUIView() {
    /**
     * Saved during binding so the request callback can set the switch after the server answers; it
     * stays null until the item is bound.
     */
    private var muteSwitch: CompoundButton? = null

    override fun getTitleString(): String {
        return "设置群内禁言"
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem(ScreenUtil.dip2px(20f)) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.v<ItemInfoLayout>(R.id.item_info_layout)?.apply {
                    setItemText("全员禁言")
                }
                holder.v<CompoundButton>(R.id.switch_view)?.apply {
                    muteSwitch = this
                    // Clears the previous listener so that setting isChecked from the stored state
                    // while binding does not trigger a request.
                    setOnCheckedChangeListener(null)
                    try {
                        // is_mute is a string; a null or non-numeric value throws here, is
                        // printed, and leaves the switch in its previous position.
                        isChecked = groupInfo.is_mute.toInt() == 1
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }?.setOnCheckedChangeListener { buttonView, isChecked ->
                    if ((groupInfo.is_mute?.toIntOrNull() == 1) != isChecked) {
                        // The switch shows the stored state until the server accepts the change.
                        buttonView.isChecked = !isChecked
                        // 1 mutes and 0 unmutes. The revert above fires this listener again with
                        // the stored state, which now matches, so only one request is sent per
                        // toggle.
                        groupMute(if (isChecked) 1 else 0)
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view
            }
        })
        items.add(object : SingleItem(1) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.text_view)?.apply {
                    setTextColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark))
                }?.apply {
                    textSize = 12f
                }?.text = "全员禁言启动后,只允许群主和管理员发言"
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_single_main_text_view
            }
        })
    }

    private fun groupMute(type: Int) {
        add(Api.api(GroupChatService::class.java).groupMute(
                Param.buildMap("uid:${UserCache.getUserAccount()}",
                        "gid:${groupInfo.gid}",
                        "type:$type"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        // The stored value is updated before the switch. That way, the listener
                        // triggered by the next line sees a match and sends nothing; in the
                        // reverse order, it would revert the switch and request again.
                        groupInfo.is_mute = type.toString()
                        muteSwitch?.isChecked = type == 1
                    }
                })
        )
    }
}
