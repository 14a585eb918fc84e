/*
 * Declares the Retrofit upload endpoints; each method posts its map as form-encoded fields and
 * returns the raw response body inside an RxJava Observable.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Relative paths here resolve against the Retrofit base URL.
 */
public interface UploadService {
    //检查文件md5值
    @FormUrlEncoded
    @POST("upload/checkMd5")
    Observable<ResponseBody> checkMd5(@FieldMap Map<String, String> param);

    //上传成功后回调
    @FormUrlEncoded
    @POST("upload/success")
    Observable<ResponseBody> success(@FieldMap Map<String, String> param);

    //上传文件: name 文件名, data 文件内容 (Base64), 返回文件的地址
    @FormUrlEncoded
    @POST("upload/file")
    Observable<ResponseBody> upload(@FieldMap Map<String, String> param);
}
