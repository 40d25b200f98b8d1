package com.taltalia.eye.publico.widget.pickerview.bean

/**
 * A yearly moment given by rule, as daylight saving time uses it: month, week of the month, day of
 * the week and time of day, e.g. the last Sunday of March at 02:00.
 */
data class WeekTimeBean(
    val month: MonthBean,
    val week: WeekBean,
    val weekday: WeekdayBean,
    val hour: Int,
    val minute: Int
) {

    /**
     * True when this moment comes earlier in the year than [other]. The last week sorts after
     * the fourth.
     */
    fun before(other: WeekTimeBean): Boolean = compareKey() < other.compareKey()

    private fun compareKey(): Long {
        val weekNo = week.key.toIntOrNull()?.let { if (it < 0) 5 else it } ?: 0
        val weekdayNo = weekday.key.toIntOrNull() ?: 0
        return (((month.index.toLong() * 6 + weekNo) * 7 + weekdayNo) * 24 + hour) * 60 + minute
    }
}
