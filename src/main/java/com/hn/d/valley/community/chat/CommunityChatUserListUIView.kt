/*
 * Shows a community chat room's member list as grouped, swipeable rows: the owner and managers,
 * fetched only when page "1" loads, plus the room's online users, loaded page by page.
 * onUILoadData chains the manager request into the online-list request and hands the combined list
 * to onUILoadDataEnd. The adapter's onUpdateDataBefore sorts rows by groupText so that rows with
 * the same groupText sit together, and RExGroupItemDecoration draws group headers from that same
 * groupText. adminList is state shared between the two chained requests and is rebuilt on every
 * page "1" load.
 */
package com.hn.d.valley.community.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.equ
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExGroupItemDecoration
import com.angcyo.uiview.recycler.RSwipeRecycleView
import com.angcyo.uiview.recycler.adapter.RBaseSwipeAdapter
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.group.bean.ManagerModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.widget.HnRefreshLayout

class CommunityChatUserListUIView(val communityDetailBean: CommunityDetailBean) :
    SingleRecyclerUIView2<ChatroomDetailBean.OnlinelistBean>() {

    /**
     * Owner and manager rows built during a page "1" load and appended to that page's online
     * results; it is cleared at the start of each page "1" load so that a refresh does not
     * duplicate them.
     */
    val adminList = mutableListOf<ChatroomDetailBean.OnlinelistBean>()

    override fun initRExBaseAdapter(): RExBaseAdapter<String, ChatroomDetailBean.OnlinelistBean, String> {
        return object :
            RBaseSwipeAdapter<String, ChatroomDetailBean.OnlinelistBean, String>(mActivity) {

            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_community_user_selector

            override fun onBindDataView(
                holder: RBaseViewHolder,
                posInData: Int,
                dataBean: ChatroomDetailBean.OnlinelistBean?
            ) {
                super.onBindDataView(holder, posInData, dataBean)

                // The shared item layout carries a check box, but this list has no selection.
                holder.invisible(R.id.check_box)
                dataBean?.let {
                    holder.giv(R.id.image_view).apply {
                        // Holders are recycled, so the image view is reset before this row's
                        // avatar URL is set.
                        reset()
                        setUrl(it.avatar)
                    }
                    holder.tv(R.id.name_view).text = it.username


                    //点击操作
                    holder.clickItem { _ ->
                        startIView(UserDetailUIView2(it.uid).apply {
                            // Passes this community's detail on to the user page it opens.
                            mCommunityDetailBean = communityDetailBean
                        })
                    }
                }
            }

            override fun onUpdateDataBefore(datas: MutableList<ChatroomDetailBean.OnlinelistBean>) {
                super.onUpdateDataBefore(datas)
                // Worked example: groups ["管理员", "广场成员", "区长"] sort to ["区长", "管理员", "广场成员"]. "区长"
                // goes before every other group and "广场成员" after every other group, and any other
                // pair falls back to String.compareTo. Equal groups compare as 0, so the stable
                // sort keeps the server order within a group.
                datas.sortWith(Comparator { lhs, rhs ->
                    when {
                        lhs.groupText == rhs.groupText -> 0
                        lhs.groupText == "区长" || rhs.groupText == "广场成员" -> -1
                        rhs.groupText == "区长" || lhs.groupText == "广场成员" -> 1
                        else -> lhs.groupText.compareTo(rhs.groupText)
                    }
                })
            }
        }
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration {
        return RExGroupItemDecoration(object : RExGroupItemDecoration.GroupCallBack {
            override fun getGroupText(position: Int): String {
                val dataBean: ChatroomDetailBean.OnlinelistBean? =
                    mRExBaseAdapter.getItemData(position)
                // A position with no data gets an empty group text.
                return dataBean?.groupText ?: ""
            }
        })
    }

    override fun getTitleString(): String = "聊天广场成员列表"

    override fun getBaseEmptyTip(): String {
        return getEmptyTipString()
    }

    override fun getEmptyTipString(): String = "暂无在线用户"

    override fun inflateRecyclerRootLayout(
        baseContentLayout: ContentLayout,
        inflater: LayoutInflater
    ) {
        // Builds the view tree in code: a HnRefreshLayout wraps an RSwipeRecycleView, and both
        // fill their parent.
        mRefreshLayout = HnRefreshLayout(mActivity)
        mRecyclerView = RSwipeRecycleView(mActivity)
        mRefreshLayout.addView(
            mRecyclerView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        baseContentLayout.addView(
            mRefreshLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        //获取管理员和区长
        add(Rx.just("")
            .flatMap {
                // Only page "1" fetches managers; later pages pass an empty placeholder straight
                // on to the online-list request.
                val observable = if ("1".equ(page)) {
                    adminList.clear()
                    Api.api(CommunityService::class.java)
                        .managerList(Param.buildMap("comm_id:${communityDetailBean.comm_id}"))
                        .compose(Rx.transformer(ManagerModel::class.java))
                        .flatMap {
                            // The owner row is built from communityDetailBean, not from the
                            // manager response, and is tagged "区长" so that the sort puts it first.
                            adminList.add(ChatroomDetailBean.OnlinelistBean().apply {
                                uid = communityDetailBean.owner.uid
                                username = communityDetailBean.owner.username
                                avatar = communityDetailBean.owner.avatar
                                groupText = "区长"
                            })
                            it.data_list.forEach {
                                adminList.add(ChatroomDetailBean.OnlinelistBean().apply {
                                    uid = it.uid
                                    username = it.username
                                    avatar = it.avatar
                                    groupText = "管理员"
                                })
                            }
                            // The manager response itself is not passed downstream; only adminList
                            // carries it to the subscriber.
                            Rx.just("")
                        }
                } else {
                    Rx.just("")
                }
                observable
            }
            .flatMap {
                // Offset worked example: page "3" with a DEFAULT_PAGE_DATA_COUNT of n gives an
                // offset of 2n.
                Api.service(ChatroomService::class.java)
                    .onlinelist(Param.buildInfoMap("rid:${communityDetailBean.rid}", "offset:${(page.toInt() - 1) * Constant.DEFAULT_PAGE_DATA_COUNT}"))
                    .compose(Rx.transformerList(ChatroomDetailBean.OnlinelistBean::class.java))
            }
            .subscribe(object : BaseSingleSubscriber<List<ChatroomDetailBean.OnlinelistBean>>() {
                override fun onSucceed(bean: List<ChatroomDetailBean.OnlinelistBean>?) {
                    super.onSucceed(bean)
                    // Admin rows are added only on page "1" and only when the online list is
                    // non-null; the cast requires the returned list to be mutable.
                    if ("1".equ(page) && bean != null) {
                        (bean as MutableList<ChatroomDetailBean.OnlinelistBean>).addAll(adminList)
                    }
                    onUILoadDataEnd(bean)
                }
            })
        )

    }

    override fun hasDecoration(): Boolean = true
}
