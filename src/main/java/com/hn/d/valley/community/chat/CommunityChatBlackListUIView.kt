/*
 * Paged list of the users on a community chat room's blacklist, built on SingleRecyclerUIView2
 * with a swipe adapter. onUILoadData turns the page number into an offset, fetches the list for
 * communityDetailBean.rid and hands the result to onUILoadDataEnd. Each row shows an avatar and
 * name, and tapping it opens the user's detail page. The swipe menu item "移除" deletes the row
 * locally at once, shows the empty layout when no rows remain, and then sends the removal to the
 * server.
 */
package com.hn.d.valley.community.chat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RSwipeRecycleView
import com.angcyo.uiview.recycler.adapter.RBaseSwipeAdapter
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.recycler.widget.MenuBuilder
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.widget.HnRefreshLayout

/**
 * 群黑名单列表
 */
class CommunityChatBlackListUIView(val communityDetailBean: CommunityDetailBean) : SingleRecyclerUIView2<ChatroomDetailBean.OnlinelistBean>() {

    /**
     * The returned adapter is a swipe adapter, so rows can expose the "移除" menu.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, ChatroomDetailBean.OnlinelistBean, String> {
        return object : RBaseSwipeAdapter<String, ChatroomDetailBean.OnlinelistBean, String>(mActivity) {

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_community_user_selector
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: ChatroomDetailBean.OnlinelistBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                // The shared row layout has a selection box that this list does not use.
                holder.invisible(R.id.check_box)
                dataBean?.let { bean ->
                    val imageView = holder.giv(R.id.image_view)
                    // Row holders are reused, so the image view is reset before this row's avatar
                    // is loaded.
                    imageView.reset()
                    imageView.setUrl(bean.avatar)
                    holder.tv(R.id.name_view).text = (bean.username)
                    holder.clickItem {
                        startIView(UserDetailUIView2(bean.uid).apply {
                            // Passes the community along so the detail page opens with this
                            // community's context.
                            mCommunityDetailBean = this@CommunityChatBlackListUIView.communityDetailBean
                        })
                    }
                }
            }

            override fun onBindMenuView(holder: RBaseViewHolder, menuBuilder: MenuBuilder, viewType: Int, position: Int) {
                super.onBindMenuView(holder, menuBuilder, viewType, position)
                menuBuilder.addMenu("移除", Color.RED) {
                    // The uid is read before deleteItem, because after the delete the same
                    // position refers to another row or is out of range.
                    val toUid = allDatas[position].uid
                    deleteItem(position)
                    // Removing the last row switches to the empty layout without a reload.
                    if (getDataCount() == 0) {
                        this@CommunityChatBlackListUIView.showEmptyLayout()
                    }
                    // The request carries the room rid, the target uid and type 1; the row is
                    // already gone whatever the reply, and only success shows a toast.
                    add(Api.service(ChatroomService::class.java)
                            .chatroomBlacklistOperate(Param.buildInfoMap(
                                    "rid:${communityDetailBean.rid}",
                                    "to_uid:$toUid",
                                    "type:1"))
                            .compose(Rx.transformer(String::class.java))
                            .subscribe(object : BaseSingleSubscriber<String>() {
                                override fun onSucceed(bean: String?) {
                                    super.onSucceed(bean)
                                    T_.show("操作成功")
                                }
                            }))
                }
            }
        }
    }

    override fun getTitleString(): String? {
        return "聊天广场黑名单列表"
    }

    override fun getBaseEmptyTip(): String? {
        // Reads emptyTipString, which resolves to getEmptyTipString below, so the empty layout
        // shows the blacklist hint.
        return emptyTipString
    }

    override fun getEmptyTipString(): String? {
        return "添加黑名单则无法进入聊天广场"
    }

    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        // Builds the root by hand: an HnRefreshLayout wrapping an RSwipeRecycleView, with both
        // sized -1 by -1, that is MATCH_PARENT in each direction.
        mRefreshLayout = HnRefreshLayout(mActivity)
        mRecyclerView = RSwipeRecycleView(mActivity)
        mRefreshLayout.addView(mRecyclerView, ViewGroup.LayoutParams(-1, -1))
        baseContentLayout.addView(mRefreshLayout, ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * page must be a numeric string counted from 1; the offset is (page - 1) *
     * DEFAULT_PAGE_DATA_COUNT, for example page 1 gives 0 and page 3 gives twice the page size.
     */
    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        add(Api.service(ChatroomService::class.java)
                .chatroomBlacklist(Param.buildInfoMap("rid:${communityDetailBean.rid}",
                        "offset:${((page.toInt() - 1) * Constant.DEFAULT_PAGE_DATA_COUNT)}"))
                .compose(Rx.transformerList(ChatroomDetailBean.OnlinelistBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<ChatroomDetailBean.OnlinelistBean>>() {
                    override fun onSucceed(bean: List<ChatroomDetailBean.OnlinelistBean>?) {
                        super.onSucceed(bean)
                        // Hands the list, which may be null, to the base view to fill the adapter
                        // and end the loading state.
                        onUILoadDataEnd(bean)
                    }
                }))
    }

}
