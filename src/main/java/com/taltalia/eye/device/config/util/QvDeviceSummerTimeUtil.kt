/*
 * Converts a device's summer-time ends between the strings the device keeps and what the pickers
 * and text rows use. By date, an end becomes a Date in the current year and is written back
 * without a year. By week, it becomes a WeekTimeBean and is written back with day 01 and seconds
 * 00. Unreadable or empty strings give null, or the current time where a Calendar is wanted.
 */
package com.taltalia.eye.device.config.util

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The device keeps each end of its summer time as "MM-dd HH:mm:ss" (no year). By date, that is the
 * day; by week, only the month and the time are read from it, the week of the month and the
 * weekday come from startWeek/startDay (endWeek/endDay).
 */
object QvDeviceSummerTimeUtil {

    private const val DEVICE_FORMAT = "MM-dd HH:mm:ss"

    /**
     * The device time row shows "yyyy-MM-dd HH:mm".
     */
    private const val ROW_FORMAT = "yyyy-MM-dd HH:mm"

    private fun parse(value: String?, pattern: String): Date? {
        if (value.isNullOrEmpty()) return null
        return try {
            // A new formatter is made per call, and Locale.US keeps parsing the same under any
            // device language. Default lenient parsing and the default time zone apply.
            SimpleDateFormat(pattern, Locale.US).parse(value.trim())
        } catch (e: ParseException) {
            null
        }
    }

    private fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)

    /**
     * The day of an end, in this year.
     */
    private fun dateOf(value: String?): Date? {
        // With no year in the pattern, the parse lands in 1970. The current year is read before
        // the calendar is set to that date, so "03-10 02:00:00" becomes the tenth of March of this
        // year at 02:00.
        val date = parse(value, DEVICE_FORMAT) ?: return null
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        calendar.time = date
        calendar.set(Calendar.YEAR, year)
        return calendar.time
    }

    /**
     * A null date leaves the calendar at the current time.
     */
    private fun calendarOf(date: Date?): Calendar = Calendar.getInstance().apply { date?.let { time = it } }

    /**
     * The time shown on the device time row; now when it can't be read.
     */
    fun getcalendarWhenDateType(subName: String): Calendar = calendarOf(parse(subName, ROW_FORMAT))

    fun getStartTimeByDateType(dst: QvDeviceSummerTime): Date? = dateOf(dst.start)

    fun getEndTimeByDateType(dst: QvDeviceSummerTime): Date? = dateOf(dst.end)

    fun getStartCalendarWhenDateType(dst: QvDeviceSummerTime): Calendar = calendarOf(getStartTimeByDateType(dst))

    fun getEndCalendarWhenDateType(dst: QvDeviceSummerTime): Calendar = calendarOf(getEndTimeByDateType(dst))

    fun setStartTimeByDateType(dst: QvDeviceSummerTime, date: Date?) {
        date ?: return
        // Only month, day and time are written; the year of the picked date is dropped.
        dst.start = format(date, DEVICE_FORMAT)
    }

    fun setEndTimeByDateType(dst: QvDeviceSummerTime, date: Date?) {
        date ?: return
        dst.end = format(date, DEVICE_FORMAT)
    }

    /**
     * Shown without seconds; an end that can't be read shows as an empty string.
     */
    fun getStartTimeStrByDateFormat(dst: QvDeviceSummerTime): String =
        getStartTimeByDateType(dst)?.let { format(it, "MM-dd HH:mm") } ?: ""

    fun getEndTimeStrByDateFormat(dst: QvDeviceSummerTime): String =
        getEndTimeByDateType(dst)?.let { format(it, "MM-dd HH:mm") } ?: ""

    private fun weekTime(context: Context, value: String?, week: String?, weekday: String?): WeekTimeBean {
        // An end that can't be read falls back to the current month and time. Calendar.MONTH
        // counts from 0, so a string starting with "03" hands getMonthItem 2.
        val calendar = calendarOf(parse(value, DEVICE_FORMAT))
        return WeekTimeBean(
            CustomPickerViewData.getMonthItem(context, calendar.get(Calendar.MONTH)),
            CustomPickerViewData.getWeekItem(context, week),
            CustomPickerViewData.getWeekdayItem(context, weekday),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
    }

    fun getStartWeekTimeWhenWeekType(context: Context, dst: QvDeviceSummerTime): WeekTimeBean =
        weekTime(context, dst.start, dst.startWeek, dst.startDay)

    fun getEndWeekTimeWhenWeekType(context: Context, dst: QvDeviceSummerTime): WeekTimeBean =
        weekTime(context, dst.end, dst.endWeek, dst.endDay)

    /**
     * An empty start gives null instead of a bean for the current time.
     */
    fun getStartTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        if (dst.start.isNullOrEmpty()) null else getStartWeekTimeWhenWeekType(context, dst)

    fun getEndTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        if (dst.end.isNullOrEmpty()) null else getEndWeekTimeWhenWeekType(context, dst)

    /**
     * The month key is padded to two digits and the day is fixed at 01, since the week fields
     * carry the day. Key "3" at 2:05 gives "03-01 02:05:00".
     */
    private fun weekValue(bean: WeekTimeBean): String =
        String.format(Locale.US, "%s-01 %02d:%02d:00", bean.month.key.padStart(2, '0'), bean.hour, bean.minute)

    fun setStartTimeByWeekType(dst: QvDeviceSummerTime, bean: WeekTimeBean?) {
        bean ?: return
        dst.start = weekValue(bean)
        dst.startWeek = bean.week.key
        dst.startDay = bean.weekday.key
    }

    fun setEndTimeByWeekType(dst: QvDeviceSummerTime, bean: WeekTimeBean?) {
        bean ?: return
        dst.end = weekValue(bean)
        dst.endWeek = bean.week.key
        dst.endDay = bean.weekday.key
    }

    /**
     * Joins the items' shown names with the zero-padded time, so hour 2 and minute 5 end in
     * "02:05".
     */
    private fun weekStr(bean: WeekTimeBean): String =
        String.format(Locale.US, "%s %s %s %02d:%02d", bean.month.name, bean.week.name, bean.weekday.name, bean.hour, bean.minute)

    /**
     * Unlike getStartTimeByWeekType, this never gives null; an empty start reads as the current
     * month and time.
     */
    fun getStartTimeStrByWeekFormat(context: Context, dst: QvDeviceSummerTime): String =
        weekStr(getStartWeekTimeWhenWeekType(context, dst))

    fun getEndTimeStrByWeekFormat(context: Context, dst: QvDeviceSummerTime): String =
        weekStr(getEndWeekTimeWhenWeekType(context, dst))
}
