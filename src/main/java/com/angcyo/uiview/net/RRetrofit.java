/*
 * Builds and caches Retrofit instances on one shared OkHttp client, with calls run on the Rx io
 * scheduler. create looks up a Retrofit per cache type and base URL and builds it on first use.
 * The base client holds the timeouts, the optional disk cache and every registered interceptor,
 * and each cache type gets a client derived from it. init and addInterceptor drop the base client
 * and the Retrofit map, so they must run before creating the services meant to use them; services
 * created earlier keep their old client.
 */
package com.angcyo.uiview.net;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.schedulers.Schedulers;

/**
 * Retrofit 的创建: OkHttp + RxJava 1 的 CallAdapter, 接口返回 Observable&lt;ResponseBody&gt;,
 * 请求在 io 线程执行.
 */
public class RRetrofit {

    /**
     * 缓存方式. OkHttp 只缓存 GET 的返回; POST 的请求带上这些头, 但不会被缓存.
     */
    public enum CacheType {
        /**不使用缓存*/
        NO_CACHE,
        /**返回在 {@link #MAX_AGE_SECONDS} 秒内有效, 期间直接用缓存*/
        MAX_AGE,
        /**连不上服务器时, 接受 {@link #MAX_STALE_SECONDS} 秒内过期的缓存*/
        MAX_STALE
    }

    /**
     * MAX_AGE treats responses as fresh for 60 seconds; MAX_STALE_SECONDS is 7 * 24 * 60 * 60 =
     * 604800.
     */
    public static final int MAX_AGE_SECONDS = 60;
    public static final int MAX_STALE_SECONDS = 7 * 24 * 60 * 60;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes of disk cache.
     */
    static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Keyed by cacheType + "@" + baseUrl, so one base URL gets a separate Retrofit for each cache
     * type.
     */
    private static final Map<String, Retrofit> retrofitMap = new HashMap<>();
    /**
     * Copy-on-write list, so the loop in client() iterates over a snapshot.
     */
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private static File cacheDir;
    private static OkHttpClient baseClient;
    private static Cache cache;

    /**
     * 设置缓存目录 (应用的 cacheDir/http), 在创建第一个接口之前调用
     */
    public static synchronized void init(Context context) {
        // Only the directory is stored here; the Cache object is made lazily in client().
        cacheDir = new File(context.getCacheDir(), "http");
        // Dropping the base client and every cached Retrofit makes the next create rebuild with
        // the cache directory.
        baseClient = null;
        retrofitMap.clear();
    }

    /**
     * 添加一个应用层的拦截器 (同一个拦截器只添加一次), 之后创建的接口都会经过它
     */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        // Interceptors already present by equals are ignored, so adding the same one twice does
        // not run it twice.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
            baseClient = null;
            retrofitMap.clear();
        }
    }

    public static <T> T create(Class<T> service, String baseUrl, CacheType cacheType) {
        // Each call asks the cached Retrofit for a new service proxy.
        return retrofit(baseUrl, cacheType).create(service);
    }

    /**
     * Synchronized; client() is called only from here, so this lock also guards the static fields
     * that client() changes.
     */
    private static synchronized Retrofit retrofit(String baseUrl, CacheType cacheType) {
        String key = cacheType + "@" + baseUrl;
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit == null) {
            // Services from this Retrofit return Rx types whose network work subscribes on
            // Schedulers.io().
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client(cacheType))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
            retrofitMap.put(key, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient client(final CacheType cacheType) {
        if (baseClient == null) {
            // Timeouts: 15 s to connect, and 30 s each for reads and writes.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            // Without init there is no disk cache, so MAX_AGE and MAX_STALE have nothing stored to
            // read.
            if (cacheDir != null) {
                // The Cache object is reused while the directory stays the same, so rebuilds after
                // addInterceptor keep a single Cache for the directory.
                if (cache == null || !cache.directory().equals(cacheDir)) {
                    cache = new Cache(cacheDir, CACHE_SIZE);
                }
                builder.cache(cache);
            }
            // Registered interceptors become application interceptors, in the order they were
            // added.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            baseClient = builder.build();
        }
        // Derived clients share the base client's connection pool and settings, and each adds one
        // interceptor for its cache type.
        switch (cacheType) {
            case MAX_AGE:
                return baseClient.newBuilder()
                        .addNetworkInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(chain.request()).newBuilder()
                                        .removeHeader("Pragma")
                                        .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                                        .build();
                            }
                        })
                        .build();
            case MAX_STALE:
                // An application interceptor can send a second request in the same call, which the
                // cache fallback below needs.
                return baseClient.newBuilder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                try {
                                    // A response is returned as it is; only an IOException, such
                                    // as a timeout or a host that cannot be reached, takes the
                                    // cache path.
                                    return chain.proceed(request);
                                } catch (IOException e) {
                                    // 连不上服务器, 换成只读缓存的请求
                                    Request cacheRequest = request.newBuilder()
                                            .cacheControl(new CacheControl.Builder()
                                                    .onlyIfCached()
                                                    .maxStale(MAX_STALE_SECONDS, TimeUnit.SECONDS)
                                                    .build())
                                            .build();
                                    // only-if-cached with max-stale accepts a stored response up
                                    // to 604800 s past expiry and never goes to the network.
                                    Response response = chain.proceed(cacheRequest);
                                    // OkHttp answers only-if-cached with 504 when nothing usable
                                    // is stored; that response is closed and the original network
                                    // error is thrown again.
                                    if (response.code() == 504) {
                                        response.close();
                                        throw e;
                                    }
                                    return response;
                                }
                            }
                        })
                        .build();
            default:
                // NO_CACHE uses the base client, which still has the disk cache if init ran, so
                // normal HTTP cache headers from the server still apply.
                return baseClient;
        }
    }
}
