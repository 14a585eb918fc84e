/*
 * Loads the rent skill list and supplies RxJava transformers that turn server JSON into beans. It
 * prefers a copy of the server's JSON kept in an ACache store. load parses the cached JSON through
 * transformerList when the cache holds text; otherwise it requests the list and parses it through
 * transformerList2, which writes the raw response back into the cache under the same key. fetch
 * runs that same request only to refresh the cache. Every transformer works on the io scheduler
 * and delivers on the Android main thread, and the String transformers parse the text that the
 * ResponseBody ones store.
 */
package com.hn.d.valley.main.rent;

import android.text.TextUtils;

import com.angcyo.github.type.TypeBuilder;
import com.angcyo.library.utils.L;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.RRetrofit;
import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.SkillBean;
import com.hn.d.valley.service.RentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.afinal.simplecache.ACache;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Skill 技能缓存管理
 */
public class RentSkillControl {

    /**
     * Key under which transformerList2 stores the raw skill-list response and where load looks for
     * it.
     */
    public static final String RENT_SKILL_CACHE = "skill_cache";

    /**
     * One cache store shared by every method here; the ResponseBody transformers write into it
     * with the caller's key and lifetime.
     */
    private static ACache sAcache = ACache.get(ValleyApp.getApp(), "dvalley");

    /**
     * Skill 列表加载
     */
    public static Observable<List<SkillBean>> load(Subscriber subscriber) {
        // When nothing usable is cached, TextUtils.isEmpty is true and the network request below
        // runs instead.
        String asString = sAcache.getAsString(RENT_SKILL_CACHE);

        if (!TextUtils.isEmpty(asString)) {
            // The cached text is the whole response envelope, so it goes through the same
            // result/code check as a fresh reply; this branch never refreshes the cache.
            return Observable.just(asString)
                    .compose(transformerList(SkillBean.class));
        }

        // On a cache miss the reply is parsed and stored for 3600 seconds, so calls within that
        // hour take the cached branch above.
        return Api.service(RentService.class, RRetrofit.CacheType.MAX_AGE)
                .skillList(Param.buildInfoMap())
                .compose(transformerList2(SkillBean.class, RENT_SKILL_CACHE, 3600));
    }

