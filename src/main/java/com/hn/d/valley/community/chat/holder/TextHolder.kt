/*
 * Text message rows: BaseHolder draws the bubble, avatar and name, and this holder puts the
 * message body into base_text_view through MoonUtil.show.
 */
package com.hn.d.valley.community.chat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.community.chat.bean.BaseMessageBean
import com.hn.d.valley.emoji.MoonUtil

/**
 * 文本item
 */

class TextHolder : BaseHolder() {

    override fun bindChatContentView(holder: RBaseViewHolder, posInData: Int, dataBean: BaseMessageBean) {
        super.bindChatContentView(holder, posInData, dataBean)
        MoonUtil.show(activity, holder.tv(R.id.base_text_view), dataBean.msg)
    }
}
