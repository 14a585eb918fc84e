/*
 * Retrofit endpoints for account registration, login, verification codes and password changes.
 * Each one posts a raw request body and emits the raw response body. The static turn helper builds
 * a mapper that unwraps that response into typed data.
 */
package com.bl.agent.openim.repository;

import io.openim.android.ouicore.net.RXRetrofit.Exception.RXRetrofitException;
import io.openim.android.ouicore.net.bage.Base;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OpenIMService {

    /*----------------------注册相关------------------------*/
    /*用户注册*/
    @POST("account/register")
    Observable<ResponseBody> register(@Body RequestBody body);
    /*用户登录*/
    @POST("account/login")
    Observable<ResponseBody> login(@Body RequestBody body);
    /*请求验证码*/
    @POST("account/code/send")
    Observable<ResponseBody> getVerificationCode(@Body RequestBody body);
    /*验证码验证*/
    @POST("account/code/verify")
    Observable<ResponseBody> checkVerificationCode(@Body RequestBody body);
    /*重置密码*/
    @POST("account/password/reset")
    Observable<ResponseBody> resetPassword(@Body RequestBody body);
    /*修改密码*/
    @POST("account/password/change")
    Observable<ResponseBody> changePassword(@Body RequestBody body);

    /*----------------------注册相关(结束)------------------------*/
    static <T> Function<ResponseBody, T> turn(final Class<T> oclass) {
        // Reading string() consumes the body, then GsonHel parses it into a Base envelope. A
        // nonzero errCode becomes an RXRetrofitException carrying errCode and errDlt, which
        // surfaces as onError downstream.
        return responseBody -> {
            Base base = GsonHel.dataObject(responseBody.string(), oclass);
            if (base.errCode != 0) {
                throw new RXRetrofitException(base.errCode, base.errDlt);
            }
            // A null payload yields a fresh instance, so T needs an accessible no-arg constructor;
            // otherwise the reflective exception propagates.
            if (base.data == null)
                return oclass.newInstance();
            return (T) base.data;
        };
    }

}
