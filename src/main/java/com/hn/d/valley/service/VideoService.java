/*
 * Declares Retrofit endpoints for listing, viewing, publishing and deleting videos, plus call
 * endpoints for starting, accepting, rejecting, ending and cancelling a call. Every method except
 * callingState posts its map as form-encoded fields. callingState is a GET, so it puts the call id
 * into the URL path and sends the map as query parameters, because a GET request has no form body.
 * Each method returns the unparsed ResponseBody inside an RxJava Observable, so callers decode the
 * response themselves.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * <p>
 * 视频模块
 */
public interface VideoService {
    //获取附近视频列表
    @FormUrlEncoded
    @POST("video/nearList")
    Observable<ResponseBody> nearList(@FieldMap Map<String, String> param);

    /**
     * Takes the same field-map form as nearList but posts to the nearTop path; the declarations
     * here show no other difference between the two.
     */
    @FormUrlEncoded
    @POST("video/nearTop")
    Observable<ResponseBody> nearTop(@FieldMap Map<String, String> param);

    //查看视频
    @FormUrlEncoded
    @POST("video/scan")
    Observable<ResponseBody> scan(@FieldMap Map<String, String> param);

    //视频详情
    @FormUrlEncoded
    @POST("video/detail")
    Observable<ResponseBody> detail(@FieldMap Map<String, String> param);

    //获取我的视频
    @FormUrlEncoded
    @POST("video/myVideo")
    Observable<ResponseBody> myVideo(@FieldMap Map<String, String> param);

    //获取我的关注
    @FormUrlEncoded
    @POST("video/myAttention")
    Observable<ResponseBody> myAttention(@FieldMap Map<String, String> param);

    //发布视频
    @FormUrlEncoded
    @POST("video/publish")
    Observable<ResponseBody> publish(@FieldMap Map<String, String> param);

    //删除视频
    @FormUrlEncoded
    @POST("video/delete")
    Observable<ResponseBody> delete(@FieldMap Map<String, String> param);

    //查询通话状态
    @GET("call/{id}")
    Observable<ResponseBody> callingState(@Path("id") String callId, @QueryMap Map<String, String> param);

    //初始化通话请求
    @FormUrlEncoded
    @POST("call/initiate")
    Observable<ResponseBody> callInitiate(@FieldMap Map<String, String> param);

    //接受通话
    @FormUrlEncoded
    @POST("call/accept")
    Observable<ResponseBody> callAccept(@FieldMap Map<String, String> param);

    //拒绝通话
    @FormUrlEncoded
    @POST("call/reject")
    Observable<ResponseBody> callReject(@FieldMap Map<String, String> param);

    //结束通话
    @FormUrlEncoded
    @POST("call/end")
    Observable<ResponseBody> callEnd(@FieldMap Map<String, String> param);

    //主动取消通话
    @FormUrlEncoded
    @POST("call/cancel")
    Observable<ResponseBody> callCancel(@FieldMap Map<String, String> param);

}
