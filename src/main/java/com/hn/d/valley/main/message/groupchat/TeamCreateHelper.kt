/*
 * Creates group chats and changes their members or owner. createTeam asks the IM SDK to build the
 * group and uses a group listener to open the new session. The invite and changeOwner overloads
 * that take a view and a callback go through request, which reports start, success and failure to
 * the callback. request hands the subscription to the view when the view is a UIBaseRxView. The
 * last invite overload has neither a view nor a callback and only runs onEnd on success.
 */
package com.hn.d.valley.main.message.groupchat

import com.angcyo.uiview.base.UIBaseRxView
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.bl.agent.IMSDK
import com.bl.agent.SessionTypeEnum
import com.bl.agent.entity.IMGroupMembersinfo
import com.bl.agent.entity.Team
import com.bl.agent.openim.event.message.IMEventListener
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.friend.AbsContactItem
import com.hn.d.valley.main.friend.ContactItem
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.service.GroupChatService
import okhttp3.ResponseBody
import org.json.JSONObject
import rx.Observable

/**
 * 建群和拉人
 */
object TeamCreateHelper {

    /**用选好的好友建群 (群名是成员的名字), 建好后打开群聊*/
    @JvmStatic
    fun createTeam(iLayout: ILayout, uids: List<String>, names: List<String>) {
        // The first onTeamChanged removes the listener stored under this key and opens that team's
        // session; member changes are ignored.
        val key = "TeamCreateHelper"
        IMEventListener.putListener(key, object : IMEventListener.groupListener {
            override fun onChanged(message: IMGroupMembersinfo) {
            }

            override fun onTeamChanged(team: Team) {
                IMEventListener.removetListener(key)
                SessionHelper.startTeamSession(iLayout, team.id, SessionTypeEnum.Team)
            }
        })
        // The name starts with the current user's name (empty if null), followed by the picked
        // names, all joined by 、 and cut to 20 characters. For example, user Ann with names Bob
        // and Cy gives Ann、Bob、Cy.
        val name = (listOf(UserCache.instance().userInfoBean.username ?: "") + names).joinToString("、").take(20)
        IMSDK.IMAgent.createGroup(JSONObject().put("groupName", name).toString(), uids, emptyList(), UserCache.getUserAccount())
    }

    /**邀请选中的好友 (ContactItem) 进群 sessionId (gid): callback 报告开始和结果, 成功后 onEnd*/
    @JvmStatic
    fun invite(uiView: UIBaseView, sessionId: String, list: List<AbsContactItem>, callback: RequestCallback<String>, gid: String, onEnd: () -> Unit) {
        // Every item must be a ContactItem; each one contributes its friend's uid.
        invite(uiView, list.map { (it as ContactItem).friendBean.uid }, callback, gid, onEnd)
    }

    /**邀请 uids 进群 gid: callback 报告开始和结果, 成功后 onEnd*/
    @JvmStatic
    fun invite(uiView: UIBaseView, uids: List<String>, callback: RequestCallback<String>, gid: String, onEnd: () -> Unit) {
        // On success it shows a toast and calls onEnd; on failure only the callback is told.
        request(uiView, Api.api(GroupChatService::class.java)
                .groupInvite(Param.buildMap("gid:$gid", "uids:" + uids.joinToString(","))), callback) {
            T_.show("邀请成功")
            onEnd()
        }
    }

    /**把群主转让给选中的成员 (GroupMemberItem): callback 报告开始和结果, onEnd 告诉是否成功*/
    @JvmStatic
    fun changeOwner(uiView: UIBaseView, list: List<AbsContactItem>, gid: String, callback: RequestCallback<String>, onEnd: (Boolean) -> Unit) {
        // Only the first item is used. An empty list, or a first item that is not a
        // GroupMemberItem, ends with onEnd(false) at once, and the callback is never called.
        val member = list.firstOrNull() as? GroupMemberItem ?: return onEnd(false)
        request(uiView, Api.api(GroupChatService::class.java)
                .changeOwner(Param.buildMap("gid:$gid", "to_uid:" + member.memberBean.userId)), callback, { onEnd(false) }) {
            T_.show("转让成功")
            onEnd(true)
        }
    }

    private fun request(uiView: UIBaseView, observable: Observable<ResponseBody>, callback: RequestCallback<String>,
                        onError: () -> Unit = {}, onSucceed: () -> Unit) {
        // onStart is called before the request is subscribed, so it always comes before onSuccess
        // or onError.
        callback.onStart()
        val subscription = observable.compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        // The callback always gets an empty string on success; the response body
                        // is not passed on.
                        callback.onSuccess("")
                        onSucceed()
                    }

                    override fun onError(code: Int, msg: String?) {
                        // The base handling runs first, then the caller's callback, then the
                        // onError lambda.
                        super.onError(code, msg)
                        callback.onError(code, msg)
                        onError()
                    }
                })
        (uiView as? UIBaseRxView)?.add(subscription)
    }

    /**邀请 uids 进群, 成功后 onEnd*/
    @JvmStatic
    fun invite(gid: String, uids: List<String>, onEnd: () -> Unit) {
        // No callback or view is involved here, and a failure does not lead to onEnd.
        Api.api(GroupChatService::class.java)
                .groupInvite(Param.buildMap("gid:$gid", "uids:" + uids.joinToString(",")))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        T_.show("邀请成功")
                        onEnd()
                    }
                })
    }
}
