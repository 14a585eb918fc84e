/*
 * Row for a tip message. It reports the tip type and puts the bean's content into the text view as
 * plain text, without the emoji handling that the message rows use.
 */
package com.hn.d.valley.game.item

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RDataAdapter
import com.hn.d.valley.R
import com.hn.d.valley.game.bean.GameChatBean

class MsgTipItem(chatBean: GameChatBean) : BaseChatItem<GameChatBean>(chatBean) {

    override fun getDataItemType(): Int {
        return ItemControl.ITEM_TYPE_MSG_TIP
    }

    override fun onBindDataView(dataAdapter: RDataAdapter<*>?, holder: RBaseViewHolder, posInData: Int) {
        holder.tv(R.id.text_view).text = mBaseData.content
    }
}
