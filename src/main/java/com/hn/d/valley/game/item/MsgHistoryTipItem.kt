/*
 * Row for the history message tip. It reports the history tip type so the adapter inflates that
 * layout, and it binds nothing from its bean.
 */
package com.hn.d.valley.game.item

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RDataAdapter
import com.hn.d.valley.game.bean.GameChatBean

class MsgHistoryTipItem(chatBean: GameChatBean) : BaseChatItem<GameChatBean>(chatBean) {

    override fun getDataItemType(): Int = ItemControl.ITEM_TYPE_MSG_HISTORY_TIP

    override fun onBindDataView(dataAdapter: RDataAdapter<*>?, holder: RBaseViewHolder, posInData: Int) {
    }
}
