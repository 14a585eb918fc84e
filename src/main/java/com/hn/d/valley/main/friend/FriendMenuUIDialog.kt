package com.hn.d.valley.main.friend

import android.view.View
import com.angcyo.uiview.base.UIWindow
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.dialog.UIItemDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.groupchat.TeamCreateHelper
import com.hn.d.valley.service.ContactService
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
        //发起群聊: 选一个好友建群, 更多的人在群资料里添加
        click(R.id.start_group_chat_view) {
            finishDialog {
                Api.api(ContactService::class.java)
                        .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                        .compose(Rx.transformer(FriendListModel::class.java))
                        .subscribe(object : BaseSingleSubscriber<FriendListModel>() {
                            override fun onSucceed(bean: FriendListModel?) {
                                val dialog = UIItemDialog.build()
                                bean?.data_list?.forEach { friend ->
                                    dialog.addItem(friend.trueName) { TeamCreateHelper.createTeam(iLayout, listOf(friend.uid), listOf(friend.trueName)) }
                                }
                                dialog.showDialog(iLayout)
                            }
                        })
            }
        }
    }
}
