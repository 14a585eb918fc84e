/*
 * Binds the chat square row in the community detail list and opens the community chat when it is
 * tapped. A tap reads the community bean from the enclosing CommunityDetailUIView and fetches the
 * chatroom detail for its rid. CommunityChatUIView starts only if that detail lets the current
 * user in. The item decoration callbacks add a gap above and below the row and hand the chat
 * background colour to the gap drawing.
 */
package com.hn.d.valley.community.iview.detail.holder

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import com.angcyo.uiview.kotlin.setLeftIco
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.community.chat.CommunityChatUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.skin.SkinUtils

/**
 * 聊天广场
 */

class ChatSquareItemHolder : RExItemHolder<IDetailItemDataType>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IDetailItemDataType?) {
        holder.tv(R.id.text_view).let {
            it.setTextColor(SkinHelper.getSkin().themeSubColor)

            // The icon follows the skin id: 2 gives green, 3 gives blue, and any other value falls
            // back to orange.
            it.setLeftIco(when (SkinUtils.getSkin()) {
                2 -> R.drawable.icon_guangchang_green
                3 -> R.drawable.icon_guangchang_blue
                else -> R.drawable.icon_guangchang_orange
            })
        }
        holder.clickItem {
            // If the enclosing view is not a CommunityDetailUIView, the lookup yields null and the
            // tap does nothing.
            getExUIView<CommunityDetailUIView>()?.let {
                val detailBean = it.communityDetailBean

                val subscription = Api.service(ChatroomService::class.java)
                    .detail(Param.buildInfoMap("rid:${detailBean!!.rid}"))
                    .compose(Rx.transformer(ChatroomDetailBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<ChatroomDetailBean>() {

                        override fun onSucceed(bean: ChatroomDetailBean?) {
                            super.onSucceed(bean)
                            // A null response body is ignored and no chat opens.
                            bean?.let {
                                // Blocked users are stopped first. Because let is inline, this
                                // return leaves onSucceed itself, so no chat opens.
                                if (it.in_black == 1) {
                                    T_.error("进入被限制, 请联系社区管理员")
                                    return
                                }

                                // A negative attention_role marks a visitor. Visitors are refused
                                // only when visitor_joinable is 0; any other value lets them in.
                                if (detailBean!!.attention_role < 0) {//游客
                                    if (it.property.visitor_joinable == 0) {
                                        //不允许游客进入
                                        T_.error("游客不允许进入")
                                        return
                                    }
                                }

                                // Reached only when neither check stopped the user. The chat
                                // receives the community bean, not the chatroom detail just
                                // fetched.
                                startIView(CommunityChatUIView(detailBean))
                            }
                        }

                    })
                add(subscription)
            }
        }
    }

    override fun getItemOffsets(itemDecoration: RExItemDecoration, outRect: Rect, position: Int, edge: Int) {
        super.getItemOffsets(itemDecoration, outRect, position, edge)

        // The top and bottom gaps are each 4 dp converted to pixels and truncated; for example,
        // density 2.75 gives 11 px each.
        outRect.top = (4 * density()).toInt()
        outRect.bottom = outRect.top
    }

    override fun draw(
        itemDecoration: RExItemDecoration,
        canvas: Canvas,
        paint: TextPaint,
        itemView: View,
        offsetRect: Rect,
        itemCount: Int,
        position: Int
    ) {
        super.draw(itemDecoration, canvas, paint, itemView, offsetRect, itemCount, position)

        // The colour is set after super.draw, so drawTop and drawBottom receive the chat
        // background colour.
        paint.color = getColor(R.color.base_chat_bg_color)

        drawTop(canvas, paint, itemView, offsetRect)
        drawBottom(canvas, paint, itemView, offsetRect)
    }
}
