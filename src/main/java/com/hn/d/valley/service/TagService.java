package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * <p>
 * 标签模块
 */
public interface TagService {
    //系统标签
    @FormUrlEncoded
    @POST("tag/getSysTags")
    Observable<ResponseBody> getSysTags(@FieldMap Map<String, String> param);

    //自定义标签编辑
    @FormUrlEncoded
    @POST("tag/edit")
    Observable<ResponseBody> tagEdit(@FieldMap Map<String, String> param);

    /**
     * 用户重新编辑标签
     */
    @FormUrlEncoded
    @POST("tag/editCustomTag")
    Observable<ResponseBody> editCustomTag(@FieldMap Map<String, String> param);

    //获取用户标签
    @FormUrlEncoded
    @POST("tag/get")
    Observable<ResponseBody> tagGet(@FieldMap Map<String, String> param);

    //推荐用户
    @FormUrlEncoded
    @POST("tag/recommendUser")
    Observable<ResponseBody> recommendUser(@FieldMap Map<String, String> param);

    //动态的标签
    @FormUrlEncoded
    @POST("tag/discussTags")
    Observable<ResponseBody> discussTags(@FieldMap Map<String, String> param);
}
