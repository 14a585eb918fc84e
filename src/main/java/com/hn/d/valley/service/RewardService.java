package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 悬赏接口
 */
public interface RewardService {

    /**
     * 获取列表
     */
    @FormUrlEncoded
    @POST("reward/list")
    Observable<ResponseBody> list(@FieldMap Map<String, String> queryMap);

    /**
     * 新手礼包
     */
    @FormUrlEncoded
    @POST("reward/noviceCheck")
    Observable<ResponseBody> noviceCheck(@FieldMap Map<String, String> queryMap);

    /**
     * 领取新手礼包
     */
    @FormUrlEncoded
    @POST("reward/pickNoviceGift")
    Observable<ResponseBody> pickNoviceGift(@FieldMap Map<String, String> queryMap);
}
