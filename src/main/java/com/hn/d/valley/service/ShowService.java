/*
 * Declares form-posted calls for show content: upload, listing, detail, open and close, like and
 * dislike, plus a match call under the recommend path. Each sends the caller's map as URL-encoded
 * form fields and emits the unparsed body, with the request going out on subscription.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShowService {
    @FormUrlEncoded
    @POST("show/upload")
    Observable<ResponseBody> upload(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("show/list")
    Observable<ResponseBody> list(@FieldMap Map<String, String> queryMap);

    /**
     * match is the one call here outside the show prefix.
     */
    @FormUrlEncoded
    @POST("recommend/match")
    Observable<ResponseBody> match(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("show/detail")
    Observable<ResponseBody> detail(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("show/close")
    Observable<ResponseBody> close(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("show/open")
    Observable<ResponseBody> open(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("show/dislike")
    Observable<ResponseBody> dislike(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("show/like")
    Observable<ResponseBody> like(@FieldMap Map<String, String> queryMap);
}
