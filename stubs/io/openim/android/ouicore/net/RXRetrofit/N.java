/*
 * Stand-in for OpenIM ouicore's N (not served): the Retrofit client of the IM app server, built
 * from an HttpConfig (okhttp and retrofit).
 */
package io.openim.android.ouicore.net.RXRetrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class N {

    private static Retrofit retrofit;

    public static void init(HttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (okhttp3.Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        retrofit = new Retrofit.Builder().baseUrl(config.baseUrl).client(builder.build()).build();
    }

    public static <T> T API(Class<T> service) {
        return retrofit.create(service);
    }
}
