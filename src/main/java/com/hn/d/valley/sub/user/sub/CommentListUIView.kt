/*
 * Loads the paged comments of one item through the social service's commentList and shows each one
 * with avatar, name, time and text, prefixing a mention of the parent's author when the comment is
 * a reply. Tapping a row opens CommentInputDialog; sending posts a reply, notifies the comment
 * listener and reloads the list. onComment(bean) puts a locally made comment at the top without a
 * reload.
 */
package com.hn.d.valley.sub.user.sub

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommentListBean
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.sub.other.SingleRSubscriber

/**
 * 动态的评论: 点击一条评论回复它
 */
class CommentListUIView(discuss_id: String, listType: ListType) : BaseDynamicListUIView<CommentListBean.DataListBean>(discuss_id, listType) {

    override fun getEmptyTipString(): String = "还没有评论"

    override fun initRExBaseAdapter(): RExBaseAdapter<String, CommentListBean.DataListBean, String> {
        return object : RExBaseAdapter<String, CommentListBean.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_comment_list_layout

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, bean: CommentListBean.DataListBean) {
                // Views are recycled, so the image is reset before the new URL is set.
                holder.gIV(R.id.avatar_view).apply {
                    reset()
                    showType = GlideImageView.SHOW_TYPE_CIRCLE
                    placeholderRes = R.drawable.default_avatar
                    setUrl(bean.avatar)
                }
                holder.click(R.id.avatar_view) { mParentILayout.startIView(UserDetailUIView2(bean.uid)) }
                holder.tv(R.id.username_view).text = bean.username
                // created holds seconds as a string; a missing or non-numeric value becomes 0, and
                // the product is in milliseconds, e.g. "60" gives 60000.
                holder.tv(R.id.show_time_view).text = TimeUtil.getTimeShowString((bean.created?.toLongOrNull() ?: 0) * 1000, true)
                val parent = bean.parent
                holder.extv(R.id.content_view).apply {
                    onImageSpanClick = UserDiscussItemControl.createSpanClick(mParentILayout)
                    // A reply reads "回复" + a mention of the parent author + ": " + content; a
                    // top-level comment shows its content alone.
                    text = if (parent == null) bean.content
                    else "回复" + UserDiscussItemControl.createMention(parent.uid, parent.username) + ": " + bean.content
                }
                holder.clickItem { reply(bean) }
            }
        }
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // The request sends listType.type, the item id and the page; the returned data_list ends
        // the load.
        add(Api.api(SocialService::class.java)
                .commentList(Param.buildMap("type:${listType.type}", "item_id:$discuss_id", "page:$page"))
                .compose(Rx.transformer(CommentListBean::class.java))
                .subscribe(object : SingleRSubscriber<CommentListBean>(this) {
                    override fun onResult(bean: CommentListBean) {
                        onUILoadDataEnd(bean.data_list)
                    }
                }))
    }

    /**自己的评论, 先显示在第一个*/
    fun onComment(bean: CommentListBean.DataListBean) {
        // With no adapter yet nothing is added, but the content layout is still shown.
        mRExBaseAdapter?.addFirstItem(bean)
        showContentLayout()
    }

    /**评论成功*/
    fun onComment() {
        mOnCommentListener?.onComment()
    }

    /**回复一条评论*/
    private fun reply(bean: CommentListBean.DataListBean) {
        mParentILayout.startIView(CommentInputDialog(object : CommentInputDialog.InputConfig {
            override fun onSendClick(imagePath: String, content: String) {
                // The reply targets bean.comment_id on the same item; the empty image path from
                // the dialog is not sent.
                add(Api.api(SocialService::class.java)
                        .reply(Param.buildMap("type:${listType.type}", "item_id:$discuss_id", "comment_id:${bean.comment_id}", "content:$content"))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(result: String) {
                                super.onSucceed(result)
                                // The listener is told first, then loadData refetches so the new
                                // reply shows up from the server.
                                onComment()
                                loadData()
                            }
                        }))
            }

            override fun onInitDialogLayout(viewHolder: RBaseViewHolder) {
            }
        }).setHint("回复 ${bean.username}"))
    }
}
