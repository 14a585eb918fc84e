/*
 * Shows a search box in which every text change runs a query through DataResourceRepository over
 * the source types passed in. The combined results go into a FriendsAdapter list with group-item
 * decoration. Friend rows keep the adapter's own binding and open the profile through
 * onContactClick. Group and message rows are rebound in an overriding onBindView. Each time the
 * view is shown, the repository cache is cleared so friends and groups are fetched again.
 */
package com.hn.d.valley.main.message.search

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RGroupItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.widget.ExEditText
import com.bl.agent.IMCounstanType
import com.bl.agent.SessionTypeEnum
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.control.FriendsControl
import com.hn.d.valley.main.friend.AbsContactItem
import com.hn.d.valley.main.friend.DataResourceRepository
import com.hn.d.valley.main.friend.FriendsAdapter
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.query.TextQuery
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.widget.HnGlideImageView

/**
 * 搜索: finds the typed text in the sources that types names (ItemTypes values) through
 * DataResourceRepository, one section a source: friends by name and id (a tap opens the profile),
 * groups by name and chat messages (a tap opens the chat).
 */
class GlobalSearchUIView2(private val options: Options, private val types: IntArray) : BaseContentUIView() {

    /**
     * hint is a var and sOptions is a single shared instance. Changing sOptions.hint therefore
     * changes the hint for every later caller that passes sOptions.
     */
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
            // Pushes a new search view onto the given layout. types is handed unchanged to every
            // repository query.
            iLayout.startIView(GlobalSearchUIView2(options, types))
        }

    }

    private lateinit var searchEditText: ExEditText
    private lateinit var recyclerView: RRecyclerView
    private lateinit var emptyTipView: View
    private lateinit var resultAdapter: FriendsAdapter

    override fun getTitleString(): String = "搜索"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_global_search)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        searchEditText = mViewHolder.v(R.id.search_edit_text)
        recyclerView = mViewHolder.v(R.id.search_recycler_view)
        emptyTipView = mViewHolder.v(R.id.search_empty_tip_view)

        // super binds the common friend row first. The override then replaces head, name and click
        // only for GroupItem and MsgItem, so other items keep the base binding.
        resultAdapter = object : FriendsAdapter(mActivity) {
            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: AbsContactItem) {
                super.onBindView(holder, position, bean)
                val head = holder.v<HnGlideImageView>(R.id.iv_item_head)
                if (bean is GroupItem) {
                    head.setImageUrl(bean.bean.avatar)
                    holder.tv(R.id.tv_friend_name).text = bean.bean.trueName
                    holder.clickItem { SessionHelper.startTeamSession(mParentILayout, bean.bean.gid, SessionTypeEnum.Team) }
                } else if (bean is MsgItem) {
                    val record = bean.indexRecord
                    head.setImageUrl(record.faceURL)
                    // The name line shows the chat's nickname and how many matched messages it
                    // holds. For example, nickname "A" with three matches gives "A: 3条相关的聊天记录".
                    holder.tv(R.id.tv_friend_name).text = "${record.nickName}: ${record.messages.size}条相关的聊天记录"
                    holder.clickItem {
                        // Single chats open a P2P session on sessionId. Every other session type
                        // opens as a team session.
                        if (record.sessionType == IMCounstanType.SINGLE_CHAT.int) {
                            SessionHelper.startP2PSession(mParentILayout, record.sessionId)
                        } else {
                            SessionHelper.startTeamSession(mParentILayout, record.sessionId, SessionTypeEnum.Team)
                        }
                    }
                }
            }
        }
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

            // A query runs after each edit, so every keystroke sends one request. Stale replies
            // are filtered out in search().
            override fun afterTextChanged(s: Editable?) {
                search()
            }
        })

        //好友和群每次打开时重新取
        DataResourceRepository.getInstance().clear()
    }

    /**Searches the current text; an empty text shows nothing. A result that comes back after the text changed is dropped.*/
    fun search() {
        // Trimmed, so text made only of spaces counts as empty. A null text also becomes "".
        val word = searchEditText.text?.toString()?.trim() ?: ""
        if (word.isEmpty()) {
            // An empty word clears the list and hides the empty tip, so a cleared box shows
            // neither results nor the no-results tip.
            resultAdapter.resetData(mutableListOf())
            emptyTipView.visibility = View.GONE
            return
        }
        // The word captured when the request starts is compared with the current trimmed text when
        // the reply arrives. A reply for "ab" that arrives after the box already reads "abc" is
        // dropped.
        DataResourceRepository.getInstance().provide({ list ->
            if (word == searchEditText.text?.toString()?.trim()) {
                // ArrayList(list) gives the adapter its own copy rather than the list the
                // repository passed in.
                resultAdapter.resetData(ArrayList(list))
                // The empty tip appears only when a non-empty word returns no hits.
                emptyTipView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }, TextQuery(word), *types)
    }
}
