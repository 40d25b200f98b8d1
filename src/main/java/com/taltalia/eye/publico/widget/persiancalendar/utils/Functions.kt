package com.taltalia.eye.publico.widget.persiancalendar.utils

import android.content.Context

/**
 * Names of the months of the Persian calendar, Farvardin first.
 */
val persianMonthNames = listOf(
    "Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
    "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"
)

/**
 * Short weekday names in Persian order, Saturday first.
 */
val persianWeekDayInitials = listOf("Sa", "Su", "Mo", "Tu", "We", "Th", "Fr")

/**
 * Text scale the calendar views draw with; set from the app's display by [initUtils].
 */
var calendarTextScale = 1f
    private set

/**
 * Reads what the calendar views need from the app's context; call once before showing one.
 */
fun initUtils(context: Context) {
    calendarTextScale = context.resources.displayMetrics.scaledDensity
}
