/*
 * Application class that sets up local storage and networking at start and offers two static
 * helpers. onCreate builds Hawk first, because getIMEI's fallback id is kept in it. Then come
 * Realm, the Retrofit client with its token interceptor, and the IM agent with its connection
 * listener, in that order. getIMEI gives the device id for requests. copyAmapStyle copies the
 * bundled map style file to external storage.
 */
package com.hn.d.valley;

import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import com.angcyo.uiview.RApplication;
import com.angcyo.uiview.Root;
import com.angcyo.uiview.net.RRetrofit;
import com.bl.agent.IMSDK;
import com.bl.agent.IMbaseAgent;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.control.AutoLoginControl;
import com.hn.d.valley.control.SystemInfoControl;
import com.hn.d.valley.realm.RRealm;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.UUID;

/**
 * 应用的 Application: 初始化存储 (Hawk, Realm) 和网络请求
 */
public class ValleyApp extends RApplication {

    /**设备id没有时, 生成一个保存在 Hawk 里*/
    private static final String KEY_DEVICE_ID = "device_id";

    public static ValleyApp getApp() {
        // Casts the application held by RApplication, so it only works while the running
        // application is a ValleyApp.
        return (ValleyApp) RApplication.getApp();
    }

    /**
     * 设备id, 用于签名的请求参数 device_id
     */
    public static String getIMEI() {
        String id = Settings.Secure.getString(getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // If ANDROID_ID is empty, it falls back to an id kept in Hawk, creating that id once so
        // later calls return the same value.
        if (TextUtils.isEmpty(id)) {
            id = Hawk.get(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(id)) {
                // A UUID string has 36 characters; dropping its four dashes leaves 32 hex
                // characters.
                id = UUID.randomUUID().toString().replace("-", "");
                Hawk.put(KEY_DEVICE_ID, id);
            }
        }
        return id;
    }

    /**
     * 把 assets 里的地图样式文件复制到 {@link Root#createExternalFilePath(String, String)} Amap/style.data
     */
    public static void copyAmapStyle(Activity activity) throws IOException {
        File file = new File(Root.createExternalFilePath("Amap", "style.data"));
        File parent = file.getParentFile();
        // Creates the Amap folder first, otherwise FileOutputStream cannot create the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams close even when the copy fails, and the IOException goes to the caller.
        try (InputStream in = activity.getAssets().open("style.data");
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1 at the end of the asset.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //Conceal 的加密需要 so 库, 这里不加密保存
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        RRealm.init(this);
        RRetrofit.init(this);
        // RRetrofit.init runs before the interceptor is added, so requests built afterwards pass
        // through the token interceptor.
        RRetrofit.addInterceptor(AutoLoginControl.tokenInterceptor());
        //IM: 被踢下线或 token 失效时, 和接口的 token 错误一样回到登录
        IMSDK.initAgent();
        IMSDK.IMAgent.init(this);
        IMSDK.IMAgent.setConnectListener(new IMbaseAgent.IMResult<Object>() {
            @Override
            public void invoke(String method, HashMap<String, Object> value) {
                // These three IM events take the same path as a token error from the API, through
                // E_TOKEN.
                if ("KickedOffline".equals(method) || "UserTokenExpired".equals(method) || "UserTokenInvalid".equals(method)) {
                    BaseSingleSubscriber.onAppException(BaseSingleSubscriber.E_TOKEN);
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        IMSDK.IMAgent.addAdvanceMsgListener();
        IMSDK.IMAgent.addObConversationListener();
        //安装或者升级后第一次启动时, 上报一次版本 (同时读出保存的系统信息)
        SystemInfoControl.INSTANCE.upgradeInfo(2);
    }
}
