/*
 * Maps the game chat row type codes, which items return from getDataItemType, to their layouts in
 * a data adapter.
 */
package com.hn.d.valley.game.item

import com.angcyo.uiview.recycler.adapter.RDataAdapter
import com.hn.d.valley.R

object ItemControl {

    val ITEM_TYPE_MSG_TIP = 0x1

    val ITEM_TYPE_MSG_LEFT = 0x2

    val ITEM_TYPE_MSG_RIGHT = 0x3

    /**历史消息提示*/
    val ITEM_TYPE_MSG_HISTORY_TIP = 0x4

    /**
     * Run this before rows are bound, so each code an item reports already has a layout.
     */
    fun registerItem(dataAdapter: RDataAdapter<*>) {
        dataAdapter.registerItemLayout(ITEM_TYPE_MSG_TIP, R.layout.item_game_chat_tip_layout)
        dataAdapter.registerItemLayout(ITEM_TYPE_MSG_LEFT, R.layout.item_game_chat_left_layout)
        dataAdapter.registerItemLayout(ITEM_TYPE_MSG_RIGHT, R.layout.item_game_chat_right_layout, MsgRightItem::class.java)
        dataAdapter.registerItemLayout(ITEM_TYPE_MSG_HISTORY_TIP, R.layout.item_game_chat_history_tip_layout, MsgHistoryTipItem::class.java)
    }
}
