/*
 * Builds picker entries for months, weeks, weekdays and time zones from string-array resources,
 * giving each entry its index, a key string and the label shown. Each list method reads its
 * resource arrays again on every call and maps each index to a bean. The single-item methods
 * either index the array directly or search the rebuilt list by key. Key lookups fall back to the
 * entry at index 0 when the key is null or matches nothing, so every array read here must hold at
 * least one item.
 */
package com.taltalia.eye.publico.widget.pickerview.data

import android.content.Context
import com.taltalia.core.R
import com.taltalia.eye.publico.widget.pickerview.bean.MonthBean
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean
import com.taltalia.eye.publico.widget.pickerview.bean.WeekBean
import com.taltalia.eye.publico.widget.pickerview.bean.WeekdayBean

object CustomPickerViewData {

    /**
     * 获取对应的TimeZone key数组
     */
    private fun getTimeZoneKeyArray(context: Context): Array<String> {
        // Keys are the raw time-zone entries prefixed with "gmt"; they line up by index with the
        // display strings built below, which is what lets getTimeZoneItems pair them.
        val timeZoneArray = context.resources.getStringArray(R.array.device_gmt_time)
        return Array(timeZoneArray.size) { index -> "gmt" + timeZoneArray[index] }
    }

    /**
     * 获取对应的TimeZone数组
     */
    private fun getTimeZoneStringArray(context: Context): Array<String> {
        val timeZoneArray = context.resources.getStringArray(R.array.device_gmt_time)
        // The region array is read by the same index as the time array, so it must hold at least
        // as many entries, or building the list throws.
        val areaArray = context.resources.getStringArray(R.array.device_gmt_regions)
        // Each label is the key_device_gmt format filled with the offset, followed directly by the
        // region text with no separator added here.
        return Array(timeZoneArray.size) { index ->
            val tabStr = String.format(context.getString(R.string.key_device_gmt), timeZoneArray[index])
            "$tabStr${areaArray[index]}"
        }
    }

    /**
     * 获取月份数据
     * @param position 位置
     */
    fun getMonthItem(context: Context, position: Int): MonthBean {
        val array = context.resources.getStringArray(R.array.general_month)
        // The key is the 1-based month number while the bean's position stays 0-based: position 0
        // gives key "1" and position 11 gives key "12"; an out-of-range position throws.
        return MonthBean(position, "${position + 1}", array[position])
    }

    /**
     * 获取月份数据列表
     */
    fun getMonthItems(context: Context): List<MonthBean> {
        val monthArray = context.resources.getStringArray(R.array.general_month)
        return Array(monthArray.size) { index -> MonthBean(index, "${index + 1}", monthArray[index]) }.toList()
    }

    /**
     * 获取时区数据
     * @param position 位置
     */
    fun getTimeZoneItem(context: Context, position: Int): TimeZoneBean {
        // Rebuilds every time-zone entry and reads both arrays again just to return one; position
        // must lie within the list.
        return getTimeZoneItems(context)[position]
    }

    /**
     * 获取时区数据列表
     */
    fun getTimeZoneItems(context: Context): List<TimeZoneBean> {
        val timeZoneKeys = getTimeZoneKeyArray(context)
        val timeZoneValues = getTimeZoneStringArray(context)
        return Array(timeZoneValues.size) { index -> TimeZoneBean(index, timeZoneKeys[index], timeZoneValues[index]) }
            .asList()
    }

    /**
     * 获取周数据
     * @param position 位置
     */
    fun getWeekItem(context: Context, position: Int): WeekBean {
        val weekArray = context.resources.getStringArray(R.array.general_week)
        // Index 4 is the one entry whose key is "-1" instead of position + 1, so positions 0..3
        // map to "1".."4" and 4 maps to "-1"; getWeekItems applies the same rule, and both must
        // stay in step for key lookups to round-trip.
        return if (position == 4) {
            WeekBean(position, "-1", weekArray[position])
        } else {
            WeekBean(position, "${position + 1}", weekArray[position])
        }
    }

    /**
     * 获取周数据列表
     */
    fun getWeekItems(context: Context): List<WeekBean> {
        val weekArray = context.resources.getStringArray(R.array.general_week)
        return Array(weekArray.size) { index ->
            if (index == 4) {
                WeekBean(index, "-1", weekArray[index])
            } else {
                WeekBean(index, "${index + 1}", weekArray[index])
            }
        }.toList()
    }

    /**
     * 获取周中的天数据
     * @param position 位置
     */
    fun getWeekdayItem(context: Context, position: Int): WeekdayBean {
        val weekArray = context.resources.getStringArray(R.array.general_weekday)
        // Unlike months, weekday keys are the 0-based position itself: position 0 gives key "0".
        return WeekdayBean(position, "$position", weekArray[position])
    }

    /**
     * 获取周中的天数据列表
     */
    fun getWeekdayItems(context: Context): List<WeekdayBean> {
        val weekdayArray = context.resources.getStringArray(R.array.general_weekday)
        return Array(weekdayArray.size) { index -> WeekdayBean(index, "$index", weekdayArray[index]) }.toList()
    }

    /**
     * 根据key获取时区数据
     */
    fun getTimeZoneItem(context: Context, key: String?): TimeZoneBean {
        val itemList = getTimeZoneItems(context)
        if (key != null) {
            for (item in itemList) {
                // Time-zone keys are compared exactly, without the trimming used by the other key
                // lookups, so a key with surrounding spaces falls through to the first entry.
                if (key == item.key) {
                    return item
                }
            }
        }
        // A null or unmatched key returns the first time zone; an empty resource array would throw
        // here.
        return itemList[0]
    }

    /**
     * 根据key获取月份数据
     */
    fun getMonthItem(context: Context, key: String?): MonthBean {
        val itemList = getMonthItems(context)
        if (key != null) {
            for (item in itemList) {
                // Both sides are trimmed, so " 3" matches the entry at position 2, whose key is
                // "3".
                if (item.key.trim() == key.trim()) {
                    return item
                }
            }
        }
        // The fallback reads the array again through the position overload rather than reusing
        // itemList.
        return getMonthItem(context, 0)
    }

    /**
     * 根据key获取周中的天数据
     */
    fun getWeekdayItem(context: Context, key: String?): WeekdayBean {
        val itemList = getWeekdayItems(context)
        if (key != null) {
            for (item in itemList) {
                if (item.key.trim() == key.trim()) {
                    return item
                }
            }
        }
        return getWeekdayItem(context, 0)
    }

    /**
     * 根据key获取周数据
     */
    fun getWeekItem(context: Context, key: String?): WeekBean {
        val itemList = getWeekItems(context)
        if (key != null) {
            for (item in itemList) {
                // Key "-1" returns the entry at position 4, while key "5" matches nothing and
                // falls back to position 0.
                if (item.key.trim() == key.trim()) {
                    return item
                }
            }
        }
        return getWeekItem(context, 0)
    }
}
