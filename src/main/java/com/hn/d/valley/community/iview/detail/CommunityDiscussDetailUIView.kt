/*
 * Shows the detail screen for one community discussion, looked up by its id. On first show it
 * fetches the discussion detail, stores it in communityDiscussDetailBean, and only then switches
 * to the content layout. That switch binds the header item, builds a two-page pager (comments and
 * likes) whose tab titles come from the bean's counts, and wires the like button. Comments go from
 * the input dialog into comment(), which inserts a local entry, posts to the server and reloads
 * the list. Comment and like events change the shared bean or the child lists and then refresh the
 * tab titles.
 */
package com.hn.d.valley.community.iview.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.design.StickLayout2
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.view.OnUIViewListener
import com.angcyo.uiview.view.UIIViewImpl
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.viewpager.FadeInOutPageTransformer
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.utils.TabLayoutUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommentListBean
import com.hn.d.valley.bean.LikeUserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.bean.CommunityDiscussDetailBean
import com.hn.d.valley.community.iview.detail.holder.DiscussListItemHolder
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.sub.other.LikeUserRecyclerUIView
import com.hn.d.valley.sub.user.sub.BaseDynamicListUIView
import com.hn.d.valley.sub.user.sub.CommentInputDialog
import com.hn.d.valley.sub.user.sub.CommentListUIView

/**
 * discuss_id is the single key used for the detail request, both child lists, the comment post and
 * the read-count update.
 */
class CommunityDiscussDetailUIView(val discuss_id: String) : BaseContentUIView() {

    /**
     * Binds the like button in the header and reports like or unlike through the callback in
     * initLikeCntView.
     */
    private val mUserDiscussItemControl = UserDiscussItemControl()

    private var mUiViewPager: UIViewPager? = null
    /**
     * Kept so the listeners can call updateTabTitle, which reads getPageTitle again after a count
     * changes.
     */
    var mTabLayout: SlidingTabLayout? = null

    /**
     * Both child views are created lazily by the pager adapter and stay null until their page is
     * first built; comment() and the like callback check for null, so they only update lists that
     * exist.
     */
    private var mCommentListUIView: CommentListUIView? = null
    private var mLikeUserRecyclerUIView: LikeUserRecyclerUIView? = null

    /**
     * Null until loadDetail succeeds; getPageTitle and the comment-count listeners dereference it
     * with !!, so they must run only after the detail has loaded.
     */
    var communityDiscussDetailBean: CommunityDiscussDetailBean? = null

