/*
 * Renders a history tip as a full-width row built from chat_tip_layout, showing the message text
 * as it is.
 */
package com.hn.d.valley.community.chat.holder

import android.graphics.Color
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.hn.d.valley.R
import com.hn.d.valley.community.chat.bean.BaseMessageBean

/**
 * 聊天提示
 */

class HistoryTipHolder : BaseHolder() {

    override fun getChatContentItemLayoutId(): Int {
        return R.layout.chat_tip_layout
    }

    override fun bindChatContentView(holder: RBaseViewHolder, posInData: Int, dataBean: BaseMessageBean) {
        super.bindChatContentView(holder, posInData, dataBean)
        // Clears the background and sets the dark text color so that the tip reads as plain text
        // rather than a bubble.
        holder.tv(R.id.text_view).apply {
            this.setBackgroundColor(Color.TRANSPARENT)
            this.setTextColor(getColor(R.color.base_text_color_dark))
            this.text = dataBean.msg
        }
    }

    override fun isFullItemLayout(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?): Boolean {
        return true
    }
}
