package com.taltalia.eye.publico.util

import com.taltalia.eye.publico.common.AppConfig
import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the user reads them: Gregorian, or Persian when the app uses the Persian calendar.
 * Times are kept as they are; only the "yyyy-MM-dd" part changes.
 */
object PersianCalendarUtil {

    /** The date and time as "yyyy-MM-dd HH:mm:ss", its date part in the user's calendar. */
    fun toMatchDateStr(date: Date): String {
        return toMatchDateStr(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date))
    }

    /** A "yyyy-MM-dd[ time]" text with its date part in the user's calendar. */
    fun toMatchDateStr(text: String): String {
        if (!AppConfig.IS_USE_PERSIAN_CALENDAR || text.length < 10) return text
        val parts = text.substring(0, 10).split("-")
        if (parts.size != 3) return text
        val year = parts[0].toIntOrNull() ?: return text
        val month = parts[1].toIntOrNull() ?: return text
        val day = parts[2].toIntOrNull() ?: return text
        val persian = PersianDate(CivilDate(year, month, day).toJdn())
        return format(persian.year, persian.month, persian.dayOfMonth) + text.substring(10)
    }

    /** The Gregorian "yyyy-MM-dd" of a Julian day number. */
    fun toGregorianDateStr(jdn: Long): String {
        val civil = CivilDate(jdn)
        return format(civil.year, civil.month, civil.dayOfMonth)
    }

    /** The Gregorian dates ("yyyy-MM-dd") the Persian month covers, in order. */
    fun toGregorianMonthRange(year: Int, month: Int): List<String> {
        val start = PersianDate(year, month, 1).toJdn()
        val end = if (month == 12) PersianDate(year + 1, 1, 1).toJdn() else PersianDate(year, month + 1, 1).toJdn()
        return (start until end).map { toGregorianDateStr(it) }
    }

    private fun format(year: Int, month: Int, day: Int): String =
        String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day)
}
