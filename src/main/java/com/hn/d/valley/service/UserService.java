package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * <p>
 * 用户模块
 */
public interface UserService {
    //生成token
    @FormUrlEncoded
    @POST("user/getToken")
    Observable<ResponseBody> getToken(@FieldMap Map<String, String> param);

    //编辑用户信息
    @FormUrlEncoded
    @POST("user/editInfo")
    Observable<ResponseBody> editInfo(@FieldMap Map<String, String> param);

    //获取用户信息
    @FormUrlEncoded
    @POST("user/info")
    Observable<ResponseBody> userInfo(@FieldMap Map<String, String> param);

    /**
     * 获取个人基本信息
     */
    @FormUrlEncoded
    @POST("/user/baseInfo")
    Observable<ResponseBody> userBaseInfo(@FieldMap Map<String, String> param);

    //获取我的照片
    @FormUrlEncoded
    @POST("user/myPhotos")
    Observable<ResponseBody> myPhotos(@FieldMap Map<String, String> param);

    //邀请上传照片
    @FormUrlEncoded
    @POST("user/inviteUploadPhotos")
    Observable<ResponseBody> inviteUploadPhotos(@FieldMap Map<String, String> param);

    //设置用户访问
    @FormUrlEncoded
    @POST("user/visit")
    Observable<ResponseBody> visit(@FieldMap Map<String, String> param);

    //更新用户经纬度
    @FormUrlEncoded
    @POST("user/location")
    Observable<ResponseBody> location(@FieldMap Map<String, String> param);

    //附近用户
    @FormUrlEncoded
    @POST("user/nearUser")
    Observable<ResponseBody> nearUser(@FieldMap Map<String, String> param);

    //关注
    @FormUrlEncoded
    @POST("contact/attention")
    Observable<ResponseBody> attention(@FieldMap Map<String, String> param);

    //批量关注
    @FormUrlEncoded
    @POST("contact/attentionBatch")
    Observable<ResponseBody> attentionBatch(@FieldMap Map<String, String> param);

    //取消关注
    @FormUrlEncoded
    @POST("contact/unAttention")
    Observable<ResponseBody> unAttention(@FieldMap Map<String, String> param);

    //绑定手机号
    @FormUrlEncoded
    @POST("user/bindPhone")
    Observable<ResponseBody> bindPhone(@FieldMap Map<String, String> param);

    //忘记密码，检查手机和短信验证码
    @FormUrlEncoded
    @POST("user/forgot")
    Observable<ResponseBody> forgot(@FieldMap Map<String, String> param);

    //忘记密码重置密码
    @FormUrlEncoded
    @POST("user/password/forgot/reset")
    Observable<ResponseBody> forgetReset(@FieldMap Map<String, String> param);

    //修改密码重置密码
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<ResponseBody> resetPassword(@FieldMap Map<String, String> param);

    //获取系统配置信息
    @FormUrlEncoded
    @POST("user/systemInfo")
    Observable<ResponseBody> systemInfo(@FieldMap Map<String, String> param);

    //发送一条欢迎im信息
    @FormUrlEncoded
    @POST("message/wellcome")
    Observable<ResponseBody> messageWellcome(@FieldMap Map<String, String> param);

    //添加到通迅录中
    @FormUrlEncoded
    @POST("contact/addContact")
    Observable<ResponseBody> addContact(@FieldMap Map<String, String> param);

    //注册
    @FormUrlEncoded
    @POST("user/register")
    Observable<ResponseBody> register2(@FieldMap Map<String, String> param);

    /**
     * 和我相关的讨论列表
     */
    @FormUrlEncoded
    @POST("discuss/list")
    Observable<ResponseBody> discussList(@FieldMap Map<String, String> param);

    /**
     * 我的讨论
     */
    @FormUrlEncoded
    @POST("discuss/myDiscuss")
    Observable<ResponseBody> myDiscuss(@FieldMap Map<String, String> param);

    /**
     * 查询查看过我的用户
     */
    @FormUrlEncoded
    @POST("user/visitorList")
    Observable<ResponseBody> visitorList(@FieldMap Map<String, String> param);
}
