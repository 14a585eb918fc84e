package com.hn.d.valley.main.message.gift;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 礼物
 */
public interface GiftService {
    //收到的礼物
    @FormUrlEncoded
    @POST("gift/received")
    Observable<ResponseBody> giftReceived(@FieldMap Map<String, String> param);

    //礼物记录
    @FormUrlEncoded
    @POST("gift/history")
    Observable<ResponseBody> giftHistory(@FieldMap Map<String, String> param);

    //打赏抽奖
    @FormUrlEncoded
    @POST("gift/rewardDraw")
    Observable<ResponseBody> rewardDraw(@FieldMap Map<String, String> param);

    //礼物列表
    @FormUrlEncoded
    @POST("gift/list")
    Observable<ResponseBody> giftList(@FieldMap Map<String, String> param);

    //送礼物
    @FormUrlEncoded
    @POST("gift/send")
    Observable<ResponseBody> sendGift(@FieldMap Map<String, String> param);

    //打赏
    @FormUrlEncoded
    @POST("gift/reward")
    Observable<ResponseBody> reward(@FieldMap Map<String, String> param);
}
