/*
 * Runs a search screen that keeps a short history of search words in Realm and shows results on
 * two paged tabs, one for users and one for shops. While the input is empty, a history list is
 * shown. Submitting a word records it, switches to the result pager and hands the word to the page
 * of the selected tab. A word can be submitted with the keyboard's search action or by tapping a
 * history row. initOnShowContentLayout must run first, because it assigns the lateinit edit text,
 * history adapter and tab views that the other methods read.
 */
package com.hn.d.valley.main.home

import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.angcyo.github.utilcode.utils.SingleTextWatcher
import com.angcyo.uiview.base.UISlidingTabView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RMaxAdapter
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.viewpager.UIPagerAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.bean.realm.SearchUserOrShopRealm
import com.hn.d.valley.realm.RRealm
import io.realm.Sort

/**
 * 搜索用户和商铺
 */
class SearchUserOrShopUIView : BaseContentUIView() {

    /**
     * The first lambda supplies the current input text. The second lambda, whenever the user page
     * calls it, switches the pager to the shop page and gives that page the same text as its
     * search word.
     */
    private val userSearchResultUIView = SearchResultUIView(SearchResultUIView.SEARCH_TYPE_USER, {
        mEditText.string()
    }, {
        viewPager.setCurrentItem(1, true)
        shopSearchResultUIView.searchWord = mEditText.string()
    })

    private val shopSearchResultUIView = SearchResultUIView(SearchResultUIView.SEARCH_TYPE_SHOP, {
        mEditText.string()
    })
    lateinit private var viewPager: UIViewPager
    lateinit private var slidingTabLayout: SlidingTabLayout
    lateinit var mEditText: ExEditText

