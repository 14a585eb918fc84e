package com.hn.d.valley.main.friend

import android.view.View
import com.angcyo.uiview.base.UIWindow
import com.angcyo.uiview.container.ILayout
import com.hn.d.valley.R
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
    }
}
