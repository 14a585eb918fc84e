/*
 * Declares Retrofit form-encoded POST endpoints under welfare/, each taking a field map and
 * returning the raw ResponseBody as an RxJava 1 Observable for the caller to parse.
 */
package com.hn.d.valley.service

import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 签到
 *
 */
interface WelfareService {
    @POST("welfare/history")
    @FormUrlEncoded
    fun history(@FieldMap map: Map<String, String?>): Observable<ResponseBody>


    /**
     * 查询邀请列表
     */
    @POST("welfare/inviteRecord")
    @FormUrlEncoded
    fun inviteRecord(@FieldMap map: Map<String, String?>): Observable<ResponseBody>

    @POST("welfare/myInfo")
    @FormUrlEncoded
    fun myInfo(@FieldMap map: Map<String, String?>): Observable<ResponseBody>


    @POST("welfare/setInviter")
    @FormUrlEncoded
    fun setInviter(@FieldMap map: Map<String, String?>): Observable<ResponseBody>

}
