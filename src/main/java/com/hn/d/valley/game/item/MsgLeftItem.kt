/*
 * Binds a chat message shown on the left: emoji-aware text, sender name, avatar, a time label, and
 * a marker that appears when the sender uid equals rid. The time label shows for the first row, or
 * when needShowTIme finds the previous adapter item more than 60 seconds older. Tapping the avatar
 * opens the sender's user detail view through the given layout.
 */
package com.hn.d.valley.game.item

import android.text.TextUtils
import android.view.View
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseDataItem
import com.angcyo.uiview.recycler.adapter.RDataAdapter
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.emoji.MoonUtil
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.main.me.UserDetailUIView2

class MsgLeftItem(chatBean: GameChatBean, val uiview: ILayout, val rid: String) : BaseChatItem<GameChatBean>(chatBean) {

    override fun getDataItemType(): Int {
        return ItemControl.ITEM_TYPE_MSG_LEFT
    }

    override fun onBindDataView(dataAdapter: RDataAdapter<*>?, holder: RBaseViewHolder, posInData: Int) {

        MoonUtil.show(holder.context, holder.tv(R.id.content_text_view), mBaseData.content)
        val image_view = holder.v<GlideImageView>(R.id.image_view)

        val text_view = holder.tv(R.id.text_view)

        // created is in seconds, so it is scaled to milliseconds before formatting.
        val timeShowString = TimeUtil.getTimeShowString(mBaseData.created * 1000L, false, false)

        //第一个消息判断
        if (posInData == 0) {
            //第一个子项, 需要显示时间
            text_view.visibility = View.VISIBLE
        } else {
            try {
                // Reads the preceding row's bean, which must be a GameChatBean for the cast below
                // to hold.
                val baseChatItem = dataAdapter!!.allDatas[posInData - 1] as RBaseDataItem<*>
                text_view.visibility = if (needShowTIme(baseChatItem.baseData as GameChatBean)) View.VISIBLE else View.GONE
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

        }

        text_view.text = timeShowString
        holder.tv(R.id.user_name_text_view).text = mBaseData.userName
        image_view.reset()
        image_view.setUrl(mBaseData.avatar)
        image_view.setOnClickListener {
            try {
                uiview.startIView(UserDetailUIView2(mBaseData.uid))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.view(R.id.gold_main_view).visibility = if (TextUtils.equals(rid, mBaseData.uid)) View.VISIBLE else View.GONE

    }
}
