/*
 * Binds recommended-community rows and decorates them in a recycler whose host view decides the
 * binding path. CommunityMainUIView and CommunitySearchUIView hosts go through bindMain, which
 * adds private/public branching and a follow request. MyCommunityListUIView goes through bindList,
 * which only navigates and keeps the follow button hidden. A successful follow sets is_attention
 * on the shared item and re-binds that position, so the follow button disappears on the next bind.
 * The decoration overrides give the first three positions extra top space and draw a top line on
 * each item.
 */
package com.hn.d.valley.community.main.holder

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import com.angcyo.uiview.base.UIExItemUIView
import com.angcyo.uiview.kotlin.getDrawable
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.adapter.RExItemAdapter
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.bean.AttentionBean
import com.hn.d.valley.community.bean.CommunityRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.bean.RecommendCommunityRealm
import com.hn.d.valley.community.iview.CommunityAttentionDialog
import com.hn.d.valley.community.iview.CommunityFollowersUserListUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.community.main.CommunityPrivateInfoUIView
import com.hn.d.valley.community.main.CommunitySearchUIView
import com.hn.d.valley.community.main.MyCommunityListUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.utils.ResourceUtils

class RecommendCommunityItemHolder : RExItemHolder<IExItemData>() {

    override fun getItemOffsets(
        itemDecoration: RExItemDecoration,
        outRect: Rect,
        position: Int,
        edge: Int
    ) {
        super.getItemOffsets(itemDecoration, outRect, position, edge)
        // Positions 0, 1 and 2 get their top offset replaced by 8 dp in pixels; for example, a
        // density of 3.0 gives 24 px, overriding whatever the base call set.
        if (position <= 2) {
            //前三个增加一点顶部的间隙
            outRect.top = (8 * density()).toInt()
        }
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
        // The top line is drawn after the base decoration, so it sits over anything the base call
        // painted in the offset area.
        itemDecoration.singleItemCallback.drawTopLine(
            canvas,
            paint,
            itemView,
            offsetRect,
            itemCount,
            position
        )
    }

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
       // Any other host type leaves the holder unbound, keeping whatever a previous bind put in
       // its views.
       if (exUIView is CommunityMainUIView || exUIView is CommunitySearchUIView) {
           bindMain(holder, posInData, dataBean)
       } else if (exUIView is MyCommunityListUIView) {
           bindList(holder, posInData, dataBean)
       }
    }

    fun bindMain(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        // A non-RecommendCommunityRealm item throws here and null skips binding; the group header
        // layout shows only for the item at index 0 inside the recommend group.
        dataBean as RecommendCommunityRealm?
        if (dataBean != null) {
            //分组头布局
            @Suppress("UNCHECKED_CAST")
            holder.visible(
                R.id.first_control_layout,
                (exItemAdapter as RExItemAdapter<Int, IExItemData>?)?.indexOf(CommunityMainUIView.ITEM_TYPE_RECOMMEND_COMMUNITY, dataBean) == 0
                )

            //更新按钮的样式
            holder.button(R.id.follow_button).updateStyle()
            holder.fillView(dataBean)
            //头像
            holder.giv(R.id.avatar).setMaskDrawable(
                holder.giv(R.id.avatar).getDrawable(
                    if ("2" == dataBean.type) {
                        R.drawable.icon_renzheng
                    } else {
                        R.drawable.renzheng_icon
                    }
                ))
            // TextUtils.isEmpty treats null as empty, so a missing or blank avatar falls back to
            // the cover URL.
            if (TextUtils.isEmpty(dataBean.avatar)) {
                holder.giv(R.id.avatar).setUrl(dataBean.cover)
            }

            holder.tv(R.id.discuss_cnt_tip).text =
                RUtils.getShortString(dataBean.discuss_cnt)
            holder.tv(R.id.attention_cnt_tip).text =
                RUtils.getShortString(dataBean.attention_cnt)

            // Private communities open CommunityPrivateInfoUIView with only the id; public ones
            // open the detail view titled with the name. The item click below repeats this choice.
            holder.click(R.id.avatar) {
                if (dataBean.isPrivate) {
                    startIView(CommunityPrivateInfoUIView(dataBean.comm_id))
                } else {
                    startIView(CommunityDetailUIView(dataBean.comm_id).apply {
                        titleShowString = dataBean.name
                    })
                }
            }

            holder.clickItem {
                if (dataBean.isPrivate) {
                    startIView(CommunityPrivateInfoUIView(dataBean.comm_id))
                } else {
                    startIView(CommunityDetailUIView(dataBean.comm_id).apply {
                        titleShowString = dataBean.name
                    })
                }
            }

            // Only an is_attention of exactly 1 hides the button; 0 or any other value shows it.
            holder.visible(R.id.follow_button, dataBean.is_attention != 1)
            // The label is "+" followed by the apply string for private communities and the follow
            // string otherwise.
            holder.tv(R.id.follow_button).text = if (dataBean.isPrivate) {
                "+${ResourceUtils.getInstance().getResString(R.string.申请)}"
            } else {
                "+${ResourceUtils.getInstance().getResString(R.string.关注)}"
            }
            // Private communities never send the attention request; they open the info view, where
            // applying happens. Public ones post comm_id and pass the subscription to add.
            holder.click(R.id.follow_button) {
                if (dataBean.isPrivate) {
                    startIView(CommunityPrivateInfoUIView(dataBean.comm_id))
                } else {
                    add(Api.api(CommunityService::class.java).attention(
                        Param.buildMap("comm_id:${dataBean.comm_id}")
                    ).compose(Rx.transformer(AttentionBean::class.java)).subscribe(object : BaseSingleSubscriber<AttentionBean>() {
                        // The loading view is shown only on the main host; the search host gets no
                        // loading view.
                        override fun onStart() {
                            super.onStart()
                            if (exUIView is CommunityMainUIView) {
                                exUIView?.showLoadView()
                            }
                        }

                        override fun onSucceed(bean: AttentionBean?) {
                            super.onSucceed(bean)
                            // Setting is_attention before notifyItemChanged makes the re-bind of
                            // posInData hide the follow button through the check above.
                            dataBean.is_attention = 1
                            exItemAdapter?.notifyItemChanged(posInData)

                            // On the search host, the main view is flagged to reload its data the
                            // next time it is shown, so it picks up the new follow.
                            if (exUIView is CommunitySearchUIView) {
                                T_.show("关注成功")
                                CommunityMainUIView.needLoadDataOfViewShow = true
                            }

                            // On the main host, the whole list is reloaded, so this row may move
                            // from the recommend group to the user's own communities.
                            if (exUIView is CommunityMainUIView) {
                                //关注成功后, 刷新数据
                                (exUIView as UIExItemUIView<*, *>?)?.loadData()
                            }

                            // The dialog with the fan count and community name opens whenever
                            // agree is not "1", including a null agree; a null bean opens nothing.
                            bean?.let {
                                if ("1" != it.agree) {
                                    startIView(
                                        CommunityAttentionDialog(
                                            it.fans_count,
                                            dataBean.name
                                        )
                                    )
                                }
                            }}

                        // Only the main host showed a loading view in onStart, so only it hides
                        // one on error.
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            if (exUIView is CommunityMainUIView) {
                                exUIView?.hideLoadView()
                            }
                        }
                    }))
                }
            }

            // Both count tips keep the private check, so private communities open the info view
            // instead of the followers list or discussions.
            holder.click(R.id.attention_cnt_tip) {
                if (dataBean.isPrivate) {
                    startIView(CommunityPrivateInfoUIView(dataBean.comm_id))
                } else {
                    startIView(CommunityFollowersUserListUIView(dataBean.comm_id, dataBean.name))
                }
            }

            holder.click(R.id.discuss_cnt_tip) {
                if (dataBean.isPrivate) {
                    startIView(CommunityPrivateInfoUIView(dataBean.comm_id))
                } else {
                    startIView(CommunityDetailUIView(dataBean.comm_id).apply {
                        titleShowString = dataBean.name
                        // jumpToDiscuss asks the detail view to open on its discussion part rather
                        // than the default page.
                        jumpToDiscuss = true
                    })
                }
            }
        }
    }

    /**
     * List-mode binding treats the item as CommunityRealm and has no private-community branch, so
     * every click goes straight to detail or followers views.
     */
    fun bindList(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        dataBean as CommunityRealm?
        if (dataBean != null) {
            holder.fillView(dataBean)

            //更新按钮的样式
            holder.button(R.id.follow_button).updateStyle()
            // The follow button is styled and then always hidden in this mode, since these rows
            // are communities the user already has.
            holder.gone(R.id.follow_button)

            holder.tv(R.id.discuss_cnt_tip).text =
                RUtils.getShortString(dataBean.discuss_cnt)
            holder.tv(R.id.attention_cnt_tip).text =
                RUtils.getShortString(dataBean.attention_cnt)
            holder.giv(R.id.avatar).setMaskDrawable(
                holder.giv(R.id.avatar).getDrawable(
                    if ("2" == dataBean.type) {
                        R.drawable.icon_renzheng
                    } else {
                        R.drawable.renzheng_icon
                    }
                ))
            // Same fallback as in bindMain: a null or empty avatar shows the cover instead.
            if (TextUtils.isEmpty(dataBean.avatar)) {
                holder.giv(R.id.avatar).setUrl(dataBean.cover)
            }

            holder.click(R.id.avatar) {
                startIView(CommunityDetailUIView(dataBean.comm_id).apply {
                    titleShowString = dataBean.name
                })
            }

            holder.clickItem {
                startIView(CommunityDetailUIView(dataBean.comm_id).apply {
                    titleShowString = dataBean.name
                })
            }

            holder.click(R.id.attention_cnt_tip) {
                startIView(CommunityFollowersUserListUIView(dataBean.comm_id, dataBean.name))
            }

            // Opens the detail view on its discussion part, matching the discuss tip in bindMain
            // for public communities.
            holder.click(R.id.discuss_cnt_tip) {
                startIView(CommunityDetailUIView(dataBean.comm_id).apply {
                    titleShowString = dataBean.name
                    jumpToDiscuss = true
                })
            }
        }
    }

}
