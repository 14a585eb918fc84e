/*
 * Shows a video's comments and gifts in one dialog, with both lists sharing a single RecyclerView
 * whose adapter is swapped by two tab layouts. Setup builds both adapters, the item decoration and
 * the input row, then requests page 1 of each list. commandPage and giftPage hold the last
 * requested page, and each adapter's load-more callback asks for that page plus one. Tapping a
 * comment row stores its comment_id as a tag on the input, and the send button reads that tag to
 * choose between posting a new comment and a reply. The tag is cleared after each send, and a
 * successful post reloads comments from page 1.
 */
package com.hn.d.valley.base.dialog

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.github.utilcode.utils.SingleTextWatcher
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommentListBean
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.RewardModel
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.service.RewardService
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.widget.HnExTextView
import com.hn.d.valley.widget.HnGlideImageView

/**
 * seekBean's vid is sent as item_id in the comment-list, comment and gift requests; showSoftInput
 * opens the keyboard on the input field once the send layout is set up.
 */
class VideoCommentDialog(val seekBean: NearVideoBean,
                         var showSoftInput: Boolean = false) : UIIDialogRxImpl() {

    /**
     * Assigned in initDialogContentView and initSendLayout, so reading these before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RRecyclerView
    lateinit var editText: ExEditText
    lateinit var sendView: View

    /**
     * Set at the start of each request, not on success, so a load-more always asks for one past
     * the last page requested.
     */
    var commandPage = 1
    var giftPage = 1

    lateinit var commandAdapter: RBaseAdapter<CommentListBean.DataListBean>
    lateinit var giftAdapter: RBaseAdapter<RewardModel.DataListBean>

    /**
     * Overwritten by every successful comment-list response, including a null one.
     */
    var commentListBean: CommentListBean? = null

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View =
        inflate(R.layout.dialog_video_comment_layout)

    override fun initDialogContentView() {
        super.initDialogContentView()

        // Only this view and the root layout close the dialog.
        click(R.id.close_view) {
            finishDialog()
        }

        commandAdapter = object : RBaseAdapter<CommentListBean.DataListBean>(mActivity) {
            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: CommentListBean.DataListBean) {
                val hnExTextView = holder.v<HnExTextView>(R.id.content_ex_view)
                // Comment text is capped at three lines.
                hnExTextView.setMaxShowLine(3)
                hnExTextView.setOnImageSpanClick(UserDiscussItemControl.createSpanClick(mParentILayout))
                hnExTextView.text = bean.content

                holder.tv(R.id.user_name_view).text = bean.username

                holder.v<HnGlideImageView>(R.id.glide_image_view)
                        .setImageThumbUrl(bean.avatar)

                //回复
                val reply_control_layout = holder.v<View>(R.id.reply_control_layout)
                // The quoted parent is shown only when it exists and carries a non-empty uid;
                // otherwise the block is hidden so a recycled row does not keep an earlier parent.
                val replyBean = bean.parent
                if (replyBean != null && !TextUtils.isEmpty(replyBean.uid)) {
                    reply_control_layout.visibility = View.VISIBLE

                    val reply_text_view1 = holder.v<HnExTextView>(R.id.reply_text_view1)
                    reply_text_view1.visibility = View.VISIBLE

                    // Status "1", compared ignoring case, shows the parent as mention plus content
                    // with its images; any other status sets a placeholder but hides the whole
                    // reply block.
                    if ("1".equals(replyBean.status, true)) {
                        reply_text_view1.setImageSpanTextColor(SkinHelper.getSkin().themeSubColor)
                        reply_text_view1.setImage(replyBean.images)
                        reply_text_view1.text = UserDiscussItemControl.createMention(replyBean.uid, replyBean.username) + ": " + replyBean.content
                    } else {
                        reply_text_view1.text = "内容已被删."
                        reply_control_layout.visibility = View.GONE
                    }
                } else {
                    reply_control_layout.visibility = View.GONE
                }

                // The reply target is set only while the input is empty, so tapping another row
                // cannot redirect text already typed for a different comment.
                holder.itemView.setOnClickListener {
                    if (editText.isEmpty()) {
                        editText.setTag(R.id.tag_url, bean.comment_id)
                        editText.setHint("回复:" + bean.username)
                    }
                }
            }

            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_video_comment_layout

            override fun onLoadMore() {
                super.onLoadMore()
                // Requests the page after the last one requested; loadData then appends it.
                loadData(commandPage + 1)
            }

            override fun onBindShowStateView(showStateLayout: ItemShowStateLayout, showState: Int) {
                super.onBindShowStateView(showStateLayout, showState)
                // Sets the empty-state layout each time the state view is bound.
                showStateLayout.initEmptyLayout(R.drawable.image_wupinglun, "暂无评论")
            }
        }

        // The lambda is the gift list's load-more callback and requests the next gift page.
        giftAdapter = VideoGiftAdapter(mActivity, mParentILayout) {
            loadGiftData(giftPage + 1)
        }

        // The comments tab is the one shown first, matching the bold comment tip set below.
        recyclerView = v<RRecyclerView>(R.id.recycler_view).apply {
            adapter = commandAdapter
        }
        // Each row gets a base_line bottom offset, and the divider is drawn with a base_xhdpi
        // margin on both sides.
        recyclerView.addItemDecoration(RExItemDecoration(object : RExItemDecoration.SingleItemCallback() {
            override fun getItemOffsets2(outRect: Rect, position: Int, edge: Int) {
                super.getItemOffsets2(outRect, position, edge)
                outRect.bottom = getDimensionPixelOffset(R.dimen.base_line)
            }

            override fun draw(canvas: Canvas, paint: TextPaint, itemView: View, offsetRect: Rect, itemCount: Int, position: Int) {
                val dimensionPixelOffset = getDimensionPixelOffset(R.dimen.base_xhdpi)
                drawBottomMarginLine(canvas, paint, itemView, offsetRect, itemCount, position, dimensionPixelOffset, dimensionPixelOffset)
            }
        }))

        click(R.id.dialog_root_layout) {
            finishDialog()
        }

        initSendLayout()

        // Both lists load immediately, so the gift tab already has data when first opened.
        loadData(1)
        loadGiftData(1)

        val command_tip_view = mViewHolder.rtv(R.id.command_tip_view)
        val gift_tip_view = mViewHolder.rtv(R.id.gift_tip_view)
        command_tip_view.setBoldText(true)

        // Switching tabs only swaps the adapter; each adapter keeps its data, so no reload
        // happens.
        click(R.id.command_control_layout) {
            command_tip_view.setBoldText(true)
            gift_tip_view.setBoldText(false)
            recyclerView.adapter = commandAdapter
        }

        click(R.id.gift_control_layout) {
            command_tip_view.setBoldText(false)
            gift_tip_view.setBoldText(true)
            recyclerView.adapter = giftAdapter
        }
    }

    /**评论*/
    private fun comment(content: String) {
        // Posts a top-level comment on the video, keyed by the video's vid as item_id.
        val subscription = Api.api(SocialService::class.java)
                .comment(
                        Param.buildMap(
                                arrayOf(
                                        "type:video",
                                        "item_id:${seekBean.vid}",
                                        "content:${content}"
                                )
                        )
                )
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    // Reloads from page 1 and clicks the comments tab so the new comment is
                    // visible even if the gift tab was open.
                    override fun onSucceed(bean: String) {
                        loadData(1)   //加载评论
                        mViewHolder.clickView(R.id.command_control_layout)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        if (isError) {
                            // Errors are passed to T_.error with the exception message, which may
                            // be null.
                            T_.error(e?.msg)
                        }
                    }
                })
        add(subscription)
    }

    /**回复*/
    private fun reply(content: String, comment_id: String) {
        // Posts a reply keyed by comment_id instead of item_id; on success it reloads comments but
        // does not switch tabs.
        val subscription = Api.api(SocialService::class.java)
                .reply(
                        Param.buildMap(
                                arrayOf(
                                        "type:video",
                                        "comment_id:$comment_id",
                                        "content:${content}"
                                )
                        )
                )
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        loadData(1)   //加载评论
                    }
                })
        add(subscription)
    }

    /**
     * Loads one page of comments; page 1 replaces the list, higher pages append to it.
     */
    fun loadData(page: Int) {
        commandPage = page
        val subscription = Api.api(SocialService::class.java).commentList(
                Param.buildMap(
                        arrayOf(
                                "page:$page",
                                "item_id:${seekBean.vid}",
                                "type:video"
                        )
                )
        ).compose(Rx.transformer(CommentListBean::class.java))
                .subscribe(object : BaseSingleSubscriber<CommentListBean>() {
                    override fun onSucceed(bean: CommentListBean?) {
                        super.onSucceed(bean)
                        commentListBean = bean
                        // A null bean, a null list and an empty list show the empty state on page 1.
                        // On a later page they mark the end of the list instead.
                        if (bean == null || bean.data_list == null || bean.data_list.isEmpty()) {
                            if (page > 1) {
                                commandAdapter.isNoMore = true
                            } else {
                                commandAdapter.showState = ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY
                            }
                            return
                        }

                        commandAdapter.showState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL
                        // The header shows data_count from the server, not the number of rows
                        // loaded.
                        mViewHolder.tv(R.id.command_cnt_view).text = bean.data_count.toString()

                        if (page > 1) {
                            commandAdapter.appendData(bean.data_list)
                        } else {
                            commandAdapter.resetData(bean.data_list)
                            // Jumps back to the top after a fresh first page, such as after
                            // posting.
                            recyclerView.scrollTo(0, false)
                        }

                        // A full page keeps load-more on; a short page after page 1 ends the list.
                        // If the constant were 20, page 2 with 20 rows keeps loading, page 3 with
                        // 7 sets isNoMore; a short page 1 sets neither.
                        if (bean.data_list.size >= Constant.DEFAULT_PAGE_DATA_COUNT) {
                            commandAdapter.enableLoadMore = true
                        } else if (page > 1) {
                            commandAdapter.isNoMore = true
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)

                    }
                })
        add(subscription)
    }

    /**输入布局*/
    private fun initSendLayout() {
        sendView = mViewHolder.v(R.id.send_view)
        editText = mViewHolder.v(R.id.input_view)
        // The input length limit comes from the max_comment_count integer resource.
        editText.maxLength = getInteger(R.integer.max_comment_count)

        if (showSoftInput) {
            showSoftInput(editText)
        }

        editText.addTextChangedListener(object : SingleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Send is enabled only while both the editable and editText.isEmpty() report
                // content.
                sendView?.isEnabled = (s.isNotEmpty() && !editText.isEmpty())
            }
        })

        //发送按钮点击
        ResUtil.setBgDrawable(
                sendView,
                ResUtil.generateRippleRoundMaskDrawable(density() * 3,
                        Color.WHITE,
                        SkinHelper.getSkin().themeDarkColor,
                        getColor(R.color.colorDisable),
                        SkinHelper.getSkin().themeSubColor
                )
        )

        // A null tag means a new comment; otherwise the tag's string is used as the parent
        // comment_id.
        sendView.setOnClickListener {
            if (editText.getTag(R.id.tag_url) == null) {
                comment(editText.string())
            } else {
                reply(editText.string(), editText.getTag(R.id.tag_url).toString())
            }
            // The tag, hint and text are reset right after the request starts, before its result,
            // so the input is cleared even if the post fails.
            editText.setTag(R.id.tag_url, null)
            editText.hint = "输入评论"
            editText.text = null
        }
    }

    /**加载礼物数据*/
    private fun loadGiftData(page: Int) {
        // Mirrors loadData for gifts, tracking giftPage and driving giftAdapter.
        giftPage = page
        val subscription = Api.api(RewardService::class.java).list(
                Param.buildMap(
                        arrayOf(
                                "item_type:video",
                                "item_id:${seekBean.vid}",
                                "page:$page"
                        )
                )
        ).compose(Rx.transformer(RewardModel::class.java))
                .subscribe(object : BaseSingleSubscriber<RewardModel>() {
                    override fun onSucceed(bean: RewardModel?) {
                        if (bean == null || bean.data_list == null || bean.data_list.isEmpty()) {
                            if (page > 1) {
                                giftAdapter.isNoMore = true
                            } else {
                                giftAdapter.showState = ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY
                            }
                            return
                        }

                        // A non-empty page switches the gift list back to its normal state.
                        giftAdapter.showState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL
                        if (page > 1) {
                            giftAdapter.appendData(bean.data_list)
                        } else {
                            giftAdapter.resetData(bean.data_list)
                            // Scrolls the shared list to the top even if the comments tab is
                            // currently shown.
                            recyclerView.scrollTo(0, false)
                        }

                        // This shows the number of gifts loaded so far, whereas
                        // command_cnt_view shows data_count.
                        mViewHolder.tv(R.id.gift_cnt_view).text = giftAdapter.allDatas.size.toString()

                        // Same paging rule as comments: a full page enables load-more, a short
                        // later page sets isNoMore, and a short first page changes neither.
                        if (bean.data_list.size >= Constant.DEFAULT_PAGE_DATA_COUNT) {
                            giftAdapter.enableLoadMore = true
                        } else if (page > 1) {
                            giftAdapter.isNoMore = true
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)

                    }
                })
        add(subscription)
    }
}
