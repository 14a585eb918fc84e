/*
 * Wraps the video-call endpoints of VideoService as default methods that any implementing class
 * inherits: start, accept, reject, end, cancel and poll state. Each method builds a string form
 * map from its arguments and the cached user. It sends the map through Api.service, gets the raw
 * body as a String via Rx.transformer, and parses it with fastjson into VideoCallAcceptBeen where
 * a result is needed. Results reach the caller through Kotlin callbacks whose first argument is
 * true when the body was null. callingState goes on to callAcceptVideo when the reported status is
 * 0.
 */
package com.hn.d.valley.service

import com.alibaba.fastjson.JSON
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RRetrofit
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.VideoCallAcceptBeen
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.message.groupchat.GroupMemberModel2

/**
 * 类的描述：呼叫视频聊天
 */
interface CallVideoNetService {

    /**
     * 初始化 视频
     */
    fun callInit(callee_id: String?, accounts: ArrayList<String>?, type: Int, sessionType: Int, callback: (err: Boolean?, data: VideoCallAcceptBeen?) -> Unit) {
        // Every value is a non-null String: a null callee_id or missing cached user fields become
        // empty strings, so the server always receives each key.
        val map = hashMapOf<String, String>()
        map["callee_id"] = callee_id ?: ""
        map["identity"] = UserCache.instance().userInfoBean?.uid ?: ""
        map["name"] = UserCache.instance().userInfoBean?.username ?: ""
        map["type"] = type.toString()

        // session_type 1 is the only value that adds a members field; any other value sends the
        // map as built so far.
        map["session_type"] = sessionType.toString()
        if (sessionType == 1) {
            // 群聊呼叫必须带上成员列表, 没有成员时不发起请求
            accounts?.apply {
                val builder = StringBuilder()
                accounts.forEach {
                    builder.append(it ?: "")
                    builder.append(",")
                }
                // Drops the trailing comma the loop leaves, e.g. ["u1", "u2"] builds "u1,u2," and
                // sends "u1,u2"; the isEmpty check keeps substring from running with length -1 on
                // an empty list.
                map["members"] = if (builder.isEmpty()) "" else builder.substring(0, builder.length - 1).toString()
                requestCallInt(map, callback)
            }
        } else {
            requestCallInt(map, callback)
        }
    }

