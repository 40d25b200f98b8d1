/*
 * Static helpers that turn Date, Calendar and millisecond values into date parts, differences and
 * strings. Calendar work uses the default time zone and locale, and Date formatting goes through
 * QvTimeUtils.date2String.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.QvTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    public static Date getSpecifiedDayBefore(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar is lenient by default, so day 0 rolls back to the last day of the previous
        // month.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
        return c.getTime();
    }

    public static Date getSpecifiedDayAfter(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
        return c.getTime();
    }

    public static int converToYear(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    public static int converToMonth(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so January gives 1.
        return month + 1;
    }

    public static int converToDay(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        return c.get(Calendar.DATE);
    }

    public static String converToYearMonthAndDay(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);

        int month = c.get(Calendar.MONTH);
        month++;

        int day = c.get(Calendar.DATE);

        // Parts are not zero-padded: month 3 and day 5 give "-3-5".
        return year + "-" + month + "-" + day;
    }

    /**
     * 两个时间中间的时间
     */
    public static long getMidTimeDistance(Date date1, Date date2){
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(date1);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(date2);
        long begin = beginTime.getTime().getTime();
        long end = endTime.getTime().getTime();

        // Adding half the gap to begin keeps the sum from exceeding long range, which begin + end
        // could do; the result is in milliseconds.
        long mid = begin + (end - begin)/2;
        return mid;
    }


    /**
     * 两个时间间隔的天数
     *
     */
    public static int getTimeDistanceDay(Date date1, Date date2) {
        // 制造结束时间
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(date1);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(date2);
        long beginTimel = beginTime.getTime().getTime();
        long endTimel = endTime.getTime().getTime();

        int num = 0;
        // Integer division truncates partial days, so a 46-hour gap gives num 1.
        num = (int) ((endTimel - beginTimel) / (24 * 60 * 60 * 1000));
        endTime.add(Calendar.DAY_OF_MONTH, -num);// 比如把2011-12-12 变成 2011-12-11

        endTime.add(Calendar.DAY_OF_MONTH, -1);// 把2011-12-11 变成 2011-12-10

        int nums = 0;
        // Only day-of-month is compared. For a begin at 10:00 and an end 46 hours later at 08:00,
        // num is 1; moving the end back 1 + 1 days lands on begin's day, so 2 is returned.
        // Otherwise the result is num.
        if (beginTime.get(Calendar.DAY_OF_MONTH) == endTime
                .get(Calendar.DAY_OF_MONTH)) {
            return num + 1;// 因为2011-12-11已经是1天了
        }
        return num + nums;
    }

    public static int getTimeDistanceMinute(long begin, long end){
    	// The difference is truncated to whole minutes before the int cast.
    	return  (int)((end-begin)/(1000*60));
    }

    public static String convertToXmlStartTime(Date date){
    	String formatStr = DATE_FORMAT_YYYY_MM_DD;
    	// The time and the trailing "z" are fixed text appended to the formatted date, not derived
    	// from the Date.
    	return parseDateToStr(date, formatStr) + "t00:00:05z";
    }

    public static String convertToXmlEndTime(Date date){
    	String formatStr = DATE_FORMAT_YYYY_MM_DD;
    	return parseDateToStr(date, formatStr) + "t23:59:55z";
    }
    
    public static String convertToXmlTime(Date date){
    	// The quoted letters are literal lowercase characters in the pattern syntax.
    	String formatStr = "yyyy-MM-dd't'HH:mm:ss'z'";
		return parseDateToStr(date, formatStr);
    }

    public static Calendar getCalendarByDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    public static boolean isEffectiveDate(String nowTime, String startTime, String endTime) throws ParseException {
        // Times parse onto one reference day, so only the time of day is compared; a malformed
        // string throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // 现在的时间
        Date now = sdf.parse(nowTime);
        // 开始时间
        Date start = sdf.parse(startTime);
        // 结束时间
        Date end = sdf.parse(endTime);

        // Either endpoint counts as inside; otherwise now must fall strictly between them. A
        // window such as 22:00 to 06:00 therefore returns false for 23:00.
        if (now.getTime() == start.getTime() || now.getTime() == end.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(now);

        Calendar begin = Calendar.getInstance();
        begin.setTime(start);

        Calendar over = Calendar.getInstance();
        over.setTime(end);

        return date.after(begin) && date.before(over);
    }

    public static String parseDateToStr(Date date, String format){
        return QvTimeUtils.date2String(date, format);
    }

	public static String toStandFormat(int year, int month, int day, int hour, int minute, String format){
		String y = year + "";

		String m = "";
		// Values below 10 get one leading zero; month is used as passed, so it must already count
		// from 1.
		if (month < 10) {
			m += "0";
		}
		m += month;

		String d = "";
		if (day < 10) {
			d += "0";
		}
		d += day;

		String h = "";
		if (hour < 10) {
			h += "0";
		}
		h += hour;

		String minu = "";
		if (minute < 10) {
			minu += "0";
		}
		minu += minute;

		// Only these two patterns are recognised; any other format returns null.
		switch(format){
			case "yyyy-MM-dd":
				return y +"-"+ m + "-" + d;
			case "yyyy-MM-dd HH:mm":
				return y +"-"+ m + "-" + d + " " + h + ":" + minu;
			default:
				break;
		}
		return null;
	}

	public static String toStandFormat(int year, int month, int day, int hour, int minute){
    	return  toStandFormat(year,month,day,hour,minute,"yyyy-MM-dd HH:mm");
	}
	
	public static String toStandFormat(int year, int month, int day){
    	// Hour and minute 0 are padded but dropped by the date-only pattern.
    	return  toStandFormat(year,month,day,0,0,"yyyy-MM-dd");
	}

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Passing false asks for the standard-time short name even while daylight time is in
        // effect.
        String strTz = tz.getDisplayName(false, TimeZone.SHORT);
        return strTz;
    }

    /**
     * 获取当前星期几
     */
    public static int getCurrentWeek(){
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives 0 for Sunday through 6
        // for Saturday.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
