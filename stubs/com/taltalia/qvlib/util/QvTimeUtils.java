// Stand-in for the maker's utility library: time conversions (default pattern yyyy-MM-dd HH:mm:ss).
package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QvTimeUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static Date milliseconds2Date(long millis) {
        return new Date(millis);
    }

    public static String milliseconds2String(long millis) {
        return date2String(new Date(millis));
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        return getSimpleDateFormat(pattern).format(date);
    }

    /**
     * Null when the text is null or not in the default pattern.
     */
    public static Date string2Date(String text) {
        if (text == null) {
            return null;
        }
        try {
            return getSimpleDateFormat(DEFAULT_PATTERN).parse(text);
        } catch (ParseException e) {
            LogUtil.e(e.toString());
            return null;
        }
    }

    public static long string2Milliseconds(String text) {
        return string2Milliseconds(text, getSimpleDateFormat(DEFAULT_PATTERN));
    }

    /**
     * -1 when the text does not match the format.
     */
    public static long string2Milliseconds(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return -1;
        }
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
