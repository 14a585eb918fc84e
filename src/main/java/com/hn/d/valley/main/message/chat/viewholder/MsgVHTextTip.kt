/*
 * Renders a middle, bubble-less tip row saying who started a voice or video call. It parses JSON
 * from the message's custom element. A type field makes the notice visible, and the text says
 * video when that type equals AVChatType.VIDEO's value and voice otherwise. The current user sees
 * first-person wording, and others see caller_name in front of it.
 */
package com.hn.d.valley.main.message.chat.viewholder

import android.view.View
import android.widget.TextView

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.bl.agent.AVChatType
import com.bl.agent.entity.IMMessage
import com.hn.d.valley.R
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.chat.BaseMultiAdapter

import io.openim.android.sdk.models.CustomElem

import org.json.JSONObject

class MsgVHTextTip(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderBaseKt(adapter) {

    override fun getContentResId(): Int {
        return R.layout.item_text_tipmsg; // 文本
    }

    override fun onBindContentView(holder: RBaseViewHolder, data: IMMessage?) {
        val noticeView = findViewById(R.id.tv_msg_notice) as TextView
        val sender = data?.sendID
        try {
            val customElem: CustomElem? = data?.orgMsg?.customElem
            // A missing element gives an empty string, which JSONObject rejects, so the catch
            // hides the notice.
            val customData = customElem?.data ?: ""
            val jsonObject = JSONObject(customData)
            if (jsonObject.has("type")) {

                noticeView.visibility = View.VISIBLE
            } else {
                noticeView.visibility = View.GONE
            }
            // Without a type field -1 is used, which selects the voice wording.
            val type = if (jsonObject.has("type")) jsonObject.getInt("type") else -1
            val isVideoChat = type == AVChatType.VIDEO.value
            // A null uid becomes an empty string, so it never equals a null sender.
            if ((UserCache.instance().userInfoBean.uid ?: "") == sender) {
                if (isVideoChat) {
                    noticeView.text = "您发起视频通话"
                } else {
                    noticeView.text = "您发起语音通话"
                }
            } else {
                // Without caller_name the text drops the name but keeps the call wording.
                if (jsonObject.has("caller_name")) {
                    val content: CharSequence =
                        if (isVideoChat) (jsonObject.getString("caller_name") ?: "") + "发起视频通话" else (jsonObject.getString(
                            "caller_name"
                        ) ?: "") + "发起语音通话"
                    noticeView.text = content
                } else {
                    noticeView.text = if (isVideoChat) "发起视频通话" else "发起语音通话"
                }
            }
        } catch (ignored: Exception) {
            // Any parse or field error hides the notice rather than leaving old text from a
            // recycled row.
            noticeView.visibility = View.GONE
        }
    }

    override fun needShowTime(oldTime: Long, nowTime: Long): Boolean {
        return super.needShowTime(oldTime, nowTime)
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun isShowBubble(): Boolean {
        return false
    }
}
