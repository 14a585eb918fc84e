/*
 * Shows a community's followers and friends as checkable lists, with a horizontal strip of the
 * chosen users and a keyword search. Each tap or keyboard back press goes through onUserChecked.
 * It adds or removes the user via selectorAdapter, which is built over selectorUserList. It then
 * redraws the other lists and updates the title-bar button. Users in fixedUserList are put into
 * the selection when the content shows, and they cannot be unchecked. Pressing the button closes
 * the view and reports only the users picked beyond the fixed ones. Config decides the title, the
 * button text and single versus toggle selection.
 */
package com.hn.d.valley.community.iview.group

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.onBackPress
import com.angcyo.uiview.kotlin.onChecked
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.group.bean.CommunityUserBean
import com.hn.d.valley.community.iview.group.bean.UserModel
import com.hn.d.valley.community.service.CommunityService

/**
 * comm_id is sent with every followers and friends request.
 */
class CommunitySelectorUserUIView(val comm_id: String) : BaseContentUIView() {

    companion object {
        /**
         * These type values pick the request that UserAdapter.onLoadMore sends for the next page.
         */
        const val TYPE_FOLLOWER = 1
        const val TYPE_FRIEND = 2
        const val TYPE_SEARCH = 3
    }

    /**
     * Subclass and assign to config to change the title, the button text or the selection mode.
     * MODEL_NORMAL and MODEL_MULTI both take the toggle branch in UserAdapter.onBindView; only
     * MODEL_SINGLE behaves differently.
     */
    open class Config {
        open fun getTitleString(): String {
            return "选择社区关注者"
        }

        open fun getRightItemString(): String {
            return "完成"
        }

        open fun onItemClick(view: View, uiview: CommunitySelectorUserUIView, bean: CommunityUserBean) {

        }

        open fun getSelectorModel(): Int {
            return MODEL_MULTI
        }

        open fun onRightItemClick(view: View, uiview: CommunitySelectorUserUIView, selectorList: List<CommunityUserBean>) {

        }

        companion object {
            const val MODEL_NORMAL = 0
            const val MODEL_SINGLE = 1
            const val MODEL_MULTI = 2
        }
    }

    /**
     * When the button closes the view, exactly one of these two observers is invoked. The choice
     * depends on whether any user was chosen beyond fixedUserList.
     */
    var onEmptySelectorObserver: (() -> Unit)? = null
    var onUserSelectorObserver: ((list: List<CommunityUserBean>) -> Unit)? = null

    /**
     * 已经选择了的用户
     */
    private val selectorUserList = mutableListOf<CommunityUserBean>()

    /**
     * 固定好的用户列表, 用于显示选择时, 已经选择过了的用户.
     */
    val fixedUserList = mutableListOf<CommunityUserBean>()

    internal val followersAdapter = UserAdapter(TYPE_FOLLOWER)
    internal val searchAdapter = UserAdapter(TYPE_SEARCH)
    internal val friendsAdapter = UserAdapter(TYPE_FRIEND)

    private val selectorAdapter = UserSelectorAdapter()

    /**
     * Assign this before the title bar is built, since the title and the button text are read from
     * it.
     */
    var config = Config()

    override fun getTitleShowString(): String {
        return config.getTitleString()
    }

    override fun getTitleBar(): TitleBarPattern {
        // The button starts invisible; updateRightItemString shows it once something is selected.
        return super.getTitleBar()
                .addRightItem(TitleBarItem.build(config.getRightItemString()) {
                    finishIView {
                        // Fixed users are filtered out of the result. With fixed [A] and selected
                        // [A, B], the observer gets [B]; with only [A] selected, the empty
                        // observer fires instead.
                        val newList = selectorUserList.filter { item ->
                            !fixedUserList.contains(item)
                        }
                        if (RUtils.isListEmpty(newList)) {
                            onEmptySelectorObserver?.invoke()
                        } else {
                            onUserSelectorObserver?.invoke(newList)
                        }
                    }
                }.setVisibility(View.INVISIBLE))
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.item_community_selector_user)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        // Fixed users are added before the button is updated, so the count already includes them.
        selectorUserList.addAll(fixedUserList)
        updateRightItemString()

        mViewHolder.rv(R.id.followers_recycler_view).adapter = followersAdapter
        mViewHolder.rv(R.id.selector_recycler_view).adapter = selectorAdapter

        mViewHolder.rv(R.id.friends_recycler_view).adapter = friendsAdapter

        mViewHolder.rv(R.id.search_recycler_view).adapter = searchAdapter

        //只看好友
        mViewHolder.cb(R.id.only_friend_check).onChecked {
            // The checkbox state is passed as the flag that switches the friends list's
            // visibility.
            mViewHolder.invisible(R.id.friends_recycler_view, it)
        }

