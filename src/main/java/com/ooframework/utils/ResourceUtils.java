package com.ooframework.utils;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtils {
    /** A dimension's value in the unit its XML gives (e.g. 12 for "12sp"). */
    public static float getXmlDef(Context context, int dimenRes) {
        TypedValue tv = new TypedValue();
        context.getResources().getValue(dimenRes, tv, true);
        return TypedValue.complexToFloat(tv.data);
    }
}
