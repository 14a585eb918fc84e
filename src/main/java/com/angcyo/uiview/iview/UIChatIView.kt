/*
 * Base chat screen that builds its view tree in code around the list supplied by the superclass.
 * inflateRecyclerRootLayout puts a vertical column (the list area with an overlay on top, then the
 * input bar) and the emoji panel inside a soft-input layout, and hands a new ContentLayout to
 * super so the list is created inside the chat area. Layout ids from getContentOverlayLayoutId,
 * getInputLayoutId and getEmojiLayoutId are inflated there, while the matching init hooks run
 * later from onLoadContentViewAfter. The list stacks from the bottom and refreshes from the top,
 * and shown keyboard or emoji panels pin it to the last message. Sending is left to
 * onSendButtonClick and adding to addMessageToLast.
 */
package com.angcyo.uiview.iview

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.R
import com.angcyo.uiview.base.UIExItemUIView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.angcyo.uiview.rsen.RefreshLayout
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.RSoftInputLayout

/**
 * 聊天界面: 每种消息一种 item ([BaseChatItemHolder]), 新消息在最下面, 下拉加载更早的消息.
 * 布局: 软键盘布局 ([getSoftInputLayout]) 里, 消息列表 ([getChatRootFrameLayout], 上面盖着 [getContentOverlayLayoutId]),
 * 下面是输入栏 ([getInputLayoutId], 有输入框 edit_text 和发送按钮 send_button), 表情布局 ([getEmojiLayoutId]) 在键盘的位置.
 */
abstract class UIChatIView<ItemType, DataType : IChatDataType> : UIExItemUIView<ItemType, DataType>() {

    /**
     * Owns the chat column and the emoji panel; onBackPressed and onEmojiLayoutChange both go
     * through it.
     */
    private lateinit var softInputLayout: RSoftInputLayout
    private lateinit var chatRootFrameLayout: FrameLayout
    private lateinit var overlayLayout: FrameLayout
    private lateinit var inputLayout: FrameLayout
    private lateinit var emojiLayout: FrameLayout
    /**
     * Null when the input layout has no edit_text view or no input layout id is given;
     * getChatInputView then throws.
     */
    private var chatInputView: ExEditText? = null
    private var chatSendButton: View? = null

    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        softInputLayout = RSoftInputLayout(mActivity)
        softInputLayout.id = R.id.soft_input_layout
        val chatLayout = LinearLayout(mActivity)
        chatLayout.orientation = LinearLayout.VERTICAL
        softInputLayout.addView(chatLayout)

        //消息列表, 和盖在上面的布局
        chatRootFrameLayout = FrameLayout(mActivity)
        chatRootFrameLayout.id = R.id.chat_root_layout
        // Height 0 with weight 1 gives the list area all the height the wrap-content input bar
        // leaves free.
        chatLayout.addView(chatRootFrameLayout, LinearLayout.LayoutParams(-1, 0, 1f))
        val listLayout = ContentLayout(mActivity)
        chatRootFrameLayout.addView(listLayout, FrameLayout.LayoutParams(-1, -1))
        // The superclass builds the list inside listLayout instead of baseContentLayout; the
        // overlay added next draws above it.
        super.inflateRecyclerRootLayout(listLayout, inflater)
        overlayLayout = FrameLayout(mActivity)
        chatRootFrameLayout.addView(overlayLayout, FrameLayout.LayoutParams(-1, -1))
        inflate(getContentOverlayLayoutId(), overlayLayout, inflater)

        //输入栏
        inputLayout = FrameLayout(mActivity)
        chatLayout.addView(inputLayout, LinearLayout.LayoutParams(-1, -2))
        inflate(getInputLayoutId(), inputLayout, inflater)
        chatInputView = inputLayout.findViewById(R.id.edit_text)
        chatSendButton = inputLayout.findViewById(R.id.send_button)
        // Typing reports empty and non-empty changes to onInputEmptyText.
        chatInputView?.setOnTextEmptyListener { empty -> onInputEmptyText(empty) }
        // The text is read when the button is clicked and passed to onSendButtonClick.
        chatSendButton?.setOnClickListener { onSendButtonClick(getChatInputView().string()) }

        //表情
        emojiLayout = FrameLayout(mActivity)
        softInputLayout.addView(emojiLayout)
        inflate(getEmojiLayoutId(), emojiLayout, inflater)
        // Keyboard and emoji panel changes go to onEmojiLayoutChange, which keeps the list at its
        // end when either shows.
        softInputLayout.addOnEmojiLayoutChangeListener { isEmojiShow, isKeyboardShow, height ->
            onEmojiLayoutChange(isEmojiShow, isKeyboardShow, height)
        }

