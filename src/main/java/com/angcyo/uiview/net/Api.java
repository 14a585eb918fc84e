package com.angcyo.uiview.net;

import com.orhanobut.hawk.Hawk;

/**
 * 接口地址. 服务器地址是设置, 不写在代码里:
 * <ul>
 * <li>系统属性 {@link #KEY_SERVER} (例如 http://127.0.0.1:8787/): 正式服务器的根地址</li>
 * <li>系统属性 {@link #KEY_SERVER_TEST}: 测试服务器的根地址, 没有设置时与正式服务器相同</li>
 * </ul>
 * 没有设置时是 {@link #DEFAULT_SERVER}. api/service/open 三组接口和 h5 页面都在根地址下.
 * 是否使用测试服务器 ({@link #setIsTest(boolean)}) 保存在 Hawk 里.
 */
public class Api {

    public static final String KEY_SERVER = "valley.server";
    public static final String KEY_SERVER_TEST = "valley.server.test";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8787/";

    static final String HAWK_IS_TEST = "api_is_test";

    private static Boolean isTest;

    public static boolean isTest() {
        if (isTest == null) {
            isTest = Hawk.isBuilt() && Hawk.get(HAWK_IS_TEST, false);
        }
        return isTest;
    }

    /**
     * 切换服务器, 之后创建的接口使用新的地址
     */
    public static void setIsTest(boolean test) {
        isTest = test;
        if (Hawk.isBuilt()) {
            Hawk.put(HAWK_IS_TEST, test);
        }
    }

    /**
     * 当前服务器的根地址, 以 / 结尾
     */
    public static String server() {
        String server = System.getProperty(KEY_SERVER, DEFAULT_SERVER);
        if (isTest()) {
            server = System.getProperty(KEY_SERVER_TEST, server);
        }
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * h5 页面的地址, path 例如 "/notice/list"
     */
    public static String h5Url(String path) {
        String base = server() + "h5";
        if (path.startsWith("/")) {
            return base + path;
        }
        return base + "/" + path;
    }

    /**
     * 主接口
     */
    public static <T> T api(Class<T> service) {
        return api(service, RRetrofit.CacheType.NO_CACHE);
    }

    public static <T> T api(Class<T> service, RRetrofit.CacheType cacheType) {
        return RRetrofit.create(service, server(), cacheType);
    }

    /**
     * 业务服务接口 (钱包, 红包, 游戏 ...)
     */
    public static <T> T service(Class<T> service) {
        return service(service, RRetrofit.CacheType.NO_CACHE);
    }

    public static <T> T service(Class<T> service, RRetrofit.CacheType cacheType) {
        return RRetrofit.create(service, server(), cacheType);
    }

    /**
     * 开放平台接口 (第三方应用授权, 分享)
     */
    public static <T> T open(Class<T> service) {
        return RRetrofit.create(service, server(), RRetrofit.CacheType.NO_CACHE);
    }
}
