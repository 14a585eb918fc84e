/*
 * Declares the Retrofit endpoints for activities: permission-config check, listing, registering,
 * the rolling reward amount, and game sync in a plain and an asynchronous-response variant. It
 * also covers rank board score and list, the options for the player's drawn question, committing
 * answers or a draw, and interaction history. Each call sends its map as form fields in a POST and
 * returns an Observable of the raw ResponseBody, leaving parsing to the caller.
 */
package com.hn.d.valley.game.activity;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ActivityService {

    /**
     * 权限配置校验
     */
    @POST("activity/config/check")
    @FormUrlEncoded
    Observable<ResponseBody> activityConfig(@FieldMap Map<String, String> params);

    /**
     * 获取活动列表
     */
    @POST("activity/list")
    @FormUrlEncoded
    Observable<ResponseBody> activityList(@FieldMap Map<String, String> params);

    /**
     * Registration call; the keys in params are chosen entirely by the caller, and this method
     * only forwards them as form fields to activity/register.
     */
    @POST("activity/register")
    @FormUrlEncoded
    Observable<ResponseBody> register(@FieldMap Map<String, String> params);

    /**
     * 轮播金额
     */
    @POST("activity/rolling_reward")
    @FormUrlEncoded
    Observable<ResponseBody> rolling_reward(@FieldMap Map<String, String> params);

    /**
     * 同步游戏信息
     */
    @POST("activity/syncgame")
    @FormUrlEncoded
    Observable<ResponseBody> syncgame(@FieldMap Map<String, String> params);

    /**
     * 同步游戏信息,异步响应
     */
    @POST("activity/syncgame/async")
    @FormUrlEncoded
    Observable<ResponseBody> syncgameAsync(@FieldMap Map<String, String> params);

    /**
     * 排行榜 分数
     */
    @POST("activity/rankboard")
    @FormUrlEncoded
    Observable<ResponseBody> rankboard(@FieldMap Map<String, String> params);

    /**
     * 排行榜 列表
     */
    @POST("activity/rankboard/list")
    @FormUrlEncoded
    Observable<ResponseBody> rankboardList(@FieldMap Map<String, String> params);

    /**
     * 自己抽到的问题的答案
     */
    @POST("activity/question/bank/classify/option")
    @FormUrlEncoded
    Observable<ResponseBody> activityQAoption(@FieldMap Map<String, String> params);

    /**
     * 抽奖或提交答案 (返回支付信息：分答对题数，复题数和答题时长,返回分数)
     */
    @POST("activity/commit/data")
    @FormUrlEncoded
    Observable<ResponseBody> commitData(@FieldMap Map<String, String> params);

    /**
     * 互动历史
     */
    @POST("activity/interact/list")
    @FormUrlEncoded
    Observable<ResponseBody> activityHistory(@FieldMap Map<String, String> params);
}
