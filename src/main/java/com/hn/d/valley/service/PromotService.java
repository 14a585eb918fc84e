/*
 * Declares form-posted calls under promote, grouped as account, user, state, relation and
 * subordinate paths. All of them pass the caller's map as form fields and emit the unparsed body.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 推广接口
 */
public interface PromotService {
    @FormUrlEncoded
    @POST("promote/account/check")
    Observable<ResponseBody> check(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("promote/user/activate")
    Observable<ResponseBody> activate(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("promote/state")
    Observable<ResponseBody> state(@FieldMap Map<String, String> queryMap);

    /**
     * relationCheck and make share the relation path prefix, and their names differ from the last
     * path segments, so match these calls by path, not by name.
     */
    @FormUrlEncoded
    @POST("promote/relation/check")
    Observable<ResponseBody> relationCheck(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("promote/relation/make")
    Observable<ResponseBody> make(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("promote/subordinate/check")
    Observable<ResponseBody> subordinateCheck(@FieldMap Map<String, String> queryMap);

}
