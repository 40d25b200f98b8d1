/*
 * A fill-light view model's calls: read a channel's mode or lighting support, set the mode, and
 * retry.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest

class IDeviceLightSettingContract {
    interface ViewModel {
        fun getDeviceFillLightModeState(devChNo: Int)
        fun queryDeviceLightingSupport(devChNo: Int)
        fun retry()
        fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest)
    }
}
