/*
 * Plugs this module's dependency declarations into app startup: an @AppLifecycle callback whose
 * onCreate hands a Koin module built from DeviceConfigModuleDefinitions to VmHelper.addModule,
 * while the other callbacks do nothing.
 */
package com.taltalia.eye.device.config.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.config.service.DeviceConfigModuleDefinitions
import com.taltalia.eye.publico.ktx.VmHelper
import org.koin.dsl.module

@AppLifecycle
class DeviceConfigApplication : IApplicationLifecycleCallbacks {

    /**
     * Adds the device settings' ViewModels and repositories, which DeviceConfigModuleDefinitions
     * fills into a module.
     */
    override fun onCreate(context: Context) {
        VmHelper.addModule(module(moduleDeclaration = DeviceConfigModuleDefinitions))
    }

    override fun onTerminate() = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) = Unit

    /**
     * Fixed priority value reported to the lifecycle framework.
     */
    override fun getPriority(): Int = 5
}