    /**评论列表显示后自动弹出评论框*/
    var autoShowInputDialog = false

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("动态详情")
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_community_dynamic_detail)
    }

    /**
     * Runs after showContentLayout in onSucceed, so the bean is already set; the header item is
     * bound at position 0 before the tabs and the like view are built.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        //item
        val holder = DiscussListItemHolder()
        holder.init(mParentILayout, this, null)
        holder.onBindItemDataView(mViewHolder, 0, communityDiscussDetailBean)

        initTabLayout()
        initLikeCntView()

        //弹出评论框
        click(R.id.input_tip_view) {
            showInputDialog()
        }
    }

    fun initTabLayout() {
        mUiViewPager = mViewHolder.v<UIViewPager>(R.id.view_pager)
        mTabLayout = mViewHolder.v<SlidingTabLayout>(R.id.tab_layout)
        mTabLayout?.setItemNoBackground(true)

        (mViewHolder.v<View>(R.id.stick_layout) as StickLayout2).setEdgeScroll(true)

        // The adapter must be set before initSlidingTab, because the tabs read its page count and
        // titles.
        initViewPager()

        mTabLayout?.setIndicatorColor(SkinHelper.getSkin().themeSubColor)
        TabLayoutUtil.initSlidingTab(mTabLayout, mUiViewPager, object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun initViewPager() {
        // There are only two pages, so a limit of 2 keeps both alive once they are built, and the
        // lazily created views are not torn down when the user swipes.
        mUiViewPager?.offscreenPageLimit = 2
        mUiViewPager?.setPageTransformer(true, FadeInOutPageTransformer())
        mUiViewPager?.adapter = object : UIPagerAdapter() {
            override fun getIView(position: Int): IView? {
                return when (position) {
                    0 -> {
                        // Created once and reused each time the adapter asks for page 0.
                        if (mCommentListUIView == null) {
                            mCommentListUIView = CommentListUIView(discuss_id, BaseDynamicListUIView.ListType.COMMUNITY_COMMENT_TYPE).apply {

                                setOnUIViewListener(object : OnUIViewListener() {
                                    override fun initOnShowContentLayout(uiview: UIIViewImpl, viewHolder: RBaseViewHolder) {
                                        super.initOnShowContentLayout(uiview, viewHolder)
                                        // Fires when the comment list first shows its content,
                                        // which lets the input dialog open automatically once the
                                        // list is ready.
                                        if (autoShowInputDialog) {
                                            showInputDialog()
                                        }
                                    }
                                })
                                // Hands the shared detail bean to the child view so it reads the
                                // same object whose counts this screen changes.
                                mCommunityDiscussDetailBean = communityDiscussDetailBean
                                bindParentILayout(mParentILayout)
                                setOnCommentListener(object : BaseDynamicListUIView.OnCommentListener {
                                    override fun onComment() {
                                        // comment_cnt is stored as a string, so it is parsed,
                                        // changed and written back, for example "4" becomes "5".
                                        // The tab title is then refreshed from the new value.
                                        communityDiscussDetailBean!!.comment_cnt = (communityDiscussDetailBean!!.comment_cnt.toInt() + 1).toString()
                                        mTabLayout?.updateTabTitle()
                                    }

                                    override fun onDeleteComment() {
                                        // Same round trip downward, for example "5" becomes "4".
                                        // The value is not floored, but getPageTitle shows no
                                        // number when it is zero or below.
                                        communityDiscussDetailBean!!.comment_cnt = (communityDiscussDetailBean!!.comment_cnt.toInt() - 1).toString()
                                        mTabLayout?.updateTabTitle()
                                    }
                                })
                            }
                        }
                        mCommentListUIView
                    }
                    1 -> {
                        if (mLikeUserRecyclerUIView == null) {
                            mLikeUserRecyclerUIView = LikeUserRecyclerUIView(discuss_id, LikeUserRecyclerUIView.LikeType.TYPE_COMMUNITY)
                                    .apply {
                                        mCommunityDiscussDetailBean = communityDiscussDetailBean
                                        bindParentILayout(mParentILayout)
                                    }
                        }
                        mLikeUserRecyclerUIView
                    }
                    else -> null
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                when (position) {
                    0 -> {
                        // For example, comment_cnt "3" gives the comment label followed by " 3",
                        // while "0" gives the bare label. toInt() throws if the string is not
                        // numeric.
                        val comment_cnt = communityDiscussDetailBean!!.comment_cnt
                        return if (comment_cnt.toInt() <= 0) {
                            getString(R.string.comment)
                        } else {
                            getString(R.string.comment) + " " + comment_cnt
                        }
                    }
                    1 -> {
                        // Same rule for likes: "2" gives the like label followed by " 2", and 0 or
                        // below gives the bare label.
                        val like_cnt = communityDiscussDetailBean!!.like_cnt
                        return if (like_cnt.toInt() <= 0) {
                            "点赞"
                        } else {
                            "点赞 " + like_cnt
                        }
                    }
                }
                // Reached only for positions other than 0 and 1.
                return ""
            }

            override fun getCount(): Int {
                // Fixed at two, matching the two cases handled in getIView.
                return 2
            }
        }
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // The screen starts in its loading state until the detail request returns.
        return UIBaseView.LayoutState.LOAD
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // The detail is requested only on first show, not each time the view reappears.
        loadDetail()
    }

    private fun loadDetail() {
        showLoadView()

        // The subscription is added to the view's subscriptions so the request is tied to this
        // view.
        add(Api.api(CommunityService::class.java)
                .discussDetail(Param.buildMap("discuss_id:$discuss_id"))
                .compose(Rx.transformer(CommunityDiscussDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<CommunityDiscussDetailBean>() {
                    override fun onSucceed(bean: CommunityDiscussDetailBean?) {
                        super.onSucceed(bean)
                        // Must be assigned before showContentLayout, because that call leads to
                        // initOnShowContentLayout, which reads the bean.
                        this@CommunityDiscussDetailUIView.communityDiscussDetailBean = bean
                        showContentLayout()

                        //刷新未读条目
                        UserDiscussItemControl.updateDiscussReadCnt(discuss_id, "comm_discuss")
                    }

                    // onEnd runs after both success and failure, so the loading view is always
                    // hidden.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        hideLoadView()
                    }
                }))
    }

    //region ---评论操作---

    /**输入评论*/
    fun showInputDialog() {
        // Sending from the dialog passes the image path and the text on to comment().
        startIView(CommentInputDialog(object : CommentInputDialog.InputConfig {
            override fun onSendClick(imagePath: String, content: String) {
                comment(imagePath, content)
            }

            override fun onInitDialogLayout(viewHolder: RBaseViewHolder) {
                (viewHolder.v<View>(R.id.input_view) as ExEditText).setMaxLength(getInteger(R.integer.max_comment_count))
            }
        }))
    }

    /**评论操作*/
    private fun comment(imagePath: String?, content: String?) {
        // Local insert before the server replies. The entry is filled from the cached user, and
        // created is in seconds: 1234567 ms becomes "1234".
        if (mCommentListUIView != null) {
            val dataListBean = CommentListBean.DataListBean()
            dataListBean.content = content
            dataListBean.images = imagePath

            //当前自己的信息
            val userInfoBean = UserCache.instance().userInfoBean
            dataListBean.uid = userInfoBean.uid
            dataListBean.username = userInfoBean.username
            dataListBean.avatar = userInfoBean.avatar
            dataListBean.grade = userInfoBean.grade
            dataListBean.sex = userInfoBean.sex
            dataListBean.created = "" + System.currentTimeMillis() / 1000
            mCommentListUIView?.onComment(dataListBean)
        }
        // The post is sent whether or not the comment page has been built; only the local insert
        // depends on it.
        add(Api.api(SocialService::class.java)
                .comment(Param.buildMap("type:comm_discuss", "item_id:$discuss_id", "content:$content", "images:$imagePath"))
                .compose(Rx.transformer(String::class.java))
                .doOnSubscribe { showLoadView() }
                .subscribe(object : BaseSingleSubscriber<String>() {
                    // Shows the server's returned string as a tip, then the comment list reloads
                    // from the server and scrolls to the top.
                    override fun onSucceed(bean: String) {
                        Tip.show(bean, R.drawable.successful)
                        if (mCommentListUIView != null) {
                            mCommentListUIView?.onComment()
                            mCommentListUIView?.loadData()
                            mCommentListUIView?.scrollToTop()
                        }
                    }

                    // Hides the loading view shown in doOnSubscribe, on both success and error.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        hideLoadView()
                    }
                }))
    }

    //endregion

    private fun initLikeCntView() {
        // The like binding shares this view's subscriptions and uses the same bean and
        // "comm_discuss" type as the comment post.
        mUserDiscussItemControl.bindLikeItemView(mSubscriptions, mViewHolder, communityDiscussDetailBean, "comm_discuss", object : UserDiscussItemControl.InitLikeViewCallback {
            override fun onLikeCall(isLike: Boolean) {
                // A like adds an entry built from the cached user's profile. An unlike builds an
                // entry with only the uid, which is what removeLikeUser is given to find the
                // entry.
                if (isLike) { //我点赞
                    if (mLikeUserRecyclerUIView != null) {
                        val likeUserInfoBean = LikeUserInfoBean()
                        val userInfoBean = UserCache.instance().userInfoBean
                        likeUserInfoBean.avatar = userInfoBean.avatar
                        likeUserInfoBean.uid = userInfoBean.uid
                        likeUserInfoBean.username = userInfoBean.username
                        likeUserInfoBean.charm = userInfoBean.charm
                        likeUserInfoBean.constellation = userInfoBean.constellation
                        likeUserInfoBean.birthday = userInfoBean.birthday
                        likeUserInfoBean.sex = userInfoBean.sex
                        mLikeUserRecyclerUIView?.addLikeUser(likeUserInfoBean)
                    }
                } else { //我取消
                    if (mLikeUserRecyclerUIView != null) {
                        val likeUserInfoBean = LikeUserInfoBean()
                        likeUserInfoBean.uid = UserCache.instance().userInfoBean.uid
                        mLikeUserRecyclerUIView?.removeLikeUser(likeUserInfoBean)
                    }
                }
                // The tab title is refreshed even when the like page has not been built, since the
                // title reads the bean rather than the list.
                mTabLayout?.updateTabTitle()
                // After a 160 ms delay the like list reloads from the server, on top of the local
                // add or remove above.
                this@CommunityDiscussDetailUIView.postDelayed(160) {
                    if (mLikeUserRecyclerUIView != null) {
                        mLikeUserRecyclerUIView?.loadData()
                    }
                }
            }
        }, true)
    }
}
