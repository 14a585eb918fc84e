/*
 * Fills the emoji_recycler_view grid with the fixed EMOJIS list and reports every tapped cell to
 * the listener, including the delete cell. showEmoji must run first, because it creates the
 * adapter that emotNotifiDataSetChanged later refreshes.
 */
package com.hn.d.valley.main.message.session

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.emoji.IEmoticonSelectedListener

/**
 * 表情面板 (布局里的 emoji_recycler_view): 一格一个 emoji, 最后一格是删除 ("/DEL"); 没有贴图包, showSticker 不起作用
 */
class EmojiLayoutControl(private val viewHolder: RBaseViewHolder, showSticker: Boolean,
                         private val listener: IEmoticonSelectedListener) {

    /**
     * Same as the main constructor, with showSticker set to false.
     */
    constructor(viewHolder: RBaseViewHolder, listener: IEmoticonSelectedListener) : this(viewHolder, false, listener)

    companion object {
        const val DEL = "/DEL"
        // DEL is the last entry, so the delete cell is always the last cell; the 21 entries fill
        // exactly three rows of the 7-column grid.
        val EMOJIS = listOf("😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡", "👍", "👏", "🙏", "💪", "🌹", "🎉", "❤", "🔥", "😴", "😱", DEL)
    }

    /**
     * Stays null until showEmoji runs.
     */
    private var adapter: RBaseAdapter<String>? = null

    fun showEmoji() {
        val recyclerView: RRecyclerView = viewHolder.v(com.hn.d.valley.R.id.emoji_recycler_view)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 7)
        adapter = object : RBaseAdapter<String>(recyclerView.context, EMOJIS) {
            override fun getItemLayoutId(viewType: Int): Int = com.hn.d.valley.R.layout.item_emoji_view

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: String) {
                (holder.itemView as TextView).text = if (bean == DEL) "⌫" else bean
                // The delete cell shows a backspace glyph, but the listener still receives the raw
                // "/DEL" string and must tell it apart from emojis.
                holder.itemView.setOnClickListener { listener.onEmojiSelected(bean) }
            }
        }
        recyclerView.adapter = adapter
    }

    /**键盘高度变了, 重新排版*/
    fun emotNotifiDataSetChanged() {
        // Does nothing before showEmoji, since the adapter is still null.
        adapter?.notifyDataSetChanged()
    }
}
