package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 广告
 */
public interface AdsService {
    //广告位的广告 (ads_key)
    @FormUrlEncoded
    @POST("ads/list")
    Observable<ResponseBody> list(@FieldMap Map<String, String> param);

    //弹窗广告
    @FormUrlEncoded
    @POST("ads/getTheNewYearAd")
    Observable<ResponseBody> getTheNewYearAd(@FieldMap Map<String, String> param);
}
