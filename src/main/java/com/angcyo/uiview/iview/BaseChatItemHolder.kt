/*
 * Binds one chat message row. The shared base_chat_layout supplies a time label, avatar, name and
 * a content frame, and subclasses choose the content layout, whether a message is received, and
 * whether it spans the full row. onBindItemDataView looks up the frame and name view, inflates the
 * content layout into the frame when the frame is empty, then calls onBindChatItemView. Sent
 * messages are placed on the right by switching the row to right-to-left layout direction, and
 * full-row items drop the avatar and name and are centered.
 */
package com.angcyo.uiview.iview

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.uiview.R
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 聊天界面 ([UIChatIView]) 的一条消息, 布局是 base_chat_layout: 时间, 头像, 名字和内容的外框 (气泡),
 * 内容的布局 ([getChatContentItemLayoutId]) 放在外框里. 收到的消息 ([isReceiveItemLayout]) 在左边,
 * 发出的在右边; 占满一行的 ([isFullItemLayout], 比如提示) 没有头像, 名字和气泡
 */
open class BaseChatItemHolder : RExItemHolder<IChatDataType>() {

    /**内容的外框 (气泡)*/
    lateinit var chatContentWrapLayout: FrameLayout

    /**
     * Both lateinit fields are reassigned from the given holder on every bind, so they refer to
     * the row bound last.
     */
    lateinit var chatNameView: TextView

    /**内容的布局 (默认一行文字 base_text_view)*/
    open fun getChatContentItemLayoutId(): Int = R.layout.base_chat_text_layout

    open fun isReceiveItemLayout(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?): Boolean = true

    open fun isFullItemLayout(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?): Boolean = false

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?) {
        chatContentWrapLayout = holder.v(R.id.base_chat_content_wrap_layout)
        chatNameView = holder.tv(R.id.base_chat_name_view)
        // A reused row view already has its content child, so the content layout is inflated once
        // per row view.
        if (chatContentWrapLayout.childCount == 0) {
            LayoutInflater.from(holder.itemView.context).inflate(getChatContentItemLayoutId(), chatContentWrapLayout, true)
        }
        onBindChatItemView(holder, posInData, dataBean)
    }

    /**时间 (和上一条相差 5 分钟以上时), 左右, 占满一行时去掉头像, 名字和气泡*/
    open fun onBindChatItemView(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?) {
        // The previous message comes from the adapter's full data list; position 0 has none.
        val previous = if (posInData > 0) exItemAdapter.allDatas.getOrNull(posInData - 1) else null
        val timeView = holder.tv(R.id.base_chat_time_view)
        // The time shows for the first message or after a gap of more than 300000 ms: messages at
        // 10:00 and 10:04 hide the second time, 10:00 and 10:06 show it. A null item or one that
        // ignores chat time shows none.
        val showTime = dataBean != null && !dataBean.ignoreChatTime() &&
                (previous == null || dataBean.chatTime - previous.chatTime > 5 * 60 * 1000)
        timeView.visibility = if (showTime) View.VISIBLE else View.GONE
        // dataBean!! is reached only when showTime is true, which requires a non-null item.
        timeView.text = if (showTime) SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(dataBean!!.chatTime)) else ""

        val full = isFullItemLayout(holder, posInData, dataBean)
        // A full-row item is never treated as received; it keeps left-to-right order and is
        // centered.
        val receive = !full && isReceiveItemLayout(holder, posInData, dataBean)
        holder.v<View>(R.id.base_chat_avatar_view).visibility = if (full) View.GONE else View.VISIBLE
        chatNameView.visibility = if (full) View.GONE else View.VISIBLE
        // Resource 0 removes any bubble background left from an earlier bind of this row.
        chatContentWrapLayout.setBackgroundResource(0)
        val row = holder.v<LinearLayout>(R.id.base_chat_item_layout)
        // Right-to-left direction mirrors the row's child order for sent messages.
        row.layoutDirection = if (receive || full) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
        row.gravity = if (full) Gravity.CENTER_HORIZONTAL else Gravity.START
    }
}
