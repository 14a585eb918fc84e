/*
 * Declares form-posted calls for the square feature: online list, nearby shops, package list,
 * detail and history, config, sending and picking, notices, daily tasks and filter buttons. Paths
 * starting with a slash resolve from the host root and the rest resolve under the base URL's path,
 * so the two kinds reach different routes when the base URL has a path. Each method sends the
 * caller's map as form fields and emits the raw body.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 广场接口
 */
public interface SqureService {

    //广场在线列表
    @FormUrlEncoded
    @POST("/square/online")
    Observable<ResponseBody> squreOnline(@FieldMap Map<String, String> queryMap);

    //附近的小店铺
    @FormUrlEncoded
    @POST("square/nearShop")
    Observable<ResponseBody> nearShop(@FieldMap Map<String, String> queryMap);

    //广场的金币菠萝皮
    @FormUrlEncoded
    @POST("/square/packageList")
    Observable<ResponseBody> squrePakageList(@FieldMap Map<String, String> queryMap);

    //广场的金币菠萝皮详情
    @FormUrlEncoded
    @POST("square/packageDetail")
    Observable<ResponseBody> squrePackageDetail(@FieldMap Map<String, String> queryMap);

    //广场历史的金币菠萝皮
    @FormUrlEncoded
    @POST("/square/packageHistory")
    Observable<ResponseBody> packageHistory(@FieldMap Map<String, String> queryMap);

    //广场的金币菠萝皮首页配置
    @FormUrlEncoded
    @POST("square/config")
    Observable<ResponseBody> config(@FieldMap Map<String, String> queryMap);

    //广场投放朋友圈大转盘
    @FormUrlEncoded
    @POST("/square/sendPackage")
    Observable<ResponseBody> sendPackage(@FieldMap Map<String, String> queryMap);

    /**
     * 领取宝物
     */
    @FormUrlEncoded
    @POST("square/pick")
    Observable<ResponseBody> squrePick(@FieldMap Map<String, String> queryMap);

    /**
     * shopOutlineInfo resolves under the base URL's path, like nearShop and squrePick.
     */
    @FormUrlEncoded
    @POST("square/shopOutlineInfo")
    Observable<ResponseBody> shopOutlineInfo(@FieldMap Map<String, String> queryMap);

    //广场广播
    @FormUrlEncoded
    @POST("/square/getNotice")
    Observable<ResponseBody> getNotice(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("square/dailyTask")
    Observable<ResponseBody> dailyTask(@FieldMap Map<String, String> queryMap);

    /**
     * getTheDiamond starts with a slash and resolves from the host root, unlike dailyTask above.
     */
    @FormUrlEncoded
    @POST("/square/getTheDiamond")
    Observable<ResponseBody> getTheDiamond(@FieldMap Map<String, String> queryMap);

    /**
     * 广场过滤按钮
     */
    @FormUrlEncoded
    @POST("square/getFilterBtns")
    Observable<ResponseBody> getFilterBtns(@FieldMap Map<String, String> queryMap);


}
