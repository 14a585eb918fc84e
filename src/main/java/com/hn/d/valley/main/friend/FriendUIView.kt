/*
 * Loads the friend list from ContactService and turns it into sorted ContactItems with buildItems.
 * It shows them in FriendsAdapter with group headers and a letter sidebar. Outside a pager,
 * initOnShowContentLayout starts the load. Inside one, onShowInPager loads each time the page
 * shows, once the adapter exists. A pull from the top also reloads, and resetData is where the
 * adapter, the sidebar and the empty or content state are updated together.
 */
package com.hn.d.valley.main.friend

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.github.WaveSideBarView
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RGroupItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.rsen.RefreshLayout
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.ContactGroupStrategy
import com.hn.d.valley.control.FriendsControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.ContactService

/**
 * 好友: the user's friends, starred ones first, then by the first letter of their name, with a
 * letter sidebar; a tap opens the friend's profile. The list loads each time the page is shown in
 * the pager, and on pull-down.
 */
class FriendUIView : BaseContentUIView(), RefreshLayout.OnRefreshListener {

    private lateinit var recyclerView: RRecyclerView
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var sideBarView: WaveSideBarView
    private lateinit var friendsAdapter: FriendsAdapter

    /**The page sits in HomeMessageUIView's pager, under its title.*/
    override fun getTitleBar(): TitleBarPattern? = null

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_message_friend)
    }

    override fun getEmptyTipString(): String = "暂无好友"

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        recyclerView = mViewHolder.v(R.id.recycler_friend)
        refreshLayout = mViewHolder.v(R.id.refresh_layout)
        sideBarView = mViewHolder.v(R.id.sidebar_friend_index)

        friendsAdapter = FriendsAdapter(mActivity)
        friendsAdapter.onContactClick = { mParentILayout.startIView(UserDetailUIView2(it.uid)) }
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = friendsAdapter
        recyclerView.addItemDecoration(RGroupItemDecoration(FriendsControl.GroupItemCallBack(mActivity, friendsAdapter)))

        refreshLayout.setRefreshDirection(RefreshLayout.TOP)
        refreshLayout.addOnRefreshListener(this)

        // Scrolling reads the adapter's current data, so the sidebar always follows the last
        // resetData.
        sideBarView.setOnTouchLetterChangeListener { _, letter ->
            FriendsControl.scrollToLetter(letter, recyclerView, friendsAdapter.allDatas)
        }

        // Inside a pager the load is left to onShowInPager, so it does not run twice on first
        // show.
        if (!isShowInViewPager) {
            loadData()
        }
    }

    override fun onShowInPager(viewPager: UIViewPager?) {
        super.onShowInPager(viewPager)
        // friendsAdapter and the sidebar are only set in initOnShowContentLayout. If the page is
        // shown before that, loading is skipped, because resetData would touch unset lateinit
        // fields.
        if (::friendsAdapter.isInitialized) {
            loadData()
        }
    }

    override fun onRefresh(direction: Int) {
        // Only a pull from the top reloads. The list has no paging, so each load replaces
        // everything.
        if (direction == RefreshLayout.TOP) {
            loadData()
        }
    }

    fun loadData() {
        add(Api.api(ContactService::class.java)
                .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(FriendListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<FriendListModel>() {

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, exception: RException?) {
                        super.onEnd(isError, isNoNetwork, exception)
                        // Ending the refresh here rather than in onSucceed also stops the spinner
                        // when the load ends with isError.
                        refreshLayout.setRefreshEnd()
                    }

                    override fun onSucceed(bean: FriendListModel?) {
                        super.onSucceed(bean)
                        // A null model or a null data_list becomes an empty list, which leads to
                        // the empty layout.
                        resetData(bean?.data_list ?: emptyList())
                    }
                }))
    }

    private fun resetData(friends: List<FriendBean>) {
        val items = buildItems(friends)
        friendsAdapter.resetData(items)

        // Letters come from the built items. An empty result hides the sidebar; otherwise
        // LETTER_TOP is put in front so the bar starts with the top entry.
        val letters = FriendsControl.generateIndexLetter(items)
        if (letters.isEmpty()) {
            sideBarView.visibility = View.GONE
        } else {
            letters.add(0, FriendsControl.LETTER_TOP)
            sideBarView.visibility = View.VISIBLE
            sideBarView.setLetters(letters)
        }

        if (items.isEmpty()) {
            showEmptyLayout()
        } else {
            showContentLayout()
        }
    }

    companion object {
        /**"☆" (starred) first, then A to Z, then "#".*/
        private val groupStrategy = ContactGroupStrategy().apply {
            // "☆" takes order 0 and the letters start at 1, so starred friends sort before every
            // letter group.
            add("☆", 0, "☆")
            addABC(1)
        }

        /**
         * One ContactItem a friend, sorted by group; a friend keeps the server's order inside its
         * group. A friend without a name goes under "#".
         */
        fun buildItems(friends: List<FriendBean>): MutableList<AbsContactItem> {
            val items = mutableListOf<AbsContactItem>()
            for (friend in friends) {
                // Only an unstarred friend with no name is forced into "#", built with
                // ContactItem(friend, false). A starred friend with an empty name still goes
                // through the normal ContactItem path. Example: isStar "0" with an empty trueName
                // gives "#".
                if (friend.trueName.isNullOrEmpty() && "1" != friend.isStar) {
                    items.add(ContactItem(friend, false).apply { groupText = ContactGroupStrategy.GROUP_SHARP })
                } else {
                    items.add(ContactItem(friend))
                }
            }
            // Only groupText is compared, so the order inside a group is whatever order the items
            // were added in.
            items.sortWith(Comparator { o1, o2 -> groupStrategy.compare(o1.groupText, o2.groupText) })
            return items
        }
    }
}
