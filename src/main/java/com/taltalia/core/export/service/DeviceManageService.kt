package com.taltalia.core.export.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The device-list module's service.
 */
interface DeviceManageService : IProvider {
    /** Reloads the device list shown. */
    fun refresh()

    /** Accepts the share carried by the intent ("device_share_info"). */
    fun acceptDeviceShare(context: Context, intent: Intent)
}
