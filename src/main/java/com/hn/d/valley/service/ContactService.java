package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 联系人
 */
public interface ContactService {
    //好友列表
    @FormUrlEncoded
    @POST("contact/friends")
    Observable<ResponseBody> friends(@FieldMap Map<String, String> param);

    //移出黑名单
    @FormUrlEncoded
    @POST("contact/cancelBlackList")
    Observable<ResponseBody> cancelBlackList(@FieldMap Map<String, String> param);

    //加入黑名单
    @FormUrlEncoded
    @POST("contact/addBlackList")
    Observable<ResponseBody> addBlackList(@FieldMap Map<String, String> param);

    //关注的人, 粉丝 (type:fans)
    @FormUrlEncoded
    @POST("contact/attentionList")
    Observable<ResponseBody> attentionList(@FieldMap Map<String, String> param);
}
