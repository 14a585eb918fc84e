/*
 * Declares the app's community HTTP API for Retrofit: check, community, gallery, news, group and
 * discussion endpoints, each a form-encoded POST. Retrofit builds the implementation at runtime
 * and resolves every relative path against the base URL of the Retrofit instance that creates it.
 * Each method sends its map's entries as form fields and returns an RxJava Observable of the raw
 * ResponseBody, so callers must parse the payload and consume or close the body themselves. The
 * methods share no state and need no call order; each subscription to a returned Observable runs
 * its own request.
 */
package com.hn.d.valley.community.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 社区接口相关api
 */
public interface CommunityService {

    /**
     * 校验社区 是否关注,是否禁言
     */
    @FormUrlEncoded
    @POST("community/group/checkJoin")
    Observable<ResponseBody> checkJoin(@FieldMap Map<String, String> params);

    /**
     * 校验社区 是否关注
     */
    @FormUrlEncoded
    @POST("community/main/checkAttention")
    Observable<ResponseBody> checkAttention(@FieldMap Map<String, String> params);

    /**
     * 校验群 是否可创建
     */
    @FormUrlEncoded
    @POST("community/group/checkGroupCreate")
    Observable<ResponseBody> checkGroupCreate(@FieldMap Map<String, String> params);

    /**
     * 校验社区 名称是否可用
     */
    @FormUrlEncoded
    @POST("community/main/checkName")
    Observable<ResponseBody> checkName(@FieldMap Map<String, String> params);

    /**
     * 校验群 名称是否可用
     */
    @FormUrlEncoded
    @POST("community/group/checkName")
    Observable<ResponseBody> checkGroupName(@FieldMap Map<String, String> params);

    /**
     * 校验社区 是否加群
     */
    @FormUrlEncoded
    @POST("community/group/addGroupCheck")
    Observable<ResponseBody> addGroupCheck(@FieldMap Map<String, String> params);

    // ------------------------------------------社区------------------------------------------

    /**
     * 社区列表
     */
    @FormUrlEncoded
    @POST("community/main/recommendCommunity")
    Observable<ResponseBody> recommendCommunity(@FieldMap Map<String, String> params);

    /**
     * 我的社区列表
     */
    @FormUrlEncoded
    @POST("community/main/myCommunity")
    Observable<ResponseBody> myCommunity(@FieldMap Map<String, String> params);

    /**
     * 搜索社区列表
     */
    @FormUrlEncoded
    @POST("community/main/search")
    Observable<ResponseBody> search(@FieldMap Map<String, String> params);

    /**
     * 申请成为社区
     */
    @FormUrlEncoded
    @POST("community/main/apply")
    Observable<ResponseBody> apply(@FieldMap Map<String, String> params);

    /**
     * 获取申请入驻进度列表(社区申请成社区入驻列表)
     */
    @FormUrlEncoded
    @POST("community/main/applyList")
    Observable<ResponseBody> applyList(@FieldMap Map<String, String> params);

    /**
     * 修改社区信息
     */
    @FormUrlEncoded
    @POST("community/main/edit")
    Observable<ResponseBody> edit(@FieldMap Map<String, String> params);

    /**
     * 关注社区
     */
    @FormUrlEncoded
    @POST("community/main/attention")
    Observable<ResponseBody> attention(@FieldMap Map<String, String> params);

    /**
     * 取消关注社区
     */
    @FormUrlEncoded
    @POST("community/main/unAttention")
    Observable<ResponseBody> unAttention(@FieldMap Map<String, String> params);

    /**
     * 获取社区信息
     */
    @FormUrlEncoded
    @POST("community/main/detail")
    Observable<ResponseBody> detail(@FieldMap Map<String, String> params);

    /**
     * 获取标签列表
     */
    @FormUrlEncoded
    @POST("community/main/getTags")
    Observable<ResponseBody> getTags(@FieldMap Map<String, String> params);

    /**
     * 获取社区详情设置
     */
    @FormUrlEncoded
    @POST("community/main/getSetting")
    Observable<ResponseBody> getSetting(@FieldMap Map<String, String> params);

    /**
     * 设置社区的推荐和置顶
     */
    @FormUrlEncoded
    @POST("community/main/setting")
    Observable<ResponseBody> setting(@FieldMap Map<String, String> params);

