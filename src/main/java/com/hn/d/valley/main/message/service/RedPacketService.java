package com.hn.d.valley.main.message.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 红包
 */
public interface RedPacketService {
    //发红包
    @FormUrlEncoded
    @POST("redbag/newbag")
    Observable<ResponseBody> newbag(@FieldMap Map<String, String> param);

    //红包状态
    @FormUrlEncoded
    @POST("redbag/status")
    Observable<ResponseBody> status(@FieldMap Map<String, String> param);

    //抢红包
    @FormUrlEncoded
    @POST("redbag/result")
    Observable<ResponseBody> result(@FieldMap Map<String, String> param);

    //领取记录
    @FormUrlEncoded
    @POST("redbag/resultlist")
    Observable<ResponseBody> resultlist(@FieldMap Map<String, String> param);

    //红包详情
    @FormUrlEncoded
    @POST("redbag/detail")
    Observable<ResponseBody> detail(@FieldMap Map<String, String> param);

    //群红包列表
    @FormUrlEncoded
    @POST("redbag/groupList")
    Observable<ResponseBody> groupREdbagList(@FieldMap Map<String, String> param);

    //红包配置
    @FormUrlEncoded
    @POST("redbag/configCheck")
    Observable<ResponseBody> configCheck(@FieldMap Map<String, String> param);

    //省市列表
    @FormUrlEncoded
    @POST("redbag/provinceCity")
    Observable<ResponseBody> province_city(@FieldMap Map<String, String> param);

    //抢红包
    @FormUrlEncoded
    @POST("redbag/grab")
    Observable<ResponseBody> grab(@FieldMap Map<String, String> param);
}
