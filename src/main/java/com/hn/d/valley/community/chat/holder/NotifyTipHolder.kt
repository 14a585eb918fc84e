/*
 * Turns room notification messages into one-line, full-width tips. It parses the message JSON into
 * an ExtendBean and chooses the text by extend_type.
 */
package com.hn.d.valley.community.chat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.angcyo.uiview.utils.Json
import com.hn.d.valley.R
import com.hn.d.valley.community.chat.bean.BaseMessageBean
import com.hn.d.valley.community.chat.bean.ExtendBean

/**
 * 通知提示
 */

class NotifyTipHolder : BaseHolder() {

    override fun getChatContentItemLayoutId(): Int {
        return R.layout.chat_tip_layout
    }

    override fun bindChatContentView(holder: RBaseViewHolder, posInData: Int, dataBean: BaseMessageBean) {
        super.bindChatContentView(holder, posInData, dataBean)

        // The parsed ExtendBean is cached on the bean, so a rebind reuses it instead of parsing
        // again.
        if (dataBean.mExtendBean == null) {
            dataBean.mExtendBean = Json.from<ExtendBean>(dataBean.getMsg(), ExtendBean::class.java)
        }

        var msg = dataBean.getMsg()

        when (dataBean.mExtendBean.extend_type) {
            "update_room_detail" -> {
                val sb = StringBuilder()
                // Worked example: visitor_joinable 1, word_not_allow 0 and a non-null bg_picture
                // give "游客允许加入 关闭全员禁言 更新聊天室背景". Flag values other than 0 or 1 add nothing.
                when {
                    dataBean.mExtendBean.visitor_joinable == 1 -> sb.append("游客允许加入 ")
                    dataBean.mExtendBean.visitor_joinable == 0 -> sb.append("游客不允许加入 ")
                }

                when {
                    dataBean.mExtendBean.word_not_allow == 1 -> sb.append("开启全员禁言 ")
                    dataBean.mExtendBean.word_not_allow == 0 -> sb.append("关闭全员禁言 ")
                }

                if (dataBean.mExtendBean.bg_picture != null) {
                    sb.append("更新聊天室背景")
                }

                msg = sb.toString()
            }

            "break_connect" -> msg = dataBean.mExtendBean.reason

            "user_join" -> msg = dataBean.mExtendBean.username + " " + "进入聊天广场"

            "user_leave" -> msg = dataBean.mExtendBean.username + " " + "离开聊天广场"
        }

        holder.tv(R.id.text_view).apply {
            // An unknown extend_type keeps the raw message text. An empty result, such as an
            // update_room_detail with no matching fields, falls back to "聊天室信息更新".
            this.text = if (msg.isNullOrEmpty()) "聊天室信息更新" else msg
        }
    }

    override fun isFullItemLayout(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?): Boolean {
        return true
    }
}