    /**
     * 获取我的社区权限
     */
    @FormUrlEncoded
    @POST("community/main/myApply")
    Observable<ResponseBody> myApply(@FieldMap Map<String, String> params);

    /**
     * 获取管理员
     */
    @FormUrlEncoded
    @POST("community/main/managerList")
    Observable<ResponseBody> managerList(@FieldMap Map<String, String> params);

    /**
     * 新增管理员
     */
    @FormUrlEncoded
    @POST("community/main/setManager")
    Observable<ResponseBody> setManager(@FieldMap Map<String, String> params);

    /**
     * 社区, 取消管理员 ,创建者删除
     */
    @FormUrlEncoded
    @POST("community/main/removeManager")
    Observable<ResponseBody> removeManager(@FieldMap Map<String, String> params);

    /**
     * 获取关注.成员列表
     */
    @FormUrlEncoded
    @POST("community/main/followers")
    Observable<ResponseBody> followers(@FieldMap Map<String, String> params);

    // ------------------------------------------画廊------------------------------------------

    /**
     * 我的画廊列表
     */
    @FormUrlEncoded
    @POST("community/gallery/list")
    Observable<ResponseBody> galleryList(@FieldMap Map<String, String> params);

    /**
     * 查看别人的画廊列表
     */
    @FormUrlEncoded
    @POST("community/main/friends")
    Observable<ResponseBody> friends(@FieldMap Map<String, String> params);

    /**
     * 发布自己的画廊信息
     */
    @FormUrlEncoded
    @POST("community/gallery/add")
    Observable<ResponseBody> galleryAdd(@FieldMap Map<String, String> params);

    /**
     * 删除画廊
     */
    @FormUrlEncoded
    @POST("community/gallery/remove")
    Observable<ResponseBody> galleryRemove(@FieldMap Map<String, String> params);

    // ------------------------------------------资讯------------------------------------------

    /**
     * 资讯列表
     */
    @FormUrlEncoded
    @POST("community/news/list")
    Observable<ResponseBody> newsList(@FieldMap Map<String, String> params);

    /**
     * 推荐的资讯列表
     */
    @FormUrlEncoded
    @POST("community/main/recommendNews")
    Observable<ResponseBody> recommendNews(@FieldMap Map<String, String> params);

    /**
     * 发布资讯
     */
    @FormUrlEncoded
    @POST("community/news/publish")
    Observable<ResponseBody> newsPublish(@FieldMap Map<String, String> params);

    /**
     * 删除资讯
     */
    @FormUrlEncoded
    @POST("community/news/delete")
    Observable<ResponseBody> newsDelete(@FieldMap Map<String, String> params);

    // ------------------------------------------群------------------------------------------

    /**
     * 生成群组
     */
    @FormUrlEncoded
    @POST("community/group/add")
    Observable<ResponseBody> groupAdd(@FieldMap Map<String, String> params);

    /**
     * 社区的群列表
     */
    @FormUrlEncoded
    @POST("community/group/groupList")
    Observable<ResponseBody> groupList(@FieldMap Map<String, String> params);

    /**
     * 发布新的公告
     */
    @FormUrlEncoded
    @POST("community/group/setAnnouncement")
    Observable<ResponseBody> setAnnouncement(@FieldMap Map<String, String> params);

    /**
     * 社区, 群改变群主转让
     */
    @FormUrlEncoded
    @POST("community/group/changeOwner")
    Observable<ResponseBody> changeOwner(@FieldMap Map<String, String> params);

    /**
     * 社区, 群公告列表
     */
    @FormUrlEncoded
    @POST("community/group/announcementList")
    Observable<ResponseBody> announcementList(@FieldMap Map<String, String> params);

    /**
     * 社区, 公告详情
     */
    @FormUrlEncoded
    @POST("community/group/announcementDetail")
    Observable<ResponseBody> announcementDetail(@FieldMap Map<String, String> params);

    /**
     * 社区, 群删除公告
     */
    @FormUrlEncoded
    @POST("community/group/removeAnnouncement")
    Observable<ResponseBody> removeAnnouncement(@FieldMap Map<String, String> params);

    /**
     * 社区, 群发送公告消息
     */
    @FormUrlEncoded
    @POST("community/group/sendCommMsg")
    Observable<ResponseBody> sendCommMsg(@FieldMap Map<String, String> params);

