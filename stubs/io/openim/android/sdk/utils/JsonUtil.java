/*
 * Stand-in for the OpenIM SDK's JsonUtil (not served): json to bean through Gson.
 */
package io.openim.android.sdk.utils;

import com.google.gson.Gson;

public class JsonUtil {
    /** null or bad json gives null */
    public static <T> T toObj(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
