/*
 * Declares one form-posted call, getIndustries, which sends the caller's map as form fields and
 * emits the raw response body.
 */
package com.hn.d.valley.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 行业接口
 */
public interface SiteService {
    @FormUrlEncoded
    @POST("site/getIndustries")
    Observable<ResponseBody> getIndustries(@FieldMap Map<String, String> queryMap);
}
