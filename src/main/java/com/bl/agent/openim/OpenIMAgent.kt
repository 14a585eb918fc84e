/*
 * Implements the IMbaseAgent operations on top of the OpenIM SDK and its ouicore helpers. init
 * must run first: it registers the UserLogic view model, configures the HTTP client, starts the
 * SDK and prepares the voice player. Most overrides call the base method first and then hand the
 * same arguments to a new helper object built with this agent and the inherited context. Results
 * are not returned; they reach the caller through the IMResult or callback arguments. Listener
 * registration goes through shared getInstance() objects rather than new helpers.
 */
package com.bl.agent.openim

import android.app.Application
import com.bl.agent.IMbaseAgent
import com.bl.agent.ViewType
import com.bl.agent.entity.IMMessage
import com.bl.agent.entity.MsgIndexRecord
import com.bl.agent.entity.PublicUserInfo
import com.bl.agent.entity.RecentContact
import com.bl.agent.entity.Team
import com.bl.agent.openim.event.message.AddAdvanceMsgListener
import com.bl.agent.openim.event.message.AddConversationListener
import com.bl.agent.openim.implement.AdvancedHistoryMessageImpl
import com.bl.agent.openim.implement.ClearConversationAndDeleteAllMsgImpl
import com.bl.agent.openim.implement.ConnectListenerImpl
import com.bl.agent.openim.implement.DeleteConversationAndDeleteAllMsgImpl
import com.bl.agent.openim.implement.DeleteMessageImpl
import com.bl.agent.openim.implement.GetLoginUserIDImpl
import com.bl.agent.openim.implement.GetUsersInfoImpl
import com.bl.agent.openim.implement.LoginImpl
import com.bl.agent.openim.implement.MarkConversationMessageAsReadImpl
import com.bl.agent.openim.implement.QueryRecentContactsImpl
import com.bl.agent.openim.implement.SearchLocalMessagesImpl
import com.bl.agent.openim.implement.SendMessageImpl
import com.bl.agent.openim.implement.SetConversationImpl
import com.bl.agent.openim.implement.SetMessageLocalExImpl
import com.bl.agent.openim.implement.TotalUnreadMsgCountImpl
import com.bl.agent.openim.implement.group.CreateGroupImpl
import com.bl.agent.openim.implement.group.GetSpecifiedGroupsInfoImpl
import com.hn.d.valley.BuildConfig
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.base.vm.injection.Easy
import io.openim.android.ouicore.im.IM
import io.openim.android.ouicore.net.RXRetrofit.HttpConfig
import io.openim.android.ouicore.net.RXRetrofit.N
import io.openim.android.ouicore.utils.Constants
import io.openim.android.ouicore.vm.UserLogic
import io.openim.android.ouicore.voice.SPlayer
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response

class OpenIMAgent : IMbaseAgent() {

    val TAG = "OpenIMAgent-action"

    override fun  init(application: Application) {
        super.init(application)

        // Registers the UserLogic view model with Easy before the network and SDK are set up.
        Easy.installVM(UserLogic::class.java)
        initNet()
        IM.initSdk(application)
        SPlayer.init(application)
        // SPlayer.instance() is used only after SPlayer.init above has received the application,
        // and it then stores voice files under Constants.AUDIO_DIR.
        SPlayer.instance().setCacheDirPath(Constants.AUDIO_DIR)

    }

