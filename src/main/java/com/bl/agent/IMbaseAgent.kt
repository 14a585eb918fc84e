/*
 * Base agent for an IM backend. Subclasses override the open no-op methods for login, messaging,
 * conversations and groups, while this class holds the application context and a per-event
 * callback registry. init must run before context is read, because _context is a lateinit that is
 * only set there. Callers register IMResult handlers with setListener, keyed by an event-name
 * enum, and later fetch them with getListener. getResultMap wraps a value under the key "data",
 * which matches the HashMap payload that IMResult.invoke receives.
 */
package com.bl.agent

import android.app.Application
import android.content.Context
import com.bl.agent.entity.IMMessage
import com.bl.agent.entity.MsgIndexRecord
import com.bl.agent.entity.PublicUserInfo
import com.bl.agent.entity.RecentContact
import com.bl.agent.entity.Team
import java.io.IOException

open class IMbaseAgent {

    lateinit var _context: Context

    /**
     * Overrides that skip super leave _context unset, so reading context would then throw.
     */
    open fun init(application: Application) {
        _context = application
    }

    /**
     * Callback for sendMessage; every method has an empty default, so implementers override only
     * what they need.
     */
    interface MsgSendCallback {
        fun onSuccess(s: IMMessage) {}
        fun onError(code: Int, error: String) {}
        fun onProgress(progress: Long) {}
    }

    /**
     * Reads through to _context, so it throws UninitializedPropertyAccessException until init has
     * run.
     */
    val context: Context get() = _context

    /**
     * invoke receives a method name and an optional string-keyed payload; error receives a code
     * and a message.
     */
    interface IMResult<T> {
        abstract operator fun invoke(method: String, value: HashMap<String, T>?)
        abstract fun error(code: Int, msg: String)
    }

    val SMS_CODE = "sms_code"
    val PASSWORD = "pwd"
    val PhoneNumber = "phoneNumber"
    val Email = "email"
    val TYPE = "type"
    val AREA = "areaCode"
    val USER_ID = "userID"
    val TOKEN = "token"

    /**
     * 配置回调
     */
    var resultMap = HashMap<BaseEventName, IMResult<*>>()

    /**
     * Delegates to setListener, so a second call is ignored while a Connect handler is already
     * registered.
     */
    open fun setConnectListener(result: IMResult<*>){

        setListener(IMEventName.Connect,result)

    }

    /**
     * 配置IMResult
     */
    open fun setListener(eventName: BaseEventName, result: IMResult<*>) {
        // First registration wins: if setListener is called twice for the same event, the original
        // handler is kept and the new one is dropped.
        if (!resultMap.containsKey(eventName)) {
            resultMap[eventName] = result
        }
    }


    /**
     * 获取IMResult
     */
    fun getListener(eventName: BaseEventName): IMResult<*>? {
        // Returns null for any event that was never registered.
        return if (resultMap.containsKey(eventName)) resultMap[eventName] else null
    }

    /**
     * The base returns an empty string; subclasses supply the logged-in user ID.
     */
    open fun getLoginUserID():String{
        return  ""
    }

    private var _result: IMResult<*>? = null
    /**
     * Wraps a value as a one-entry map, for example getResultMap(5) gives {"data"=5} typed as
     * HashMap<String, Int>.
     */
    fun <T : Any> getResultMap(any: T) = hashMapOf<String, T>("data" to any)

    /**
     * 通过id搜索用户信息
     */
    open fun getUsersInfo(uidList: List<String>, tempIMResult: IMResult<ArrayList<PublicUserInfo>>) {

    }

    @Throws(IOException::class)
    open fun getAdvancedHistoryMessageList(conversationID: String,count: Int,startMsg: IMMessage, viewType: ViewType){
    }
    /**
     * 获取补齐历史聊天
     */
    open fun getAdvancedHistoryMessageList(recentContact:RecentContact,count: Int,viewType: ViewType,callBack:IMResult<List<IMMessage>> ) {

    }

    /**
     * 发送消息
     */
    open fun sendMessage(
        message: IMMessage,
        userId: String,
        groupID: String,
        callback: MsgSendCallback
    ) {

    }
    /**
     * 阅读消息
     */
    open fun markConversationMessageAsRead(conversationID: String) {
    }

    /**
     * 设置会话置顶
     */
    open fun setConversationPinned(conversationID: String, boo: Boolean) {

    }
    /**
     * 增加回调监听
     */
    open fun addObConversationListener() {

    }

    /**
     * 增加高级功能的回调监听
     */
    open fun addAdvanceMsgListener() {
    }

    /**
     * 更改消息的扩展字段
     */
    open fun setMessageLocalEx(conversationID: String, clientMsgID: String, localEx: String) {
    }

    /**
     * 删除一条消息
     */
    open fun deleteMessage(conversationID: String, clientMsgID: String) {
    }

    /**
     * 创建群组
     */
    open fun createGroup(
        groupinfoJson: String,
        memberUserIDs: List<String>,
        adminUserIDs: List<String>,
        ownerUserID: String
    ) {
    }

    /**
     * 清空聊天记录
     */
    open fun clearConversationAndDeleteAllMsg(conversationID: String, result: IMResult<String>) {
    }

    /**
     * 设置群消息从新接受
     */
    open fun setConversationRecvMsgOpt(conversationID: String, recvMsgOpt: Int) {
    }

    /**
     * 设置群成员信息
     */
    open fun setGroupMemberInfo(
        groupID: String,
        userID: String,
        nickname: String,
        faceURL: String,
        roleLevel: Int,
        ex: String
    ) {
    }
    /**
     * 拉取会话内容
     */
    open fun queryRecentContacts(tempIMResult: IMResult<ArrayList<RecentContact>>) {
    }

    /**
     * 获取消息的总未读数
     */
    open fun getTotalUnreadMsgCount(tempIMResult: IMResult<String>) {
    }

    /**
     * 登录
     */
    open fun login(loginInfo: HashMap<String, String>) {
    }

    /**
     * 退出登录
     */
    open fun logout() {
    }

    /**
     * 删除一端消息
     */
    open fun deleteConversationAndDeleteAllMsg(conversationID: String) {
    }

    /**
     * No-op default, like the other open operations here.
     */
    open fun getGroupsInfo(gidList: List<String>, resule: IMResult<List<Team>>){

    }

    /**
     * 搜索本地消息记录
     */
    open fun searchLocalMessages(conversationID: String, keywordList: List<String>, messageTypeList: List<Int>, searchTimePosition: Int, searchTimePeriod: Int,
                                 pageIndex: Int, count: Int, result: IMResult<MsgIndexRecord>){

    }

}
