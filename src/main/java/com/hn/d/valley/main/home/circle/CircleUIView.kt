/*
 * Shows one user's post feed. Built with a LoadStatusCallback, it targets the logged-in account;
 * built with a uid, it targets that uid. When the target is the logged-in user, the request sends
 * type 1 without to_uid and the title bar gains a camera button that offers image or voice
 * publishing; for anyone else the request sends to_uid. Both kinds of request include the page and
 * the first_id/last_id cursor kept by the base class, and go to UserService.discussList.
 */
package com.hn.d.valley.main.home.circle

import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.PublishControl
import com.hn.d.valley.main.home.HomeBaseRecyclerUIView
import com.hn.d.valley.main.home.recommend.LoadStatusCallback
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.UserService
import com.hn.d.valley.sub.user.DynamicType
import com.hn.d.valley.sub.user.PublishDynamicUIView2
import com.hn.d.valley.sub.user.PublishVoiceDynamicUIView
import rx.functions.Action0

/**
 * 朋友圈: 自己看是自己和关注的人的动态 (我的关注), 看别人是他的动态
 */
open class CircleUIView : HomeBaseRecyclerUIView {

    /**
     * The account whose feed is shown; isMe compares it with the logged-in account, so an empty
     * value never counts as the user's own feed.
     */
    var to_uid: String = ""

    /**没有动态时显示推荐的用户*/
    var isShowRecommendUserOnEmptyData = false

    constructor(loadStatusCallback: LoadStatusCallback) : super(loadStatusCallback) {
        to_uid = UserCache.getUserAccount()
    }

    constructor(to_uid: String) : super() {
        this.to_uid = to_uid
    }

    fun isMe(): Boolean = UserDetailUIView2.isMe(to_uid)

    override fun getTitleShowString(): String {
        return if (isMe()) "我的关注" else "TA的动态"
    }

    /**自己的朋友圈可以发布动态*/
    override fun getTitleBar(): TitleBarPattern? {
        val titleBar = super.getTitleBar()
        if (isMe()) {
            titleBar?.addRightItem(TitleBarItem.build(R.drawable.icon_xiangji_wdgz) {
                // Both publish screens share this action: it starts PublishControl's publish and
                // reloads the list when that calls back.
                val onPublish = Action0 { PublishControl.instance().startPublish { loadData() } }
                UIBottomItemDialog.build()
                        .addItem("发布动态") {
                            startIView(PublishDynamicUIView2(DynamicType.IMAGE).setPublishAction(onPublish))
                        }
                        .addItem("发布语音动态") {
                            startIView(PublishVoiceDynamicUIView().setPublishAction(onPublish))
                        }
                        .showDialog(mParentILayout)
            })
        }
        return titleBar
    }

    override fun isLoadInViewPager(): Boolean = isInSubUIView

    override fun buildParam(page: String): MutableMap<String, String> {
        return if (isMe()) {
            // The user's own request carries no to_uid; type 1 selects the feed of the user and
            // the accounts they follow, as the 我的关注 title shows.
            Param.buildMap("page:$page", "first_id:$first_id", "last_id:$last_id", "type:1")
        } else {
            Param.buildMap("to_uid:$to_uid", "page:$page", "first_id:$first_id", "last_id:$last_id")
        }
    }

    override fun requestData(param: MutableMap<String, String>) = Api.api(UserService::class.java).discussList(param)

    /**开始发布*/
    fun onPublishStart() {
        T_.info("正在发布...")
    }

    /**发布失败, 列表回到服务器的数据*/
    fun onPublishError() {
        // Reloading replaces the list with the server's current data.
        loadData()
    }
}
