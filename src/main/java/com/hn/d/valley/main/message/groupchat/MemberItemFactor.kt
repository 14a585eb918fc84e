/*
 * Registers three item kinds for a member list, keyed by string type. "member" maps to
 * item_headimg_name_view with MemberItemHolder. "add" and "remove" share item_member_control_view
 * but bind through AddMemberItemHolder and RemoveMemberItemHolder. The class is open, so
 * subclasses can override registerItems.
 */
package com.hn.d.valley.main.message.groupchat

import com.angcyo.uiview.recycler.adapter.IExStringDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.recycler.adapter.RExStringItem
import com.angcyo.uiview.recycler.adapter.RExStringItemFactory
import com.hn.d.valley.R
import com.hn.d.valley.main.message.groupchat.holder.AddMemberItemHolder
import com.hn.d.valley.main.message.groupchat.holder.MemberItemHolder
import com.hn.d.valley.main.message.groupchat.holder.RemoveMemberItemHolder

open class MemberItemFactor : RExStringItemFactory() {

	override fun registerItems(allRegItems: ArrayList<RExItem<String, IExStringDataType>>) {
		allRegItems.add(RExStringItem("member", R.layout.item_headimg_name_view, MemberItemHolder()))
		allRegItems.add(RExStringItem("add", R.layout.item_member_control_view, AddMemberItemHolder()))
		allRegItems.add(RExStringItem("remove", R.layout.item_member_control_view, RemoveMemberItemHolder()))
	}
}
