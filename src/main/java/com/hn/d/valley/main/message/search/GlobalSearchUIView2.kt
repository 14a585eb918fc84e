package com.hn.d.valley.main.message.search

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RGroupItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.FriendsControl
import com.hn.d.valley.main.friend.AbsContactItem
import com.hn.d.valley.main.friend.ContactItem
import com.hn.d.valley.main.friend.FriendsAdapter
import com.hn.d.valley.main.friend.ItemTypes
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.ContactService

/**
 * 搜索: finds the typed text in the sources that types names (ItemTypes values), one section a
 * source. ItemTypes.FRIEND searches the user's friends by name and id; a tap opens the profile.
 * Groups (ItemTypes.GROUP) and chat messages (ItemTypes.MSG) have no source in the build yet and
 * add no section.
 */
class GlobalSearchUIView2(private val options: Options, private val types: IntArray) : BaseContentUIView() {

    class Options(@JvmField var hint: String = "搜索") {
        companion object {
            /**The default options.*/
            @JvmField
            val sOptions = Options()
        }
    }

    companion object {
        @JvmStatic
        fun start(iLayout: ILayout, options: Options, types: IntArray) {
            iLayout.startIView(GlobalSearchUIView2(options, types))
        }

        const val SECTION_FRIEND = "联系人"
    }

    private lateinit var searchEditText: ExEditText
    private lateinit var recyclerView: RRecyclerView
    private lateinit var emptyTipView: View
    private lateinit var resultAdapter: FriendsAdapter

    /**The friends, once loaded.*/
    private var friends: List<FriendBean>? = null

    override fun getTitleString(): String = "搜索"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_global_search)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        searchEditText = mViewHolder.v(R.id.search_edit_text)
        recyclerView = mViewHolder.v(R.id.search_recycler_view)
        emptyTipView = mViewHolder.v(R.id.search_empty_tip_view)

        resultAdapter = FriendsAdapter(mActivity)
        resultAdapter.onContactClick = { mParentILayout.startIView(UserDetailUIView2(it.uid)) }
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = resultAdapter
        recyclerView.addItemDecoration(RGroupItemDecoration(FriendsControl.GroupItemCallBack(mActivity, resultAdapter)))

        searchEditText.hint = options.hint
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                search()
            }
        })

        if (types.contains(ItemTypes.FRIEND)) {
            loadFriends()
        }
    }

    private fun loadFriends() {
        add(Api.api(ContactService::class.java)
                .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(FriendListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<FriendListModel>() {
                    override fun onSucceed(bean: FriendListModel?) {
                        super.onSucceed(bean)
                        friends = bean?.data_list ?: emptyList()
                        // text typed while loading
                        search()
                    }
                }))
    }

    /**Searches the current text; an empty text shows nothing.*/
    fun search() {
        val word = searchEditText.text?.toString()?.trim() ?: ""
        val result = mutableListOf<AbsContactItem>()
        if (word.isNotEmpty()) {
            for (type in types) {
                when (type) {
                    ItemTypes.FRIEND -> result.addAll(searchFriends(word))
                }
            }
        }
        resultAdapter.resetData(result)
        emptyTipView.visibility = if (word.isNotEmpty() && result.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun searchFriends(word: String): List<AbsContactItem> {
        val list = friends ?: return emptyList()
        return list.filter {
            it.trueName.orEmpty().contains(word, true) ||
                    it.defaultMark.orEmpty().contains(word, true) ||
                    it.uid.orEmpty() == word
        }.map {
            ContactItem(it, false).apply { groupText = SECTION_FRIEND }
        }
    }
}
