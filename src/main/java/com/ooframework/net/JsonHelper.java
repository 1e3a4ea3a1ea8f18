/*
 * Converts between JSON and objects through one shared Gson instance.
 */
package com.ooframework.net;

import com.google.gson.Gson;

public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T getObjFromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String getJsonFromObj(Object obj) {
        return GSON.toJson(obj);
    }
}
