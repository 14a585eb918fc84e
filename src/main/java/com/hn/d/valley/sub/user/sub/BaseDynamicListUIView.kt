/*
 * Base for a comment list on a detail page: it keeps the item id and list type that subclasses
 * send with their requests, and a comment listener that subclasses call.
 */
package com.hn.d.valley.sub.user.sub

import com.hn.d.valley.community.iview.detail.bean.CommunityDiscussDetailBean
import com.hn.d.valley.sub.other.SingleRecyclerUIView

/**
 * 动态详情里的列表 (评论): 属于 discuss_id 这条动态, listType 是它的类型
 */
abstract class BaseDynamicListUIView<T>(val discuss_id: String, val listType: ListType) : SingleRecyclerUIView<T>() {

    /**
     * type is the string sent as the request's type parameter, e.g. COMMENT_TYPE sends "discuss".
     */
    enum class ListType(val type: String) {
        /**个人动态的评论*/
        COMMENT_TYPE("discuss"),

        /**社区帖子的评论*/
        COMMUNITY_COMMENT_TYPE("comm_discuss")
    }

    interface OnCommentListener {
        fun onComment()

        fun onDeleteComment()
    }

    protected var mOnCommentListener: OnCommentListener? = null

    /**社区帖子的评论: 和详情界面共用的帖子*/
    var mCommunityDiscussDetailBean: CommunityDiscussDetailBean? = null

    fun setOnCommentListener(listener: OnCommentListener?) {
        mOnCommentListener = listener
    }

    override fun isLoadInViewPager(): Boolean = isShowInViewPager
}
