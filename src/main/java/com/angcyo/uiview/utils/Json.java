/*
 * Converts objects to and from JSON text through one shared Gson instance that leaves characters
 * such as < and > unescaped.
 */
package com.angcyo.uiview.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson 的 json 与对象互转
 */
public class Json {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String to(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T from(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T from(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
