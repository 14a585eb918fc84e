package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * <p>
 * 会员模块
 */
public interface VipService {
    //会员特权
    @FormUrlEncoded
    @POST("vip/privileges")
    Observable<ResponseBody> vipPrivileges(@FieldMap Map<String, String> param);

    //会员特权
    @FormUrlEncoded
    @POST("vip/privileges")
    Observable<ResponseBody> vipPrivileges2(@FieldMap Map<String, String> param);

    //会员支付
    @FormUrlEncoded
    @POST("vip/pay")
    Observable<ResponseBody> vipPay(@FieldMap Map<String, String> param);

    //会员统计
    @FormUrlEncoded
    @POST("vip/stat")
    Observable<ResponseBody> vipStat(@FieldMap Map<String, String> param);

}
