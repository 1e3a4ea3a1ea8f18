package com.ooframework.utils;

import android.view.View;
import android.widget.AdapterView;

public class ViewUtil {
    /** The adapter item behind a click in an AdapterView. */
    public static Object getItem(AdapterView<?> parent, View view, int position, long id) {
        return parent.getItemAtPosition(position);
    }
}
