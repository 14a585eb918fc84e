/*
 * Stand-in for OpenIM ouicore's GsonHel (not served): reads an answer envelope with its data.
 */
package io.openim.android.ouicore.net.bage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonHel {
    public static <T> Base<T> dataObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(Base.class, clazz).getType());
    }
}
