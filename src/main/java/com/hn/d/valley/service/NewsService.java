package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 资讯
 */
public interface NewsService {
    //资讯分类
    @FormUrlEncoded
    @POST("news/classifylist")
    Observable<ResponseBody> classifylist(@FieldMap Map<String, String> param);

    //已订阅的分类
    @FormUrlEncoded
    @POST("news/subscribeCheck")
    Observable<ResponseBody> subscribeCheck(@FieldMap Map<String, String> param);

    //订阅分类
    @FormUrlEncoded
    @POST("news/subscribe")
    Observable<ResponseBody> subscribeNews(@FieldMap Map<String, String> param);
}
