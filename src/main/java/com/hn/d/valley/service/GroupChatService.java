package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 群聊
 */
public interface GroupChatService {
    //我的群
    @FormUrlEncoded
    @POST("group/myGroup")
    Observable<ResponseBody> myGroup(@FieldMap Map<String, String> param);

    //群成员
    @FormUrlEncoded
    @POST("group/member")
    Observable<ResponseBody> groupMember(@FieldMap Map<String, String> param);

    //修改群资料
    @FormUrlEncoded
    @POST("group/edit")
    Observable<ResponseBody> groupEdit(@FieldMap Map<String, String> param);

    //群禁言
    @FormUrlEncoded
    @POST("group/mute")
    Observable<ResponseBody> groupMute(@FieldMap Map<String, String> param);

    //添加群管理员
    @FormUrlEncoded
    @POST("group/addManager")
    Observable<ResponseBody> groupAddManager(@FieldMap Map<String, String> param);

    //移除群管理员
    @FormUrlEncoded
    @POST("group/removeManager")
    Observable<ResponseBody> removeManager(@FieldMap Map<String, String> param);

    //清除群聊天记录
    @FormUrlEncoded
    @POST("group/rmHistoryMsg")
    Observable<ResponseBody> rmHistoryMsg(@FieldMap Map<String, String> param);

    //群升级
    @FormUrlEncoded
    @POST("group/upgrade")
    Observable<ResponseBody> upgrade(@FieldMap Map<String, String> param);

    //群红包明细
    @FormUrlEncoded
    @POST("group/redbagDetail")
    Observable<ResponseBody> groupRedbagDetail(@FieldMap Map<String, String> param);

    //排行榜
    @FormUrlEncoded
    @POST("group/formsRankDetail")
    Observable<ResponseBody> formsRankDetail(@FieldMap Map<String, String> param);

    //邀请进群 (uids 用逗号分开)
    @FormUrlEncoded
    @POST("group/invite")
    Observable<ResponseBody> groupInvite(@FieldMap Map<String, String> param);

    //移出群 (uids 用逗号分开)
    @FormUrlEncoded
    @POST("group/kick")
    Observable<ResponseBody> groupKick(@FieldMap Map<String, String> param);

    //群资料 (GroupDescBean)
    @FormUrlEncoded
    @POST("group/info")
    Observable<ResponseBody> groupInfo(@FieldMap Map<String, String> param);

    //转让群主 (to_uid)
    @FormUrlEncoded
    @POST("group/changeOwner")
    Observable<ResponseBody> changeOwner(@FieldMap Map<String, String> param);
}
