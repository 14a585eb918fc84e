/*
 * Shows one discussion, found by discuss_id, with a comments page and a likes page below it and a
 * comment box at the bottom. The screen starts in the loading state. onViewShowFirst fetches the
 * discussion, keeps it in dataBean and then shows the content, and initOnShowContentLayout binds
 * it. The comment and like callbacks change counts on the shared bean and refresh the tab titles,
 * which read those counts. A sent comment is added to the comment list at once, then posted, and
 * the list reloads when the post succeeds.
 */
package com.hn.d.valley.sub.user

import android.os.Bundle
import android.view.LayoutInflater
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommentListBean
import com.hn.d.valley.bean.LikeUserInfoBean
import com.hn.d.valley.bean.UserDiscussListBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.service.DiscussService
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.sub.other.LikeUserRecyclerUIView
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.hn.d.valley.sub.user.sub.BaseDynamicListUIView
import com.hn.d.valley.sub.user.sub.CommentInputDialog
import com.hn.d.valley.sub.user.sub.CommentListUIView

/**
 * 动态详情: 动态本身, 下面是评论和点赞两页, 底部是评论输入
 */
class DynamicDetailUIView2(val discuss_id: String) : BaseContentUIView() {

    /**
     * Binds the discussion item and its like button to this screen's views.
     */
    private val mUserDiscussItemControl = UserDiscussItemControl()

    /**
     * Null until the detail request succeeds. While it is null, the menu and the content setup do
     * nothing.
     */
    private var dataBean: UserDiscussListBean.DataListBean? = null

    private var mTabLayout: SlidingTabLayout? = null
    private var mCommentListUIView: CommentListUIView? = null
    private var mLikeUserRecyclerUIView: LikeUserRecyclerUIView? = null

    /**显示后自动弹出评论框*/
    var autoShowInputDialog = false

    /**显示后自动播放语音*/
    private var autoPlayAudio = false

