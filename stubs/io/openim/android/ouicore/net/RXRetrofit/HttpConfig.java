/*
 * Stand-in for OpenIM ouicore's HttpConfig (not served): the settings of the app-server client.
 */
package io.openim.android.ouicore.net.RXRetrofit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class HttpConfig {
    String baseUrl = "";
    boolean debug;
    final List<Interceptor> interceptors = new ArrayList<>();

    public HttpConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public HttpConfig addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }
}
