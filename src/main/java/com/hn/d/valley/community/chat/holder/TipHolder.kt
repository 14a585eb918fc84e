/*
 * Shows a chat message as a full-width tip line, using the chat_tip_layout content layout and
 * setting its text from the message's msg after the parent binding has run.
 */
package com.hn.d.valley.community.chat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.hn.d.valley.R
import com.hn.d.valley.community.chat.bean.BaseMessageBean

class TipHolder : BaseHolder() {

    override fun getChatContentItemLayoutId(): Int = R.layout.chat_tip_layout

    override fun bindChatContentView(holder: RBaseViewHolder, posInData: Int, dataBean: BaseMessageBean) {
        super.bindChatContentView(holder, posInData, dataBean)

        holder.tv(R.id.text_view).text = dataBean.msg
    }

    override fun isFullItemLayout(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?): Boolean = true
}
