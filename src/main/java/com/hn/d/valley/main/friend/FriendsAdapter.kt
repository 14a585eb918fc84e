package com.hn.d.valley.main.friend

import android.content.Context
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.widget.HnGlideImageView

/**
 * Rows of a friend list (ContactItem): avatar and name. A tap hands the friend to onContactClick.
 */
open class FriendsAdapter(context: Context) : RBaseAdapter<AbsContactItem>(context) {

    var onContactClick: ((FriendBean) -> Unit)? = null

    override fun getItemType(position: Int): Int {
        return allDatas[position].itemType
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_friends_item
    }

    override fun onBindView(holder: RBaseViewHolder, position: Int, bean: AbsContactItem) {
        if (bean is ContactItem) {
            val friendBean = bean.friendBean
            // setImageUrl clears the image a reused holder showed before
            holder.v<HnGlideImageView>(R.id.iv_item_head).setImageUrl(friendBean.avatar)
            holder.tv(R.id.tv_friend_name).text = friendBean.trueName
            holder.clickItem {
                onContactClick?.invoke(friendBean)
            }
        }
    }
}
