package com.taltalia.core.export.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The device configuration module's service (devices of the maker's cloud).
 */
interface DeviceConfigService : IProvider {
    /**
     * Opens the remote configuration of the device: its model, category and channel count choose
     * the pages offered.
     */
    fun config(activity: Activity, uid: String, deviceType: String?, deviceCategory: Int, channelNum: Int)
}
