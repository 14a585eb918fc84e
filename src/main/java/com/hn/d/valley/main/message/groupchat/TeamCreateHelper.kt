package com.hn.d.valley.main.message.groupchat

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
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.service.GroupChatService
import org.json.JSONObject

/**
 * 建群和拉人
 */
object TeamCreateHelper {

    /**用选好的好友建群 (群名是成员的名字), 建好后打开群聊*/
    @JvmStatic
    fun createTeam(iLayout: ILayout, uids: List<String>, names: List<String>) {
        val key = "TeamCreateHelper"
        IMEventListener.putListener(key, object : IMEventListener.groupListener {
            override fun onChanged(message: IMGroupMembersinfo) {
            }

            override fun onTeamChanged(team: Team) {
                IMEventListener.removetListener(key)
                SessionHelper.startTeamSession(iLayout, team.id, SessionTypeEnum.Team)
            }
        })
        val name = (listOf(UserCache.instance().userInfoBean.username ?: "") + names).joinToString("、").take(20)
        IMSDK.IMAgent.createGroup(JSONObject().put("groupName", name).toString(), uids, emptyList(), UserCache.getUserAccount())
    }

    /**邀请 uids 进群, 成功后 onEnd*/
    @JvmStatic
    fun invite(gid: String, uids: List<String>, onEnd: () -> Unit) {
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
