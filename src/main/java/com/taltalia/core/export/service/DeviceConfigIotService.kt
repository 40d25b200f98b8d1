package com.taltalia.core.export.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The IoT device configuration module's service.
 */
interface DeviceConfigIotService : IProvider {
    /** Opens the remote configuration of the IoT device. */
    fun config(activity: Activity, uid: String)
}
