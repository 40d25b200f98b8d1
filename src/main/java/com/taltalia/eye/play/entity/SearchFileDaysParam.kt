package com.taltalia.eye.play.entity

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A month search of a device's card: which channels (a bit per channel, bit 0 channel 1), which
 * stream, and the day and time the search is about. The month searched follows the day shown;
 * with the Persian calendar a month covers the Gregorian dates of yearMonthDates.
 *
 * The pickers set the device, stream, file type and channels both as properties and through
 * setters, so each of those has both (the property's own accessors carry other JVM names).
 */
class SearchFileDaysParam : Serializable {
    private var uid: String? = null
    private var stream = 1
    private var type = 0
    private var mask = 0L
    private var year = 0
    private var month = 0
    private var day = 0
    private var hour = 0
    private var minute = 0
    private var recordType = 255
    private var lastAbilityState = 0
    private var usePersianCalendar = false
    private var yearMonthDates: List<String> = ArrayList()

    var devUid: String?
        @JvmName("devUidValue") get() = uid
        @JvmName("devUidValue") set(value) {
            uid = value
        }

    var streamType: Int
        @JvmName("streamTypeValue") get() = stream
        @JvmName("streamTypeValue") set(value) {
            stream = value
        }

    /** 1 recordings, 2 pictures (the card keeps no day list of pictures). */
    var fileType: Int
        @JvmName("fileTypeValue") get() = type
        @JvmName("fileTypeValue") set(value) {
            type = value
        }

    /** Set from one channel number or a list of them. */
    var channelMask: Any
        @JvmName("channelMaskValue") get() = mask
        @JvmName("channelMaskValue") set(value) {
            mask = when (value) {
                is Int -> bit(value)
                is Long -> value
                is Collection<*> -> value.fold(0L) { m, c -> if (c is Int) m or bit(c) else m }
                else -> 0L
            }
        }

    private fun bit(channel: Int): Long = if (channel in 1..64) 1L shl (channel - 1) else 0L

    fun getDevUid(): String? = uid

    fun setDevUid(devUid: String?) {
        uid = devUid
    }

    fun getStreamType(): Int = stream

    fun setStreamType(streamType: Int) {
        stream = streamType
    }

    fun getFileType(): Int = type

    fun setFileType(fileType: Int) {
        type = fileType
    }

    fun getChannelMask(): Long = mask

    fun setChannelMask(channel: Int) {
        channelMask = channel
    }

    fun setChannelMask(channels: ArrayList<Int>) {
        channelMask = channels
    }

    fun getYear(): Int = year

    /** 1 to 12. */
    fun getMonth(): Int = month

    fun getDay(): Int = day

    fun getHour(): Int = hour

    fun getMinute(): Int = minute

    /** The day and time searched, from a date in the given pattern; an unreadable date means now. */
    fun setCurrentDate(date: String?, pattern: String) {
        val calendar = Calendar.getInstance()
        if (!date.isNullOrEmpty()) {
            try {
                SimpleDateFormat(pattern, Locale.ENGLISH).parse(date)?.let { calendar.time = it }
            } catch (e: ParseException) {
                // an unreadable date keeps today
            }
        }
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }

    /** The calendar shows another month: that month is searched next. */
    fun updateCurrentDate(year: Int, month: Int) {
        this.year = year
        this.month = month
    }

    fun setRecordType(recordType: Int) {
        this.recordType = recordType
    }

    fun setLastAbilityState(state: Int) {
        lastAbilityState = state
    }

    fun setUsePersianCalendar(use: Boolean) {
        usePersianCalendar = use
    }

    fun isUsePersianCalendar(): Boolean = usePersianCalendar

    /** The Gregorian dates ("yyyy-MM-dd") a Persian month covers, in order. */
    fun setYearMonthDates(dates: List<String>) {
        yearMonthDates = ArrayList(dates)
    }

    fun getYearMonthDates(): List<String> = yearMonthDates
}
