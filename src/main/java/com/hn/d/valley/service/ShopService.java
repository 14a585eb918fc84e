/*
 * Declares form-posted calls for shops, goods, orders and payment. Retrofit resolves paths that
 * start with a slash from the host root, dropping any path on the base URL. The others, such as
 * good/detail, shop/near and shop/category, resolve under it. So the two kinds reach different
 * routes whenever the base URL has a path.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 小店相关
 */
public interface ShopService {
    /**
     * 小店列表
     */
    @FormUrlEncoded
    @POST("/shop/list")
    Observable<ResponseBody> shopList(@FieldMap Map<String, String> queryMap);


    /**
     * shopDetail and shopEdit use root-relative paths, like shopList.
     */
    @FormUrlEncoded
    @POST("/shop/detail")
    Observable<ResponseBody> shopDetail(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("/shop/edit")
    Observable<ResponseBody> shopEdit(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("/good/list")
    Observable<ResponseBody> goodsList(@FieldMap Map<String, String> queryMap);

    /**
     * goodDetail lacks the leading slash that goodsList and goodsEdit have, so it resolves under
     * the base URL's path.
     */
    @FormUrlEncoded
    @POST("good/detail")
    Observable<ResponseBody> goodDetail(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("/good/edit")
    Observable<ResponseBody> goodsEdit(@FieldMap Map<String, String> queryMap);

    /**
     * 账单生成的接口
     */
    @FormUrlEncoded
    @POST("/shop/createOrder")
    Observable<ResponseBody> shopCreateOrder(@FieldMap Map<String, String> queryMap);

    /**
     * 账户余额或者会员在线支付总金额
     */
    @FormUrlEncoded
    @POST("/pay/price")
    Observable<ResponseBody> shopPrice(@FieldMap Map<String, String> queryMap);

    /**
     * 购买的支付的接口
     */
    @FormUrlEncoded
    @POST("/pay/pay")
    Observable<ResponseBody> shopPay(@FieldMap Map<String, String> queryMap);

    //附近的小店
    @FormUrlEncoded
    @POST("shop/near")
    Observable<ResponseBody> shopNear(@FieldMap Map<String, String> queryMap);

    //小店的分类
    @FormUrlEncoded
    @POST("shop/category")
    Observable<ResponseBody> category(@FieldMap Map<String, String> queryMap);

    //商店摇过
    @FormUrlEncoded
    @POST("shop/getVisitor")
    Observable<ResponseBody> shopGetVisitor(@FieldMap Map<String, String> queryMap);
}
