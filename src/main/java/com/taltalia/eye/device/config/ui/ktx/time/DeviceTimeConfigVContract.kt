/*
 * What a device time screen shows: the time settings, the summer time settings, and pickers for
 * the summer time range and the time zone.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

class DeviceTimeConfigVContract {
    interface View {
        fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?)
        fun showDeviceTimeConfigView(info: QvDeviceGeneralSettingInfo?)
        fun showSelectDstTimeDialog(dstInfo: QvDeviceSummerTime)
        fun showSelectTimeZoneDialog(timeZone: String?)
    }
}
