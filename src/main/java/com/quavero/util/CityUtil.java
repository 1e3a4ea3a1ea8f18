package com.quavero.util;

import android.content.Context;

import com.quavero.app.QuaveRoApp;
import com.quavero.model.response.RespCityList;

import java.util.List;

public class CityUtil {

    /** The cached city list (QuaveRoApp falls back to the stored AREA_LIST_JSON), or null. */
    public static RespCityList getCityList(Context context) {
        return QuaveRoApp.getInstance().getCityList();
    }

    /**
     * The id of the city whose areaName contains, or is contained in, city; "" when none.
     * level: 1 = city, the only level the city list holds; any other level finds nothing.
     */
    public static String getCodeId(Context context, String city, int level) {
        RespCityList data = getCityList(context);
        if (level != 1 || city == null || data == null) return "";
        List<RespCityList.Values> values = data.nameValuePairs.data.nameValuePairs.list.values;
        for (RespCityList.Values v : values) {
            String name = v.nameValuePairs.areaName;
            if (city.contains(name) || name.contains(city)) return v.nameValuePairs.id;
        }
        return "";
    }
}
