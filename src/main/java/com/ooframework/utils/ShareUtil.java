/*
 * Stores and reads strings in one private SharedPreferences file.
 */
package com.ooframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ooframework", Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, String value) {
        // apply writes to disk in the background, and a following getParam already sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored value, or null if absent. */
    public static String getParam(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
