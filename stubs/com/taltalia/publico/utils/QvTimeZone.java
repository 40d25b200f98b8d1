// Stand-in for the maker's SDK: the phone's time zone in the forms devices take.
package com.taltalia.publico.utils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QvTimeZone {

    /**
     * Raw offset (without summer time) as "GMT+08:00".
     */
    public static String getCurrentTimeZone() {
        return format(TimeZone.getDefault().getRawOffset());
    }

    /**
     * The time zone id with its raw offset, e.g. "Asia/Shanghai GMT+08:00", for devices that keep
     * zone rules themselves.
     */
    public static String getCurrentTimeZoneEx() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getID() + " " + format(zone.getRawOffset());
    }

    public static boolean isCurrentDayLight() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }

    private static String format(int offsetMillis) {
        int minutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.US, "GMT%c%02d:%02d", offsetMillis < 0 ? '-' : '+', minutes / 60, minutes % 60);
    }
}
