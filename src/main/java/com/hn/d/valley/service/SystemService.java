/*
 * Declares form-posted calls under system for upgrade info, feedback, customer service and
 * notices. Each sends the caller's map as form fields and emits the unparsed body.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 系统接口
 */
public interface SystemService {
    @FormUrlEncoded
    @POST("system//upgradeInfo")
    Observable<ResponseBody> upgradeInfo(@FieldMap Map<String, String> queryMap);

    /**
     * The feedback content travels only in the caller's map; no field names are fixed here.
     */
    @FormUrlEncoded
    @POST("system/feedBack")
    Observable<ResponseBody> feedBack(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("system/customerService")
    Observable<ResponseBody> customerService(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("system/downNotice")
    Observable<ResponseBody> downNotice(@FieldMap Map<String, String> queryMap);
}
