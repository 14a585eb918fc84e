/*
 * Base for chat row items, comparing bean creation times, which are kept in seconds.
 */
package com.hn.d.valley.game.item

import com.angcyo.uiview.recycler.adapter.RBaseDataItem
import com.hn.d.valley.game.bean.GameChatBean

abstract class BaseChatItem<T : GameChatBean>(bean: T) : RBaseDataItem<T>(bean) {

    /**判断是否需要显示时间,间隔超过60秒*/
    fun needShowTIme(preBean: T): Boolean {
        // The gap must exceed 60, so 100 after 40 gives 60 and stays hidden.
        return mBaseData.created - preBean.created > 60
    }

    val chatCreateTime: Long
        get() = mBaseData.created * 1000L
}
