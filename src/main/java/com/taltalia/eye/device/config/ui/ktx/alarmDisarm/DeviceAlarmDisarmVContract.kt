/*
 * Declares an empty View marker and ViewModel operations to query alarm-disarm channels, read
 * disarm info and send a SetAlarmDisarmRequest.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest

class DeviceAlarmDisarmVContract {

    interface View

    interface ViewModel {

        fun queryDeviceAlarmDisarmChannel()

        fun getDeviceAlarmDisarmInfo()

        fun setDeviceAlarmDisarmInfo(request: SetAlarmDisarmRequest)
    }
}
