/*
 * Declares form-posted calls for the sms and upload paths. Each sends its map entries as form
 * fields and emits the unparsed response body.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 验证接口
 */
public interface OtherService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("sms/sendPhoneVerifyCode")
    Observable<ResponseBody> sendPhoneVerifyCode(@FieldMap Map<String, String> queryMap);

    /**
     * Field names and values come only from the caller's map; none are fixed here.
     */
    @FormUrlEncoded
    @POST("sms/checkVerifyCode")
    Observable<ResponseBody> checkVerifyCode(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("upload/getToken")
    Observable<ResponseBody> getToken(@FieldMap Map<String, String> queryMap);
}
