package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 登录, 验证码, 实名认证
 */
public interface AuthService {
    //登录 (手机号或邮箱 + 密码)
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResponseBody> login(@FieldMap Map<String, String> param);

    //发送手机验证码 (type: register / forgot / login_protect ...)
    @FormUrlEncoded
    @POST("sms/sendPhoneVerifyCode")
    Observable<ResponseBody> sendPhoneVerifyCode(@FieldMap Map<String, String> param);

    //发送邮箱验证码
    @FormUrlEncoded
    @POST("sms/sendEmailVerifyCode")
    Observable<ResponseBody> sendEmailVerifyCode(@FieldMap Map<String, String> param);

    //国家和地区的电话区号
    @POST("user/countryCode")
    Observable<ResponseBody> countryCode();

    //实名认证信息
    @FormUrlEncoded
    @POST("auth/detail")
    Observable<ResponseBody> detail(@FieldMap Map<String, String> param);

    //申请实名认证
    @FormUrlEncoded
    @POST("auth/apply")
    Observable<ResponseBody> apply(@FieldMap Map<String, String> param);
}
