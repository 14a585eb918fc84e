/*
 * Popup menu anchored on a view with two entries. Each entry first closes the popup, then starts a
 * screen in iLayout. One entry opens a friend search limited to FRIEND items. The other opens a
 * multi-select contact picker whose selection creates a group.
 */
package com.hn.d.valley.main.friend

import android.view.View
import com.angcyo.uiview.base.UIWindow
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.hn.d.valley.R
import com.hn.d.valley.main.message.groupchat.BaseContactSelectAdapter
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew
import com.hn.d.valley.main.message.groupchat.TeamCreateHelper
import com.hn.d.valley.main.message.search.GlobalSearchUIView2

/**
 * The menu under the title button of the messages tab; its entries open their screens in iLayout.
 */
class FriendMenuUIDialog(anchorView: View, private val iLayout: ILayout) : UIWindow(anchorView) {
    init {
        layoutId = R.layout.dialog_friend_menu
    }

    override fun initDialogContentView() {
        super.initDialogContentView()

        click(R.id.search_friend_view) {
            // the screen opens once the menu has closed
            finishDialog {
                GlobalSearchUIView2.start(iLayout, GlobalSearchUIView2.Options("搜索好友"), intArrayOf(ItemTypes.FRIEND))
            }
        }
        //发起群聊: 多选好友建群
        click(R.id.start_group_chat_view) {
            finishDialog {
                // The picker's callback reports success at once with an empty string, then casts
                // every picked item to ContactItem. So this picker must offer only ContactItems.
                // The uid and trueName lists keep the same order, so the n-th name belongs to the
                // n-th uid.
                ContactSelectUIVIew.start(iLayout, BaseContactSelectAdapter.Options(RModelAdapter.MODEL_MULTI), null) { _, list, callback ->
                    callback.onSuccess("")
                    val friends = list.map { (it as ContactItem).friendBean }
                    TeamCreateHelper.createTeam(iLayout, friends.map { it.uid }, friends.map { it.trueName })
                }
            }
        }
    }
}
