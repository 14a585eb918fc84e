/*
 * Pages through the users who liked one item, either a discussion or a community post, chosen by
 * likeType. The owning screen can also add or remove the current user right away when they like or
 * unlike.
 */
package com.hn.d.valley.sub.other

import com.hn.d.valley.community.iview.detail.bean.CommunityDiscussDetailBean
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.LikeUserInfoBean
import com.hn.d.valley.bean.UserListModel
import com.hn.d.valley.service.SocialService

/**
 * 点赞的人
 */
class LikeUserRecyclerUIView(val discuss_id: String, val likeType: LikeType) : UserInfoTimeRecyclerUIView() {

    enum class LikeType(val type: String) {
        /**
         * The string is sent as the type parameter, e.g. TYPE_DISCUSS sends type:discuss.
         */
        TYPE_DISCUSS("discuss"), TYPE_COMMUNITY("comm_discuss")
    }

    /**社区帖子的点赞: 和详情界面共用的帖子*/
    var mCommunityDiscussDetailBean: CommunityDiscussDetailBean? = null

    override fun isLoadInViewPager(): Boolean = isShowInViewPager

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        add(Api.api(SocialService::class.java)
                .likeList(Param.buildMap("type:${likeType.type}", "item_id:$discuss_id", "page:$page"))
                .compose(Rx.transformer(UserListModel::class.java))
                .subscribe(object : SingleRSubscriber<UserListModel>(this) {
                    override fun onResult(bean: UserListModel) {
                        // SingleRSubscriber passes failures on to this list view.
                        setUserInfos(bean.data_list)
                    }
                }))
    }

    /**自己点赞了, 先放到第一个*/
    fun addLikeUser(bean: LikeUserInfoBean) {
        mRExBaseAdapter?.addFirstItem(bean)
        // Shows the content layout so that a list showing another layout, such as an empty one,
        // now shows the new row.
        showContentLayout()
    }

    /**自己取消了点赞*/
    fun removeLikeUser(bean: LikeUserInfoBean) {
        // Rows are matched by uid only, so a bean holding just the uid is enough. Only the first
        // match is deleted, and nothing happens when the user is not in the loaded pages.
        mRExBaseAdapter?.allDatas?.firstOrNull { it.uid == bean.uid }?.let { mRExBaseAdapter.deleteItem(it) }
    }
}
