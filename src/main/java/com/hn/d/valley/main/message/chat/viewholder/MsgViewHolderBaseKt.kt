/*
 * Adapts MsgViewHolderBase for Kotlin rows: convert stores the recycler holder, and
 * bindContentView hands that holder and the message to onBindContentView. Subclasses supply the
 * layout and do their binding there, and inflateContentView does nothing by default.
 */
package com.hn.d.valley.main.message.chat.viewholder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.bl.agent.entity.IMMessage
import com.hn.d.valley.main.message.chat.BaseMultiAdapter
import com.hn.d.valley.main.message.chat.MsgViewHolderBase

abstract class MsgViewHolderBaseKt(adapter: BaseMultiAdapter<RBaseViewHolder>) :
    MsgViewHolderBase<BaseMultiAdapter<RBaseViewHolder>, RBaseViewHolder>(adapter) {

    var holder: RBaseViewHolder? = null

    override fun convert(holder: RBaseViewHolder, data: IMMessage, position: Int, isScrolling: Boolean) {
        // Set before super.convert so any binding it triggers sees this row's holder; before the
        // first convert the holder is null and bindContentView does nothing.
        this.holder = holder
        super.convert(holder, data, position, isScrolling)
    }

    override fun inflateContentView() {

    }

    final override fun bindContentView() {
        holder?.let { onBindContentView(it, message) }
    }

    abstract fun onBindContentView(holder: RBaseViewHolder, data: IMMessage?)
}
