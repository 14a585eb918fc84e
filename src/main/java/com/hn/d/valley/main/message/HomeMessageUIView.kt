/*
 * Hosts a two-page pager, with the message list at position 0 and the friend view at position 1,
 * under a custom title bar that has two tabs and a search box. getTitleBar inflates that title
 * layout, binds its views and sets the tab and search click handlers. initOnShowContentLayout
 * finds the pager and installs its adapter 300 ms later. Each page selection, from a swipe or a
 * tab tap, runs changePageTitleTabStatus. That method restyles both tabs and points the search box
 * at chat search or at global search. Both child views are created once and reused by the adapter.
 */
package com.hn.d.valley.main.message

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.setTextSizeDp
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.main.friend.FriendMenuUIDialog
import com.hn.d.valley.main.friend.FriendUIView
import com.hn.d.valley.main.friend.ItemTypes
import com.hn.d.valley.main.message.search.GlobalSearchUIView2

class HomeMessageUIView : BaseContentUIView() {
    /**
     * Assigned in initOnShowContentLayout. The tab click handlers read it, so it must be set
     * before either tab can be tapped.
     */
    lateinit var mUiViewPager: UIViewPager
    /**
     * Created once and returned for every request of its position, so each page keeps its state
     * across swipes.
     */
    private val friendUIView = FriendUIView()
    private val messageUIView = MessageUIView()
    /**
     * This field and the other title views below are bound in getTitleBar, which must run before
     * changePageTitleTabStatus uses them.
     */
    private lateinit var llChatList: LinearLayout
    private lateinit var llFriends: LinearLayout
    private lateinit var tvChatList: TextView
    private lateinit var viewChatLine: View
    private lateinit var tvFriendTitle: TextView
    private lateinit var viewFriendLine: View
    private lateinit var searchView: TextView
    private lateinit var layout_search_view: RelativeLayout


    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.item_home_message_ui_view)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        mUiViewPager = mViewHolder.v<UIViewPager>(R.id.view_pager)
        // Until the adapter is set, the pager has no pages and a tab tap calling setCurrentItem
        // does nothing.
        postDelayed(300) {
            initViewPager()
        }
        // Hands this view's parent layout to both children.
        messageUIView.setLayoutParentILayout(mParentILayout)
        friendUIView.setLayoutParentILayout(mParentILayout)

    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setCustomLayoutId(R.layout.layout_message_title_new) { container, holder, inflateLayout, layoutId ->
            holder.view(R.id.ivShowFriendMenuUID).setOnClickListener {
                mParentILayout.startIView(FriendMenuUIDialog(it, mParentILayout))
            }
            llChatList = holder.v<LinearLayout>(R.id.llChatList)
            llFriends = holder.v<LinearLayout>(R.id.llFriends)
            tvChatList = holder.v<TextView>(R.id.tvChatList)
            viewChatLine = holder.v<View>(R.id.viewChatLine)
            tvFriendTitle = holder.v<TextView>(R.id.tvFriendTitle)
            viewFriendLine = holder.v<View>(R.id.viewFriendLine)

            //绑定搜索 start
            val include = holder.view(R.id.includeRecentSearch);
            searchView = include.findViewById(R.id.search_view);
            layout_search_view = include.findViewById(R.id.layout_search_view);
            // These starting values match page 0, because ViewPager does not call onPageSelected
            // for the initial page.
            searchView.text = "搜索聊天"
            layout_search_view.setOnClickListener {
                messageUIView.startSearch()
            }
            //绑定搜索 end

            llChatList.setOnClickListener {
                // The tab styling changes only through onPageSelected, which ViewPager calls only
                // when the page actually changes.
                mUiViewPager.setCurrentItem(0);
            }
            llFriends.setOnClickListener {
                mUiViewPager.setCurrentItem(1);
            }
        }
    }

    private fun initViewPager() {
        mUiViewPager.setSlowTouch(true);
        mUiViewPager.setAdapter(object : UIPagerAdapter() {
            override fun getIView(position: Int): IView {
                // Any position other than 1 gets the message view; getCount limits positions to 0
                // and 1.
                return if (position == 1) {
                    friendUIView
                } else {
                    messageUIView
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                // Both positions return the same title string.
                return getString(R.string.all_comment_tip)
            }

            override fun getCount(): Int {
                return 2
            }

        });
        mUiViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // Only this callback is used; it keeps the tabs and search box in step with the
            // visible page.
            override fun onPageSelected(position: Int) {
                changePageTitleTabStatus(position)
            }

        });
    }

    /**
     * Index 0 highlights the chat tab: near-black colour, 20dp bold text and a visible underline,
     * while the friend tab is greyed at 16dp regular. Any other index reverses this. Each call
     * replaces the search box's click listener, so search always targets the selected page.
     */
    fun changePageTitleTabStatus(index: Int) {
        if (index == 0) {
            tvChatList.setTextColor(Color.parseColor("#E5000000"))
            viewChatLine.visibility = View.VISIBLE
            tvFriendTitle.setTextColor(Color.parseColor("#FF777B7A"))
            viewFriendLine.visibility = View.INVISIBLE
            tvChatList.setTextSizeDp(20f)
            tvChatList.setTypeface(Typeface.DEFAULT_BOLD)
            tvFriendTitle.setTextSizeDp(16f)
            tvFriendTitle.setTypeface(Typeface.DEFAULT)
            searchView.text = "搜索聊天"
            layout_search_view.setOnClickListener {
                messageUIView.startSearch()
            }

        } else {
            tvChatList.setTextColor(Color.parseColor("#FF777B7A"))
            viewChatLine.visibility = View.INVISIBLE
            tvFriendTitle.setTextColor(Color.parseColor("#E5000000"))
            viewFriendLine.visibility = View.VISIBLE
            tvFriendTitle.setTextSizeDp(20f)
            tvFriendTitle.setTypeface(Typeface.DEFAULT_BOLD)
            tvChatList.setTextSizeDp(16f)
            tvChatList.setTypeface(Typeface.DEFAULT)
            searchView.text = "搜索"
            layout_search_view.setOnClickListener {
                // Global search is limited to friend, group and message item types.
                GlobalSearchUIView2.start(
                        mParentILayout, GlobalSearchUIView2.Options.sOptions
                        , intArrayOf(ItemTypes.FRIEND, ItemTypes.GROUP, ItemTypes.MSG)
                )
            }
        }
    }

    /**
     * 消息列表滚动到顶部
     */
    fun scrollToTop() {
        // This always scrolls the message list, whichever page is showing.
        messageUIView.scrollToTop()
    }
}