    /**
     * Sets up the N HTTP client with the auth base URL, debug mode taken from the build type, and
     * an interceptor that adds two headers to every outgoing request.
     */
    fun initNet() {
        N.init(object : HttpConfig() {}
            .setBaseUrl(Constants.getAppAuthUrl())
            .setDebug(BuildConfig.DEBUG)
            .addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // Reading the login certificate is guarded; if it throws, the stack trace is
                // printed and the request still goes out with an empty token header.
                val imToken: String = try {
                    BaseApp.inst().loginCertificate.imToken
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // newBuilder copies the request, so the headers go on the copy and the chain
                // carries on with that copy; operationID is the current time in milliseconds as a
                // decimal string.
                val original = chain.request()
                val requestBuilder = original.newBuilder()
                    .addHeader("token", imToken)
                    .addHeader("operationID", System.currentTimeMillis().toString())
                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        }))
    }

    override fun login(loginInfo: HashMap<String, String>) {
        super.login(loginInfo)
        // The login map is passed through unchanged; LoginImpl receives this agent and the context
        // for the actual sign-in.
        LoginImpl(this, context).login(loginInfo)
    }

    override fun logout() {
        super.logout()
        // Logout uses a fresh LoginImpl as well; no helper instance is kept between login and
        // logout.
        LoginImpl(this, context).logout()
    }

    override fun getLoginUserID(): String {
        // Unlike most overrides, this one does not call super, and the helper is built without the
        // agent or context.
        return GetLoginUserIDImpl().getLoginUserID()
    }

    override fun sendMessage(
        message: IMMessage,
        userId: String,
        groupID: String,
        callback: MsgSendCallback
    ) {
        super.sendMessage(message, userId, groupID, callback)
        // The SDK helper receives message.orgMsg, not the IMMessage wrapper, together with both
        // userId and groupID and the caller's callback.
        SendMessageImpl(this, context).sendMessage(message.orgMsg, userId, groupID, callback)
    }

    override fun queryRecentContacts(tempIMResult: IMResult<ArrayList<RecentContact>>) {
        super.queryRecentContacts(tempIMResult)
        // The contact list reaches the caller only through tempIMResult; this method itself
        // returns nothing.
        QueryRecentContactsImpl(this, context).queryRecentContactsImpl(tempIMResult)
    }

    override fun markConversationMessageAsRead(conversationID: String) {
        super.markConversationMessageAsRead(conversationID)
        MarkConversationMessageAsReadImpl(this, context).markMessageAsReadByConID(conversationID)
    }

    override fun getTotalUnreadMsgCount(tempIMResult: IMResult<String>) {
        super.getTotalUnreadMsgCount(tempIMResult)
        // The unread total is delivered as a String through tempIMResult.
        TotalUnreadMsgCountImpl(this, context).getTotalUnreadMsgCount(tempIMResult)
    }

    override fun addObConversationListener() {
        super.addObConversationListener()
        // Uses the shared AddConversationListener instance instead of creating a helper per call.
        AddConversationListener.getInstance().addObConversationListener()

    }

    override fun setConnectListener(result: IMResult<*>) {
        super.setConnectListener(result)
        // Only the base class sees result; ConnectListenerImpl.setConnectListener is called with
        // no arguments.
        ConnectListenerImpl(this, context).setConnectListener()

    }

    override fun setMessageLocalEx(conversationID: String, clientMsgID: String, localEx: String) {
        super.setMessageLocalEx(conversationID, clientMsgID, localEx)
        SetMessageLocalExImpl(this, context).setMessageLocalEx(conversationID, clientMsgID, localEx)

    }

    override fun setConversationPinned(conversationID: String, boo: Boolean) {
        super.setConversationPinned(conversationID, boo)
        // Pinning and the receive option below both go through SetConversationImpl, with a new
        // instance for each call.
        SetConversationImpl(this, context).setConversationPinned(conversationID, boo)

    }

    override fun setConversationRecvMsgOpt(conversationID: String, recvMsgOpt: Int) {
        super.setConversationRecvMsgOpt(conversationID, recvMsgOpt)
        SetConversationImpl(this, context).setConversationRecvMsgOpt(conversationID, recvMsgOpt)

    }

    override fun clearConversationAndDeleteAllMsg(
        conversationID: String, result: IMResult<String>
    ) {
        super.clearConversationAndDeleteAllMsg(conversationID, result)
        // Clearing reports back through result, while the delete variant below takes no result
        // argument.
        ClearConversationAndDeleteAllMsgImpl(this, context).clearConversationAndDeleteAllMsg(conversationID, result)

    }

    override fun deleteConversationAndDeleteAllMsg(conversationID: String) {
        super.deleteConversationAndDeleteAllMsg(conversationID)
        DeleteConversationAndDeleteAllMsgImpl(this, context).deleteConversationAndDeleteAllMsg(conversationID)

    }

    override fun deleteMessage(conversationID: String, clientMsgID: String) {
        super.deleteMessage(conversationID, clientMsgID)
        // A message is identified by the pair of conversation ID and client message ID.
        DeleteMessageImpl(this, context).deleteMessage(conversationID, clientMsgID)
    }

    override fun createGroup(
        groupinfoJson: String,
        memberUserIDs: List<String>,
        adminUserIDs: List<String>,
        ownerUserID: String
    ) {
        super.createGroup(groupinfoJson, memberUserIDs, adminUserIDs, ownerUserID)
        // Group details arrive as a JSON string and are forwarded with the member, admin and owner
        // IDs unchanged.
        CreateGroupImpl(this, context).createGroup(groupinfoJson, memberUserIDs, adminUserIDs, ownerUserID)

    }

    override fun getGroupsInfo(gidList: List<String>, resule: IMResult<List<Team>>) {
        super.getGroupsInfo(gidList, resule)
        // The group list for the requested IDs is delivered through resule.
        GetSpecifiedGroupsInfoImpl(this, context).getGroupsInfo(gidList, resule)

    }

    override fun addAdvanceMsgListener() {
        super.addAdvanceMsgListener()
        // Like the conversation listener, this registers through a shared getInstance() object.
        AddAdvanceMsgListener.getInstance().addAdvanceMsgListener()

    }

    @Throws(IOException::class)
    override fun getAdvancedHistoryMessageList(
        conversationID: String, count: Int, startMsg: IMMessage, viewType: ViewType
    ) {        super.getAdvancedHistoryMessageList(conversationID, count, startMsg, viewType)
        // This overload pages from startMsg within a conversation ID and has no callback
        // parameter; the overload below takes a RecentContact and returns messages through
        // callBack.
        AdvancedHistoryMessageImpl(this, context).getAdvancedHistoryMessageList(conversationID, count, startMsg, viewType)

    }

    override fun getAdvancedHistoryMessageList(
        recentContact: RecentContact, count: Int, viewType: ViewType, callBack: IMResult<List<IMMessage>>
    ) {
        super.getAdvancedHistoryMessageList(recentContact, count, viewType, callBack)
        AdvancedHistoryMessageImpl(this, context).getAdvancedHistoryMessageList(recentContact, count, viewType, callBack)

    }

    override fun getUsersInfo(uidList: List<String>, tempIMResult: IMResult<ArrayList<PublicUserInfo>>) {

        // This override skips the base method and goes straight to GetUsersInfoImpl.getUserInfo,
        // which fills tempIMResult with PublicUserInfo entries.
        GetUsersInfoImpl(this, context).getUserInfo(uidList, tempIMResult)

    }

    override fun searchLocalMessages(
        conversationID: String,
        keywordList: List<String>,
        messageTypeList: List<Int>,
        searchTimePosition: Int,
        searchTimePeriod: Int,
        pageIndex: Int,
        count: Int,
        result: IMResult<MsgIndexRecord>
    ) {
        super.searchLocalMessages(
            conversationID,
            keywordList,
            messageTypeList,
            searchTimePosition,
            searchTimePeriod,
            pageIndex,
            count,
            result
        )
        // All eight arguments are forwarded in the same order, so the keyword and message-type
        // filters, the time window, the page index and the count keep the meaning the caller gave
        // them.
        SearchLocalMessagesImpl(this, context).searchLocalMessages(
            conversationID,
            keywordList,
            messageTypeList,
            searchTimePosition,
            searchTimePeriod,
            pageIndex,
            count,
            result
        )
    }
}
