/*
 * RouterService.DeviceNetConfig finds this provider by interface and runs its block only when one
 * exists.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The Wi-Fi configuration module's service.
 */
interface DeviceNetConfigService : IProvider {
    fun configure(activity: Activity, intent: Intent)
}
