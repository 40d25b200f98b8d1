/*
 * Declares the calls between the alarm event list screen and its view model: one to show the
 * supported events, and two to load and retry.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import com.taltalia.eye.alarm.entity.AlarmEvent

class DeviceAlarmConfigVContract {
    interface View {
        fun showAlarmEventListView(alarmEventList: List<AlarmEvent>?)
    }

    interface ViewModel {
        fun queryDeviceSupportAlarmEventList()
        fun retry()
    }
}
