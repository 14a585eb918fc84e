package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 点赞, 评论, 收藏
 */
public interface SocialService {
    //点赞
    @FormUrlEncoded
    @POST("social/like")
    Observable<ResponseBody> like(@FieldMap Map<String, String> param);

    //取消点赞
    @FormUrlEncoded
    @POST("social/dislike")
    Observable<ResponseBody> dislike(@FieldMap Map<String, String> param);

    //评论
    @FormUrlEncoded
    @POST("social/comment")
    Observable<ResponseBody> comment(@FieldMap Map<String, String> param);

    //回复评论
    @FormUrlEncoded
    @POST("social/reply")
    Observable<ResponseBody> reply(@FieldMap Map<String, String> param);

    //评论列表
    @FormUrlEncoded
    @POST("social/commentList")
    Observable<ResponseBody> commentList(@FieldMap Map<String, String> param);

    //收藏
    @FormUrlEncoded
    @POST("social/collect")
    Observable<ResponseBody> collect(@FieldMap Map<String, String> param);

    //取消收藏
    @FormUrlEncoded
    @POST("social/unCollect")
    Observable<ResponseBody> unCollect(@FieldMap Map<String, String> param);

    //我的收藏
    @FormUrlEncoded
    @POST("social/myCollect")
    Observable<ResponseBody> myCollect(@FieldMap Map<String, String> param);

    //看过的人
    @FormUrlEncoded
    @POST("social/readList")
    Observable<ResponseBody> readList(@FieldMap Map<String, String> param);

    //点赞的人
    @FormUrlEncoded
    @POST("social/likeList")
    Observable<ResponseBody> likeList(@FieldMap Map<String, String> param);
}
