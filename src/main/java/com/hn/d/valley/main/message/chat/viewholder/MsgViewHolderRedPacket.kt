/*
 * Shows a red-packet chat message as "[红包] " plus the packet's msg, which is parsed from the
 * message's custom extension JSON. Tapping the message asks the server for that packet's status
 * before the open dialog is shown. The companion helpers are @JvmStatic so Java code can call
 * them. gameExtraIncludeMe decides whether the current account may claim a packet that is limited
 * to chosen members. checkRedPacketStatus posts uid, redid and extend, turns the reply into an Int
 * through GrabPacketHelper.parseResult, and starts OpenRedPacketUIDialog with that code and the
 * packet id.
 */
package com.hn.d.valley.main.message.chat.viewholder

import android.widget.TextView
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.Json
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.attachment.RedPacket
import com.hn.d.valley.main.message.chat.BaseMultiAdapter
import com.hn.d.valley.main.message.chat.MsgViewHolderBase
import com.hn.d.valley.main.message.redpacket.GrabPacketHelper
import com.hn.d.valley.main.message.redpacket.OpenRedPacketUIDialog
import com.hn.d.valley.main.message.service.RedPacketService

/**
 * 红包消息: 自定义消息的 extension 是 RedPacket 的 json (NewRedPacketUIView 发出), 点开时查询红包的状态
 */
class MsgViewHolderRedPacket(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderBase<BaseMultiAdapter<RBaseViewHolder>, RBaseViewHolder>(adapter) {

    override fun getContentResId(): Int = R.layout.msg_text_layout

    /**
     * The text view is looked up in bindContentView on every bind, so nothing is kept from
     * inflation.
     */
    override fun inflateContentView() {
    }

    override fun bindContentView() {
        // The packet is parsed again on each bind. Its msg feeds the label, and its rid is
        // captured by the click listener below.
        val redPacket = Json.from(message.orgMsg.customElem?.extension, RedPacket::class.java)
        findViewById<TextView>(R.id.msg_text_view).text = "[红包] " + redPacket.msg
        // The dialog is started on the parent layout of the hosting UI view, and extend keeps its
        // default "".
        contentContainer.setOnClickListener { checkRedPacketStatus(mUIBaseView.parentILayout, redPacket.rid) }
    }

    companion object {
        /**红包的 gameextra 指定了领取的群成员时, 我是否在其中 (没有指定成员时为 true)*/
        @JvmStatic
        fun gameExtraIncludeMe(gameextra: String?): Boolean {
            // A gameextra that does not parse, or one with no rule, lets everyone claim, so the
            // result is true.
            val rule = RedPacket.GameExtra.parse(gameextra)?.rule ?: return true
            // A rule that fails to parse as SelectedExtra is treated like having no selection, so
            // it also gives true.
            val selected = try {
                Json.from(rule, RedPacket.SelectedExtra::class.java)?.selected
            } catch (e: Exception) {
                null
            }
            // Entries are compared through toString with the account string. For example, selected
            // [1001, 1002] gives true for account "1002" and false for "1003". An empty or missing
            // list gives true.
            return selected.isNullOrEmpty() || selected.any { it.toString() == UserCache.getUserAccount() }
        }

        /**查询红包的状态 (redbag/status 的 code), 再打开红包对话框*/
        @JvmStatic
        @JvmOverloads
        fun checkRedPacketStatus(iLayout: ILayout, redId: String, extend: String? = "") {
            // Params are "key:value" strings, and a null extend is sent as "". Only the success
            // path opens the dialog, because this subscriber overrides nothing else.
            Api.service(RedPacketService::class.java)
                    .status(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "redid:$redId", "extend:${extend ?: ""}"))
                    .map { GrabPacketHelper.parseResult(it) }
                    .compose(Rx.transformer<Int>())
                    .subscribe(object : BaseSingleSubscriber<Int>() {
                        override fun onSucceed(bean: Int) {
                            // bean is the status code from parseResult. The dialog uses it
                            // together with redId to decide what to show.
                            iLayout.startIView(OpenRedPacketUIDialog(bean, redId))
                        }
                    })
        }
    }
}
