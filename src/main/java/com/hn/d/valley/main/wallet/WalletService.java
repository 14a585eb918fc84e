package com.hn.d.valley.main.wallet;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 钱包
 */
public interface WalletService {
    //余额
    @FormUrlEncoded
    @POST("wallet/diamondRemain")
    Observable<ResponseBody> diamondRemain(@FieldMap Map<String, String> param);

    //充值档位
    @FormUrlEncoded
    @POST("wallet/diamondlistCheck")
    Observable<ResponseBody> diamondlistCheck(@FieldMap Map<String, String> param);

    //下单
    @FormUrlEncoded
    @POST("wallet/prepare")
    Observable<ResponseBody> prepare(@FieldMap Map<String, String> param);

    //红包下单
    @FormUrlEncoded
    @POST("wallet/preparebag")
    Observable<ResponseBody> preparebag(@FieldMap Map<String, String> param);

    //校验支付密码
    @FormUrlEncoded
    @POST("wallet/password/confirm")
    Observable<ResponseBody> passwordConfirm(@FieldMap Map<String, String> param);

    //支付宝充值
    @FormUrlEncoded
    @POST("wallet/recharge/alipay")
    Observable<ResponseBody> rechargeAlipay(@FieldMap Map<String, String> param);

    //支付宝签名
    @FormUrlEncoded
    @POST("wallet/alipay/getsign")
    Observable<ResponseBody> alipayGetsign(@FieldMap Map<String, String> param);

    //支付宝记录
    @FormUrlEncoded
    @POST("wallet/alipay/record")
    Observable<ResponseBody> alipayRecord(@FieldMap Map<String, String> param);

    //提现验证码
    @FormUrlEncoded
    @POST("wallet/sendPhoneVerifyCode")
    Observable<ResponseBody> sendPhoneVerifyCode(@FieldMap Map<String, String> param);

    //收益明细
    @FormUrlEncoded
    @POST("wallet/vcDetail")
    Observable<ResponseBody> vcDetail(@FieldMap Map<String, String> param);

    //收益兑换
    @FormUrlEncoded
    @POST("wallet/vcExchange")
    Observable<ResponseBody> vcExchange(@FieldMap Map<String, String> param);

    //我的龙币
    @FormUrlEncoded
    @POST("coin/myDragonCoin")
    Observable<ResponseBody> myDragonCoin(@FieldMap Map<String, String> param);

    //账单
    @FormUrlEncoded
    @POST("coin/records")
    Observable<ResponseBody> coinRecords(@FieldMap Map<String, String> param);

    //龙币记录
    @FormUrlEncoded
    @POST("coin/dragonRecords")
    Observable<ResponseBody> coinDragonRecords(@FieldMap Map<String, String> param);

    //兑换龙币
    @FormUrlEncoded
    @POST("coin/changeDragonCoin")
    Observable<ResponseBody> coinChangeDragonCoin(@FieldMap Map<String, String> param);

    //收益通知
    @FormUrlEncoded
    @POST("coin/getNotice")
    Observable<ResponseBody> coinGetNotice(@FieldMap Map<String, String> param);

    //规则
    @FormUrlEncoded
    @POST("coin/rule")
    Observable<ResponseBody> coinRule(@FieldMap Map<String, String> param);

    //钱包信息: 余额, 是否设置了支付密码, 绑定的支付宝
    @FormUrlEncoded
    @POST("wallet/account")
    Observable<ResponseBody> account(@FieldMap Map<String, String> param);

    //设置或修改支付密码
    @FormUrlEncoded
    @POST("wallet/password/set")
    Observable<ResponseBody> passwordSet(@FieldMap Map<String, String> param);

    //绑定支付宝
    @FormUrlEncoded
    @POST("wallet/alipay/bind")
    Observable<ResponseBody> alipayBind(@FieldMap Map<String, String> param);

    //余额支付
    @FormUrlEncoded
    @POST("wallet/pay")
    Observable<ResponseBody> pay(@FieldMap Map<String, String> param);

    //提现到支付宝
    @FormUrlEncoded
    @POST("wallet/cashout")
    Observable<ResponseBody> cashout(@FieldMap Map<String, String> param);

    //钱包账单
    @FormUrlEncoded
    @POST("wallet/bill/list")
    Observable<ResponseBody> billList(@FieldMap Map<String, String> param);

    //账单详情
    @FormUrlEncoded
    @POST("wallet/bill/detail")
    Observable<ResponseBody> billDetail(@FieldMap Map<String, String> param);

    //所有余额和收益
    @FormUrlEncoded
    @POST("coin/allCoin")
    Observable<ResponseBody> allCoin(@FieldMap Map<String, String> param);
}
