/*
 * Converts between the player library's QvDateTime values, Calendar objects and 'yyyy-MM-dd HH:mm'
 * strings, and shifts wall-clock times between zones. Calendars are built in the device's default
 * zone, and intervals are taken from their millisecond values. Zone shifts either format the
 * current time in a named zone or apply signed hour and minute offsets by hand to a parsed time.
 */
package com.taltalia.eye.sdk.qv.util;

import android.text.TextUtils;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class QvDateTimeUtil {

    /**
     * Starts from the current instant and overwrites every field down to milliseconds, so nothing
     * of 'now' remains. Null input gives null.
     */
    public static Calendar convertCalendar(QvDateTime dateTime){
        if (dateTime == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,dateTime.getYear());
        // QvDateTime months count from 1 and Calendar months from 0, so month 1 becomes January
        // (0).
        calendar.set(Calendar.MONTH,dateTime.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH,dateTime.getDay());
        calendar.set(Calendar.HOUR_OF_DAY,dateTime.getHour());
        calendar.set(Calendar.MINUTE,dateTime.getMinute());
        calendar.set(Calendar.SECOND,dateTime.getSecond());
        calendar.set(Calendar.MILLISECOND,dateTime.getMillisecond());
        return calendar;
    }

    /**
     * Returns the current wall time in the given zone, cut to whole minutes and moved one hour
     * ahead, or an empty string if parsing fails. The id is upper-cased first, so 'gmt+08:00' is
     * read as 'GMT+08:00', and Java's TimeZone falls back to GMT for ids it does not know.
     */
    public static String convertTimeZone(String timeZone) {
        String dateStr = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone.toUpperCase()));
        try {
            // Formatting and parsing with the same zone round-trips the current time through text,
            // which drops seconds and milliseconds.
            Date date = dateFormat.parse(dateFormat.format(new Date()));
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            dateStr = dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String convertToFormatTimeString(String timeString) {
        // Null and empty input both give an empty string without building a QvDateTime.
        if (TextUtils.isEmpty(timeString)) {
            return "";
        }
        QvDateTime time = new QvDateTime(timeString);
        return time.toStandardFormat();
    }

    /**
     * Both ends are placed in the default zone, so the result is the difference of their wall
     * times in milliseconds. It is negative when end comes before start.
     */
    public static long calculateIntervalTime(QvDateTime start,QvDateTime end) {
        Calendar startCalendar = convertCalendar(start);
        Calendar endCalendar = convertCalendar(end);
        long startTime = startCalendar.getTimeInMillis();
        long endTime = endCalendar.getTimeInMillis();
        return endTime - startTime;
    }

    /**
     * Moves a 'yyyy-MM-dd HH:mm' wall time from one fixed offset such as '+08:00' to another such
     * as '-05:30', first undoing the old offset and then applying the new one. It returns an empty
     * string when either offset has no colon or the time fails to parse.
     */
    public static String convertTimeZone(String time, String oldTimeZone, String newTimeZone) {
        String dateString = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = dateFormat.parse(time);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            if (oldTimeZone.contains(":") && newTimeZone.contains(":")) {
                //old time zone
                String[] oldTimeZoneDivision = oldTimeZone.substring(1).split(":");
                // The minute part is split into its first digit and the rest. Minutes are applied
                // only when that first digit is nonzero, so ':30' adds 30 minutes while ':00' adds
                // none.
                String oldMin = oldTimeZoneDivision[1].substring(0, 1);
                String oldMin2 = oldTimeZoneDivision[1].substring(1);
                //new time zone
                String[] newTimeZoneDivision = newTimeZone.split(":");
                // Unlike the old offset, the sign stays on the hour part here. Integer.parseInt
                // reads '+08' as 8 and '-05' as -5, so the single hour add below handles both
                // directions.
                String newMin = newTimeZoneDivision[1].substring(0, 1);
                String newMin2 = newTimeZoneDivision[1].substring(1);
                // time reduction
                if (oldTimeZone.startsWith("+")) {
                    // ex : old TimeZone is +08:00 now time is 20:20
                    //  now time reduction 8 hour , this time is 12:20
                    calendar.add(Calendar.HOUR_OF_DAY, -Integer.parseInt(oldTimeZoneDivision[0]));
                    //  now time reduction 00 minutes , this time is 12:20
                    if (Integer.parseInt(oldMin) != 0) {
                        //ex : old TimeZone is +08:30 now time is 20:20
                        calendar.add(Calendar.MINUTE, -Integer.parseInt(oldMin + oldMin2));
                    }
                } else {
                    // ex : old TimeZone is -08:00 now time is 08:20
                    // now time plus 8 hour , this time is 16:20
                    calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(oldTimeZoneDivision[0]));
                    //  now time plus 00 minutes , this time is 16:20
                    if (Integer.parseInt(oldMin) != 0) {
                        //ex : old TimeZone is -08:30 now time is 10:20
                        calendar.add(Calendar.MINUTE, Integer.parseInt(oldMin + oldMin2));
                    }
                }
                //hour
                //now time plus 8 hour
                calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(newTimeZoneDivision[0]));
                //   Should be divided into positive and negative
                if (newTimeZone.startsWith("+")) {
                    if (Integer.parseInt(newMin) != 0) {
                        calendar.add(Calendar.MINUTE, Integer.parseInt(newMin + newMin2));
                    }
                } else {
                    if (Integer.parseInt(newMin) != 0) {
                        calendar.add(Calendar.MINUTE, -Integer.parseInt(newMin + newMin2));
                    }
                }
                // Worked example: 20:20 with old '+08:00' and new '-05:30' becomes 12:20 after
                // removing eight hours, 07:20 after adding -5 hours, and 06:50 after subtracting
                // 30 minutes. Parsing and formatting share the default zone, so only this
                // arithmetic changes the result.
                dateString = dateFormat.format(calendar.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
