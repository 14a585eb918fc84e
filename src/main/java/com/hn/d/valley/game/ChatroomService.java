/*
 * Declares the Retrofit endpoints for chat-room calls: broadcasting, checking the blacklist and
 * setting or clearing an entry, reading and updating room details, and fetching the online list.
 * Every method posts its map as form-encoded fields to a path relative to the client's base URL.
 * Each returns an RxJava Observable of the raw ResponseBody, so the caller parses the reply.
 */
package com.hn.d.valley.game;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ChatroomService {

    /**
     * 聊天室广播
     */
    @POST("chatroom/broadcast")
    @FormUrlEncoded
    Observable<ResponseBody> broadcast(@FieldMap Map<String, String> params);

    /**
     * 聊天室黑名单
     */
    @POST("chatroom/blacklist/check")
    @FormUrlEncoded
    Observable<ResponseBody> chatroomBlacklist(@FieldMap Map<String, String> params);

    /**
     * 设置或取消聊天室黑名单
     */
    @POST("chatroom/blacklist/operate")
    @FormUrlEncoded
    Observable<ResponseBody> chatroomBlacklistOperate(@FieldMap Map<String, String> params);

    /**
     * 聊天室
     */
    @POST("chatroom/detail")
    @FormUrlEncoded
    Observable<ResponseBody> detail(@FieldMap Map<String, String> params);

    /**
     * 聊天室在线列表
     */
    @POST("chatroom/onlinelist")
    @FormUrlEncoded
    Observable<ResponseBody> onlinelist(@FieldMap Map<String, String> params);

    /**
     * 设置聊天室详情
     */
    @POST("chatroom/updatedetail")
    @FormUrlEncoded
    Observable<ResponseBody> chatroomUpdatedetail(@FieldMap Map<String, String> params);

}
