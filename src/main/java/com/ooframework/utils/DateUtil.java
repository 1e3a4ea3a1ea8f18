/*
 * Formats the current time and turns two time texts into a whole-day and whole-hour distance. Each
 * text is read with the first of three formats that fits.
 */
package com.ooframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Longest format first, because parse accepts a matching prefix, and "yyyy-MM-dd" alone would
     * drop the time from a full text.
     */
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        // A new SimpleDateFormat on each call, since one instance is not safe to share across
        // threads.
        return new SimpleDateFormat(FORMATS[0], Locale.CHINA).format(new Date());
    }

    /** The time from now until end as "X天Y小时"; "0天0小时" once end has passed, "" if unreadable. */
    public static String getDistanceTime(String now, String end) {
        Date a = parse(now), b = parse(end);
        if (a == null || b == null) return "";
        // A negative span is clamped to 0, and integer division drops minutes: 50 h 30 min gives
        // 50 hours, 50/24 = 2 and 50%24 = 2, so "2天2小时".
        long hours = Math.max(0, b.getTime() - a.getTime()) / 3600000L;
        return hours / 24 + "天" + hours % 24 + "小时";
    }

    private static Date parse(String s) {
        if (s == null) return null;
        for (String f : FORMATS) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(s.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
