// Stand-in for the maker's utility library: date text conversions.
package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QvDateUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String date2Str(Date date) {
        return date2Str(date, DEFAULT_PATTERN);
    }

    public static String date2Str(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Reads a UTC time in the default pattern (as servers send it); null when unreadable.
     */
    public static Date getStringToUtcDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            LogUtil.e(e.toString());
            return null;
        }
    }

    /**
     * The date in local time, default pattern.
     */
    public static String getDateToString(Date date) {
        return date2Str(date);
    }
}
