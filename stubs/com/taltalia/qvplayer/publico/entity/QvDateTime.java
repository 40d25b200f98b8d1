// Stand-in for the maker's SDK: a local date and time as devices exchange it (months 1-12).
package com.taltalia.qvplayer.publico.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QvDateTime {
    private static final String XML_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String STANDARD_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int millisecond;

    public QvDateTime() {
        this(System.currentTimeMillis());
    }

    public QvDateTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        set(calendar);
    }

    public QvDateTime(Calendar calendar) {
        set(calendar);
    }

    /**
     * Reads the device form ("2024-03-01T08:30:00", as parseXml writes it) or the standard form
     * ("2024-03-01 08:30:00"), or a date alone ("2024-03-01"). Unreadable text gives the epoch.
     */
    public QvDateTime(String text) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        if (text != null) {
            for (String pattern : new String[]{XML_FORMAT, STANDARD_FORMAT, "yyyy-MM-dd"}) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                    format.setLenient(false);
                    Date date = format.parse(text.trim());
                    calendar.setTime(date);
                    break;
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        set(calendar);
    }

    private void set(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        millisecond = calendar.get(Calendar.MILLISECOND);
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long parseTime() {
        return toCalendar().getTimeInMillis();
    }

    public String parseXml() {
        return new SimpleDateFormat(XML_FORMAT, Locale.US).format(toCalendar().getTime());
    }

    public String toStandardFormat() {
        return new SimpleDateFormat(STANDARD_FORMAT, Locale.US).format(toCalendar().getTime());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getMillisecond() {
        return millisecond;
    }

    @Override
    public String toString() {
        return toStandardFormat();
    }
}
