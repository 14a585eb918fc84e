/*
 * Builds signed request parameters. Each entry point fills a map with the user account, app id, OS
 * version, phone model, device id and SDK version. map() then drops empty values, adds a timestamp
 * in seconds, the app version and the client type, and signs a sorted key=value string. The
 * returned map holds the kept fields plus a sign entry, ready for a @FieldMap call.
 */
package com.hn.d.valley.auth;

import android.os.Build;
import android.text.TextUtils;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.net.rsa.RSA;
import com.angcyo.uiview.utils.RUtils;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.cache.UserCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthHttp {
    public static Map<String, String> build(String appKey, String appKey2, String appKey3, String appKey4, String appKey5) {
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("uid", UserCache.getUserAccount());
        stringStringHashMap.put("app_id", appKey);
        stringStringHashMap.put("os_version", Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT);
        stringStringHashMap.put("phone_model", Build.MODEL);
        stringStringHashMap.put("device_id", ValleyApp.getIMEI());
        stringStringHashMap.put(AuthConstant.SDK_VERSION, appKey5);
        return map(stringStringHashMap, appKey2, appKey3, appKey4);
    }

    public static Map<String, String> shareBuild(String appkey2, String appkey3, String appkey4, String appKey5, String appKey, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserCache.getUserAccount());
        map.put("app_id", appkey2);
        map.put("os_version", Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT);
        map.put("phone_model", Build.MODEL);
        map.put("device_id", ValleyApp.getIMEI());
        map.put(AuthConstant.SDK_VERSION, appKey5);
        map.put("content", content);
        // Here app_id is appkey2 and the three signing keys are appkey3, appkey4 and appKey, in
        // that order, unlike build, which uses appKey2 to appKey4.
        return map(map, appkey3, appkey4, appKey);
    }

    private static Map<String, String> map(Map<String, String> map, String appkey, String appkey3, String appKey) {
        Map<String, String> result = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            String key = entry.getKey();
            // Empty or null values are left out of both the sent fields and the signed string, so
            // the two always cover the same entries.
            if (!TextUtils.isEmpty(value)) {
                result.put(key, value);
                list.add(key + "=" + value);
            }
        }

        // The timestamp is in seconds, not milliseconds. The same value goes into both the list
        // and the result, so the signature matches the time_stamp that is sent.
        long time = System.currentTimeMillis() / 1000;
        list.add("time_stamp=" + time);
        result.put("time_stamp", String.valueOf(time));
        String appVersionName = RUtils.getAppVersionName(ValleyApp.getApp());
        list.add("app_version=" + appVersionName);
        result.put("app_version", appVersionName);
        list.add("client_type=android");
        result.put("client_type", "android");
        // Sorting whole key=value strings orders them by key first, e.g. app_id=9 sorts before
        // uid=7, which makes the signed string independent of HashMap order.
        Collections.sort(list);

        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append("&");
        }
        // The three keys are appended after the joined pairs, each preceded by &. They enter only
        // the signature, never the sent fields.
        String keys = "&" + appkey + "&" + appkey3 + "&" + appKey;
        String s = RUtils.safe(sb);
        L.e("call: map([map, appkey, appmd5])-> 签名之前:" + s);
        s = RSA.encodeAuth(s + keys);
        L.e("call: map([map, appkey, appmd5])-> 签名之后:" + s);
        result.put("sign", s);
        return result;
    }
}