    /**
     * Requests the skill list only so that transformerList2 stores it; the parsed list is dropped
     * and the empty onError ignores failures.
     */
    public static void fetch() {
        Api.service(RentService.class, RRetrofit.CacheType.MAX_AGE)
                .skillList(Param.buildInfoMap())
                .compose(transformerList2(SkillBean.class, RENT_SKILL_CACHE, 3600))
                .subscribe(new BaseSingleSubscriber<List<SkillBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 直接获取到数据
     */
    public static <T> Observable.Transformer<ResponseBody, List<T>> transformerList2(final Class<T> bean, final String cacheKey, final int expiresTime) {
        // Parses a list reply from the server envelope. A "result" of 1 counts as success, or a
        // "code" of 200 when "result" is missing; any other value becomes an RException built from
        // the envelope. Successful bodies are stored under cacheKey for expiresTime seconds before
        // "data" is turned into a List of bean.
        return new Observable.Transformer<ResponseBody, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<ResponseBody> observable) {
                // Subscribing and unsubscribing on io keeps the body read and the parsing off the
                // main thread; observeOn then hands the result to the main thread.
                return observable
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<ResponseBody, List<T>>() {
                            @Override
                            public List<T> call(ResponseBody responseBody) {
                                List<T> result = new ArrayList<>();
                                try {
                                    // ResponseBody.string() consumes the body once; a read failure
                                    // raises the IOException that is rethrown below.
                                    String jsonData = responseBody.string();
                                    L.json(jsonData);
                                    JSONObject jsonObject = new JSONObject(jsonData);

                                    int code = 0;
                                    try {
                                        // getInt throws when "result" is absent or not numeric,
                                        // which sends control to the "code" fallback.
                                        code = jsonObject.getInt("result");
                                    } catch (Exception e) {
                                        // Example: {"code":200,"data":"[...]"} has no result, so
                                        // code is 200, the body is cached and code becomes 1. If
                                        // "code" is missing too, this getInt throws a
                                        // JSONException out of the catch into the outer handler,
                                        // giving an empty list.
                                        code = jsonObject.getInt("code");
                                        if (code == 200) {
                                            sAcache.put(cacheKey, jsonData, expiresTime);
                                            code = 1;
                                        }
                                    }
                                    // Any other value, for example result 0, builds an exception
                                    // from the fields read below.
                                    if (code != 1) {
                                        String msg = "no more";
                                        String more = "no more";

                                        try {
                                            // Fields are read in order, so an error object with a
                                            // code but no msg keeps that code while msg falls back
                                            // to the data text.
                                            JSONObject jsonErrorObject = jsonObject.getJSONObject("error");
                                            code = jsonErrorObject.getInt("code");
                                            msg = jsonErrorObject.getString("msg");
                                            more = jsonErrorObject.getString("more");
                                        } catch (JSONException e) {
                                            // Without a usable error object, the "data" string
                                            // becomes the message if present; otherwise "no more"
                                            // stays.
                                            msg = jsonObject.optString("data", msg);
                                        }

                                        throw new RException(code, msg, more);
                                    }

                                    // getString throws when "data" is missing, which skips the
                                    // cache write and ends in an empty list through the
                                    // JSONException catch.
                                    String data = jsonObject.getString("data");
                                    // Stores the raw envelope, not just data, so transformerList
                                    // can run the same check on the cached text later. A body
                                    // accepted through code 200 was already stored above and is
                                    // stored again here.
                                    sAcache.put(cacheKey, jsonData, expiresTime);

                                    // Empty data leaves the empty list created above, so
                                    // subscribers get an empty list rather than null.
                                    if (!TextUtils.isEmpty(data)) {
                                        // TypeBuilder builds the generic List-of-bean type so
                                        // Json.from can create elements of the bean class.
                                        result = Json.from(data, TypeBuilder.newInstance(List.class).addTypeParam(bean).build());
                                    }

                                } catch (JSONException e) {
                                    // Malformed JSON ends in an empty list rather than an error.
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    // An unreadable body reaches the subscriber's error path.
                                    throw new RuntimeException(e);
                                }

                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Parses a cached envelope string by the same result/code rule as transformerList2, but writes
     * nothing to the cache and raises no error: a failed code, bad JSON or empty data all give an
     * empty list.
     */
    public static <T> Observable.Transformer<String, List<T>> transformerList(final Class<T> bean) {
        return new Observable.Transformer<String, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<String> observable) {
                return observable
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, List<T>>() {
                            @Override
                            public List<T> call(String jsonData) {
                                List<T> result = new ArrayList<>();
                                try {
                                    L.json(jsonData);
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    int code = 0;
                                    try {
                                        code = jsonObject.getInt("result");
                                    } catch (Exception e) {
                                        code = jsonObject.getInt("code");
                                        if (code == 200) {
                                            code = 1;
                                        }
                                    }

                                    // Only result 1, or code 200 mapped to 1, reads data; any
                                    // other code falls through to the empty list.
                                    if (code == 1) {
                                        String data = jsonObject.getString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            result = Json.from(data, TypeBuilder.newInstance(List.class).addTypeParam(bean).build());
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 解析单个的结果
     */
    public static <T> Observable.Transformer<ResponseBody, T> transformer3(final Class<T> bean, final String cacheKey, final int expiresTime) {
        // Parses a single-object envelope: only "code" is checked, and only 200 caches the body
        // and reads "data" into one bean. Any exception, including a failed body read or bad JSON,
        // is printed and null is emitted, so subscribers must handle a null value.
        return new Observable.Transformer<ResponseBody, T>() {
            @Override
            public Observable<T> call(Observable<ResponseBody> observable) {
                return observable
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<ResponseBody, T>() {
                            @Override
                            public T call(ResponseBody responseBody) {
                                T result = null;
                                try {
                                    String jsonData = responseBody.string();
                                    L.json(jsonData);
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        sAcache.put(cacheKey, jsonData, expiresTime);
                                        String data = jsonObject.getString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            result = Json.from(data, bean);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Parses a cached single-object envelope string by the same code-200 rule, emitting null for
     * any other code, empty data or a parse error, and never touching the cache.
     */
    public static <T> Observable.Transformer<String, T> transformer3(final Class<T> bean) {
        return new Observable.Transformer<String, T>() {
            @Override
            public Observable<T> call(Observable<String> observable) {
                return observable
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, T>() {
                            @Override
                            public T call(String jsonData) {
                                T result = null;
                                try {
                                    L.json(jsonData);
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        String data = jsonObject.getString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            result = Json.from(data, bean);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
