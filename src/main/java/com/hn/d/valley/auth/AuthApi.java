/*
 * Declares four Retrofit POST endpoints. Each one sends its map as form-encoded fields and returns
 * the raw response body as an RxJava Observable, so callers parse the body themselves.
 */
package com.hn.d.valley.auth;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthApi {
    /**
     * Description: 查询第三方app信息
     */
    @FormUrlEncoded
    @POST("user/appInfo")
    Observable<ResponseBody> appInfo(@FieldMap Map<String, String> fields);

    /**
     * Description: 接口[user/auth]
     */
    @FormUrlEncoded
    @POST("user/auth")
    Observable<ResponseBody> auth(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("social/share")
    Observable<ResponseBody> share(@FieldMap Map<String, String> fields);

    /**
     * The path is relative, so the Retrofit instance's base URL completes it, and callers build
     * the field map themselves.
     */
    @FormUrlEncoded
    @POST("OAuth2/getVerifyToken")
    Observable<ResponseBody> getVerifyToken(@FieldMap Map<String, String> fields);
}
