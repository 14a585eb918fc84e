package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 动态
 */
public interface DiscussService {
    //剩余的置顶次数
    @FormUrlEncoded
    @POST("discuss/checkTop")
    Observable<ResponseBody> checkTop(@FieldMap Map<String, String> param);

    //设置朋友圈背景
    @FormUrlEncoded
    @POST("discuss/setBg")
    Observable<ResponseBody> discussSetBg(@FieldMap Map<String, String> param);

    //发布动态
    @FormUrlEncoded
    @POST("discuss/publish")
    Observable<ResponseBody> publish(@FieldMap Map<String, String> param);

    //转发动态
    @FormUrlEncoded
    @POST("discuss/forward")
    Observable<ResponseBody> forward(@FieldMap Map<String, String> param);

    //动态详情
    @FormUrlEncoded
    @POST("discuss/detail")
    Observable<ResponseBody> detail(@FieldMap Map<String, String> param);

    //删除动态
    @FormUrlEncoded
    @POST("discuss/delete")
    Observable<ResponseBody> delete(@FieldMap Map<String, String> param);

    //举报动态
    @FormUrlEncoded
    @POST("discuss/report")
    Observable<ResponseBody> report(@FieldMap Map<String, String> param);

    //推荐动态 (按标签, 日榜, 周榜, 城市)
    @FormUrlEncoded
    @POST("discuss/recommend")
    Observable<ResponseBody> recommend(@FieldMap Map<String, String> param);
}
