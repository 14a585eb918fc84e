/*
 * Lists preset short replies. A tap sends the text with MsgControl.sendMessage using type 0 to
 * chatView.to_rid, then adds a matching MsgRightItem to the local chat. A null entry is sent and
 * shown as an empty string.
 */
package com.hn.d.valley.game

import android.app.Activity
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.item.MsgRightItem

class ShortReplyAdapter(private val chatView: GameChatUIView, context: Activity) : RBaseAdapter<String>(context) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_single_main_text_view
    }

    override fun onBindView(holder: RBaseViewHolder, position: Int, bean: String?) {
        val textView = holder.tv(R.id.text_view)
        textView?.text = bean
        holder.clickItem {
            //发送消息
            MsgControl.sendMessage(chatView.subscriptions, 0, bean ?: "", chatView.to_rid)
            val gameChatBean = GameChatBean.createMeBean(0, (bean ?: ""))
            chatView.addToLastItem(MsgRightItem(gameChatBean, chatView.iLayout, chatView.to_rid))
            // Posted, so requestBackPressed runs after the current click handling has finished.
            chatView.post { chatView.mSoftInputLayout?.requestBackPressed() }
        }
    }
}
