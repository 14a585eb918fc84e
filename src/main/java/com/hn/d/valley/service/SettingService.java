/*
 * Declares form-posted calls for settings. Most sit under setting, while setting() posts to
 * app/setting. Each sends the caller's map as form fields and emits the raw body.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 设置接口
 */
public interface SettingService {
    @FormUrlEncoded
    @POST("setting/personal")
    Observable<ResponseBody> personal(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("setting/loginProtect")
    Observable<ResponseBody> loginProtect(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("setting/set")
    Observable<ResponseBody> set(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("app/setting")
    Observable<ResponseBody> setting(@FieldMap Map<String, String> queryMap);

    /**
     * setSkin and getSkin use matching paths. Neither fixes the field names, which come from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("setting/setSkin")
    Observable<ResponseBody> setSkin(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("setting/getSkin")
    Observable<ResponseBody> getSkin(@FieldMap Map<String, String> queryMap);
}