    /**
     * With getTitleBar returning null there is no title bar, so the layout inflated here holds the
     * input box and the cancel button.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_search_user_or_shop)
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        click(R.id.cancel_view) {
            finishIView()
        }

        mEditText = v(R.id.edit_text_view)
        // The listener searches only for non-empty text with the IME search action and then
        // returns true to consume the event. In every other case it returns false, so the default
        // editor handling still runs.
        mEditText.setOnEditorActionListener { v, actionId, event ->
            val text = v.text

            if (!TextUtils.isEmpty(text)) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //触发搜索
                    searchText(text.toString())
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        mEditText.addTextChangedListener(object : SingleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)

                if (s != null) {
                    // This runs only when the text becomes empty. It reloads history from Realm,
                    // so rows saved by earlier searches appear when the user clears the box.
                    if (s.isEmpty()) {
                        //文本编辑框是空的, 就显示搜索历史
                        loadHistoryData()
                        showSearchHistoryLayout()
                    }
                }
            }
        })

        // The order matters: initSearchHistory sets historyAdapter before loadHistoryData uses it,
        // and initContentLayout assigns slidingTabLayout, which searchText reads.
        initSearchHistory()
        initContentLayout()
    }

    fun searchText(word: String) {
        RRealm.where { realm ->

            val historyList = realm.where(SearchUserOrShopRealm::class.java)
                .equalTo("word", word)
                .findAll()

            // A word that already exists is deleted and saved again with a fresh createTime, so it
            // moves to the top of the newest-first list instead of appearing twice.
            if (historyList.size > 0) {
                historyList.deleteAllFromRealm()
            } else {
                // For a new word the list is trimmed first. With 5 stored, i runs from 0 down to 0
                // and removes one entry, so the save brings the count back to 5. With 3 stored,
                // the range 3-5 downTo 0 is empty and nothing is removed. Which entries go depends
                // on the unsorted order of findAll.
                val allList = realm.where(SearchUserOrShopRealm::class.java)
                    .findAll()

                /*只保存5条搜索历史*/
                for (i in allList.size - 5 downTo 0) {
                    allList[i]?.deleteFromRealm()
                }
            }
            // createTime is the key that loadHistoryData sorts on.
            RRealm.save(SearchUserOrShopRealm().apply {
                this.word = word
                this.createTime = System.currentTimeMillis()
            })
        }

        showSearchResultLayout()

        // Only the page of the selected tab receives the word. Because initContentLayout selects
        // tab 1, a search made before any tab change goes to the shop page.
        if (slidingTabLayout.currentTab == 0) {
            userSearchResultUIView.searchWord = word
        } else if (slidingTabLayout.currentTab == 1) {
            shopSearchResultUIView.searchWord = word
        }
    }

    //region --界面交互控制--

    private fun showSearchResultLayout() {
        historyRecyclerView.visibility = View.GONE
        view(R.id.content_control_layout).visibility = View.VISIBLE
    }

    private fun showSearchHistoryLayout() {
        historyRecyclerView.visibility = View.VISIBLE
        // INVISIBLE hides the pager but keeps its space in the layout, unlike the GONE used for
        // the history list.
        view(R.id.content_control_layout).visibility = View.INVISIBLE
    }
    //endregion

    //region --历史搜索--

    lateinit private var historyAdapter: RMaxAdapter<SearchUserOrShopRealm>
    /**
     * The view is looked up again through v on every access. No reference to it is kept.
     */
    private val historyRecyclerView: RRecyclerView
        get() = v(R.id.recycler_view)

    fun loadHistoryData() {
        RRealm.where { realm ->
            val realmList = realm.where(SearchUserOrShopRealm::class.java)
                .findAll()
                .sort("createTime", Sort.DESCENDING)

            // copyFromRealm gives unmanaged copies, so the adapter holds plain objects rather than
            // live Realm results.
            historyAdapter.resetData(realm.copyFromRealm(realmList))
            historyAdapter.notifyDataSetChanged()
        }
    }

    private fun initSearchHistory() {
        historyAdapter = object : RMaxAdapter<SearchUserOrShopRealm>(mActivity) {
            // An extra row is added at position 0 as a header. It has the type -100, which
            // getItemLayoutId maps to the single-text layout.
            override fun getItemCount(): Int {
                return super.getItemCount() + 1
            }

            override fun getItemType(position: Int): Int {
                if (position == 0) {
                    return -100
                }
                return super.getItemType(position)
            }

            override fun getItemLayoutId(viewType: Int): Int {
                if (viewType == -100) {
                    return R.layout.item_single_text_view
                } else {
                    return R.layout.item_single_search_text_view
                }
            }

            override fun onBindView(
                holder: RBaseViewHolder,
                position: Int,
                bean: SearchUserOrShopRealm?
            ) {
                if (holder.itemViewType == -100) {
                    holder.tv(R.id.text_view).text = "搜索历史"
                } else {
                    // Data rows are shifted by the header, so position 1 shows data index 0.
                    val word = getAllDatas()[position - 1].word
                    holder.tv(R.id.text_view).text = word

                    //删除
                    holder.click(R.id.delete_view) {
                        // This deletes every record with this word, then reloads the list so the
                        // row disappears.
                        RRealm.where { realm ->
                            realm.where(SearchUserOrShopRealm::class.java)
                                .equalTo("word", word)
                                .findAll()
                                .deleteAllFromRealm()

                            loadHistoryData()
                        }
                    }

                    //选中
                    holder.clickItem {
                        // Setting non-empty text does not switch back to history, because the
                        // watcher reacts only to empty text. The word is then searched as if it
                        // had been typed.
                        mEditText.setInputText(word)
                        searchText(word!!)
                    }
                }
            }
        }
        historyRecyclerView.adapter = historyAdapter
        historyRecyclerView.addItemDecoration(RBaseItemDecoration().apply {
            marginStart = getDimensionPixelOffset(R.dimen.base_xhdpi)
            marginEnd = getDimensionPixelOffset(R.dimen.base_xhdpi)
            setDrawLastVLine(true)
        })
        loadHistoryData()
    }
    //endregion

    //region --分页数据控制--

    private fun initContentLayout() {
        slidingTabLayout = v(R.id.sliding_tab_layout)
        viewPager = v(R.id.view_pager)

        UISlidingTabView.baseInitTabLayout(slidingTabLayout)
        slidingTabLayout.setTabSpaceEqual(true)

        viewPager.adapter = object : UIPagerAdapter() {
            override fun getCount(): Int {
                return 2
            }

            override fun getIView(position: Int): IView {
                if (position == 0) {
                    val view = userSearchResultUIView
                    // Each page is bound to this view's iLayout before it is returned to the
                    // pager.
                    view.bindParentILayout(iLayout)
                    return view
                } else {
                    val view = shopSearchResultUIView
                    view.bindParentILayout(iLayout)
                    return view
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                if (position == 0) {
                    return "搜用户"
                } else {
                    return "搜店铺"
                }
            }
        }
        slidingTabLayout.setViewPager(viewPager)
        // The shop tab is selected at start.
        slidingTabLayout.currentTab = 1
    }

    //endregion
}