    /**
     * Returns this so the call can be chained when the view is created.
     */
    fun setAutoPlayAudio(autoPlayAudio: Boolean): DynamicDetailUIView2 {
        this.autoPlayAudio = autoPlayAudio
        return this
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("动态详情")
                .addRightItem(TitleBarItem.build(R.drawable.more) {
                    // The menu does nothing before the discussion has loaded. Deleting the
                    // discussion from the share dialog closes this screen.
                    dataBean?.let {
                        startIView(DynamicShareDialog(it, mSubscriptions).setOnDeleteAction { finishIView() })
                    }
                })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_dynamic_detail_layout)
    }

    /**
     * Starts in the loading state until the detail request ends.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState = UIBaseView.LayoutState.LOAD

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        add(Api.api(DiscussService::class.java)
                .detail(Param.buildMap("discuss_id:$discuss_id"))
                .compose(Rx.transformer(UserDiscussListBean.DataListBean::class.java))
                .subscribe(object : BaseSingleSubscriber<UserDiscussListBean.DataListBean>() {
                    override fun onSucceed(bean: UserDiscussListBean.DataListBean) {
                        super.onSucceed(bean)
                        // dataBean is set before showContentLayout because the content setup
                        // returns early without it.
                        dataBean = bean
                        showContentLayout()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // On failure, the no-network layout offers a retry that sends the same
                        // request again.
                        if (isError) {
                            showNonetLayout { onViewShowFirst(null) }
                        }
                    }
                }))
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val bean = dataBean ?: return
        mUserDiscussItemControl.bind(mViewHolder, bean, mParentILayout, mSubscriptions, true)
        initLikeView(bean)
        initViewPager(bean)
        click(R.id.input_tip_view) { showInputDialog() }
        click(R.id.comment_view) { showInputDialog() }
        // Both automatic actions run after bind, so they act on views already filled for this
        // discussion.
        if (autoShowInputDialog) {
            showInputDialog()
        }
        if (autoPlayAudio) {
            // Playback starts by clicking the voice view, as a tap would.
            mViewHolder.v<android.view.View>(R.id.voice_view).performClick()
        }
    }

    private fun initViewPager(bean: UserDiscussListBean.DataListBean) {
        val viewPager: UIViewPager = v(R.id.view_pager)
        mTabLayout = v(R.id.tab_layout)
        // Both pages are bound to the parent layout so they can open views there.
        mCommentListUIView = CommentListUIView(discuss_id, BaseDynamicListUIView.ListType.COMMENT_TYPE).apply {
            bindParentILayout(mParentILayout)
            setOnCommentListener(object : BaseDynamicListUIView.OnCommentListener {
                override fun onComment() {
                    // comment_cnt is a string: "5" becomes "6" and the comment label reads 评论 6.
                    // updateTabTitle then lets the first tab show the new count through
                    // getPageTitle.
                    bean.comment_cnt = (bean.comment_cnt.toInt() + 1).toString()
                    mViewHolder.tv(R.id.comment_view).text = "评论 ${bean.comment_cnt}"
                    mTabLayout?.updateTabTitle()
                }

                override fun onDeleteComment() {
                    // Same as onComment, but counting down.
                    bean.comment_cnt = (bean.comment_cnt.toInt() - 1).toString()
                    mViewHolder.tv(R.id.comment_view).text = "评论 ${bean.comment_cnt}"
                    mTabLayout?.updateTabTitle()
                }
            })
        }
        mLikeUserRecyclerUIView = LikeUserRecyclerUIView(discuss_id, LikeUserRecyclerUIView.LikeType.TYPE_DISCUSS).apply {
            bindParentILayout(mParentILayout)
        }
        viewPager.adapter = object : UIPagerAdapter() {
            // Position 0 is the comment list, and the other position, 1, is the like list.
            override fun getIView(position: Int): IView? = if (position == 0) mCommentListUIView else mLikeUserRecyclerUIView

            override fun getCount(): Int = 2

            override fun getPageTitle(position: Int): CharSequence {
                // Titles read the bean's counts each time they are asked for. That is why the
                // callbacks only change the bean and then refresh the titles.
                return if (position == 0) "评论 " + bean.comment_cnt
                else "赞 " + bean.like_cnt
            }
        }
        mTabLayout?.setViewPager(viewPager)
    }

    /**点赞后更新点赞的人*/
    private fun initLikeView(bean: UserDiscussListBean.DataListBean) {
        // The "discuss" type matches the like list's TYPE_DISCUSS.
        mUserDiscussItemControl.bindLikeItemView(mSubscriptions, mViewHolder, bean, "discuss", object : UserDiscussItemControl.InitLikeViewCallback {
            override fun onLikeCall(isLike: Boolean) {
                val userInfoBean = UserCache.instance().userInfoBean
                if (isLike) {
                    // A like puts the current user, built from the cache, at the top of the like
                    // list without reloading it.
                    mLikeUserRecyclerUIView?.addLikeUser(LikeUserInfoBean().apply {
                        uid = userInfoBean.uid
                        username = userInfoBean.username
                        avatar = userInfoBean.avatar
                        sex = userInfoBean.sex
                    })
                } else {
                    // An unlike only needs the uid, since removeLikeUser matches on it.
                    mLikeUserRecyclerUIView?.removeLikeUser(LikeUserInfoBean().apply { uid = userInfoBean.uid })
                }
                mTabLayout?.updateTabTitle()
            }
        }, true)
    }

    /**输入评论*/
    fun showInputDialog() {
        startIView(CommentInputDialog(object : CommentInputDialog.InputConfig {
            override fun onSendClick(imagePath: String, content: String) {
                comment(content)
            }

            override fun onInitDialogLayout(viewHolder: RBaseViewHolder) {
            }
        }))
    }

    private fun comment(content: String) {
        val userInfoBean = UserCache.instance().userInfoBean
        // The new comment is shown at once, built from the cached user. created is in seconds,
        // e.g. 1234567 ms gives "1234".
        mCommentListUIView?.onComment(CommentListBean.DataListBean().apply {
            this.content = content
            uid = userInfoBean.uid
            username = userInfoBean.username
            avatar = userInfoBean.avatar
            created = "" + System.currentTimeMillis() / 1000
        })
        // The comment is posted after it is shown locally. type discuss with item_id ties it to
        // this discussion.
        add(Api.api(SocialService::class.java)
                .comment(Param.buildMap("type:discuss", "item_id:$discuss_id", "content:$content"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        // After the server accepts the comment, the list is notified and reloaded
                        // from the server.
                        mCommentListUIView?.onComment()
                        mCommentListUIView?.loadData()
                    }
                }))
    }
}
