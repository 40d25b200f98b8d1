package com.taltalia.eye.publico.util

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import java.util.Calendar

/**
 * What a shared device lets this account do: each channel's powers (permission numbers such as
 * "3" playback, "4" alarm) and the weekdays and periods the share is valid in. An own device (or
 * a channel without powers) allows everything, always.
 */
object SharePermissionUtil {

    private fun hasPower(powers: String?, power: String): Boolean =
        powers.isNullOrEmpty() || powers.split(",").contains(power)

    /** Whether the device's share holds the permission. */
    fun checkPermissionType(device: Device, power: String): Boolean =
        !device.isShareDevice || hasPower(device.permission, power)

    /** Whether the channel (by number) is shared with the permission. */
    fun checkChannelPermission(device: Device, power: String, channelNo: Int): Boolean {
        if (!device.isShareDevice) return true
        val channel = device.subChannelList.firstOrNull { it.id == channelNo } ?: return false
        return hasPower(channel.powers, power)
    }

    /** The first channel shared with the permission, null if none is. */
    fun checkFirstSubChannel(device: Device, power: String): SubChannel? =
        device.subChannelList.firstOrNull { !device.isShareDevice || hasPower(it.powers, power) }

    /** Whether the channel (by number) is shared at all. */
    fun checkHaveChannel(device: Device, channelNo: Int): Boolean =
        !device.isShareDevice || device.subChannelList.any { it.id == channelNo }

    /** Whether the channel is shared with the permission, whatever the time. */
    fun checkHavePermissionChannel(device: Device, channel: SubChannel, power: String): Boolean =
        !device.isShareDevice || hasPower(channel.powers, power)

    /** The numbers of the device's channels whose share is valid now (weekday and period). */
    fun checkHavePermissionChannelList(device: Device): List<Int> =
        device.subChannelList.filter { !device.isShareDevice || isInShareTime(it, Calendar.getInstance()) }.map { it.id }

    /**
     * Weekdays are 0 (Sunday) to 6; periods are "HH:mm:ss-HH:mm:ss" ranges, comma separated.
     * An empty list means no limit.
     */
    private fun isInShareTime(channel: SubChannel, now: Calendar): Boolean {
        val weekdays = channel.weekdays
        if (!weekdays.isNullOrEmpty()) {
            val today = (now.get(Calendar.DAY_OF_WEEK) - 1).toString()
            if (!weekdays.split(",").map { it.trim() }.contains(today)) return false
        }
        val periods = channel.periods
        if (periods.isNullOrEmpty()) return true
        val seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        return periods.split(",").any { period ->
            val ends = period.trim().split("-")
            if (ends.size != 2) return@any false
            val start = toSeconds(ends[0]) ?: return@any false
            val end = toSeconds(ends[1]) ?: return@any false
            seconds in start..end
        }
    }

    private fun toSeconds(time: String): Int? {
        val parts = time.trim().split(":").map { it.toIntOrNull() ?: return null }
        if (parts.size < 2) return null
        return parts[0] * 3600 + parts[1] * 60 + (parts.getOrNull(2) ?: 0)
    }
}
