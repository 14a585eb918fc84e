package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 音乐
 */
public interface MusicService {
    //搜索音乐
    @FormUrlEncoded
    @POST("music/search")
    Observable<ResponseBody> search(@FieldMap Map<String, String> param);
}
