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
}