    /**
     * Shared by both branches of callInit: the caller gets (true, null) when the body is null,
     * otherwise (false, parsed bean). Only onSucceed is overridden, so this subscriber invokes
     * callback only on success.
     */
    private fun requestCallInt(map: HashMap<String, String>, callback: (err: Boolean?, data: VideoCallAcceptBeen?) -> Unit) {
        Api.service(VideoService::class.java, RRetrofit.CacheType.MAX_STALE)
                .callInitiate(Param.map(map))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        System.out.print("请求成功 $bean")
                        if (null == bean) {
                            callback(true, null)
                            return
                        } else {
                            val bean1 = JSON.parseObject(bean, VideoCallAcceptBeen::class.java)
                            callback(false, bean1)
                        }
                    }
                })
    }

    /**
     * Fetches the group's members for the cached account and returns their userIds joined with
     * commas, the same format callInit sends as members; a null response leaves callback uncalled.
     */
    private fun getGroupMemberInfo(gid: String, callback: (accounts: String) -> Unit) {
        Api.api(GroupChatService::class.java)
                .groupMember(Param.buildMap("uid:" + UserCache.getUserAccount(), "gid:" + gid))
                .compose(Rx.transformer(GroupMemberModel2.GroupMemberList::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupMemberModel2.GroupMemberList>() {
                    override fun onSucceed(beans: GroupMemberModel2.GroupMemberList?) {
                        beans?.apply {
                            val data_list = beans.data_list
                            val builder = StringBuilder()
                            data_list.forEach {
                                builder.append(it.userId)
                                builder.append(",")
                            }
                            val accid = if (builder.isEmpty()) "" else builder.substring(0, builder.length - 1)
                            callback(accid)
                        } ?: return
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }
                })

    }


    /**
     * 接听视频
     */
    fun callAcceptVideo(roomId: String, callback: (err: Boolean?, data: VideoCallAcceptBeen?) -> Unit) {
        // Accepting names the room rather than a callee, and sends the cached uid and username as
        // identity and name, as callInit does.
        val map = hashMapOf<String, String>()
        map["room_id"] = roomId
        map["identity"] = UserCache.instance().userInfoBean?.uid ?: ""
        map["name"] = UserCache.instance().userInfoBean?.username ?: ""
        Api.service(VideoService::class.java, RRetrofit.CacheType.MAX_STALE)
                .callAccept(Param.map(map))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    // Same result convention as requestCallInt: true with null data only for a
                    // null body.
                    override fun onSucceed(bean: String?) {
                        System.out.print("请求成功 $bean")
                        if (null == bean) {
                            callback(true, null)
                            return
                        } else {
                            val bean1 = JSON.parseObject(bean, VideoCallAcceptBeen::class.java)
                            callback(false, bean1)
                        }
                    }
                })
    }

    /**
     * 拒绝链接
     */
    fun callRejectVideo(roomId: String) {
        // Fire-and-forget: the caller gets no result, and a success body is only printed.
        val map = hashMapOf<String, String>()
        map["room_id"] = roomId
        map["identity"] = UserCache.instance().userInfoBean?.uid ?: ""
        Api.service(VideoService::class.java, RRetrofit.CacheType.MAX_STALE)
                .callReject(Param.map(map))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        System.out.print("请求成功 $bean")
                    }
                })
    }

    /**
     * 结束coll
     */
    fun callEndVideo(roomId: String) {
        val map = hashMapOf<String, String>()
        map["room_id"] = roomId
        map["identity"] = UserCache.instance().userInfoBean?.uid ?: ""
        Api.service(VideoService::class.java, RRetrofit.CacheType.MAX_STALE)
                .callEnd(Param.map(map))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        System.out.print("请求成功 $bean")

                    }


                })
    }

    /**
     * 通话状态
     */
    fun callingState(roomId: String, callbackState: (state: Int) -> Unit, callback: (err: Boolean?, data: VideoCallAcceptBeen?) -> Unit) {
        // The room id is sent twice, as the first callingState argument and as the id field in the
        // form map.
        val map = hashMapOf<String, String>()
        map["id"] = roomId
        Api.service(VideoService::class.java, RRetrofit.CacheType.MAX_STALE)
                .callingState(roomId, Param.map(map))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        System.out.print("请求成功 $bean")
                        // A null body reports state 0 through callbackState, but unlike a parsed
                        // status of 0 it does not go on to accept.
                        if (null == bean) {
                            callbackState(0)
                            return
                        } else {
                            var bean1 = JSON.parseObject(bean, VideoCallAcceptBeen::class.java)
                            callbackState(bean1.status)
                            // A status of 0 reports through callbackState and then calls
                            // callAcceptVideo for the same room, whose result arrives on callback;
                            // e.g. status 0 gives callbackState(0) and then an accept request,
                            // while status 2 gives only callbackState(2).
                            if (bean1.status == 0) {
                                callAcceptVideo(roomId, callback)
                            }

                        }
                    }
                })
    }

    /**
     * 当取消呼叫
     *
     */
    fun callCancelVideo(roomId: String) {
        val map = hashMapOf<String, String>()
        map["room_id"] = roomId
        // Unlike the other methods, identity here comes from UserCache.getUserAccount() rather
        // than userInfoBean.uid, and falls back to an empty string.
        map["identity"] = UserCache.getUserAccount() ?: ""
        Api.service(VideoService::class.java, RRetrofit.CacheType.MAX_STALE)
                .callCancel(Param.map(map))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        System.out.print("请求成功 $bean")

                    }
                })
    }


}
