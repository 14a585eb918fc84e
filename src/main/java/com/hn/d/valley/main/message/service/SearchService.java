package com.hn.d.valley.main.message.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 搜索
 */
public interface SearchService {
    //搜索用户
    @FormUrlEncoded
    @POST("search/user")
    Observable<ResponseBody> searchUser(@FieldMap Map<String, String> param);

    //综合搜索
    @FormUrlEncoded
    @POST("search/complex")
    Observable<ResponseBody> searchComplex(@FieldMap Map<String, String> param);
}
