package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 消息
 */
public interface MessageService {
    //快捷回复
    @FormUrlEncoded
    @POST("message/shortReply")
    Observable<ResponseBody> shortReply(@FieldMap Map<String, String> param);
}
