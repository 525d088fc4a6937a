/*
 * Formats dates as text in the default time zone and locale.
 */
package com.ellalin.utils.java;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as text.
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getNowTimeString() {
        return date2String(new Date(), DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        // A new SimpleDateFormat on each call, as one instance is not meant for concurrent use; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String millis2String(long millis, String pattern) {
        // 0 millis is the epoch, so with the default pattern it prints 1970-01-01 08:00:00 in a
        // UTC+8 zone.
        return date2String(new Date(millis), pattern);
    }
}
