/*
 * Declares the paidqa form-posted calls. Every method takes a string map, which Retrofit writes as
 * URL-encoded form fields, and returns an Observable of the raw body. With Retrofit's RxJava
 * adapter, a request is sent when the Observable is subscribed, and each new subscription sends it
 * again.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 问答接口
 */
public interface PaidqaService {
    @FormUrlEncoded
    @POST("paidqa/getSomeQuestions")
    Observable<ResponseBody> getSomeQuestions(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("paidqa/getQuesDetail")
    Observable<ResponseBody> getQuesDetail(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("paidqa/getUnAnswers")
    Observable<ResponseBody> getUnAnswers(@FieldMap Map<String, String> queryMap);

    /**
     * ask and publish have the same signature as the read calls, so only the path tells the server
     * which action runs.
     */
    @FormUrlEncoded
    @POST("paidqa/ask")
    Observable<ResponseBody> ask(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("paidqa/publish")
    Observable<ResponseBody> publish(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("paidqa/getMyQuestions")
    Observable<ResponseBody> getMyQuestions(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("paidqa/getMyAnswers")
    Observable<ResponseBody> getMyAnswers(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("paidqa/getSummary")
    Observable<ResponseBody> getSummary(@FieldMap Map<String, String> queryMap);
}
