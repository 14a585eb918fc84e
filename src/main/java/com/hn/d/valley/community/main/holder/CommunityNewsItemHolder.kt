/*
 * Binds the news row of the community home list, which holds a horizontally scrolling list of news
 * cards and a refresh control. On the first bind the nested adapter is created; on later binds the
 * existing one is updated through a diff against the new data_list. Tapping refresh spins the icon
 * and asks the hosting CommunityMainUIView to reload, and its onLoadDataEnd callback stops the
 * spin. Tapping a card opens the news detail page in a web view. There, the community owner or the
 * news author gets a delete action that removes the news and closes the page.
 */
package com.hn.d.valley.community.main.holder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.view.OnUIViewListener
import com.angcyo.uiview.view.UIIViewImpl
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.bean.CommunityNewsModel
import com.hn.d.valley.community.bean.CommunityNewsRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.kotlin.getVideoTimeString
import com.hn.d.valley.kotlin.getVideoUrlParams
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.skin.SkinUtils
import com.hn.d.valley.x5.X5WebUIView

class CommunityNewsItemHolder : RExItemHolder<IExItemData>() {

    override fun getItemOffsets(itemDecoration: RExItemDecoration?, outRect: Rect?, position: Int, edge: Int) {
        super.getItemOffsets(itemDecoration, outRect, position, edge)
        // Leaves 8 dp above the row, for example 24 px at density 3. draw then paints a top line
        // into that gap through the decoration's singleItemCallback.
        outRect?.top = (8 * density()).toInt()
    }

    override fun draw(itemDecoration: RExItemDecoration?, canvas: Canvas?, paint: TextPaint?, itemView: View?, offsetRect: Rect?, itemCount: Int, position: Int) {
        super.draw(itemDecoration, canvas, paint, itemView, offsetRect, itemCount, position)
        itemDecoration?.singleItemCallback?.drawTopLine(canvas, paint, itemView, offsetRect, itemCount, position)
    }

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        // A null bean leaves the row unbound.
        val bean = dataBean as CommunityNewsModel? ?: return

        // Skin 3 picks the blue icon, skin 2 the green one, and any other value the orange one.
        when (SkinUtils.getSkin()) {
            3 -> holder.imgV(R.id.refresh_tip_view).setImageResource(R.drawable.icon_huanyihuan_blue)
            2 -> holder.imgV(R.id.refresh_tip_view).setImageResource(R.drawable.icon_huanyihuan_green)
            else -> holder.imgV(R.id.refresh_tip_view).setImageResource(R.drawable.icon_huanyihuan_orange)
        }

        holder.tv(R.id.refresh_text_view).setTextColor(SkinHelper.getSkin().themeSubColor)

        val recyclerView: RRecyclerView = holder.reV(R.id.recycler_view)

        val ada = recyclerView.adapter

        // The nested list keeps its adapter across binds, so only the first bind builds one.
        if (ada == null) {
            val adapter = NewsAdapter(activity, bean.data_list)
            recyclerView.adapter = adapter
        } else {
            (ada as NewsAdapter).resetDataAsync(bean.data_list, object : RBaseAdapter.RDiffCallback<CommunityNewsRealm>() {
                override fun areContentsTheSame(oldData: CommunityNewsRealm?, newData: CommunityNewsRealm?): Boolean {
                    // Content equality is decided by the bean's own areContentsTheSame.
                    return oldData!!.areContentsTheSame(newData)
                }
            })
        }

        // Each click assigns a new onLoadDataEnd on the host, replacing any earlier one, so only
        // the latest callback clears the spin.
        holder.click(R.id.refresh_view) {
            holder.view(R.id.refresh_tip_view).startAnimation(AnimUtil.rotateAnimation(true))
            // A null host skips both the reload and the callback.
            val exUIView = this@CommunityNewsItemHolder.exUIView as CommunityMainUIView?
            exUIView?.loadData("", true)
            exUIView?.onLoadDataEnd = {
                holder.view(R.id.refresh_tip_view).clearAnimation()
            }
        }
    }

    /**
     * Declared inner so that binding can reach the holder's exUIView and startIView.
     */
    inner class NewsAdapter(context: Context, datas: MutableList<CommunityNewsRealm>?) : RBaseAdapter<CommunityNewsRealm>(context, datas) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_community_news_sub_layout
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, bean: CommunityNewsRealm?) {
            bean ?: return

            // Each card is a bit wider than a third of the screen. Example: a 1080 px screen at
            // density 3 gives (1080 + 180) / 3 = 420 px, so about 2.6 cards fit at once.
            UI.setViewWidth(holder.itemView, ((ScreenUtil.screenWidth + 60 * ScreenUtil.density) / 3).toInt())
            holder.fillView(bean)

            // The play icon and the duration show only for media_type "2".
            holder.visible(R.id.play_view, bean.media_type == "2")
            holder.visible(R.id.video_time_view, bean.media_type == "2")

            when (bean.media_type) {
                "3" -> {
                    holder.gIV(R.id.image_view).reset()
                    // Only the first entry of the split media list is shown; an empty list passes
                    // null.
                    val urlList = RUtils.split(bean.media)
                    holder.gIV(R.id.image_view).setUrl(urlList.firstOrNull())
                }
                "2" -> {
                    // Index 1 of getVideoUrlParams(media) is formatted as the duration, and index
                    // 0 is loaded as the image.
                    holder.tv(R.id.video_time_view).text = getVideoTimeString(getVideoUrlParams(bean.media)[1])
                    holder.gIV(R.id.image_view).reset()
                    holder.gIV(R.id.image_view).setUrl(getVideoUrlParams(bean.media)[0])
                }
                else -> {

                }
            }

            holder.clickItem {
                // The detail page address is built from news_id under the h5 base url.
                val view = X5WebUIView(Api.h5Url("/community/newsDetail/${bean.news_id}.html"))
                view.setOnUIViewListener(object : OnUIViewListener() {
                    override fun initOnShowContentLayout(uiview: UIIViewImpl?, viewHolder: RBaseViewHolder?) {
                        super.initOnShowContentLayout(uiview, viewHolder)
                        // The delete action is added only when the card sits in a
                        // CommunityMainUIView and the signed-in user is either the community owner
                        // or the news author.
                        if (exUIView is CommunityMainUIView && (UserDetailUIView2.isMe(bean.comm_owner) || UserDetailUIView2.isMe(bean.uid))) {
                            view.getUITitleBarContainer().addRightItemView(TitleBarItem.build("删除") {
                                // The delete request is handed to the web view through add. On
                                // success a toast shows and the shown page finishes through
                                // uiview.
                                view.add(Api.api(CommunityService::class.java)
                                        .newsDelete(Param.buildMap("news_id:${bean.news_id}"))
                                        .compose(Rx.transformer<String>(String::class.java))
                                        .subscribe(object : BaseSingleSubscriber<String>() {
                                            override fun onSucceed(bean: String?) {
                                                super.onSucceed(bean)
                                                T_.show("删除成功")
                                                uiview?.finishIView()
                                            }
                                        }))
                            })
                        }
                    }
                })
                // Opens the page from the holder; the listener above runs once the page's content
                // layout is shown.
                this@CommunityNewsItemHolder.startIView(view)
            }
        }
    }


}
