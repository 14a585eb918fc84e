/*
 * Declares form-posted calls for the rent feature: user detail and authentication, seller city,
 * state and skill settings, comment lists, and order actions. Each method turns the caller's map
 * into URL-encoded form fields and emits the raw body. Paths without a leading slash resolve under
 * the base URL's path. cityList's path starts with a slash, so Retrofit resolves it from the host
 * root instead.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 租赁相关
 */
public interface RentService {

    /////user相关
    @FormUrlEncoded
    @POST("rent/user/detail")
    Observable<ResponseBody> rentUserDetail(@FieldMap Map<String, String> queryMap);

    /**
     * userVerified posts to the authentication path and userVerifiedCheck to its check subpath.
     * The names differ from the paths, so search by path when matching server routes.
     */
    @FormUrlEncoded
    @POST("rent/user/authentication")
    Observable<ResponseBody> userVerified(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/authentication/check")
    Observable<ResponseBody> userVerifiedCheck(@FieldMap Map<String, String> queryMap);

    /**
     * accredit posts under rent/callback rather than rent/user.
     */
    @FormUrlEncoded
    @POST("rent/callback/accredit")
    Observable<ResponseBody> accredit(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/skill")
    Observable<ResponseBody> skill(@FieldMap Map<String, String> queryMap);

    /////租赁相关

    //租赁状态
    @FormUrlEncoded
    @POST("rent/user/state")
    Observable<ResponseBody> state(@FieldMap Map<String, String> queryMap);

    //租赁城市列表
    @FormUrlEncoded
    @POST("/area/getCityCode")
    Observable<ResponseBody> cityList(@FieldMap Map<String, String> queryMap);

    /**
     * citySet, list and sellerDetail all sit under rent/user/seller.
     */
    @FormUrlEncoded
    @POST("rent/user/seller/city/set")
    Observable<ResponseBody> citySet(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/seller/list")
    Observable<ResponseBody> list(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/seller/detail")
    Observable<ResponseBody> sellerDetail(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/comment/list")
    Observable<ResponseBody> commentList(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/mycomment/list")
    Observable<ResponseBody> mycommentList(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/order/comment")
    Observable<ResponseBody> orderComment(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/seller/apply")
    Observable<ResponseBody> seallerApply(@FieldMap Map<String, String> queryMap);

    /**
     * confirm and pick post to rent/order paths, as refuse does below.
     */
    @FormUrlEncoded
    @POST("rent/order/confirm")
    Observable<ResponseBody> confirm(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/order/pick")
    Observable<ResponseBody> pick(@FieldMap Map<String, String> queryMap);

    //写手点击拒绝接单
    @FormUrlEncoded
    @POST("rent/order/refuse")
    Observable<ResponseBody> refuse(@FieldMap Map<String, String> queryMap);

    //写手服务技能列表
    @FormUrlEncoded
    @POST("rent/source/skill/list")
    Observable<ResponseBody> skillList(@FieldMap Map<String, String> queryMap);

    //写手更新服务技能
    @FormUrlEncoded
    @POST("rent/user/seller/skill/apply")
    Observable<ResponseBody> skillApply(@FieldMap Map<String, String> queryMap);

    /**
     * skillDelete pairs with skillApply above, and both post under rent/user/seller/skill.
     * sellerSkill posts to that prefix itself.
     */
    @FormUrlEncoded
    @POST("rent/user/seller/skill/delete")
    Observable<ResponseBody> skillDelete(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("rent/user/seller/skill")
    Observable<ResponseBody> sellerSkill(@FieldMap Map<String, String> queryMap);

    /**
     * stateUpdate posts under rent/user/seller, unlike state above, which posts to
     * rent/user/state.
     */
    @FormUrlEncoded
    @POST("rent/user/seller/state/update")
    Observable<ResponseBody> stateUpdate(@FieldMap Map<String, String> queryMap);


    //客户—>租赁订单列表
    @FormUrlEncoded
    @POST("rent/order/list")
    Observable<ResponseBody> orderList(@FieldMap Map<String, String> queryMap);

    //客户—>获取租赁订单详情
    @FormUrlEncoded
    @POST("rent/order/detail")
    Observable<ResponseBody> orderDetail(@FieldMap Map<String, String> queryMap);

    /**
     * orderTake sits beside orderList and orderDetail under rent/order.
     */
    @FormUrlEncoded
    @POST("rent/order/take")
    Observable<ResponseBody> orderTake(@FieldMap Map<String, String> queryMap);

    //芝麻信用的加密接口
    @FormUrlEncoded
    @POST("rent/sesame/encryptsign")
    Observable<ResponseBody> encryptsign(@FieldMap Map<String, String> queryMap);

    /**
     * orderPay, like every method here, sends only the fields in the caller's map. A null key or
     * value in that map makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("rent/order/pay")
    Observable<ResponseBody> orderPay(@FieldMap Map<String, String> queryMap);

}