        //搜索
        mViewHolder.exV<ExEditText>(R.id.search_edit_text)!!.apply {
            onTextChange {
                mViewHolder.invisible(R.id.search_recycler_view, it.isNotEmpty())
                mViewHolder.rv(R.id.search_recycler_view).scrollToFirst(0)
                // The keyword is stored and the search page reset before fetching, so later
                // onLoadMore calls page through the new keyword from page 1. An empty keyword
                // sends no request; it only toggles the search list's visibility and leaves the
                // old results in searchAdapter.
                searchWord = it
                searchAdapter.page = 1
                if (it.isNotEmpty()) {
                    fetchFollowers(1, it)
                }
            }
            onBackPress {
                //按了键盘
                selectorAdapter.getLastItem()?.let {
                    onUserChecked(false, it, selectorAdapter)
                }
            }
        }
    }

    /**
     * Read by the search adapter's onLoadMore to request later pages for the same keyword.
     */
    private var searchWord: String = ""

    override fun onLoadContentViewAfter() {
        super.onLoadContentViewAfter()
        // Both lists load their first page once the content view is ready; search loads only on
        // typing.
        fetchFollowers(1)
        fetchFriends(1)
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.base_chat_bg_color)
    }

    /**获取本社区的所有关注者数据*/
    private fun fetchFollowers(page: Int, key: String = "") {
        add(Api.api(CommunityService::class.java)
                .followers(Param.buildMap("comm_id:$comm_id", "key:$key", "page:$page", "limit:500"))
                .compose(Rx.transformer(UserModel::class.java))
                .subscribe(object : BaseSingleSubscriber<UserModel>() {
                    override fun onSucceed(bean: UserModel?) {
                        super.onSucceed(bean)
                        bean?.let {
                            if (key.isEmpty()) {
                                // Without a keyword, fixed users are stripped from every page and
                                // put back at the front of page 1 only. This way they show once,
                                // at the top, even when the server returns them on a later page.
                                it.data_list.removeAll(fixedUserList)
                                if (page == 1) {
                                    it.data_list.addAll(0, fixedUserList)
                                }
                                followersAdapter.onUILoadData(page, Constant.DEFAULT_PAGE_DATA_COUNT - 1, it.data_list)
                            } else {
                                // With a keyword, results go unchanged to the search list, so
                                // fixed users appear in their server order.
                                searchAdapter.onUILoadData(page, Constant.DEFAULT_PAGE_DATA_COUNT - 1, it.data_list)
                            }
                        }
                    }
                }))
    }

    /**获取本社区的好友数据*/
    private fun fetchFriends(page: Int, key: String = "") {
        add(Api.api(CommunityService::class.java)
                .friends(Param.buildMap("comm_id:$comm_id", "key:$key", "page:$page", "limit:100"))
                .compose(Rx.transformer(UserModel::class.java))
                .subscribe(object : BaseSingleSubscriber<UserModel>() {
                    override fun onSucceed(bean: UserModel?) {
                        super.onSucceed(bean)
                        bean?.let {
                            // The shown callers always pass an empty key here, so friends results
                            // land in friendsAdapter.
                            if (key.isEmpty()) {
                                friendsAdapter.onUILoadData(page,
                                        Constant.DEFAULT_PAGE_DATA_COUNT, it.data_list)
                            } else {
                                searchAdapter.onUILoadData(page,
                                        Constant.DEFAULT_PAGE_DATA_COUNT, it.data_list)
                            }
                        }
                    }
                }))
    }

    /**
     * One class serves the followers, friends and search lists; type only matters when loading
     * more.
     */
    internal inner class UserAdapter(val type: Int) : RBaseAdapter<CommunityUserBean>(mActivity) {

        var page: Int = 1

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_community_user_selector
        }

        override fun onUILoadDataEmpty(): Boolean {
            // Returning true after setting the empty state, so the list shows the tip configured
            // in onBindShowStateView.
            setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY)
            return true
        }

        override fun onBindShowStateView(showStateLayout: ItemShowStateLayout, showState: Int) {
            super.onBindShowStateView(showStateLayout, showState)
            showStateLayout.findViewById<View>(R.id.base_content_wrap_layout).let {
                it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                    // The empty tip sits at the top centre instead of the middle of the list.
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
            }
            // The empty state hides its image and replaces the tip text with this file's own
            // message.
            showStateLayout.findViewById<View>(R.id.base_empty_image_view).visibility = View.GONE
            showStateLayout.findViewById<TextView>(R.id.base_empty_tip_view).text = "暂无可以展示的用户"
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, bean: CommunityUserBean?) {
            if (bean != null) {
                holder.giv(R.id.image_view).apply {
                    reset()
                    setUrl(bean.avatar)
                    setShowMaskDrawable("1" == bean.is_auth)
                }
                holder.tv(R.id.name_view).text = bean.username

                val checkBox = holder.cb(R.id.check_box)
                // The check state is recomputed from selectorUserList on every bind. This is what
                // lets updateAllItem resync rows after a change made in another list.
                checkBox.isChecked = selectorUserList.contains(bean)

                // Fixed users get their own drawable and an empty click handler, so tapping their
                // row changes nothing.
                if (fixedUserList.contains(bean)) {
                    checkBox.setButtonDrawable(R.drawable.icon_xuanze_3)
                    holder.clickItem {

                    }
                } else {
                    checkBox.setButtonDrawable(R.drawable.default_radio_button_selector)
                    holder.clickItem {
                        if (config.getSelectorModel() == Config.MODEL_SINGLE) {
                            //单选
                            if (checkBox.isChecked) {
                                // In single mode, tapping the already checked user does nothing;
                                // there is no deselect by tapping.
                                return@clickItem
                            } else {
                                checkBox.isChecked = true
                            }

                            //移除其他已经选中的 (遍历副本, 移除时会修改原列表)
                            selectorUserList.toList().forEach { checkBean ->
                                onUserChecked(false, checkBean, this@UserAdapter)
                                this@UserAdapter.notifyItemChanged(checkBean)
                            }

                            //干净了所有的, 才能添加新的
                            onUserChecked(true, bean, this@UserAdapter)
                        } else {
                            //多选或是正常模式
                            checkBox.isChecked = !checkBox.isChecked
                            // The row's checkbox is flipped in place first, and its new state
                            // decides add or remove.
                            onUserChecked(checkBox.isChecked, bean, this@UserAdapter)
                        }
                    }
                }
            }
        }

        override fun onLoadMore() {
            super.onLoadMore()
            // Page starts at 1 and grows here; a new keyword resets the search page. Each type pages
            // through its own request, and search reuses the followers request with the current
            // keyword.
            page++
            when (type) {
                TYPE_FOLLOWER -> {
                    fetchFollowers(page, "")
                }
                TYPE_FRIEND -> {
                    fetchFriends(page, "")
                }
                TYPE_SEARCH -> {
                    fetchFollowers(page, searchWord)
                }
            }
        }
    }

    /**
     * Lists the chosen users by avatar in the strip above the lists; tapping one unselects it.
     */
    private inner class UserSelectorAdapter : RBaseAdapter<CommunityUserBean>(mActivity, selectorUserList) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_community_user_selectored
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, bean: CommunityUserBean?) {
            if (bean != null) {
                holder.giv(R.id.image_view).apply {
                    reset()
                    setUrl(bean.avatar)
                    setShowMaskDrawable("1" == bean.is_auth)
                }
                holder.clickItem {
                    onUserChecked(false, bean, this)
                }
                //单击, 移除选中
            }
        }
    }

    /**
     * This is the single path for changing the selection, called from all the lists and from the
     * keyboard back press.
     */
    private fun onUserChecked(check: Boolean, bean: CommunityUserBean, adapter: RBaseAdapter<CommunityUserBean>) {
        //固定用户,不允许取消选择
        if (fixedUserList.contains(bean) && !check) {
            return
        }
        if (check) {
            // The contains check keeps a user from being added twice when it is checked from both
            // the followers and the search lists.
            if (!selectorUserList.contains(bean)) {
                selectorAdapter.addLastItem(bean)
            }
            mViewHolder.rv(R.id.selector_recycler_view).scrollToLastBottom(true)
        } else {
            selectorAdapter.deleteItem(bean)
        }
        // The adapter that started the change is skipped; every other list is redrawn so its check
        // marks match the new selection.
        if (followersAdapter != adapter) {
            followersAdapter.updateAllItem()
        }
        if (searchAdapter != adapter) {
            searchAdapter.updateAllItem()
        }
        if (friendsAdapter != adapter) {
            friendsAdapter.updateAllItem()
        }
        updateRightItemString()
    }

    private fun updateRightItemString() {
        // Index 0 is the only right item added in getTitleBar, and this cast expects it to be an
        // RTextView.
        val textView = getUITitleBarContainer().getRightView(0) as RTextView
        if (RUtils.isListEmpty(selectorUserList)) {
            textView.visibility = View.INVISIBLE
            textView.text = "完成"
        } else {
            textView.visibility = View.VISIBLE
            if (config.getSelectorModel() == Config.MODEL_SINGLE) {
                textView.text = "完成"
            } else {
                // The count includes fixed users. With 1 fixed and 2 newly chosen, the button
                // shows 3, but the observer receives only 2.
                textView.text = "完成(${selectorUserList.size})"
            }
        }
    }
}