    /**
     * 社区, 群修改详情
     */
    @FormUrlEncoded
    @POST("community/group/edit")
    Observable<ResponseBody> groupEdit(@FieldMap Map<String, String> params);


    // ------------------------------------------group------------------------------------------

    /**
     * 邀请入群 社区成员
     */
    @FormUrlEncoded
    @POST("community/group/invite")
    Observable<ResponseBody> groupInvite(@FieldMap Map<String, String> params);

    /**
     * 提交申请入群 执行
     */
    @FormUrlEncoded
    @POST("community/group/join")
    Observable<ResponseBody> groupJoin(@FieldMap Map<String, String> params);

    /**
     * 该群成员列表
     */
    @FormUrlEncoded
    @POST("community/group/groupMember")
    Observable<ResponseBody> groupMember(@FieldMap Map<String, String> params);

    /**
     * 解散群组
     */
    @FormUrlEncoded
    @POST("community/group/dissolve")
    Observable<ResponseBody> groupDissolve(@FieldMap Map<String, String> params);

    /**
     * 我的群组列表
     */
    @FormUrlEncoded
    @POST("community/group/myGroup")
    Observable<ResponseBody> myGroup(@FieldMap Map<String, String> params);

    /**
     * 群详细信息(ps:查询一个群是否关注)
     */
    @FormUrlEncoded
    @POST("community/group/groupInfo")
    Observable<ResponseBody> groupInfo(@FieldMap Map<String, String> params);

    /**
     * 主动退群
     */
    @FormUrlEncoded
    @POST("community/group/leave")
    Observable<ResponseBody> groupLeave(@FieldMap Map<String, String> params);

    /**
     * 禁言群组
     */
    @FormUrlEncoded
    @POST("community/group/mute")
    Observable<ResponseBody> groupMute(@FieldMap Map<String, String> params);

    /**
     * 踢人
     */
    @FormUrlEncoded
    @POST("community/group/kick")
    Observable<ResponseBody> groupKick(@FieldMap Map<String, String> params);

    // ------------------------------------------动态------------------------------------------

    @FormUrlEncoded
    @POST("community/discuss/publish")
    Observable<ResponseBody> discussPublish(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("community/discuss/list")
    Observable<ResponseBody> discussList(@FieldMap Map<String, String> params);

    /**
     * Posts to community/discuss/top. Keys and values are URL-encoded by Retrofit because encoded
     * defaults to false, so callers pass plain text such as Chinese titles without escaping them.
     * A null map or a null key or value makes Retrofit throw IllegalArgumentException when the
     * request is built, before anything reaches the network.
     */
    @FormUrlEncoded
    @POST("community/discuss/top")
    Observable<ResponseBody> discussTop(@FieldMap Map<String, String> params);

    /**
     * Posts to community/discuss/essence. The returned Observable is cold: building it sends
     * nothing, and the request goes out only on subscribe. Two subscriptions to one Observable
     * therefore send two POSTs, which matters for calls that change state on the server, such as
     * this one and the top and delete calls.
     */
    @FormUrlEncoded
    @POST("community/discuss/essence")
    Observable<ResponseBody> discussEssence(@FieldMap Map<String, String> params);

    /**
     * Fetches one discussion item via community/discuss/detail. The result is a raw ResponseBody,
     * not a model type, so no converter runs here. The caller decodes the content, for example by
     * reading string(), which also consumes the body. An HTTP error status comes to onError as an
     * exception rather than as a body.
     */
    @FormUrlEncoded
    @POST("community/discuss/detail")
    Observable<ResponseBody> discussDetail(@FieldMap Map<String, String> params);

    /**
     * Removes a discussion item via community/discuss/delete. Like the other calls, it gives the
     * client no typed success result. Whether the delete succeeded is carried in the response
     * body, which the subscriber must read, or shows up as onError on a transport or HTTP failure.
     * Callers that retry on error may send the delete more than once.
     */
    @FormUrlEncoded
    @POST("community/discuss/delete")
    Observable<ResponseBody> discussDelete(@FieldMap Map<String, String> params);

    /**
     * 查询解散的群组
     */
    @FormUrlEncoded
    @POST("community/group/dissolveList")
    Observable<ResponseBody> dissolveList(@FieldMap Map<String, String> params);



}
