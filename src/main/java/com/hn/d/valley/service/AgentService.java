package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 合伙人
 */
public interface AgentService {
    //申请成为合伙人
    @FormUrlEncoded
    @POST("agent/apply")
    Observable<ResponseBody> agentApply(@FieldMap Map<String, String> param);

    //合伙人申请状态
    @FormUrlEncoded
    @POST("agent/detail")
    Observable<ResponseBody> agentDetail(@FieldMap Map<String, String> param);

    //合伙人收益
    @FormUrlEncoded
    @POST("agent/income")
    Observable<ResponseBody> agentIncome(@FieldMap Map<String, String> param);
}