        // The soft-input layout, holding everything built above, fills the content area.
        baseContentLayout.addView(softInputLayout, FrameLayout.LayoutParams(-1, -1))
    }

    /**输入栏一开始就可以用, 消息陆续到来*/
    override fun getDefaultLayoutState(): LayoutState = LayoutState.CONTENT

    /**布局都有了 (mViewHolder 也有了), 先初始化盖在列表上的布局, 输入栏和表情*/
    override fun onLoadContentViewAfter() {
        val inflater = LayoutInflater.from(mActivity)
        initContentOverlayLayout(overlayLayout, inflater)
        initInputLayout(inputLayout, inflater)
        initEmojiLayout(emojiLayout, inflater)
        // Reports the starting empty state once, before any typing, so subclasses can set up the
        // send button.
        chatInputView?.let { onInputEmptyText(it.string().isEmpty()) }
        // The superclass step runs after the init hooks, so the overlay, input bar and emoji panel
        // are ready first.
        super.onLoadContentViewAfter()
    }

    private fun inflate(layoutId: Int, parent: FrameLayout, inflater: LayoutInflater) {
        // -1 means no layout, and nothing is inflated.
        if (layoutId != -1) {
            inflater.inflate(layoutId, parent, true)
        }
    }

    override fun initRefreshLayout(refreshLayout: RefreshLayout?, baseContentLayout: ContentLayout?) {
        super.initRefreshLayout(refreshLayout, baseContentLayout)
        // Refreshing from the top matches a list where older messages lie above.
        refreshLayout?.setRefreshDirection(RefreshLayout.TOP)
    }

    override fun initRecyclerView(recyclerView: RRecyclerView?, baseContentLayout: ContentLayout?) {
        super.initRecyclerView(recyclerView, baseContentLayout)
        // stackFromEnd fills the list from the bottom, so a short conversation sits just above the
        // input bar.
        recyclerView?.layoutManager = LinearLayoutManager(mActivity).apply { stackFromEnd = true }
    }

    override fun hasScrollListener(): Boolean = true

    override fun onRecyclerViewScrolled(recyclerView: RRecyclerView, dx: Int, dy: Int) {
        super.onRecyclerViewScrolled(recyclerView, dx, dy)
        // dy below 0 means the content is moving toward earlier messages; checking for dragging
        // leaves out flings and scrolls started in code.
        if (dy < 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onFastScrollToTop(recyclerView)
        }
    }

    /**手指把列表往上翻 (看更早的消息): 收起键盘和表情*/
    open fun onFastScrollToTop(recyclerView: RRecyclerView) {
        // Used to fold away the keyboard or emoji panel; the returned value is ignored here.
        onBackPressed()
    }

    /**先收起表情布局或者键盘, 都收起了才关闭界面*/
    override fun onBackPressed(): Boolean = softInputLayout.requestBackPressed()

    /**盖在消息列表上面的布局, -1 没有*/
    open fun getContentOverlayLayoutId(): Int = -1

    open fun initContentOverlayLayout(chatContentRootFrameLayout: FrameLayout, inflater: LayoutInflater) {
    }

    /**输入栏的布局, 里面的输入框 id 是 edit_text (ExEditText), 发送按钮是 send_button*/
    open fun getInputLayoutId(): Int = -1

    open fun initInputLayout(chatInputControlFrameLayout: FrameLayout, inflater: LayoutInflater) {
    }

    /**表情布局, 在键盘的位置显示*/
    open fun getEmojiLayoutId(): Int = -1

    open fun initEmojiLayout(chatEmojiRootFrameLayout: FrameLayout, inflater: LayoutInflater) {
    }

    /**表情布局或者键盘显示/隐藏了: 显示时列表停在最后一条消息*/
    open fun onEmojiLayoutChange(isEmojiShow: Boolean, isKeyboardShow: Boolean, height: Int) {
        if (isEmojiShow || isKeyboardShow) {
            // false jumps straight to the end rather than scrolling smoothly, the same flag
            // addMessageToLast sets from anim.
            mRecyclerView?.scrollToLastBottom(false)
        }
    }

    /**输入框变空/不空*/
    open fun onInputEmptyText(empty: Boolean) {
    }

    /**点了发送: 清空输入框 (消息怎么发由子类决定)*/
    open fun onSendButtonClick(inputText: String) {
        // Only clears the input; a subclass override does the sending.
        getChatInputView().setText("")
    }

    /**
     * Throws when the input layout had no edit_text.
     */
    fun getChatInputView(): ExEditText = chatInputView!!

    fun getChatSendButton(): View = chatSendButton!!

    fun getSoftInputLayout(): RSoftInputLayout = softInputLayout

    /**消息列表所在的布局 (聊天背景)*/
    fun getChatRootFrameLayout(): FrameLayout = chatRootFrameLayout

    /**
     * 在最后添加一条消息
     * @param scrollToLast 1 滚到这条消息; 0 只有列表原来就在最下面时才滚动
     * @param anim 1 平滑滚动, -1 直接跳过去
     */
    open fun addMessageToLast(dataBean: DataType, scrollToLast: Int, anim: Int = 1) {
        // Checked before adding, since the new item would push the list off the bottom. If the
        // user has scrolled up to read and scrollToLast is 0, the list stays put.
        val atBottom = mRecyclerView.isLastItemVisible(false, true)
        mExBaseAdapter.addLastItem(dataBean)
        // Any scrollToLast other than 1 behaves like 0.
        if (scrollToLast == 1 || atBottom) {
            // anim of 0 or below jumps without animation.
            mRecyclerView.scrollToLastBottom(anim > 0)
        }
    }
}
